/*
 * Resets a forgotten password in two UI-driven steps. Tapping the code button checks the phone
 * number, fetches a salt for it, then sends an SMS request signed with that salt and the current
 * time; a successful send disables the button and runs a countdown on it. Tapping submit checks
 * phone, code and password and posts them, closing the screen on success. Each network call runs
 * on an io thread and delivers its result on the main thread, where it may touch views.
 */
package com.galmedex.news.appmine.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.lk.robin.commonlibrary.app.AppActivity;
import com.lk.robin.commonlibrary.net.BaseResult;
import com.lk.robin.commonlibrary.net.BaseSubscriber;
import com.lk.robin.commonlibrary.net.Request;
import com.lk.robin.commonlibrary.tools.Factory;
import com.lk.robin.commonlibrary.tools.MD5;
import com.lk.robin.commonlibrary.tools.StatusBarUtil;
import com.lk.robin.commonlibrary.tools.StringUtils;
import com.lk.robin.commonlibrary.tools.TimerTool;
import com.galmedex.news.appmine.R;
import com.galmedex.news.appmine.bean.SaltCodeData;
import com.galmedex.news.appmine.bean.SaltCodeInfo;
import com.galmedex.news.appmine.bean.SimpleCode;
import com.galmedex.news.appmine.net.MineApi;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

/**
 * 忘记密码：手机号收验证码（先取 salt，再发签名的短信请求），再以验证码设新密码。
 */
public class AccountFindPasswordActivity extends AppActivity {

    private EditText editPhone;
    private EditText editCode;
    private EditText editPwd;
    private TextView txtGetCode;
    /**
     * Created on the first successful SMS send and reused for later ones; null until then, which
     * onDestroy checks.
     */
    private TimerTool timerTool;

    /**
     * Starts this screen from a caller's context; no extras are passed.
     */
    public static void show(Context context) {
        context.startActivity(new Intent(context, AccountFindPasswordActivity.class));
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_account_find_password;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        StatusBarUtil.StatusBarLightMode(this, true);
        editPhone = findViewById(R.id.edit_phone);
        editCode = findViewById(R.id.edit_code);
        editPwd = findViewById(R.id.edit_pwd);
        txtGetCode = findViewById(R.id.txt_btn_get_code);
        findViewById(R.id.btn_close).setOnClickListener(v -> finish());
        // Only the phone is checked here; when its format fails, no request is sent at all.
        txtGetCode.setOnClickListener(v -> {
            String phone = editPhone.getText().toString().trim();
            if (!StringUtils.isPhoneNumber(phone)) {
                Factory.toast("手机号格式错误");
                return;
            }
            requestSaltCode(phone);
        });
        findViewById(R.id.txt_btn).setOnClickListener(v -> {
            String phone = editPhone.getText().toString().trim();
            String code = editCode.getText().toString().trim();
            String pwd = editPwd.getText().toString().trim();
            // Checks run in the order phone, code, password, and only the first failure is
            // toasted; e.g. a valid phone with an empty code shows 验证码不能为空 even if the password is
            // empty too.
            if (!StringUtils.isPhoneNumber(phone)) {
                Factory.toast("手机号格式错误");
            } else if (TextUtils.isEmpty(code)) {
                Factory.toast("验证码不能为空");
            } else if (TextUtils.isEmpty(pwd)) {
                Factory.toast("密码不能为空");
            } else {
                forgetPassword(phone, code, pwd);
            }
        });
    }

    /**
     * The salt for this phone must arrive before requestCode can sign its request, so this call
     * always comes first.
     */
    private void requestSaltCode(final String phone) {
        Map<String, String> params = new HashMap<>();
        params.put("phone", phone);
        Request.createApi(MineApi.class).getSalt(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseResult<SaltCodeData>>() {
                    @Override
                    public void onPmSubScribe(Disposable d) {
                    }

                    @Override
                    public void onPmNext(BaseResult<SaltCodeData> result) {
                        // A null result, a failed status or a missing payload ends the flow here
                        // with no message, and the button stays as it was.
                        if (result == null || !result.isSuccess() || result.getResult() == null) return;
                        SaltCodeInfo info = result.getResult().getDomain();
                        // An empty salt also stops the flow; requestCode is reached only with a
                        // non-empty salt.
                        if (info != null && !TextUtils.isEmpty(info.getSaltCode())) {
                            requestCode(info.getSaltCode(), phone);
                        }
                    }
                });
    }

    private void requestCode(String saltCode, String phone) {
        // The same timestamp string goes into both the sign input and the timestamp parameter, so
        // the two always match.
        String timestamp = String.valueOf(System.currentTimeMillis());
        Map<String, String> params = new HashMap<>();
        params.put("phone", phone);
        params.put("timestamp", timestamp);
        params.put("messageType", "forget");
        // The sign is the MD5 hex digest of phone, timestamp, a fixed string and the salt joined
        // in that order; changing the order or any part gives a different digest.
        params.put("sign", MD5.hexdigest(phone + timestamp + "SIGN_SECRET_PLACEHOLDER" + saltCode));
        params.put("saltCode", saltCode);
        params.put("productCode", "PRODUCT_CODE_PLACEHOLDER");
        Request.createApi(MineApi.class).getSmsCode(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseResult<SimpleCode>>() {
                    @Override
                    public void onPmSubScribe(Disposable d) {
                    }

                    @Override
                    public void onPmNext(BaseResult<SimpleCode> result) {
                        // Only a successful send starts the countdown; otherwise the server
                        // message is shown, or 发送失败 when it is empty or the result is null.
                        if (result != null && result.isSuccess()) {
                            beginTimer();
                        } else {
                            String msg = result == null ? null : result.getMessage();
                            Factory.myToastError(AccountFindPasswordActivity.this, TextUtils.isEmpty(msg) ? "发送失败" : msg);
                        }
                    }
                });
    }

    /**
     * The password is sent as typed after trimming; no hashing happens here.
     */
    private void forgetPassword(String phone, String code, String pwd) {
        Map<String, String> params = new HashMap<>();
        params.put("phone", phone);
        params.put("code", code);
        params.put("password", pwd);
        Request.createApi(MineApi.class).forgetPassword(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseResult>() {
                    @Override
                    public void onPmSubScribe(Disposable d) {
                    }

                    @Override
                    public void onPmNext(BaseResult result) {
                        // On failure the screen stays open so the fields can be corrected; the
                        // server message or 修改失败 is shown.
                        if (result != null && result.isSuccess()) {
                            Factory.myToastSuccess(AccountFindPasswordActivity.this, "修改成功");
                            finish();
                        } else {
                            String msg = result == null ? null : result.getMessage();
                            Factory.myToastError(AccountFindPasswordActivity.this, TextUtils.isEmpty(msg) ? "修改失败" : msg);
                        }
                    }
                });
    }

    /**
     * Reuses one TimerTool across sends, starts it, then attaches the tick and finish callbacks.
     */
    private void beginTimer() {
        if (timerTool == null) {
            timerTool = new TimerTool(60000, 900);
        }
        timerTool.start();
        timerTool.setOnTimer(new TimerTool.OnTimer() {
            @Override
            public void OnTick(long millisUntilFinished) {
                // The button is disabled on every tick and enabled again only in OnFinish, so it
                // stays unusable for the whole countdown.
                txtGetCode.setEnabled(false);
                // Integer division drops the remainder, e.g. 59500 ms left shows 还剩59S.
                txtGetCode.setText(new StringBuilder("还剩" + millisUntilFinished / 1000 + "S"));
            }

            @Override
            public void OnFinish() {
                txtGetCode.setText("重新获取");
                txtGetCode.setEnabled(true);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // timerTool is null when no code was ever sent, hence the check before cancelling.
        if (timerTool != null) {
            timerTool.cancel();
        }
    }
}
