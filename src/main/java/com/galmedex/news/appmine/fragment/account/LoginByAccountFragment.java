/*
 * Lets a user sign in with a phone number and a password. Text watchers keep the submit button
 * enabled only while both fields hold non-blank text, and a checkbox toggles whether the password
 * is shown. Submitting validates the phone, hides the keyboard and posts both values to the
 * account login API off the main thread. On success the returned user is saved through
 * AccountUtils and Account, any registered login listener is told, and the host activity finishes.
 * The request's Disposable is kept so that onDestroyView can cancel a login that is still in
 * flight.
 */
package com.galmedex.news.appmine.fragment.account;

import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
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
import com.lk.robin.commonlibrary.tools.StringUtils;
import com.lk.robin.commonlibrary.tools.TextWatcherHandle;
import com.galmedex.news.appmine.R;
import com.galmedex.news.appmine.R2;
import com.galmedex.news.appmine.activity.AccountFindPasswordActivity;
import com.galmedex.news.appmine.activity.AccountNewUserActivity;
import com.galmedex.news.appmine.bean.UserData;
import com.galmedex.news.appmine.bean.UserInfo;
import com.galmedex.news.appmine.net.MineApi;
import com.galmedex.news.appmine.utils.AccountUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class LoginByAccountFragment extends AppFragment {


  /**
   * These views are injected by ButterKnife. They are usable only while the fragment's view is
   * bound.
   */
  @BindView(R2.id.edit_phone) EditText editPhone;
  @BindView(R2.id.edit_pwd) EditText editPwd;
  @BindView(R2.id.cb) CheckBox cb;
  @BindView(R2.id.txt_btn) TextView txtBtn;
  /**
   * Set by onPmSubScribe when a login request starts. Only the latest request is held, so a second
   * submit overwrites the earlier one.
   */
  private Disposable loginDisposable;

  @Override protected int getContentLayoutId() {
    return R.layout.fragment_login_by_account;
  }

  @Override
  protected void initWidget(View root) {
    super.initWidget(root);
    // Both watchers re-run changeBtn on every edit, so the button state always follows the current
    // text of the two fields.
    editPhone.addTextChangedListener(new TextWatcherHandle() {
      @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
        super.onTextChanged(s, start, before, count);
        changeBtn();
      }
    });

    editPwd.addTextChangedListener(new TextWatcherHandle() {
      @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
        super.onTextChanged(s, start, before, count);
        changeBtn();
      }
    });
    // The watchers only fire on later edits, so this direct call sets the starting state. With
    // both fields empty, the button starts disabled.
    changeBtn();

    cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The selection end is saved before the input type changes and restored after, so the
        // cursor stays where the user left it. Both variants keep TYPE_CLASS_TEXT, so only the
        // masking changes.
        int index = editPwd.getSelectionEnd();
        editPwd.setInputType(isChecked ? (InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_CLASS_TEXT)
            : (InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT));
        editPwd.setSelection(index);
      }
    });
  }

  @OnClick({ R2.id.txt_btn_new_user, R2.id.txt_btn_forget, R2.id.txt_btn })
  void onClicks(View view) {
    int id = view.getId();
    if (id == R.id.txt_btn_new_user) {
      AccountNewUserActivity.show(getContext());

    }else if(id == R.id.txt_btn_forget){
      AccountFindPasswordActivity.show(getContext());

    }else if(id == R.id.txt_btn){
      // The phone is trimmed but the password is sent exactly as typed, so leading or trailing
      // spaces stay part of it. changeBtn trims both fields only to decide whether the button is
      // enabled.
      String phone = editPhone.getText().toString().trim();
      String pwd = editPwd.getText().toString();
      // A malformed phone stops here with a toast and sends no request. A blank password can't
      // reach this point, because the button stays disabled while either field is blank.
      if(!StringUtils.isPhoneNumber(phone)){
        Factory.toast("手机号格式错误");
        return;
      }

      InputKeyTool.hide(getActivity());
      accountLogin(phone, pwd);
    }
  }

  /**
   * Enables submit only when both trimmed fields are non-empty. For example, phone "abc" with
   * password "  " leaves it disabled. The phone's format is checked later, on click.
   */
  private void changeBtn() {
    String phone = editPhone.getText().toString().trim();
    String pwd = editPwd.getText().toString().trim();
    if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(pwd)) {
      txtBtn.setEnabled(false);
    } else {
      txtBtn.setEnabled(true);
    }
  }

  /**
   * Sends phone and password as a form map. The call runs on the IO scheduler and delivers on the
   * main thread, so the callbacks may touch views and the activity.
   */
  private void accountLogin(String phone, String pwd) {
    Map<String, String> parms = new HashMap<>();
    parms.put("phone", phone);
    parms.put("password", pwd);
    Request.createApi(MineApi.class).accountLogin(parms).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseSubscriber<BaseResult<UserData>>() {

      @Override public void onPmNext(BaseResult<UserData> userInfoBaseResult) {
        // Success needs isSuccess() plus a non-null result and domain. If either of those is null,
        // nothing happens: no toast is shown and the screen stays open.
        if (userInfoBaseResult != null && userInfoBaseResult.isSuccess()) {
          UserData loginResultData = userInfoBaseResult.getResult();
          if (loginResultData != null) {
            UserInfo loginResult = loginResultData.getDomain();
            if (loginResult != null) {
              AccountUtils.saveUserMenu(loginResult);
              // Password login always stores the fixed value 1 here, while SMS login copies the
              // flag the server returns.
              Account.setIsPassword(1);
              Account.login(loginResult.getToken(), loginResult.getId()
                  , loginResult.getPhone(), loginResult.getNickname()
                  , loginResult.getHeadPic(), loginResult.getSex()
                  , loginResult.getArea(), loginResult.getBirthday()
                  , loginResult.getRealName(), loginResult.getBpsUserId()
                , loginResult.getRongToken(),loginResult.getFlag(),loginResult.getAnchorFlag());
              Factory.myToastSuccess(getContext(), "登录成功");
              // loginInterface is a static hook that may be unset. When it is present, it is told
              // the login succeeded before the activity closes.
              if (AppApplication.loginInterface != null) {
                AppApplication.loginInterface.onLogin(true);
              }
              getActivity().finish();
            }
          }

        } else {
          // A failed result shows the server's message, or a default text when that message is
          // empty, and then navigates back.
          String msg = userInfoBaseResult.getMessage();
          Factory.myToastError(getContext(), TextUtils.isEmpty(msg) ? "登录失败" : msg);
          onBackPressed();
        }
      }

      @Override public void onPmSubScribe(Disposable disposable) {
        // Keeping this Disposable is what allows onDestroyView to cancel the request.
        loginDisposable = disposable;
      }
    });

  }

  @Override public void onDestroyView() {
    // The request is disposed before the view is torn down. A response that arrives afterwards
    // then never runs callbacks that use the views or getActivity().
    if (loginDisposable != null && !loginDisposable.isDisposed()) {
      loginDisposable.dispose();
    }
    super.onDestroyView();
  }
}
