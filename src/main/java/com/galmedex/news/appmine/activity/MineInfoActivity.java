/*
 * Lets the user edit a stored profile (nickname, avatar, gender, birthday and area) and log out.
 * Fields start from the saved Account values and change through in-page gender and date popups, a
 * gallery picker with cropping, and a city dialog. The chosen values live in the view texts and a
 * few fields (sexStr, selectYear/Month/Day, headImageUrl) until the save button calls handleSave.
 * handleSave checks the inputs, then either uploads a newly picked avatar first and uses the
 * returned URL, or reuses the stored avatar, before requestUpdateUserInfo sends everything and
 * writes the server's reply back into Account. Every failed save goes through updateInfoFail,
 * which switches to the UI thread, and a location request started at launch stores its fix in
 * AppApplication.location.
 */
package com.galmedex.news.appmine.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.amap.api.location.AMapLocation;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lk.robin.commonlibrary.app.AppActivity;
import com.lk.robin.commonlibrary.app.AppApplication;
import com.lk.robin.commonlibrary.config.Account;
import com.lk.robin.commonlibrary.net.BaseResult;
import com.lk.robin.commonlibrary.net.BaseSubscriber;
import com.lk.robin.commonlibrary.net.Request;
import com.lk.robin.commonlibrary.support.CityEntity;
import com.lk.robin.commonlibrary.support.GlideEngine;
import com.lk.robin.commonlibrary.tools.DateTimeTool;
import com.lk.robin.commonlibrary.tools.Factory;
import com.lk.robin.commonlibrary.tools.GlideUtils;
import com.lk.robin.commonlibrary.tools.InputKeyTool;
import com.lk.robin.commonlibrary.tools.StatusBarUtil;
import com.lk.robin.commonlibrary.tools.StringUtils;
import com.lk.robin.commonlibrary.tools.upload.UpLoadUtils;
import com.lk.robin.commonlibrary.tools.upload.UploadRes;
import com.lk.robin.commonlibrary.views.RoundImageView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.galmedex.news.appmine.R;
import com.galmedex.news.appmine.R2;
import com.galmedex.news.appmine.bean.UserData;
import com.galmedex.news.appmine.bean.UserInfo;
import com.galmedex.news.appmine.fragment.CityPickerDialogFragment;
import com.galmedex.news.appmine.net.MineApi;
import com.galmedex.news.maplibrary.MapController;
import com.galmedex.news.maplibrary.MapHelper;
import com.zyyoona7.picker.DatePickerView;
import com.zyyoona7.picker.base.BaseDatePickerView;
import com.zyyoona7.picker.ex.DayWheelView;
import com.zyyoona7.picker.ex.MonthWheelView;
import com.zyyoona7.picker.ex.YearWheelView;
import com.zyyoona7.picker.listener.OnDateSelectedListener;
import com.zyyoona7.picker.listener.OnOptionsSelectedListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * 功    能：个人信息修改
 */

public class MineInfoActivity extends AppActivity implements MapController.OnLocationListener {
    @BindView(R2.id.title_back)
    ImageView title_back;
    @BindView(R2.id.title)
    TextView title;
    @BindView(R2.id.title_right)
    TextView title_right;
    @BindView(R2.id.head)
    RoundImageView head;
    @BindView(R2.id.tv_sex)
    TextView tv_sex;
    @BindView(R2.id.et_nick)
    EditText et_nick;
    @BindView(R2.id.tv_birth)
    TextView tv_birth;
    @BindView(R2.id.tv_area)
    TextView tv_area;
    @BindView(R2.id.rl_sex_pop)
    RelativeLayout rl_sex_pop;
    @BindView(R2.id.tv_sex_male)
    TextView tv_sex_male;
    @BindView(R2.id.tv_sex_female)
    TextView tv_sex_female;
    @BindView(R2.id.rl_sex)
    RelativeLayout rl_sex;
    @BindView(R2.id.rl_birth)
    RelativeLayout rl_birth;
    @BindView(R2.id.rl_datepicker_pop)
    RelativeLayout rl_datepicker_pop;
    @BindView(R2.id.date_picker_view)
    DatePickerView date_picker_view;
    @BindView(R2.id.rl_area)
    RelativeLayout rl_area;
    @BindView(R2.id.tv_account_info)
    TextView tv_account_info;
    @BindView(R2.id.tv_birth_cancel)
    TextView tv_birth_cancel;
    @BindView(R2.id.tv_birth_ok)
    TextView tv_birth_ok;
    @BindView(R2.id.tv_login_out)
    TextView tv_login_out;

    /**
     * Local file path of the avatar picked in onActivityResult; when non-empty, handleSave uploads
     * it before saving, otherwise the stored avatar URL is sent unchanged.
     */
    private String headImageUrl;
    /**
     * Gender text that is both shown in tv_sex and sent as "sex"; it is set from Account on start,
     * by the popup buttons, or filled with the male value when the popup opens while it is empty.
     */
    private String sexStr;
    /**
     * Last date reported by the wheel listener; it stays 0 until the user scrolls the picker,
     * which tv_birth_ok uses as the signal to fall back to today.
     */
    private int selectYear;
    private int selectMonth;
    private int selectDay;

    /**
     * URL returned by the upload server for the new avatar, passed on to requestUpdateUserInfo as
     * headPic.
     */
    private String uploadImagUrl;// 头像地址
    /**
     * Computed once in initWidget; when true, onActivityResult prefers the Android 10 copy path of
     * the picked image.
     */
    private boolean isAndroidQ = false;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_mine_info_edit;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        StatusBarUtil.StatusBarLightMode(this, true);
        isAndroidQ = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
        title.setText("");
        // The right title button acts as the save action and is routed to handleSave in
        // onViewClicked.
        title_right.setText("保存");
        title_right.setVisibility(View.VISIBLE);
        title_right.setTextColor(getResources().getColor(R.color.color_001966));
        et_nick.setText(Account.getNickname());
        GlideUtils.loadImage(this, Account.getAvatar(), head);
        //初始化定位类
        mapHelper = MapHelper.init(this, 0);
        // The listener is added before getLocation is called, so the fix delivered for this
        // request reaches onLocationChanged.
        mapHelper.addLocationListener(this);
        mapHelper.getLocation();
        String phone = Account.getUserPhone();
        if (phone != null) {
            tv_account_info.setText(phone);
        }
        String gender = Account.getSex();
        if (!TextUtils.isEmpty(gender)) {
            sexStr = gender;
            tv_sex.setText(gender);
            // Highlights the matching option in the gender popup; any other stored value leaves
            // both option colours as the layout sets them.
            if ("男".equals(gender)) {
                tv_sex_male.setTextColor(getResources().getColor(R.color.color_001966));
                tv_sex_female.setTextColor(getResources().getColor(R.color.txtColorBlack));
            } else if ("女".equals(gender)) {
                tv_sex_male.setTextColor(getResources().getColor(R.color.txtColorBlack));
                tv_sex_female.setTextColor(getResources().getColor(R.color.color_001966));
            }
        }
        long birthLong = Account.getBirth();
        // A value of 0 or less means no birthday is stored, so tv_birth stays empty and handleSave
        // will refuse to save until one is picked.
        if (birthLong > 0) {
            String birthStr = DateTimeTool.longToStr(birthLong, "yyyy年MM月dd日");
            tv_birth.setText(birthStr);

        }
        String area = Account.getArea();
        if (!TextUtils.isEmpty(area)) {
            // The area is stored comma-separated and shown space-separated, e.g. "A,B,C" is
            // displayed as "A B C"; the displayed text is what handleSave later sends.
            String temp = area.replace(",", " ");
            tv_area.setText(temp);
        }
        // The logout entry is shown only for a logged-in account.
        if (Account.isLogin()) {
            tv_login_out.setVisibility(View.VISIBLE);
        } else {
            tv_login_out.setVisibility(View.GONE);
        }
    }

    /**
     * Created in initWidget with this activity registered as its location listener.
     */
    private MapHelper mapHelper;

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // Keeps the latest fix in the application-wide field so other screens can read it.
        AppApplication.location = aMapLocation;
        aMapLocation.getCity();
        aMapLocation.getProvince();
        aMapLocation.getDistrict();
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    public void onBackPressed() {
        // Both the back arrow and a successful save end up here, so the screen closes after the
        // default back handling.
        super.onBackPressed();
        finish();
    }

    @OnClick({R2.id.title_back, R2.id.title_right, R2.id.head, R2.id.rl_sex, R2.id.rl_birth, R2.id.rl_area,
            R2.id.tv_sex_male, R2.id.tv_sex_female,
            R2.id.tv_sex_cancel,
            R2.id.tv_birth_cancel,
            R2.id.tv_birth_ok,
            R2.id.tv_login_out})
    public void onViewClicked(View view) {
        // Ids are compared in an if-else chain against R values, while the R2 constants serve only
        // the ButterKnife annotations.
        int i = view.getId();
        if (i == R.id.title_back) {
            onBackPressed();
        } else if (i == R.id.title_right) {//保存
            handleSave();
        } else if (i == R.id.head) {//头像
            // Opens the gallery for exactly one image with free-form cropping; request code 188 is
            // the one matched in onActivityResult.
            PictureSelector.create(MineInfoActivity.this)
                    .openGallery(PictureMimeType.ofImage())
                    .loadImageEngine(GlideEngine.createGlideEngine())
                    .maxSelectNum(1)
                    .minSelectNum(1)
                    .imageSpanCount(3)
                    .selectionMode(1)
                    .previewImage(true)
                    .previewVideo(true)
                    .enablePreviewAudio(true)
                    .isCamera(true)
                    .isZoomAnim(true)
                    .imageFormat(".png")
                    .synOrAsy(true)
                    .enableCrop(true)
                    .freeStyleCropEnabled(true)
                    .isDragFrame(true)
                    .minimumCompressSize(100)
                    .rotateEnabled(true) // 裁剪是否可旋转图片 true or false
                    .scaleEnabled(true)// 裁剪是否可放大缩小图片 true or false
                    .forResult(188);//结果回调onActivityResult code
        } else if (i == R.id.rl_sex) {//性别
            // The keyboard is hidden first because et_nick can hold focus while the popup opens.
            InputKeyTool.hide(this);
            rl_sex_pop.setVisibility(View.VISIBLE);
            // Filling an empty gender here means that closing the popup with cancel still shows
            // and saves the male value, e.g. empty sexStr becomes "男" and the cancel branch writes
            // it to tv_sex.
            if (TextUtils.isEmpty(sexStr)) {
                sexStr = "男";
            }
        } else if (i == R.id.tv_birth_cancel) {//日期取消
            rl_datepicker_pop.setVisibility(View.GONE);
        } else if (i == R.id.tv_birth_ok) {//日期确定
            // If the wheel was never scrolled, today's date is used; Calendar.MONTH is zero-based,
            // so March (2) becomes 3.
            if (selectYear == 0) {
                Calendar mCalendar = Calendar.getInstance();
                selectYear = mCalendar.get(Calendar.YEAR);
                selectMonth = mCalendar.get(Calendar.MONTH) + 1;
                selectDay = mCalendar.get(Calendar.DAY_OF_MONTH);
            }
            rl_datepicker_pop.setVisibility(View.GONE);
            // The label is not zero-padded, e.g. "2001年3月5日", unlike the padded format initWidget
            // shows; both forms go through the same conversion in requestUpdateUserInfo.
            tv_birth.setText(selectYear + "年" + selectMonth + "月" + selectDay + "日");
        } else if (i == R.id.rl_birth) {//生日
            // Returns early while the picker is already open, so its styling and listener are not
            // applied again.
            if (rl_datepicker_pop.getVisibility() == View.VISIBLE) {
                return;
            }
            InputKeyTool.hide(this);
            rl_datepicker_pop.setVisibility(View.VISIBLE);
            //设置年月日文字大小
            date_picker_view.setTextSize(18, true);
            //设置选中item文字颜色
            date_picker_view.setSelectedItemTextColor(getResources().getColor(R.color.colorBlack));
            //设置普通item文字颜色
            date_picker_view.setNormalItemTextColor(getResources().getColor(R.color.txtColorBlack));
            //设置是否显示“年、月、日”标签
            date_picker_view.setShowLabel(false);
            //设置文字与边界的间距
            date_picker_view.setTextBoundaryMargin(16, true);
            //设置item之间的间距
            date_picker_view.setLineSpacing(25, true);
            //设置可见item数量
            date_picker_view.setVisibleItems(5);
            YearWheelView yearWv = date_picker_view.getYearWv();
            MonthWheelView monthWv = date_picker_view.getMonthWv();
            DayWheelView dayWv = date_picker_view.getDayWv();
            yearWv.setIntegerNeedFormat("%d");
            monthWv.setIntegerNeedFormat("%d月");
            dayWv.setIntegerNeedFormat("%02d日");
            // The listener only records the values; tv_birth is updated only when the OK button is
            // pressed.
            date_picker_view.setOnDateSelectedListener(new OnDateSelectedListener() {
                @Override
                public void onDateSelected(BaseDatePickerView view, int year, int month, int dayOfMonth, Date selectDate) {
                    selectYear = year;
                    selectMonth = month;
                    selectDay = dayOfMonth;
                }
            });
        } else if (i == R.id.rl_area) {//地区
            // Skips opening a second city dialog while one is reported as showing.
            if (CityPickerDialogFragment.newInstance().isShowing()) {
                return;
            }
            InputKeyTool.hide(this);
            CityPickerDialogFragment.newInstance()
                    .setOnSelectedListener(new OnOptionsSelectedListener<CityEntity>() {
                        @Override
                        public void onOptionsSelected(int options1, CityEntity option1, int options2, CityEntity option2, int options3, CityEntity option3) {
                            // The three levels are joined with spaces to match the display format
                            // used in initWidget.
                            tv_area.setText(option1.getName() + " " + option2.getName() +" "+option3.getName());
                        }
                    }).show(getSupportFragmentManager());
        } else if (i == R.id.tv_sex_male) {//性别男
            // Picking an option closes the popup and shows the choice at once, so no separate
            // confirm is needed.
            sexStr = "男";
            tv_sex_male.setTextColor(getResources().getColor(R.color.color_5f5ff7));
            tv_sex_female.setTextColor(getResources().getColor(R.color.txtColorBlack));
            rl_sex_pop.setVisibility(View.GONE);
            tv_sex.setText(sexStr);
        } else if (i == R.id.tv_sex_female) {//性别女
            sexStr = "女";
            tv_sex_male.setTextColor(getResources().getColor(R.color.txtColorBlack));
            tv_sex_female.setTextColor(getResources().getColor(R.color.color_5f5ff7));
            rl_sex_pop.setVisibility(View.GONE);
            tv_sex.setText(sexStr);
        } else if (i == R.id.tv_sex_cancel) {//性别取消
            // Cancel keeps the current sexStr and only refreshes the label when one exists.
            rl_sex_pop.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(sexStr)) {
                tv_sex.setText(sexStr);
            }
        } else if (i == R.id.tv_login_out) {//退出登陆
            // The dialog cannot be dismissed by back or outside taps, so only its two buttons
            // close it; the negative button does nothing further.
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("");
            builder.setMessage("确定要退出吗？");
            builder.setCancelable(false);
            builder.setNegativeButton("取消", (dialog, which) -> {
            });
            builder.setPositiveButton("确定", (dialog, which) -> {
                requestUserExit();
            });
            builder.show();
        }


    }

    /**
     * Calls the exit API; only on a successful result does it clear the account, hide the logout
     * entry, open the login route and close this screen. A null or unsuccessful result leaves the
     * screen unchanged with no message from here.
     */
    private void requestUserExit() {
        Request.createApi(MineApi.class)
                .userExit()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseResult>() {
                    @Override
                    public void onPmSubScribe(Disposable d) {

                    }

                    @Override
                    public void onPmNext(BaseResult baseResult) {
                        if (baseResult != null) {
                            if (baseResult.isSuccess()) {
                                Factory.myToastSuccess(MineInfoActivity.this, "退出成功");
                                Account.logout(MineInfoActivity.this);
                                tv_login_out.setVisibility(View.INVISIBLE);
                                ARouter.getInstance().build("/appmine/info/login").navigation();
                                finish();
                            }
                        }
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only confirmed results are handled; a cancelled pick leaves headImageUrl as it was.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 188:
                    List<LocalMedia> selectListPic = PictureSelector.obtainMultipleResult(data);
                    // With a single-select picker only the first entry is used.
                    if (selectListPic != null && selectListPic.size() > 0) {
                        LocalMedia pic = selectListPic.get(0);
                        String path = "";
                        // Chooses which file to show: cropped but not compressed gives the crop
                        // path, any compressed image gives the compress path, otherwise the
                        // original path; e.g. cropped and compressed uses the compress path.
                        if (pic.isCut() && !pic.isCompressed()) {
                            // 裁剪过
                            path = pic.getCutPath();
                        } else if (pic.isCompressed() || (pic.isCut() && pic.isCompressed())) {
                            // 压缩过,或者裁剪同时压缩过,以最终压缩过图片为准
                            path = pic.getCompressPath();
                        } else {
                            // 原图
                            path = pic.getPath();
                        }
                        // On Android 10 and above a non-empty Android Q copy path overrides the
                        // path chosen above.
                        if (isAndroidQ) {
                            // 适配android 10
                            String qPath = pic.getAndroidQToPath();
                            if (!TextUtils.isEmpty(qPath)) {
                                path = qPath;
                            }
                        }
                        // Assigned even when empty; an empty value makes handleSave keep the
                        // stored avatar instead of uploading.
                        headImageUrl = path;
                        if (!TextUtils.isEmpty(path)) {
                            GlideUtils.loadImage(MineInfoActivity.this, path, head);
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }

    private void handleSave() {
        // Checks run in order nickname, gender, birthday; the first missing one shows a toast and
        // returns before the progress dialog appears. The area is not checked and may be sent
        // empty.
        String name = et_nick.getText().toString();
        if (TextUtils.isEmpty(name)) {
            Factory.toast("请设置昵称");
            return;
        }
        if (TextUtils.isEmpty(sexStr)) {
            Factory.toast("请选择性别");
            return;
        }
        String birth = tv_birth.getText().toString();
        if (TextUtils.isEmpty(birth)) {
            Factory.toast("请选择生日");
            return;
        }

        String area = tv_area.getText().toString();
        // This progress dialog is closed either on a successful update or by updateInfoFail.
        showDialog("正在修改");
        if (!TextUtils.isEmpty(headImageUrl)) {
            // The upload callbacks may arrive off the main thread, which is why their failure
            // paths go through updateInfoFail and its runOnUiThread.
            UpLoadUtils.sendFile(this, headImageUrl, new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    e.printStackTrace();
                    updateInfoFail();
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // The response body can be read only once, so it is taken as a string here and
                    // then parsed with Gson.
                    String json = response.body().string();
                    Log.e("onResponse", "成功---" + json);
                    try {
                        Gson gson = new Gson();
                        BaseResult<UploadRes> roomResualt = gson.fromJson(json, new TypeToken<BaseResult<UploadRes>>() {
                        }.getType());
                        // Success needs a parsed successful result and a non-empty URL; any other
                        // outcome, including a parse exception, ends in updateInfoFail.
                        if (roomResualt != null && roomResualt.isSuccess()) {
                            UploadRes res = roomResualt.getResult();
                            if (res != null && !TextUtils.isEmpty(res.getUrl())) {
                                uploadImagUrl = res.getUrl();
                                // name, birth and area were captured before the upload, while
                                // sexStr is read when the response arrives, so a gender change
                                // made meanwhile is what gets sent.
                                requestUpdateUserInfo(uploadImagUrl, name, sexStr, birth, area);
                                return;
                            }
                        }
                        updateInfoFail();
                    } catch (Exception e) {
                        e.printStackTrace();
                        updateInfoFail();
                    }

                }
            });
        } else {
            // With no newly picked image, the stored avatar URL is sent again so the field is not
            // cleared.
            requestUpdateUserInfo(Account.getAvatar(), name, sexStr, birth, area);
        }
    }

    private void requestUpdateUserInfo(String headpic, String name, String sex, String birth, String area) {
        // The displayed birthday is turned into a dash-separated form; only one trailing dash is
        // removed, e.g. a result ending in "5-" becomes "5".
        String temp = birth.trim();
        temp = StringUtils.replaceChinese(temp, "-");
        if (temp.endsWith("-")) {
            temp = temp.substring(0, temp.length() - 1);
        }
        // realName is not editable on this screen and is copied from Account so the update request
        // carries it too.
        Map<String, String> map = new HashMap<>();
        map.put("headPic", headpic);
        map.put("nickname", name);
        map.put("sex", sex);
        map.put("birthday", temp);
        map.put("area", area);
        map.put("realName", Account.getRealName());
        Request.createApi(MineApi.class)
                .updateUserInfo(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseResult<UserData>>() {
                    @Override
                    public void onPmSubScribe(Disposable d) {

                    }

                    @Override
                    public void onPmNext(BaseResult<UserData> baseResult) {
                        // Success needs a non-null result, data and domain user; the dialog is
                        // closed, Account is updated with the server's returned values rather than
                        // the locally typed ones, and the screen closes. Any missing piece falls
                        // through to updateInfoFail.
                        if (baseResult != null) {
                            if (baseResult.isSuccess()) {
                                UserData data = baseResult.getResult();
                                if (data != null) {
                                    UserInfo user = data.getDomain();
                                    if (user != null) {
                                        hideIsShowingDialog();
                                        Account.update(user.getNickname(), user.getHeadPic(), user.getSex(), user.getArea(), user.getBirthday());
                                        Factory.myToastSuccess(MineInfoActivity.this, "修改成功");
                                        onBackPressed();
                                        return;
                                    }
                                }
                            }
                        }

                        updateInfoFail();
                    }
                });
    }

    private void updateInfoFail() {
        // Posted to the UI thread so it can be called both from the upload callback and from the
        // main-thread subscriber.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                hideIsShowingDialog();
                Factory.myToastError(MineInfoActivity.this, "修改失败");
            }
        });
    }
}
