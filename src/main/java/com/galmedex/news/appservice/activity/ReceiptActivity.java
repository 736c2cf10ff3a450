/*
 * Lets the user enter an invoice's code, number, amount, date, title type and issuing place, by
 * typing and picking or by scanning a QR code, then posts them through ServiceApi.addReceipt. All
 * clicks enter onViewClicked, which shows or hides two overlay panels (title type and date wheel)
 * and opens the city picker, the record screen or the scanner. Picker results land in the text
 * views and in selectYear, selectMonth, selectDay and typeStr. handleSubmit reads these back,
 * checks each is present, normalizes the date and place text, and closes the screen on success.
 */
package com.galmedex.news.appservice.activity;

import android.Manifest;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lk.robin.commonlibrary.app.AppActivity;
import com.lk.robin.commonlibrary.config.Account;
import com.lk.robin.commonlibrary.net.BaseResult;
import com.lk.robin.commonlibrary.net.BaseSubscriber;
import com.lk.robin.commonlibrary.net.Request;
import com.lk.robin.commonlibrary.support.CityEntity;
import com.lk.robin.commonlibrary.tools.DateTimeTool;
import com.lk.robin.commonlibrary.tools.Factory;
import com.lk.robin.commonlibrary.tools.InputKeyTool;
import com.lk.robin.commonlibrary.tools.StatusBarUtil;
import com.lk.robin.commonlibrary.tools.StringUtils;
import com.galmedex.news.appservice.R;
import com.galmedex.news.appservice.R2;
import com.galmedex.news.appmine.fragment.CityPickerDialogFragment;
import com.galmedex.news.appservice.net.ServiceApi;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.yzq.zxinglibrary.android.CaptureActivity;
import com.zyyoona7.picker.DatePickerView;
import com.zyyoona7.picker.base.BaseDatePickerView;
import com.zyyoona7.picker.ex.DayWheelView;
import com.zyyoona7.picker.ex.MonthWheelView;
import com.zyyoona7.picker.ex.YearWheelView;
import com.zyyoona7.picker.listener.OnDateSelectedListener;
import com.zyyoona7.picker.listener.OnOptionsSelectedListener;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

//发票摇奖
public class ReceiptActivity extends AppActivity {
    /**
     * The views below are assigned by ReceiptActivity_ViewBinding and become null after its
     * unbind.
     */
    @BindView(R2.id.title_back)
    ImageView title_back;
    @BindView(R2.id.title)
    TextView title;
    @BindView(R2.id.et_code)
    EditText et_code;
    @BindView(R2.id.et_num)
    EditText et_num;
    @BindView(R2.id.et_money)
    EditText et_money;
    @BindView(R2.id.tv_date)
    TextView tv_date;
    @BindView(R2.id.tv_adress)
    TextView tv_adress;
    @BindView(R2.id.tv_record)
    TextView tv_record;
    @BindView(R2.id.rl_type_pop)
    RelativeLayout rl_type_pop;
    @BindView(R2.id.tv_type)
    TextView tv_type;
    @BindView(R2.id.tv_type_person)
    TextView tv_type_person;
    @BindView(R2.id.tv_type_company)
    TextView tv_type_company;
    @BindView(R2.id.tv_type_sure)
    TextView tv_type_sure;
    @BindView(R2.id.tv_birth_cancel)
    TextView tv_birth_cancel;
    @BindView(R2.id.tv_birth_ok)
    TextView tv_birth_ok;
    @BindView(R2.id.rl_datepicker_pop)
    RelativeLayout rl_datepicker_pop;
    @BindView(R2.id.date_picker_view)
    DatePickerView date_picker_view;

    /**
     * Last date reported by the wheel. A value of 0 in selectYear means no selection has been
     * reported yet, and the values survive closing the panel, so reopening keeps the previous
     * choice.
     */
    private int selectYear;
    private int selectMonth;
    private int selectDay;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_receipt;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        StatusBarUtil.StatusBarLightMode(this, true);
        title.setText("发票摇奖");
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * Each id listed in the annotation has a branch below that compares it against the matching R
     * id; a new clickable view needs both an entry here and a branch.
     */
    @OnClick({R2.id.title_back, R2.id.tv_record, R2.id.tv_adress,R2.id.tv_type,R2.id.tv_type_person,R2.id.tv_type_company,R2.id.tv_type_sure, R2.id.tv_receipt_shake, R2.id.iv_scan, R2.id.rl_date, R2.id.tv_birth_cancel, R2.id.tv_birth_ok})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.title_back) {
            //返回
            onBackPressed();
        } else if (view.getId() == R.id.tv_record) {
            //开奖记录
            Intent intent = new Intent(this, ReceiptRecordActivity.class);
            startActivity(intent);
        } else if (view.getId() == R.id.tv_adress) {
            //开具地点
            if (CityPickerDialogFragment.newInstance().isShowing()) {
                // Returns early when the picker reports it is already showing, so a quick second
                // tap does not stack another dialog.
                return;
            }
            CityPickerDialogFragment.newInstance().setOnSelectedListener(new OnOptionsSelectedListener<CityEntity>() {
                @Override
                public void onOptionsSelected(int position1, CityEntity t1, int position2, CityEntity t2, int position3, CityEntity t3) {
                    // Stores the three chosen levels joined by single spaces, e.g. A B C;
                    // handleSubmit later turns these spaces into commas.
                    tv_adress.setText(t1.getName() + " " + t2.getName() + " " + t3.getName());
                }
            }).show(getSupportFragmentManager());
        } else if (view.getId() == R.id.tv_type) {
            //发票抬头
            if (typeStr == null) {
                typeStr="个人";
            }
            // Opening the popup sets typeStr to 个人 only when no type is set yet;
            // handleSubmit sends typeStr, not tv_type's text.
            rl_type_pop.setVisibility(View.VISIBLE);
        } else if (view.getId() == R.id.tv_type_person) {
            //个人
            typeStr="个人";
            // The chosen option is drawn in the accent color and the other in black, so the panel
            // shows which type typeStr now holds.
            tv_type_person.setTextColor(getResources().getColor(R.color.color_5f5ff7));
            tv_type_company.setTextColor(getResources().getColor(R.color.txtColorBlack));
        } else if (view.getId() == R.id.tv_type_company) {
            //公司
            typeStr="公司";
            tv_type_person.setTextColor(getResources().getColor(R.color.txtColorBlack));
            tv_type_company.setTextColor(getResources().getColor(R.color.color_5f5ff7));
        } else if (view.getId() == R.id.tv_type_sure) {
            //发票抬头确定
            rl_type_pop.setVisibility(View.GONE);
            // Only this confirm step copies typeStr into tv_type and hides the panel.
            tv_type.setText(typeStr);
        } else if (view.getId() == R.id.tv_receipt_shake) {
            //发票摇奖
            handleSubmit();
        } else if (view.getId() == R.id.iv_scan) {
            //扫码
            new RxPermissions(this).request(Manifest.permission.CAMERA).subscribe(new Observer<Boolean>() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onNext(@NonNull Boolean aBoolean) {
                    // The scanner opens only when CAMERA is granted; a denial or an error in the
                    // permission request does nothing and shows no message.
                    if (aBoolean) {
                        Intent intent = new Intent(ReceiptActivity.this, CaptureActivity.class);
                        // Request code 1000 has to equal REQUEST_CODE_SCAN, or onActivityResult
                        // ignores the scan result.
                        startActivityForResult(intent, 1000);
                    }
                }

                @Override
                public void onError(@NonNull Throwable e) {

                }

                @Override
                public void onComplete() {

                }
            });

        } else if (view.getId() == R.id.tv_birth_cancel) {
            //取消日期选择
            rl_datepicker_pop.setVisibility(View.GONE);
        } else if (view.getId() == R.id.tv_birth_ok) {
            //确认日期选择，未滚动时取当天
            if (selectYear == 0) {
                // No wheel selection was reported, so today's date is used; Calendar.MONTH starts
                // at 0, hence the +1.
                Calendar calendar = Calendar.getInstance();
                selectYear = calendar.get(Calendar.YEAR);
                selectMonth = calendar.get(Calendar.MONTH) + 1;
                selectDay = calendar.get(Calendar.DAY_OF_MONTH);
            }
            rl_datepicker_pop.setVisibility(View.GONE);
            // Month and day are written without padding, e.g. 5月7日, and handleSubmit pads them
            // when it builds the request date.
            tv_date.setText(selectYear + "年" + selectMonth + "月" + selectDay + "日");

        } else if (view.getId() == R.id.rl_date) {
            //弹出滚动日期选择
            if (rl_datepicker_pop.getVisibility() == View.VISIBLE)
                return;
            // Hides the soft keyboard so it does not cover the wheel panel.
            InputKeyTool.hide(ReceiptActivity.this);
            rl_datepicker_pop.setVisibility(View.VISIBLE);

            // Styling is reapplied on every opening; the early return above stops a second setup
            // while the panel is already visible.
            date_picker_view.setTextSize(18, true);
            date_picker_view.setSelectedItemTextColor(getResources().getColor(R.color.color_5f5ff7));
            date_picker_view.setNormalItemTextColor(getResources().getColor(R.color.txtColorBlack));
            date_picker_view.setShowLabel(false);
            date_picker_view.setTextBoundaryMargin(16, true);
            date_picker_view.setLineSpacing(25, true);
            date_picker_view.setVisibleItems(5);

            YearWheelView yearWv = date_picker_view.getYearWv();
            MonthWheelView monthWv = date_picker_view.getMonthWv();
            DayWheelView dayWv = date_picker_view.getDayWv();

            yearWv.setIntegerNeedFormat("%d");
            monthWv.setIntegerNeedFormat("%d月");
            // Day labels are zero-padded to two digits while month labels are not, e.g. 07日 next
            // to 5月.
            dayWv.setIntegerNeedFormat("%02d日");


            // Each scroll overwrites the three fields, but tv_date changes only when tv_birth_ok
            // is clicked; cancel hides the panel and leaves the fields holding the scrolled date.
            date_picker_view.setOnDateSelectedListener(new OnDateSelectedListener() {
                @Override
                public void onDateSelected(BaseDatePickerView view, int year, int month, int day, Date date) {
                    selectYear = year;
                    selectMonth = month;
                    selectDay = day;
                }
            });


        }
    }

    /**
     * Matches the code passed to startActivityForResult when the scanner is launched.
     */
    private final int REQUEST_CODE_SCAN = 1000;
    /**
     * Invoice title type, 个人 or 公司. It stays null until the type panel is opened or an option is
     * chosen, and handleSubmit refuses to send while it is empty.
     */
    private String typeStr;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled scan or a result without data leaves the form untouched and shows nothing.
        if (requestCode == REQUEST_CODE_SCAN) {
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    String qrcode = data.getStringExtra("codedContent");
                    if (!TextUtils.isEmpty(qrcode)) {
                        // The scanned text is split on commas and needs at least six fields.
                        // Fields 0 and 1 are skipped, 2 to 4 fill code, number and amount, and 5
                        // holds the date as yyyyMMdd; text with no commas gives one field and ends
                        // in the error toast.
                        String[] split = qrcode.split(",");
                        if (split != null && split.length >= 6) {
                            et_code.setText(TextUtils.isEmpty(split[2]) ? "" : split[2]);
                            et_num.setText(TextUtils.isEmpty(split[3]) ? "" : split[3]);
                            et_money.setText(TextUtils.isEmpty(split[4]) ? "" : split[4]);
                            String timeStr = TextUtils.isEmpty(split[5]) ? "" : split[5];
                            if (!TextUtils.isEmpty(timeStr)) {
                                // The yyyyMMdd value is reparsed and shown in the same 年月日 form
                                // the wheel uses, but with padded month and day.
                                long aLong = DateTimeTool.strToLong(timeStr, "yyyyMMdd");
                                tv_date.setText(DateTimeTool.longToStr(aLong, "yyyy年MM月dd日"));
                            }
                        } else {
                            Factory.myToastError(ReceiptActivity.this, "无效扫码");
                        }
                    } else {
                        Factory.myToastError(ReceiptActivity.this, "无效扫码");
                    }
                }
            }
        }
    }


    /**
     * Checks the six inputs in a fixed order and stops at the first empty one with the same
     * incomplete-information toast. It then normalizes date and place, sends the map, and on
     * success closes the screen.
     */
    private void handleSubmit() {
        String invoiceCode = et_code.getText().toString();
        if (TextUtils.isEmpty(invoiceCode)) {
            Factory.myToastError(ReceiptActivity.this, "信息不完整");
            return;
        }

        String invoiceNumber = et_num.getText().toString();
        if (TextUtils.isEmpty(invoiceNumber)) {
            Factory.myToastError(ReceiptActivity.this, "信息不完整");
            return;
        }

        String invoiceAmount = et_money.getText().toString();
        if (TextUtils.isEmpty(invoiceAmount)) {
            Factory.myToastError(ReceiptActivity.this, "信息不完整");
            return;
        }

        String invoiceDate = tv_date.getText().toString();
        if (TextUtils.isEmpty(invoiceDate)) {
            Factory.myToastError(ReceiptActivity.this, "信息不完整");
            return;
        }

        String invoiceType = typeStr;
        if (TextUtils.isEmpty(invoiceType)) {
            Factory.myToastError(ReceiptActivity.this, "信息不完整");
            return;
        }

        String invoicePlace = tv_adress.getText().toString();
        if (TextUtils.isEmpty(invoicePlace)) {
            Factory.myToastError(ReceiptActivity.this, "信息不完整");
            return;
        }

        // If the replaced text ends with a dash, the dash is cut. If the rest is then under 10
        // characters and splits into three parts, one-digit month and day get a leading zero:
        // yyyy-5-7- becomes yyyy-5-7 (8 long), then yyyy-05-07. A text that does not end with a
        // dash is sent as it is.
        invoiceDate = StringUtils.replaceChinese(invoiceDate.trim(), "-");
        if (invoiceDate.endsWith("-")) {
            invoiceDate = invoiceDate.substring(0, invoiceDate.length() - 1);
            if (invoiceDate.length() < 10) {
                String[] split = invoiceDate.split("-");
                if (split.length == 3) {
                    String monthStr = split[1];
                    monthStr = monthStr.length() == 1 ? "0" + monthStr : monthStr;
                    String dayStr = split[2];
                    dayStr = dayStr.length() == 1 ? "0" + dayStr : dayStr;
                    invoiceDate = split[0] + "-" + monthStr + "-" + dayStr;
                }
            }
        }

        // Trims the text and swaps the picker's spaces for commas, so A B C is sent as A,B,C.
        invoicePlace = invoicePlace.trim().replace(" ", ",");

        // userId comes from the logged-in account; the other six values are the checked inputs as
        // plain strings, the amount included, with no numeric parsing.
        Map<String, String> map = new HashMap<>();
        map.put("userId", Account.getId());
        map.put("invoiceCode", invoiceCode);
        map.put("invoiceNumber", invoiceNumber);
        map.put("invoiceAmount", invoiceAmount);
        map.put("invoiceDate", invoiceDate);
        map.put("invoiceType", invoiceType);
        map.put("invoicePlace", invoicePlace);

        // The request runs on an io thread and the result is delivered on the main thread, where
        // showing toasts and leaving the screen are allowed.
        Request.createApi(ServiceApi.class)
                .addReceipt(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseResult>() {
                    @Override
                    public void onPmSubScribe(Disposable pmD) {

                    }

                    @Override
                    public void onPmNext(BaseResult pmT) {
                        // A null body or a result whose isSuccess is false shows a failure toast
                        // and keeps the form filled so the user can retry.
                        if (pmT == null || !pmT.isSuccess()) {
                            Factory.myToastError(ReceiptActivity.this, "录入失败");
                            return;
                        }
                        Factory.myToastSuccess(ReceiptActivity.this, "录入成功");
                        // On success the screen is left through this activity's onBackPressed,
                        // which also calls finish.
                        ReceiptActivity.this.onBackPressed();
                    }
                });

    }
}
