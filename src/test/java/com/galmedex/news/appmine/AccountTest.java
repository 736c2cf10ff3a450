/*
 * Drives the account screens end to end against the stub server from AppHost: SMS-code login,
 * password login, registration, password reset and WeChat sign-in. Each test builds a screen,
 * types into its fields, clicks, and then waits for the screen to finish or for a toast to appear.
 * It checks the result through the Account store and the server's recorded data. The started
 * helper takes the next started intent off the application's queue, so a test must call it right
 * after the click that opens the screen. tearDown logs out after every test so the next test
 * begins signed out.
 */
package com.galmedex.news.appmine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.galmedex.news.AppHost;
import com.galmedex.news.appmine.activity.AccountFindPasswordActivity;
import com.galmedex.news.appmine.activity.AccountLoginActivity;
import com.galmedex.news.appmine.activity.AccountNewUserActivity;
import com.galmedex.news.appmine.activity.BindPhoneActivity;
import com.galmedex.news.appmine.activity.LoginActivity;
import com.galmedex.news.wenshui.MainActivity;
import com.galmedex.news.wenshui.wxapi.WXEntryActivity;
import com.lk.robin.commonlibrary.config.Account;
import com.lk.robin.commonlibrary.tools.PagerAdapter;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    private StubServer server;

    @Before
    public void setUp() {
        server = AppHost.server();
    }

    @After
    public void tearDown() {
        Account.logout(RuntimeEnvironment.getApplication());
    }

    /**
     * Fails if no activity was started or if the wrong class was started, then builds the activity
     * from that same intent so it receives the intent's extras. Calling it consumes the intent
     * from the queue.
     */
    private static <T extends Activity> T started(Class<T> type) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(type.getSimpleName() + " was not started", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    private static void click(View root, int id) {
        AppHost.click(root.findViewById(id));
    }

    /** Asks for a code on the screen and waits until the server has sent one to the phone. */
    private String code(View root, int button, String phone) {
        click(root, button);
        AppHost.await(() -> server.smsCode(phone) != null, 5000);
        return server.smsCode(phone);
    }

    @Test
    public void likingAShortVideoAsksForLoginAndGoesOnAfterAnSmsLogin() {
        // Liking is reached through the bottom bar: the video tab's fragment is found by the tag
        // "Frag_1", and the short-video page is item 0 of its pager.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(com.galmedex.news.wenshui.R.id.root_bar_radio).performClick();
        Fragment video = main.getSupportFragmentManager().findFragmentByTag("Frag_1");
        // The fragment's view and the pager's adapter are filled in asynchronously, so the test
        // waits for both before reading item 0.
        AppHost.await(() -> video.getView() != null && ((ViewPager) video.getView().findViewById(com.galmedex.news.appvideo.R.id.vp_video)).getAdapter() != null, 5000);
        Fragment shorts = ((PagerAdapter) ((ViewPager) video.getView().findViewById(com.galmedex.news.appvideo.R.id.vp_video)).getAdapter()).getItem(0);
        RecyclerView videos = shorts.getView().findViewById(com.galmedex.news.appvideo.R.id.recycler);
        AppHost.await(() -> videos.getAdapter() != null && videos.getAdapter().getItemCount() > 0, 5000);
        // Without a measure and layout pass the RecyclerView binds no view holders, and
        // findViewHolderForAdapterPosition(0) would return null. The height of 5000 leaves room
        // for the first row to be laid out.
        videos.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        videos.layout(0, 0, 720, 5000);
        videos.findViewHolderForAdapterPosition(0).itemView.findViewById(com.galmedex.news.appvideo.R.id.iv_like).performClick();

        // The like click sends a signed-out user to LoginActivity instead of recording the like.
        LoginActivity login = started(LoginActivity.class);
        View root = login.getWindow().getDecorView();
        type(root, R.id.et_phone, "13800000001");
        type(root, R.id.et_code, code(root, R.id.tv_code_get, "13800000001"));
        click(root, R.id.tv_login);
        // The login screen finishing is the sign that the server accepted the code.
        AppHost.await(login::isFinishing, 5000);
        assertEquals("u1001", Account.getId());
        // The like is sent only after login, and asynchronously, so the test waits for the server
        // to record it before checking that the video's list holds just this user's id.
        AppHost.await(() -> server.data().getAsJsonObject("likes").has("v1"), 5000);
        assertEquals("[\"u1001\"]", server.data().getAsJsonObject("likes").getAsJsonArray("v1").toString());
        // Removes the like from the stub server's shared data so it does not remain for later
        // tests.
        server.data().getAsJsonObject("likes").remove("v1");
    }

    @Test
    public void aNewUserRegistersThenLogsInWithThePasswordAndWithACode() {
        String phone = "13900000077";
        AccountLoginActivity login = Robolectric.buildActivity(AccountLoginActivity.class).setup().get();
        View root = login.getWindow().getDecorView();
        // txt_2 is clicked before the password fields are used; here it leads on to the new-user
        // button.
        click(root, R.id.txt_2);
        click(root, R.id.txt_btn_new_user);

        // The registration screen is built from the intent that AppHost.opened returns for that
        // class. The controller is kept so the screen can be destroyed at the end.
        ActivityController<AccountNewUserActivity> registering = Robolectric.buildActivity(AccountNewUserActivity.class, AppHost.opened(AccountNewUserActivity.class)).setup();
        AccountNewUserActivity register = registering.get();
        View form = register.getWindow().getDecorView();
        type(form, R.id.edit_phone, phone);
        type(form, R.id.edit_pwd, "wenshui8");
        click(form, R.id.cb_agreement);
        click(form, R.id.txt_btn_next);
        AppHost.await(() -> server.smsCode(phone) != null, 5000);
        type(form, R.id.edit_code, server.smsCode(phone));
        click(form, R.id.txt_btn);
        AppHost.await(register::isFinishing, 5000);
        // Registering finishes the form and shows a toast, but it does not sign the user in. The
        // earlier login screen is still open and is reused below.
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
        assertFalse(Account.isLogin());

        type(root, R.id.edit_phone, phone);
        type(root, R.id.edit_pwd, "wenshui8");
        click(root, R.id.txt_btn);
        AppHost.await(login::isFinishing, 5000);
        assertEquals(phone, Account.getUserPhone());
        // A password login marks the account with isPassword 1.
        assertEquals(1, Account.getIsPassword());

        // Logs out so the SMS path below starts from a signed-out state on a fresh login screen.
        Account.logout(login);
        ActivityController<AccountLoginActivity> again = Robolectric.buildActivity(AccountLoginActivity.class).setup();
        View sms = again.get().getWindow().getDecorView();
        type(sms, R.id.edit_phone, phone);
        type(sms, R.id.edit_code, code(sms, R.id.txt_btn_get_code, phone));
        click(sms, R.id.txt_btn);
        AppHost.await(again.get()::isFinishing, 5000);
        assertEquals(phone, Account.getUserPhone());

        // The code screens' 60 s countdowns tick on after their screens are destroyed.
        registering.destroy();
        again.destroy();
        // Advances the main looper by two seconds after both screens are destroyed, so countdown
        // ticks in that window run inside this test.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    @Test
    public void aWrongPasswordAnEmptyPhoneAndAWrongCodeAreRefused() {
        AccountLoginActivity login = Robolectric.buildActivity(AccountLoginActivity.class).setup().get();
        View root = login.getWindow().getDecorView();
        click(root, R.id.txt_2);
        type(root, R.id.edit_phone, "13800000001");
        type(root, R.id.edit_pwd, "654321");
        click(root, R.id.txt_btn);
        // The wrong-password refusal comes back from the server, so the test waits for the toast
        // text instead of asserting at once.
        AppHost.await(() -> "手机号或密码错误".equals(ShadowToast.getTextOfLatestToast()), 5000);

        click(root, R.id.txt_1);
        type(root, R.id.edit_phone, "");
        click(root, R.id.txt_btn_get_code);
        // This is asserted with no wait: an empty phone is refused on the device before any
        // request is made.
        assertEquals("手机号格式错误", ShadowToast.getTextOfLatestToast());

        type(root, R.id.edit_phone, "13800000001");
        String sent = code(root, R.id.txt_btn_get_code, "13800000001");
        // Picks a code that always differs from the sent one. If the server sent "000000",
        // "111111" is typed; otherwise "000000" is typed.
        type(root, R.id.edit_code, sent.equals("000000") ? "111111" : "000000");
        click(root, R.id.txt_btn);
        AppHost.await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()), 5000);
        assertFalse(Account.isLogin());
        // A refused code leaves the user signed out and the login screen open.
        assertFalse(login.isFinishing());
    }

    @Test
    public void aForgottenPasswordIsReplacedSoOnlyTheNewOneWorks() {
        AccountLoginActivity login = Robolectric.buildActivity(AccountLoginActivity.class).setup().get();
        View root = login.getWindow().getDecorView();
        click(root, R.id.txt_2);
        click(root, R.id.txt_btn_forget);
        // The forget button opens the reset screen, and its code, new password and submit all use
        // the same ids as the login form.
        AccountFindPasswordActivity find = started(AccountFindPasswordActivity.class);
        View form = find.getWindow().getDecorView();
        type(form, R.id.edit_phone, "13800000002");
        type(form, R.id.edit_code, code(form, R.id.txt_btn_get_code, "13800000002"));
        type(form, R.id.edit_pwd, "newsecret");
        click(form, R.id.txt_btn);
        AppHost.await(find::isFinishing, 5000);

        type(root, R.id.edit_phone, "13800000002");
        // After the reset the old password is refused. The login screen from before the reset is
        // reused for this check.
        type(root, R.id.edit_pwd, "oldsecret");
        click(root, R.id.txt_btn);
        AppHost.await(() -> "手机号或密码错误".equals(ShadowToast.getTextOfLatestToast()), 5000);
        type(root, R.id.edit_pwd, "newsecret");
        click(root, R.id.txt_btn);
        AppHost.await(login::isFinishing, 5000);
        assertEquals("13800000002", Account.getUserPhone());
    }

    /** What the WeChat app does after the user allows the sign-in: calls the app's WXEntryActivity with the code. */
    private static void weChatAnswers(String code) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        resp.code = code;
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = RuntimeEnvironment.getApplication().getPackageName();
        args.targetClassName = args.targetPkgName + ".wxapi.WXEntryActivity";
        args.token = "com.tencent.mm.openapi.token";
        args.bundle = bundle;
        MMessageActV2.send(RuntimeEnvironment.getApplication(), args);
        started(WXEntryActivity.class);
    }

    @Test
    public void aWeChatSignInLogsInAKnownUserAndSendsANewOneToBindAPhone() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Clicking the WeChat row starts the sign-in request. The response is then injected
        // directly, in place of the WeChat app.
        click(login.getWindow().getDecorView(), R.id.rl_wechat);
        weChatAnswers("wx-code-1001");
        AppHost.await(login::isFinishing, 5000);
        // The stub server maps "wx-code-1001" to the existing user u1001, so the login finishes
        // with no further step.
        assertEquals("u1001", Account.getId());
        Account.logout(login);

        // A second login screen is built but the WeChat row is not clicked; the injected response
        // alone drives the flow.
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        weChatAnswers("wx-code-new");
        AppHost.await(again::isFinishing, 5000);
        // An unknown WeChat code finishes the login screen and starts BindPhoneActivity instead of
        // signing in directly.
        BindPhoneActivity bind = started(BindPhoneActivity.class);
        View form = bind.getWindow().getDecorView();
        type(form, R.id.et_phone, "13900000088");
        type(form, R.id.et_code, code(form, R.id.tv_code_get, "13900000088"));
        click(form, R.id.tv_bind);
        AppHost.await(bind::isFinishing, 5000);
        // Binding a phone completes the login. The stored nickname is the one the stub server
        // returns for the new WeChat user.
        assertEquals("13900000088", Account.getUserPhone());
        assertEquals("微信新朋友", Account.getNickname());
    }
}
