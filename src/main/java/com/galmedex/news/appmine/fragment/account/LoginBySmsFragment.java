/*
 * Lets a user sign in with a phone number and an SMS code. Requesting a code is a two-step chain.
 * getSalt first returns a salt code for the phone, and only a non-empty salt leads to getSmsCode,
 * which is sent with a timestamp, the salt and an MD5 signature. A successful send starts a
 * countdown on the get-code button through TimerTool. Submitting checks the phone and code and
 * posts them to smsCodeLogin, whose success path stores the user, notifies any login listener and
 * finishes the activity. The timer is the only state kept across calls, and onDestroyView cancels
 * it.
 */
package com.galmedex.news.appmine.fragment.account;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lk.robin.commonlibrary.app.AppApplication;
import com.lk.robin.commonlibrary.app.AppFragment;
import com.lk.robin.commonlibrary.config.Account;
import com.lk.robin.commonlibrary.net.BaseResult;
import com.lk.robin.commonlibrary.net.BaseSubscriber;
import com.lk.robin.commonlibrary.net.Request;
import com.lk.robin.commonlibrary.tools.Factory;
import com.lk.robin.commonlibrary.tools.InputKeyTool;
import com.lk.robin.commonlibrary.tools.MD5;
import com.lk.robin.commonlibrary.tools.StringUtils;
import com.lk.robin.commonlibrary.tools.TextWatcherHandle;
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

public class LoginBySmsFragment extends AppFragment {


  @BindView(R2.id.edit_phone) EditText editPhone;
  @BindView(R2.id.edit_code) EditText editCode;
  /**
   * This label doubles as the countdown display and is disabled while a countdown runs.
   */
  @BindView(R2.id.txt_btn_get_code) TextView txtGetCode;
  /**
   * The clear button for the code field. It is visible only while that field holds non-blank text.
   */
  @BindView(R2.id.icon_btn_clean) View iconClean;
  @BindView(R2.id.txt_btn) TextView txtBtn;
  /**
   * Created on the first successful send and reused by every later send.
   */
  private TimerTool timerTool;

  @Override protected int getContentLayoutId() {
    return R.layout.fragment_login_by_sms;
  }

  @Override
  protected void initData() {
    super.initData();
    editCode.addTextChangedListener(new TextWatcherHandle() {
      @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
        super.onTextChanged(s, start, before, count);
        changeBtn();
        // INVISIBLE rather than GONE keeps the space the icon takes in the layout while it is
        // hidden.
        iconClean.setVisibility(TextUtils.isEmpty(s.toString().trim()) ? View.INVISIBLE : View.VISIBLE);
      }
    });

    editPhone.addTextChangedListener(new TextWatcherHandle() {
      @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
        super.onTextChanged(s, start, before, count);
        changeBtn();
      }
    });
    // The watchers fire only on later edits, so this direct call makes the button start disabled
    // when the fields are empty.
    changeBtn();
  }

  @OnClick({ R2.id.txt_btn_get_code, R2.id.icon_btn_clean, R2.id.txt_btn })
  void onClicks(View view) {
    int i = view.getId();
    if (i == R.id.txt_btn_get_code) {
      //获取验证码
      String phone = editPhone.getText().toString();
      if(!StringUtils.isPhoneNumber(phone)){
        Factory.toast("手机号格式错误");
        return;
      }
      // Only the salt request is sent here. The SMS request follows from its callback.
      requestSaltCode(phone);

    }else if(i == R.id.icon_btn_clean){
      // Clearing the text fires the code watcher, which hides this icon again and disables submit.
      editCode.setText(null);

    }else if(i == R.id.txt_btn){
      String phone = editPhone.getText().toString();
      if(!StringUtils.isPhoneNumber(phone)){
        Factory.toast("手机号格式错误");
        return;
      }
      String code = editCode.getText().toString();
      if(TextUtils.isEmpty(code)){
        Factory.toast("验证码不能为空");
        return;
      }

      InputKeyTool.hide(getActivity());
      smsCodeLogin(phone, code);
    }
  }

  /**
   * Enables submit only when both trimmed fields are non-empty. A code of only spaces keeps it
   * disabled.
   */
  private void changeBtn() {
    String phone = editPhone.getText().toString().trim();
    String code = editCode.getText().toString().trim();
    if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(code)) {
      txtBtn.setEnabled(false);
    } else {
      txtBtn.setEnabled(true);
    }
  }

  /**
   * Fetches a salt code for the phone. A failed result, a missing domain or an empty salt ends the
   * chain with no toast and no countdown.
   */
  private void requestSaltCode(String phone) {
    Map<String, String> params = new HashMap<>();
    params.put("phone", phone);
    Request.createApi(MineApi.class).getSalt(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseSubscriber<BaseResult<SaltCodeData>>() {
      @Override public void onPmNext(BaseResult<SaltCodeData> saltCodeDataBaseResult) {
        if (saltCodeDataBaseResult != null && saltCodeDataBaseResult.isSuccess()) {
          SaltCodeData saltCodeData = saltCodeDataBaseResult.getResult();
          if (null != saltCodeData) {
            SaltCodeInfo saltCodeInfo = saltCodeData.getDomain();
            if (null != saltCodeInfo && !TextUtils.isEmpty(saltCodeInfo.getSaltCode())) {
              requestCode(saltCodeInfo.getSaltCode(),phone);
            }
          }
        }
      }
      @Override public void onPmSubScribe(Disposable disposable) {
      }
    });
  }
  /**
   * The signature is the MD5 hex of the phone, the millisecond timestamp, a constant string and
   * the salt, joined in that order with no separators. For phone P and timestamp T, the input is
   * P, then T, then the constant, then the salt. Changing any part or the order changes sign.
   */
  private void requestCode(String saltCode, String phone) {
    long timestampInt = System.currentTimeMillis();
    String timestamp = String.valueOf(timestampInt);
    Map<String, String> parms = new HashMap<>();
    parms.put("phone", phone);
    parms.put("timestamp", timestamp);
    parms.put("messageType", "login");
    String sign = MD5.hexdigest(phone + timestamp + "SIGN_SECRET_PLACEHOLDER"  + saltCode);
    parms.put("sign", sign);
    parms.put("saltCode", saltCode);
    parms.put("productCode", "PRODUCT_CODE_PLACEHOLDER");
    Request.createApi(MineApi.class).getSmsCode(parms).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseSubscriber<BaseResult<SimpleCode>>() {

      @Override public void onPmNext(BaseResult<SimpleCode> baseResult) {
        // A null result is ignored. A failure shows the server's message or a default text. Only
        // success starts the countdown, so the button stays usable when sending fails.
        if (baseResult != null) {
          if (baseResult.isSuccess()) {
            //获取验证码
            beginTimer();

          } else {
            String msg = baseResult.getMessage();
            Factory.myToastError(getContext(), TextUtils.isEmpty(msg) ? "失败" : msg);
          }
        }
      }

      @Override public void onPmSubScribe(Disposable disposable) {

      }
    });
  }

  /**
   * Handles the result the same way as password login, except that the password flag comes from
   * the server. The parameter named pwd carries the SMS code.
   */
  private void smsCodeLogin(String phone, String pwd) {
    Map<String, String> parms = new HashMap<>();
    parms.put("phone", phone);
    parms.put("code", pwd);
    Request.createApi(MineApi.class).smsCodeLogin(parms).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseSubscriber<BaseResult<UserData>>() {
      @Override public void onPmNext(BaseResult<UserData> userInfoBaseResult) {
        if (userInfoBaseResult != null && userInfoBaseResult.isSuccess()) {
          UserData loginResultData = userInfoBaseResult.getResult();
          if (loginResultData != null) {
            UserInfo loginResult = loginResultData.getDomain();
            if (loginResult != null) {
              AccountUtils.saveUserMenu(loginResult);
              // The stored password flag is whatever the server reports, unlike the fixed 1 used
              // by password login.
              Account.setIsPassword(loginResult.getIsPassword());
              Account.login(loginResult.getToken(), loginResult.getId()
                  , loginResult.getPhone(), loginResult.getNickname()
                  , loginResult.getHeadPic(), loginResult.getSex()
                  , loginResult.getArea(), loginResult.getBirthday()
                  , loginResult.getRealName(), loginResult.getBpsUserId()
              ,loginResult.getRongToken(),loginResult.getFlag(),loginResult.getAnchorFlag());
              Factory.myToastSuccess(getContext(), "登录成功");
              if (AppApplication.loginInterface != null) {
                AppApplication.loginInterface.onLogin(true);
              }
              getActivity().finish();
            }
          }

        } else {
          // A failed result shows the server's message, or a default text when it is empty, and
          // then navigates back.
          String msg = userInfoBaseResult.getMessage();
          Factory.myToastError(getContext(), TextUtils.isEmpty(msg) ? "登录失败" : msg);
          onBackPressed();
        }
      }

      @Override public void onPmSubScribe(Disposable disposable) {

      }
    });
  }

  /**
   * Passes 60000 and 900 to TimerTool. The tick shows millisUntilFinished / 1000 with integer
   * division, so 59100 ms left displays as 59.
   */
  private void beginTimer() {
    if (timerTool == null) {
      timerTool = new TimerTool(60000, 900);
    }
    // start() runs before setOnTimer. Because a later send reuses this timer, the listener is set
    // again on each send.
    timerTool.start();
    timerTool.setOnTimer(new TimerTool.OnTimer() {
      @Override public void OnTick(long millisUntilFinished) {
        // This text is overwritten two lines down in the same tick, so only the remaining-seconds
        // label is ever seen.
        txtGetCode.setText("已发送");
        txtGetCode.setEnabled(false);
        txtGetCode.setText(new StringBuilder("还剩" + millisUntilFinished / 1000 + "S"));
      }

      // When the countdown ends, the button is re-enabled so another code can be requested.
      @Override public void OnFinish() {
        txtGetCode.setText("重新获取");
        txtGetCode.setEnabled(true);
      }
    });
  }

  @Override public void onDestroyView() {
    // Cancelling stops ticks that would otherwise keep writing to txtGetCode after the view is
    // released.
    if (timerTool != null) {
      timerTool.cancel();
    }
    super.onDestroyView();
  }
}
