/*
 * Sends a verification code for sign-up and then registers the account with that code. initData
 * reads the phone and password passed by the set-password screen, shows a masked phone number and
 * calls getSalt. A successful salt reply triggers getSmsCode, and only a successful SMS reply
 * starts the resend countdown. The register button calls createdUser, which finishes the activity
 * on success. Every request's Disposable goes into one CompositeDisposable, and onDestroy disposes
 * it together with stopping the timer.
 */
package com.galmedex.news.appmine.fragment.account;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lk.robin.commonlibrary.app.AppFragment;
import com.lk.robin.commonlibrary.net.BaseResult;
import com.lk.robin.commonlibrary.net.BaseSubscriber;
import com.lk.robin.commonlibrary.net.Request;
import com.lk.robin.commonlibrary.tools.Factory;
import com.lk.robin.commonlibrary.tools.InputKeyTool;
import com.lk.robin.commonlibrary.tools.MD5;
import com.lk.robin.commonlibrary.tools.TextWatcherHandle;
import com.lk.robin.commonlibrary.tools.TimerTool;
import com.galmedex.news.appmine.R;
import com.galmedex.news.appmine.R2;
import com.galmedex.news.appmine.bean.SaltCodeData;
import com.galmedex.news.appmine.bean.SaltCodeInfo;
import com.galmedex.news.appmine.bean.SimpleCode;
import com.galmedex.news.appmine.net.MineApi;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

/**
 * 设置验证码
 */
public class NewAcountCodeFragment extends AppFragment {

    @BindView(R2.id.txt_phone_info)
    TextView txtPhoneInfo;
    @BindView(R2.id.txt_re_get_code)
    TextView txtGetCode;
    @BindView(R2.id.txt_btn)
    TextView txtBtn;

    @BindView(R2.id.edit_code)
    EditText editCode;

    /**
     * Both values come from the fragment arguments; they stay null when no arguments were passed.
     */
    private String phone;
    private String pwd;
    /**
     * Created on the first successful send and reused for every later countdown.
     */
    private TimerTool timerTool;
    /**
     * Collects each request's subscription so that onDestroy can cancel every request still in
     * flight at once.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_new_acount_code;
    }

    @Override
    protected void initWidget(View root) {
        super.initWidget(root);
        // Starts disabled because the code field is empty before any typing.
        txtBtn.setEnabled(false);
        //监听输入
        editCode.addTextChangedListener(new TextWatcherHandle() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);

                String code = s.toString().trim();
                // A trimmed code needs at least four characters: "123" keeps the button disabled,
                // "1234" enables it.
                if (TextUtils.isEmpty(code) || code.length() < 4) {
                    txtBtn.setEnabled(false);
                } else {
                    txtBtn.setEnabled(true);
                }
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        Bundle arguments = getArguments();
        // With no arguments the screen stays blank and no code is requested.
        if (arguments == null) {
            return;
        }
        this.phone = arguments.getString("phone");
        this.pwd = arguments.getString("pwd");

        // A length of at least 8 keeps both substrings below in range; for example "13800138000"
        // is shown as "138****8000".
        if (TextUtils.isEmpty(phone) || phone.length() < 8) {
            Factory.toast("手机号有误");

            txtPhoneInfo.setText("发送失败");
            return;
        }

        String phone1 = phone.substring(0, 3);
        String phone2 = this.phone.substring(phone.length() - 4);

        String infoPhone = "已向" + phone1 + "****" + phone2 + "发送验证码";
        txtPhoneInfo.setText(infoPhone);

        // A code is requested as soon as the screen loads, without waiting for a tap.
        getSalt(phone);
    }

    @OnClick({R2.id.txt_re_get_code, R2.id.txt_btn})
    void onClicks(View view) {
        int id = view.getId();
        if (id == R.id.txt_re_get_code) {
            // A resend runs the whole chain again, fetching a fresh salt before sending the SMS.
            getSalt(phone); //获取盐值
        } else if (id == R.id.txt_btn) {
            // 注册按钮
            String otp = editCode.getText().toString().trim();

            //收起键盘
            InputKeyTool.hide(getActivity());

            // The code comes first and the phone second, matching the order of createdUser's
            // parameters.
            createdUser(otp, phone);
        }
    }

    @Override
    public void onDestroy() {
        // The timer is stopped before the view goes away, so it does not keep ticking on a
        // destroyed screen.
        if (timerTool != null) {
            timerTool.cancel();
            timerTool.onFinish();
        }
        // Replies that arrive after the screen has gone are dropped.
        disposables.dispose();
        super.onDestroy();
    }

    /**
     * 获取盐值
     *
     * @param phone
     */
    private void getSalt(String phone) {
        // The SMS step runs only when the reply succeeds and holds a non-empty salt; any other
        // reply is dropped without a message.
        Map<String, String> params = new HashMap<>();
        params.put("phone", phone);
        Request.createApi(MineApi.class)
                .getSalt(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseResult<SaltCodeData>>() {
                    @Override
                    public void onPmSubScribe(Disposable d) {
                        // Registered so that onDestroy can cancel this request.
                        disposables.add(d);
                    }

                    @Override
                    public void onPmNext(BaseResult<SaltCodeData> baseResult) {

                        if (baseResult != null && baseResult.isSuccess()) {
                            SaltCodeData data = baseResult.getResult();
                            if (data != null) {
                                SaltCodeInfo info = data.getDomain();
                                if (info != null && !TextUtils.isEmpty(info.getSaltCode())) {
                                    //发送验证码
                                    getSmsCode(info.getSaltCode(), phone);
                                }
                            }
                        }
                    }
                });
    }

    /**
     * 获取验证码
     */
    private void getSmsCode(String saltCode, String phone) {
        // Milliseconds since the epoch as a decimal string; the same value is sent and used in the
        // signature.
        String timestamp = String.valueOf(System.currentTimeMillis());

        String productCode = "YOUR_PRODUCT_CODE";
        String messageType = "register";
        String key = "YOUR_SIGN_KEY";

        // The digest covers phone, timestamp, key and salt joined in this order, so changing the
        // order or any part changes the sign sent below.
        String sign = phone + timestamp + key + saltCode;
        String signData = MD5.hexdigest(sign);

        Map<String, String> params = new HashMap<>();
        params.put("phone", phone);
        params.put("timestamp", timestamp);
        params.put("messageType", messageType);
        params.put("sign", signData);
        params.put("saltCode", saltCode);
        params.put("productCode", productCode);
        Request.createApi(MineApi.class)
                .getSmsCode(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseResult<SimpleCode>>() {
                    @Override
                    public void onPmSubScribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onPmNext(BaseResult<SimpleCode> baseResult) {

                        // Success starts the countdown; a failure re-enables the resend text and
                        // shows the server message, or "发送失败" if it is empty.
                        if (baseResult != null && baseResult.isSuccess()) {
                            //启动计时器
                            beginTimer();
                        } else {
                            txtGetCode.setEnabled(true);
                            txtGetCode.setText("重新发送");

                            // A null result gives a null message, which the check below turns into
                            // the default text.
                            String message = baseResult == null ? null : baseResult.getMessage();

                            Factory.myToastError(getContext(), TextUtils.isEmpty(message) ? "发送失败" : message);
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }
                });
    }

    /**
     * 开始注册用户
     *
     * @param phone 电话号码
     * @param code  验证码
     */
    private void createdUser(String code, String phone) {
        // Registration stops here when no password came through the arguments.
        if (TextUtils.isEmpty(pwd)) {
            Factory.toast("密码有问题");
            return;
        }

        Map<String, String> params = new HashMap<>();
        params.put("phone", phone);
        params.put("code", code);
        params.put("password", pwd);
        Request.createApi(MineApi.class)
                .createUser(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseResult>() {
                    @Override
                    public void onPmSubScribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onPmNext(BaseResult baseResult) {

                        // A null result is ignored; on success the host activity finishes, and on
                        // failure the server message or "注册失败" is shown.
                        if (baseResult != null) {
                            if (baseResult.isSuccess()) {
                                Factory.myToastSuccess(getContext(), "注册成功");

                                getActivity().finish();
                            } else {
                                String message = baseResult.getMessage();

                                Factory.myToastError(getContext(), TextUtils.isEmpty(message) ? "注册失败" : message);
                            }

                        }
                    }

                });

    }

    /**
     * A 60-second countdown with a 900 ms tick; the seconds left use integer division, so 59500 ms
     * shows as "还剩59S", and OnFinish turns the text back into a resend prompt.
     */
    private void beginTimer() {
        if (timerTool == null) {
            timerTool = new TimerTool(60 * 1000, 900);
        }
        timerTool.start();
        // The callbacks are set after start and replaced on every call, so each countdown reports
        // to the same text view.
        timerTool.setOnTimer(new TimerTool.OnTimer() {
            @Override
            public void OnTick(long millisUntilFinished) {
                txtGetCode.setText("已发送");
                txtGetCode.setEnabled(false);
                txtGetCode.setText(new StringBuilder("还剩" + millisUntilFinished / 1000 + "S"));
            }

            @Override
            public void OnFinish() {
                txtGetCode.setText("重新获取");
                txtGetCode.setEnabled(true);
            }
        });
    }
}
