/*
 * Runs the sign-in screen, which offers two ways to get an account: phone number plus SMS code,
 * and WeChat authorization. The SMS route first asks the server for a salt code. Only when one
 * comes back does it start the resend countdown and request the code, signed with an MD5 of the
 * phone, a timestamp and that salt; the login button then posts phone and code. The WeChat route
 * sends an auth request and receives the returned code as an EventBus event. It trades that code
 * for an access token and open id, fetches the profile and posts it to the third-party login
 * endpoint. Either successful login stores the user through AccountUtils and Account, notifies
 * AppApplication.loginInterface when set, and closes the screen.
 */
package com.galmedex.news.appmine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.facade.annotation.Route;
import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lk.robin.commonlibrary.app.AppActivity;
import com.lk.robin.commonlibrary.app.AppApplication;
import com.lk.robin.commonlibrary.config.Account;
import com.lk.robin.commonlibrary.net.BaseResult;
import com.lk.robin.commonlibrary.net.BaseSubscriber;
import com.lk.robin.commonlibrary.net.Request;
import com.lk.robin.commonlibrary.support.common.CommonApi;
import com.lk.robin.commonlibrary.tools.Factory;
import com.lk.robin.commonlibrary.tools.MD5;
import com.lk.robin.commonlibrary.tools.StatusBarUtil;
import com.lk.robin.commonlibrary.tools.StringUtils;
import com.lk.robin.commonlibrary.tools.TimerTool;
import com.lk.robin.commonlibrary.tools.sharedialog.ShareBundleTool;
import com.lk.robin.commonlibrary.wxapi.AccessToken;
import com.lk.robin.commonlibrary.wxapi.WXCode;
import com.lk.robin.commonlibrary.wxapi.WXUserInfo;
import com.galmedex.news.appmine.R;
import com.galmedex.news.appmine.R2;
import com.galmedex.news.appmine.bean.SaltCodeData;
import com.galmedex.news.appmine.bean.SaltCodeInfo;
import com.galmedex.news.appmine.bean.SimpleCode;
import com.galmedex.news.appmine.bean.UserData;
import com.galmedex.news.appmine.bean.UserInfo;
import com.galmedex.news.appmine.net.MineApi;
import com.galmedex.news.appmine.utils.AccountUtils;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Opened through ARouter at this path. The WeChat code reaches this class as an event, so it only
 * arrives between the EventBus register in initData and the unregister in onDestroy.
 */
@Route(path = "/appmine/info/login")
public class LoginActivity extends AppActivity {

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
    @BindView(R2.id.tv_login)
    TextView tv_login;

    @BindView(R2.id.iv_check)
    ImageView iv_check;

    /**
     * Agreement state, on by default. initWidget and the iv_check click draw the selected or
     * unselected icon from it, and handleLogin refuses to log in while it is false; the WeChat
     * route does not read it.
     */
    private boolean isCheckAgreement = true;

    /**
     * Countdown for the send-code button. It is created on the first successful salt reply and
     * reused on later sends; onDestroy cancels it when it exists.
     */
    private TimerTool timerTool;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_mine_login;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        StatusBarUtil.StatusBarLightMode(this, true);
        title_back.setImageResource(R.drawable.icon_mine_close);
        // The title text is cleared and the back icon is swapped for a close icon, so the header
        // acts as a close button.
        title.setText("");

        if (isCheckAgreement) {
            iv_check.setImageResource(R.drawable.icon_mine_selected);
        } else {
            iv_check.setImageResource(R.drawable.icon_mine_unselect);
        }
    }

    @Override
    protected void initData() {
        super.initData();
        // Pairs with the unregister in onDestroy; without this registration onEvent would receive
        // no WXCode events and the WeChat route would stop after the auth request.
        EventBus.getDefault().register(this);
    }

    /**
     * Closes the screen. Both login handlers also call this to leave the page after a result.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * Shared handler for six views; the binding class wires each of them to this method, and the
     * branch is chosen by comparing view.getId() with the R ids.
     */
    @OnClick({R2.id.title_back, R2.id.iv_check, R2.id.rl_wechat, R2.id.tv_code_get, R2.id.tv_login, R2.id.txt_user_xy})
    public void onViewClicked(View view) {
        int  id = view.getId();
        if (id == R.id.title_back) {
            onBackPressed();
        } else if (id == R.id.iv_check) {
            // Flips the flag and redraws the checkbox; no request is made here.
            isCheckAgreement = !isCheckAgreement;

            if (isCheckAgreement) {
                iv_check.setImageResource(R.drawable.icon_mine_selected);
            } else {
                iv_check.setImageResource(R.drawable.icon_mine_unselect);
            }
        } else if (id == R.id.rl_wechat) {
            //微信登录
            IWXAPI iwxapi = ShareBundleTool.getIwxapi();
            // Starts WeChat authorization with the userinfo scope and the current time in
            // milliseconds as state. The result does not return to this method; it comes back as a
            // WXCode event handled by onEvent.
            SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            req.state = String.valueOf(System.currentTimeMillis());
            iwxapi.sendReq(req);
        } else if (id == R.id.tv_code_get) {
            // The phone is validated before any network call. An invalid number shows a toast, and
            // neither the salt nor the SMS request is sent.
            String phone = et_phone.getText().toString();
            if (!StringUtils.isPhoneNumber(phone)) {
                Factory.toast("手机号格式错误");
                return;
            }
            requestSaltCode(phone);
        } else if (id == R.id.tv_login) {
            handleLogin();
        } else if (id == R.id.txt_user_xy) {
            // Opens the user agreement in the in-app web page route with a fixed title, and with
            // title refresh turned off so the given title stays.
            ARouter.getInstance().build("/appmine/info/webActivity")
                    .withString("url", "http://www.newsportal.example/qgos-html/view/index3.html")
                    .withString("title", "用户协议")
                    .withBoolean("isRefreshTitle", false)
                    .navigation();
        }
    }

    /**
     * Checks run in a set order: phone format, non-empty code, then agreement accepted. The first
     * failure shows its toast and stops, so a valid phone with an empty code never reaches the
     * agreement check. smsCodeLogin is called only when all three pass.
     */
    private void handleLogin() {
        String phone = et_phone.getText().toString();
        if (!StringUtils.isPhoneNumber(phone)) {
            Factory.toast("手机号格式错误");
            return;
        }
        String code = et_code.getText().toString();
        if (TextUtils.isEmpty(code)) {
            Factory.toast("验证码不能为空");
            return;
        }

        if (!isCheckAgreement) {
            Factory.toast("未同意用户服务协议");
            return;
        }

        smsCodeLogin(phone, code);


    }

    /**
     * Builds the TimerTool once with 1000 * 60 as its first argument and starts it on every call.
     * The callbacks drive the send button: OnTick disables it and shows the time left, and
     * OnFinish restores the send label and enables it again.
     */
    private void beginTimer() {
        if (timerTool == null) {
            timerTool = new TimerTool(1000 * 60, 900);
        }
        timerTool.start();
        timerTool.setOnTimer(new TimerTool.OnTimer() {
            @Override
            public void OnTick(long lastTime) {
                tv_code_get.setText("已发送");
                tv_code_get.setTextColor(ContextCompat.getColor(LoginActivity.this, R.color.colorWhite));
                tv_code_get.setEnabled(false);
                // lastTime / 1000 is integer division, so a value of 59 400 shows 还剩59S.
                tv_code_get.setText(new StringBuilder(("还剩" + lastTime / 1000 + "S")));
            }

            @Override
            public void OnFinish() {
                tv_code_get.setTextColor(ContextCompat.getColor(LoginActivity.this, R.color.colorWhite));
                tv_code_get.setText("发送");
                tv_code_get.setEnabled(true);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register in initData. The countdown is then cancelled and its onFinish run,
        // which puts the send button back to its idle text and enabled state.
        EventBus.getDefault().unregister(this);
        if (timerTool != null) {
            timerTool.cancel();
            timerTool.onFinish();
        }
    }

    /**
     * First step of the SMS flow: posts the phone to getSalt on an IO thread and handles the reply
     * on the main thread. A null result, a failed result, a missing domain or an empty salt code
     * each return without a message.
     */
    private void  requestSaltCode(final String phone) {

        Map<String, String> map = new HashMap<>();
        map.put("phone", phone);
        Request.createApi(MineApi.class).getSalt(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseResult<SaltCodeData>>() {
                    @Override
                    public void onPmSubScribe(Disposable d) {

                    }

                    @Override
                    public void onPmNext(BaseResult<SaltCodeData> saltCodeDataBaseResult) {
                        if (saltCodeDataBaseResult == null || !saltCodeDataBaseResult.isSuccess()) return;
                        SaltCodeData saltCodeData = saltCodeDataBaseResult.getResult();
                        if (saltCodeData == null) return;
                        SaltCodeInfo saltCodeInfo = saltCodeData.getDomain();
                        if (saltCodeInfo == null || TextUtils.isEmpty(saltCodeInfo.getSaltCode())) return;
                        // The countdown starts only once a salt has arrived, so a failed salt
                        // request leaves the button enabled for another try. The salt is then
                        // passed straight on to requestCode.
                        beginTimer();
                        requestCode(saltCodeInfo.getSaltCode(),phone);
                    }
                });

    }

    /**
     * Builds the SMS request for the login message type with a fixed product code. The sign is the
     * MD5 hex digest of phone, timestamp, a fixed string and salt, joined in that order. The
     * timestamp and salt sent as fields are the same values that went into the sign, taken from
     * one currentTimeMillis call.
     */
    private void requestCode(String saltCode, String phone) {

        final String productCode = "gd.example";

        String timeStamp = String.valueOf(System.currentTimeMillis());
        String dataSign = phone + timeStamp + "SIGN_SALT_PLACEHOLDER" + saltCode;

        Map<String, String> map = new HashMap<>();
        map.put("phone", phone);
        map.put("timestamp", timeStamp);
        map.put("messageType", "login");
        map.put("sign", MD5.hexdigest(dataSign));
        map.put("saltCode", saltCode);
        map.put("productCode", productCode);
        Request.createApi(MineApi.class).getSmsCode(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseResult<SimpleCode>>() {
                    @Override
                    public void onPmSubScribe(Disposable d) {

                    }

                    @Override
                    public void onPmNext(BaseResult<SimpleCode> simpleCodeBaseResult) {
                        if (simpleCodeBaseResult != null) {
                            if (simpleCodeBaseResult.isSuccess()) {

                            }
                        }
                    }
                });

    }


    /**
     * Posts phone and code and handles the reply on the main thread. A null or failed result shows
     * an error toast and closes the screen. A successful result that has a user stores the
     * account, shows a success toast, notifies the login hook and closes. A successful result with
     * no user data or domain does nothing, and the screen stays open.
     */
    private void smsCodeLogin(String phone, String code) {

        Map<String, String> map = new HashMap<>();
        map.put("phone", phone);
        map.put("code", code);

        Request.createApi(MineApi.class).smsCodeLogin(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseResult<UserData>>() {
                    @Override
                    public void onPmSubScribe(Disposable d) {

                    }

                    @Override
                    public void onPmNext(BaseResult<UserData> userDataBaseResult) {
                        if (userDataBaseResult == null || !userDataBaseResult.isSuccess()) {
                            Factory.myToastError(LoginActivity.this, "登录失败");
                            onBackPressed();
                            return;
                        }
                        UserData userData = userDataBaseResult.getResult();
                        if (userData == null) return;
                        UserInfo userInfo = userData.getDomain();
                        if (userInfo != null) {
                            AccountUtils.saveUserMenu(userInfo);
                            Account.setIsPassword(userInfo.getIsPassword());
                            // Account.login takes thirteen values by position, from the token
                            // through the anchor flag. thirdPartyLogin passes the same getters in
                            // the same order, so a change to this call must be made in both
                            // places.
                            Account.login(userInfo.getToken(), userInfo.getId(), userInfo.getPhone(),
                                    userInfo.getNickname(),
                                    userInfo.getHeadPic(),
                                    userInfo.getSex(),
                                    userInfo.getArea(),
                                    userInfo.getBirthday(),
                                    userInfo.getRealName(),
                                    userInfo.getBpsUserId(),
                                    userInfo.getRongToken(),
                                    userInfo.getFlag(),
                                    userInfo.getAnchorFlag()
                                    );
                            Factory.myToastSuccess(LoginActivity.this, "登录成功");

                            // loginInterface is a static hook on AppApplication; it is
                            // null-checked because nothing in this class sets it.
                            if (AppApplication.loginInterface != null) {
                                AppApplication.loginInterface.onLogin(true);
                            }
                            onBackPressed();
                        }
                    }
                });


    }

    /**
     * Posts the WeChat profile with type 0 to thirdPartyLogin. The domain's code picks the path:
     * U-200002 opens BindPhoneActivity, and 200 stores the account the same way smsCodeLogin does.
     * Any other code, and any failed or empty reply, leaves the screen open with no toast.
     */
    private void thirdPartyLogin(String openId, String nickname, String headpic, String sex) {

        Map<String, String> map = new HashMap<>();
        map.put("type", "0");
        map.put("openId", openId);
        map.put("nickname", nickname);
        map.put("headPic", headpic);
        map.put("sex", sex);

        Request.createApi(MineApi.class).thirdPartyLogin(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseResult<UserData>>() {
                    @Override
                    public void onPmSubScribe(Disposable d) {

                    }

                    @Override
                    public void onPmNext(BaseResult<UserData> userDataBaseResult) {
                        if (userDataBaseResult != null && userDataBaseResult.isSuccess() && userDataBaseResult.getResult() != null) {
                            UserData userData = userDataBaseResult.getResult();
                            UserInfo userInfo = userData.getDomain();
                            if (userInfo != null) {
                                if (userInfo.getCode().equals("U-200002")) {

                                    // The appThirdpartyId from the reply is handed to
                                    // BindPhoneActivity in a bundle, and this activity is closed
                                    // after starting it.
                                    Intent intent = new Intent(LoginActivity.this, BindPhoneActivity.class);
                                    Bundle bundle = new Bundle();
                                    bundle.putString("appThirdpartyId",userInfo.getAppThirdpartyId());
                                    intent.putExtras(bundle);
                                    startActivity(intent);
                                    onBackPressed();
                                } else if (userInfo.getCode().equals("200")) {
                                    AccountUtils.saveUserMenu(userInfo);
                                    Account.setIsPassword(userInfo.getIsPassword());
                                    Account.login(userInfo.getToken(), userInfo.getId(), userInfo.getPhone(),
                                            userInfo.getNickname(),
                                            userInfo.getHeadPic(),
                                            userInfo.getSex(),
                                            userInfo.getArea(),
                                            userInfo.getBirthday(),
                                            userInfo.getRealName(),
                                            userInfo.getBpsUserId(),
                                            userInfo.getRongToken(),
                                            userInfo.getFlag(),
                                            userInfo.getAnchorFlag()
                                    );
                                    Factory.myToastSuccess(LoginActivity.this, "登录成功");

                                    if (AppApplication.loginInterface != null) {
                                        AppApplication.loginInterface.onLogin(true);
                                    }
                                    onBackPressed();
                                }
                            }

                        }

                    }
                });


    }

    /**
     * Receives the WeChat authorization code on the main thread, as ThreadMode.MAIN requests. A
     * null event is ignored; otherwise the code goes to requestWXToken to begin the exchange.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(WXCode wxCode) {
        if (wxCode != null){
            requestWXToken(wxCode.getCode());
        }
    }

    /**
     * Puts the code into a full authorization_code grant URL and calls getWXAccessToken with it. A
     * non-null AccessToken passes its access token and open id on to getWXUserInfo; a null one
     * ends the flow silently.
     */
    private void requestWXToken(String code) {

        String url = "https://api.weixin.qq.com/sns/oauth2/access_token?appid=WX_APP_ID_PLACEHOLDER&secret=WX_APP_SECRET_PLACEHOLDER&code=" + code + "&grant_type=authorization_code";

        Request.createApi(CommonApi.class).getWXAccessToken(url)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<AccessToken>() {
                    @Override
                    public void onPmSubScribe(Disposable d) {

                    }

                    @Override
                    public void onPmNext(AccessToken AccessToken) {
                        if (AccessToken != null) {
                            getWXUserInfo(AccessToken.getAccess_token(), AccessToken.getOpenid());
                        }

                    }
                });


    }

    /**
     * Fetches the profile from the userinfo endpoint, sending the access token and open id as
     * parameters. It then hands the open id, nickname, head image URL and a sex string to
     * thirdPartyLogin.
     */
    private void getWXUserInfo(String access_token,String openid) {
        final String url = "https://api.weixin.qq.com/sns/userinfo";
        Map<String, String> map = new HashMap<>();
        map.put("access_token", access_token);
        map.put("openid", openid);
        Request.createApi(CommonApi.class).getWXUserInfo(url, map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<WXUserInfo>() {
                    @Override
                    public void onPmSubScribe(Disposable d) {

                    }

                    @Override
                    public void onPmNext(WXUserInfo wxUserInfo) {
                        if (wxUserInfo != null) {
                            // Sex 1 maps to "男" and 2 to "女". Any other value, 0 included, is sent empty.
                            thirdPartyLogin(wxUserInfo.getOpenid(),wxUserInfo.getNickname(),wxUserInfo.getHeadimgurl(),wxUserInfo.getSex() == 1 ? "男" : wxUserInfo.getSex() == 2 ? "女" : "");
                        }
                    }
                });
    }
}
