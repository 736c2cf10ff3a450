/*
 * Binds a phone number to an account that signed in through a third-party platform, whose id
 * arrives in the launch bundle as appThirdpartyId. Requesting a code is a two-step chain: getSalt
 * fetches a salt for the phone, and only on a non-empty salt does the screen start a countdown on
 * the code button and call getSmsCode with a signed request. Tapping bind validates both fields
 * and posts appThirdpartyId, phone and code to bindPhone. On success the returned user is stored
 * through AccountUtils and Account, the application's login listener is told, and the screen
 * closes. Every network call runs on an io thread and delivers its result on the main thread.
 */
package com.galmedex.news.appmine.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.lk.robin.commonlibrary.app.AppActivity;
import com.lk.robin.commonlibrary.app.AppApplication;
import com.lk.robin.commonlibrary.config.Account;
import com.lk.robin.commonlibrary.net.BaseResult;
import com.lk.robin.commonlibrary.net.BaseSubscriber;
import com.lk.robin.commonlibrary.net.Request;
import com.lk.robin.commonlibrary.tools.Factory;
import com.lk.robin.commonlibrary.tools.MD5;
import com.lk.robin.commonlibrary.tools.StatusBarUtil;
import com.lk.robin.commonlibrary.tools.StringUtils;
import com.lk.robin.commonlibrary.tools.TimerTool;
import com.galmedex.news.appmine.R;
import com.galmedex.news.appmine.R2;
import com.galmedex.news.appmine.bean.SaltCodeData;
import com.galmedex.news.appmine.bean.SaltCodeInfo;
import com.galmedex.news.appmine.bean.SimpleCode;
import com.galmedex.news.appmine.bean.UserData;
import com.galmedex.news.appmine.bean.UserInfo;
import com.galmedex.news.appmine.net.MineApi;
import com.galmedex.news.appmine.utils.AccountUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class BindPhoneActivity extends AppActivity {
    @BindView(R2.id.title_back)
    ImageView title_back;
    @BindView(R2.id.title)
    TextView title;
    @BindView(R2.id.et_phone)
    EditText et_phone;
    @BindView(R2.id.et_code)
    EditText et_code;
    @BindView(R2.id.tv_code_get)
    TextView tv_code_get;
    @BindView(R2.id.tv_bind)
    TextView tv_bind;
    private String appThirdpartyId;//第三方参数，标识那个第三方平台登陆的

    /**
     * Created on the first successful salt response and reused for later countdowns; onDestroy and
     * a failed SMS request cancel it.
     */
    private TimerTool timerTool;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_mine_bind_phone;
    }

    @Override
    protected boolean initArgs(Bundle bundle) {
        if (bundle != null) {
            // A missing key yields an empty string, which bindPhoneRequest rejects before any
            // network call.
            appThirdpartyId = bundle.getString("appThirdpartyId", "");
        }
        return super.initArgs(bundle);

    }

    @Override
    protected void initWidget() {
        super.initWidget();
        StatusBarUtil.StatusBarLightMode(this, true);
        title.setText("绑定手机号");
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The bind callback calls onBackPressed to close the screen on both success and failure.
        finish();
    }

    @OnClick({R2.id.title_back, R2.id.tv_bind, R2.id.tv_code_get})
    public void onViewClicked(View view) {
        int id = view.getId();
        // Ids are compared against R.id values here, while the @OnClick annotation lists the R2.id
        // values for the same views.
        if (id == R.id.title_back) {
            onBackPressed();
        } else if (id == R.id.tv_code_get) {
            String phone = et_phone.getText().toString();
            // The number is checked first, so an invalid phone never reaches getSalt.
            if (!StringUtils.isPhoneNumber(phone)) {
                Factory.toast("手机号格式错误");
                return;
            }
            requestSaltCode(phone);

        } else if (id == R.id.tv_bind) {
            handleBinding();
        }
    }



    //获取盐值
    private void requestSaltCode(final String phone) {
        Map<String, String> map = new HashMap<>();
        map.put("phone", phone);
        // The salt response only gates the next step: a failure or an empty salt is dropped
        // silently, leaving the button enabled and no countdown running.
        Request.createApi(MineApi.class)
                .getSalt(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseResult<SaltCodeData>>() {
                    @Override
                    public void onPmSubScribe(Disposable disposable) {
                    }

                    @Override
                    public void onPmNext(BaseResult<SaltCodeData> result) {
                        if (result != null && result.isSuccess()) {
                            SaltCodeData saltCodeData = result.getResult();
                            if (saltCodeData != null) {
                                SaltCodeInfo saltCodeInfo = saltCodeData.getDomain();
                                if (saltCodeInfo != null && !TextUtils.isEmpty(saltCodeInfo.getSaltCode())) {

                                    // The countdown starts before the SMS request is sent;
                                    // requestCode cancels it if the server reports failure.
                                    beginTimer();
                                    requestCode(saltCodeInfo.getSaltCode(), phone);
                                }
                            }
                        }
                    }
                });
    }

    private void beginTimer() {
        if (timerTool == null) {
            // Constructed with 60 * 1000 and 900; OnTick shows whole seconds left, so 45300 ms
            // remaining displays as 还剩45S.
            timerTool = new TimerTool(60 * 1000, 900);
        }
        timerTool.start();
        // The listener is set after start on every call, replacing any earlier one.
        timerTool.setOnTimer(new TimerTool.OnTimer() {
            @Override
            public void OnTick(long leftTimeInMilliseconds) {
                tv_code_get.setText("已发送");
                tv_code_get.setTextColor(ContextCompat.getColor(BindPhoneActivity.this, R.color.colorWhite));
                // Disabling the button blocks further code requests until OnFinish enables it
                // again.
                tv_code_get.setEnabled(false);
                tv_code_get.setText(new StringBuilder("还剩" + leftTimeInMilliseconds / 1000 + "S"));
            }

            @Override
            public void OnFinish() {
                tv_code_get.setTextColor(ContextCompat.getColor(BindPhoneActivity.this, R.color.colorWhite));
                tv_code_get.setText("获取验证码");
                tv_code_get.setEnabled(true);
            }
        });
    }

    //获取验证码
    private void requestCode(String saltCode, String phone) {
        // The same timestamp string goes into both the timestamp field and the sign, so the two
        // always match.
        String timestamp = String.valueOf(System.currentTimeMillis());
        Map<String, String> map = new HashMap<>();
        map.put("phone", phone);
        map.put("timestamp", timestamp);
        map.put("messageType", "bound");
        // sign is the MD5 hex digest of phone, timestamp, a fixed string and saltCode,
        // concatenated in that order.
        map.put("sign", MD5.hexdigest(phone + timestamp + "SIGN_SECRET_PLACEHOLDER" + saltCode));
        map.put("saltCode", saltCode);
        map.put("productCode", "gd.wenshuixian");
        Request.createApi(MineApi.class)
                .getSmsCode(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseResult<SimpleCode>>() {
                    @Override
                    public void onPmSubScribe(Disposable disposable) {
                    }

                    @Override
                    public void onPmNext(BaseResult<SimpleCode> mineCodeBaseResult) {

                        // Only an explicit failure is handled; a null result or a success leaves
                        // the countdown running.
                        if (mineCodeBaseResult != null && !mineCodeBaseResult.isSuccess()) {
                            String message = mineCodeBaseResult.getMessage();
                            Factory.myToastError(BindPhoneActivity.this, TextUtils.isEmpty(message) ? "验证码发送失败" : message);
                            if (timerTool != null) {
                                // onFinish is invoked directly after cancel, so the finish
                                // handling runs without waiting for the countdown to end.
                                timerTool.cancel();
                                timerTool.onFinish();
                            }
                        }
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the countdown together with the screen, in the same way a failed SMS request
        // does.
        if (timerTool != null) {
            timerTool.cancel();
            timerTool.onFinish();
        }
    }

    private void handleBinding() {
        String phone = et_phone.getText().toString();
        if (!StringUtils.isPhoneNumber(phone)) {
            Factory.toast("手机号格式错误");
            return;
        }
        String code = et_code.getText().toString();
        // Only emptiness is checked; any non-empty code is sent exactly as typed.
        if (TextUtils.isEmpty(code)) {
            Factory.toast("验证码不能为空");
            return;
        }

        bindPhoneRequest(phone, code);

    }

    private void bindPhoneRequest(String phone, String code) {
        // With no third-party id from the launch bundle there is nothing to bind to, so this stops
        // with an error toast before any request.
        if (TextUtils.isEmpty(appThirdpartyId)) {
            Factory.myToastError(this, "信息错误");
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("appThirdpartyId", appThirdpartyId);
        map.put("phone", phone);
        map.put("code", code);
        Request.createApi(MineApi.class)
                .bindPhone(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseResult<UserData>>() {
                    @Override
                    public void onPmSubScribe(Disposable disposable) {
                    }

                    @Override
                    public void onPmNext(BaseResult<UserData> mineBind) {
                        if (mineBind != null&&mineBind.isSuccess()) {
                            UserData userData = mineBind.getResult();
                            if (userData != null) {
                                UserInfo userInfo = userData.getDomain();
                                if (userInfo != null) {
                                    // The user's menu is saved and the password flag is set before
                                    // Account.login stores the token and profile fields.
                                    AccountUtils.saveUserMenu(userInfo);

                                    Account.setIsPassword(userInfo.getIsPassword());
                                    Account.login(
                                             userInfo .getToken(),
                                             userInfo.getId(),
                                             userInfo.getPhone(), userInfo.getNickname(),
                                             userInfo.getHeadPic(), userInfo.getSex(),
                                             userInfo.getArea(),
                                            userInfo.getBirthday(),userInfo.getRealName(),
                                            userInfo.getBpsUserId(),userInfo.getRongToken()
                                    ,userInfo .getFlag(),userInfo .getAnchorFlag());
                                    Factory.myToastSuccess(BindPhoneActivity.this, "绑定成功");
                                    // loginInterface is a static hook on the application and may
                                    // be unset, hence the null check.
                                    if (AppApplication.loginInterface != null) {
                                        AppApplication.loginInterface.onLogin(true);
                                    }
                                    onBackPressed();
                                }
                            }


                        } else {
                            String message=mineBind.getMessage();
                            Factory.myToastError(BindPhoneActivity.this, TextUtils.isEmpty(message)?"绑定失败":message);
                            // The screen closes on failure as well, so a retry means opening it
                            // again.
                            onBackPressed();
                        }
                    }
                });
    }
}
