/*
 * Lets a user set a password for the account after proving ownership of the phone with an SMS
 * code. Text watchers on all four fields call changeBtn, which enables submit only when every
 * field holds non-blank text. The get-code button runs requestSaltCode and then requestCode on an
 * io thread, with results handled on the main thread. A successful SMS request starts the shared
 * timerTool countdown. Submitting requires both password entries to match and sends them through
 * setPwd; on success, setPwd updates the stored Account and closes the screen.
 */
package com.galmedex.news.appmine.activity;

import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lk.robin.commonlibrary.app.AppActivity;
import com.lk.robin.commonlibrary.config.Account;
import com.lk.robin.commonlibrary.net.BaseResult;
import com.lk.robin.commonlibrary.net.BaseSubscriber;
import com.lk.robin.commonlibrary.net.Request;
import com.lk.robin.commonlibrary.tools.Factory;
import com.lk.robin.commonlibrary.tools.MD5;
import com.lk.robin.commonlibrary.tools.StatusBarUtil;
import com.lk.robin.commonlibrary.tools.StringUtils;
import com.lk.robin.commonlibrary.tools.TextWatcherHandle;
import com.lk.robin.commonlibrary.tools.TimerTool;
import com.galmedex.news.appmine.R;
import com.galmedex.news.appmine.R2;
import com.galmedex.news.appmine.bean.SaltCodeData;
import com.galmedex.news.appmine.bean.SaltCodeInfo;
import com.galmedex.news.appmine.bean.SimpleCode;
import com.galmedex.news.appmine.net.MineApi;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class AccountSetPasswordActivityActivity extends AppActivity {
    @BindView(R2.id.txt_btn_get_code)
    TextView txtGetCode;
    @BindView(R2.id.txt_btn)
    TextView txtBtn;
    @BindView(R2.id.edit_phone)
    EditText editPhone;
    @BindView(R2.id.edit_code)
    EditText editCode;
    /**
     * First password entry, sent as password; cb1 switches it between hidden and visible.
     */
    @BindView(3510)
    EditText editPwd1;
    /**
     * Second password entry, sent as repeatPassword and required to equal editPwd1; cb2 switches
     * it between hidden and visible.
     */
    @BindView(3511)
    EditText editPwd2;
    @BindView(3442)
    CheckBox cb1;
    @BindView(3443)
    CheckBox cb2;
    /**
     * Countdown for the get-code button. It is created on the first successful SMS request, reused
     * afterwards and cancelled in onDestroy.
     */
    private TimerTool timerTool;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_account_set_password_activity;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        StatusBarUtil.StatusBarLightMode(this, true);
        // The stored phone is written before any watcher exists, so no callback fires here; the
        // explicit changeBtn call after the watchers sets the starting state.
        if (!TextUtils.isEmpty(Account.getUserPhone())) {
            editPhone.setText(Account.getUserPhone());
        }
        editPhone.addTextChangedListener(new TextWatcherHandle() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                changeBtn();
            }
        });
        editCode.addTextChangedListener(new TextWatcherHandle() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                changeBtn();
            }
        });
        editPwd1.addTextChangedListener(new TextWatcherHandle() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                changeBtn();
            }
        });
        editPwd2.addTextChangedListener(new TextWatcherHandle() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                changeBtn();
            }
        });
        // Sets the starting button state. With only the phone pre-filled, the button begins
        // disabled.
        changeBtn();
        cb1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Switching the input type can reset the cursor, so the end of the selection is
                // saved first and put back after either switch.
                int index = editPwd1.getSelectionEnd();
                //如果选中，显示密码
                if (isChecked) {
                    editPwd1.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    editPwd1.setSelection(index);
                } else {
                    //否则隐藏密码
                    editPwd1.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    editPwd1.setSelection(index);
                }
            }
        });
        cb2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Same visibility handling as cb1, applied to the second entry.
                int index = editPwd2.getSelectionEnd();
                //如果选中，显示密码
                if (isChecked) {
                    editPwd2.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    editPwd2.setSelection(index);
                } else {
                    //否则隐藏密码
                    editPwd2.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    editPwd2.setSelection(index);
                }
            }
        });
    }

    /**
     * Submit is enabled only when all four trimmed fields are non-empty. For example, a filled
     * phone with a code of " " keeps it disabled.
     */
    private void changeBtn() {
        String str_phone = editPhone.getText().toString().trim();
        String str_code = editCode.getText().toString().trim();
        String str_pwd2 = editPwd2.getText().toString().trim();
        String str_pwd1 = editPwd1.getText().toString().trim();
        if (!TextUtils.isEmpty(str_phone) &&
                !TextUtils.isEmpty(str_code) &&
                !TextUtils.isEmpty(str_pwd2) &&
                !TextUtils.isEmpty(str_pwd1)) {
            txtBtn.setEnabled(true);
        } else {
            txtBtn.setEnabled(false);
        }
    }

    /**
     * Shared handler for close, get-code and submit, told apart by view id.
     */
    @OnClick({R2.id.btn_close, R2.id.txt_btn_get_code, R2.id.txt_btn})
    void OnClicks(View view) {
        int vid = view.getId();
        if (vid == R.id.btn_close) {
            finish();
        } else if (vid == R.id.txt_btn_get_code) {
            String str_phone = editPhone.getText().toString().trim();
            // This check is stricter than changeBtn's non-empty rule. A badly formatted number
            // gets a toast and no request is made.
            if (!StringUtils.isPhoneNumber(str_phone)) {
                Factory.toast("手机号格式错误");
                return;
            }
            requestSaltCode(str_phone);
        } else if (vid == R.id.txt_btn) {
            String str_phone = editPhone.getText().toString().trim();
            if (!StringUtils.isPhoneNumber(str_phone)) {
                Factory.toast("手机号格式错误");
                return;
            }
            String str_code = editCode.getText().toString().trim();
            String str_pwd2 = editPwd2.getText().toString().trim();
            String str_pwd1 = editPwd1.getText().toString().trim();
            // Both entries must be equal. A mismatch shows a toast saying the passwords differ,
            // and nothing is sent. The comparison uses trimmed text, so "abc " and "abc" count as
            // equal.
            if (!str_pwd2.equals(str_pwd1)) {
                Factory.toast("两次密码不一致");
                return;
            }
            setPwd(str_phone, str_code, str_pwd1, str_pwd2);

        }
    }

    /**
     * Fetches a salt for the phone. The chain goes on to requestCode only when the result is
     * successful and its domain carries a non-empty salt; any other response stops the chain
     * silently.
     */
    private void requestSaltCode(final String phone) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("phone", phone);
        Request.createApi(MineApi.class)
                .getSalt(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseResult<SaltCodeData>>() {
                    @Override
                    public void onPmNext(BaseResult<SaltCodeData> result) {
                        if (result != null && result.isSuccess()) {
                            SaltCodeData saltCodeData = result.getResult();
                            if (saltCodeData != null) {
                                SaltCodeInfo info = saltCodeData.getDomain();
                                if (info != null && !TextUtils.isEmpty(info.getSaltCode())) {
                                    requestCode(info.getSaltCode(),phone);
                                }
                            }
                        }
                    }

                    @Override
                    public void onPmSubScribe(Disposable d) {
                    }
                });
    }

    private void requestCode(String saltCode, String phone) {
        // The same millisecond timestamp is sent as a parameter and used in the sign. messageType
        // "set" is what separates this request from the reset screen's "update".
        String strTime = String.valueOf(System.currentTimeMillis());
        Map<String, String> params = new HashMap<String, String>();
        params.put("phone", phone);
        params.put("timestamp", strTime);
        params.put("messageType", "set");
        // MD5 hex digest of phone, timestamp, a fixed constant and the salt, concatenated in that
        // order; any change to the order or the parts gives a different sign.
        params.put("sign", MD5.hexdigest(phone + strTime + "SIGN_SECRET_PLACEHOLDER" + saltCode));
        params.put("saltCode", saltCode);
        params.put("productCode", "PRODUCT_CODE_PLACEHOLDER"); //系统名称
        Request.createApi(MineApi.class)
                .getSmsCode(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseResult<SimpleCode>>() {
                    @Override
                    public void onPmNext(BaseResult<SimpleCode> result) {
                        if (result != null) {
                            // The countdown starts only on success. Otherwise the server message
                            // is shown, falling back to "失败" when it is empty.
                            if (result.isSuccess()) {
                                beginTimer();
                            } else {
                                String str = result.getMessage();
                                Factory.myToastError(AccountSetPasswordActivityActivity.this, TextUtils.isEmpty(str)?"失败":str);
                            }
                        }
                    }

                    @Override
                    public void onPmSubScribe(Disposable d) {
                    }
                });
    }

    /**
     * Sends the first entry as password and the second as repeatPassword, together with the
     * trimmed phone, the code and the stored user id.
     */
    private void setPwd(String str_phone, String str_code, String str_pwd1, String str_pwd2) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("phone", str_phone);
        params.put("userId", Account.getId());
        params.put("repeatPassword", str_pwd2);
        params.put("password", str_pwd1);
        params.put("code", str_code);
        Request.createApi(MineApi.class)
                .setPassword(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseResult>() {
                    @Override
                    public void onPmNext(BaseResult baseResult) {
                        if (baseResult != null) {
                            // On success this shows "设置成功", stores 1 through
                            // Account.setIsPassword, calls Account.notifyUserDate, then closes the
                            // screen. On failure the server message, or "设置失败" when it is empty,
                            // is shown.
                            if (baseResult.isSuccess()) {
                                Factory.myToastSuccess(AccountSetPasswordActivityActivity.this, "设置成功");
                                Account.setIsPassword(1);
                                Account.notifyUserDate();
                                finish();
                            } else {
                                String str = baseResult.getMessage();
                                Factory.myToastError(AccountSetPasswordActivityActivity.this, TextUtils.isEmpty(str)?"设置失败":str);
                            }
                        }
                    }

                    @Override
                    public void onPmSubScribe(Disposable d) {
                    }
                });
    }

    /**
     * Reuses one timerTool across requests. Ticks disable the get-code button and show the whole
     * seconds left, e.g. 30999 ms shows "还剩30S". On finish the text becomes "重新获取" and the button
     * is enabled again.
     */
    private void beginTimer() {
        if (timerTool == null) {
            timerTool = new TimerTool(60000, 900);
        }
        timerTool.start();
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

    @Override
    protected void onDestroy() {
        // The countdown is cancelled before teardown so its callbacks stop updating txtGetCode.
        if (timerTool != null) {
            timerTool.cancel();
        }
        super.onDestroy();
    }
}
