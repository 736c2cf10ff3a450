/*
 * Collects a phone number and a new password for account sign-up, with an agreement checkbox that
 * must be ticked before moving on. Both text fields feed changeBtnState, which enables the next
 * button only when the input looks complete. A tap on next puts phone and password into a Bundle
 * and navigates to the code screen, which reads them back under the same keys. setAgreement turns
 * the two bracketed titles in the agreement line into links that open a web page through the
 * router.
 */
package com.galmedex.news.appmine.fragment.account;

import android.graphics.Color;
import android.os.Bundle;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.navigation.Navigation;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lk.robin.commonlibrary.app.AppFragment;
import com.lk.robin.commonlibrary.tools.Factory;
import com.lk.robin.commonlibrary.tools.TextWatcherHandle;
import com.galmedex.news.appmine.R;
import com.galmedex.news.appmine.R2;

/**
 * 设置密码
 */
public class NewAccountPwdFragment extends AppFragment {

    @BindView(R2.id.txt_btn_next)
    TextView txtNext;

    @BindView(R2.id.edit_phone)
    EditText edit_phone;
    @BindView(R2.id.edit_pwd)
    EditText edit_pwd;
    @BindView(R2.id.txt_info_agreement)
    TextView txtAgreement;

    @BindView(R2.id.cb_agreement)
    CheckBox cb;
    @BindView(R2.id.cb_view_pwd)
    CheckBox cbPwd;

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_new_account_pwd;
    }

    /**
     * One handler serves both ids; the id decides whether to move forward to the code step or to
     * leave the screen.
     */
    @OnClick({R2.id.txt_btn_next, R2.id.txt_btn_login_by_pwd})
    void onClicks(View view) {
        int id = view.getId();
        if (id == R.id.txt_btn_next) {
            // An enabled next button is not enough, because the agreement checkbox is checked only
            // here, at tap time.
            if (!cb.isChecked()) {
                Factory.toast("请阅读并同意《用户协议》和《隐私政策》");
                return;
            }

            String phone = edit_phone.getText().toString().trim();
            // The phone is trimmed but the password is not, so any spaces around the password go
            // to the next screen as typed.
            String pwd = edit_pwd.getText().toString();

            //创建并传递参数
            Bundle args = new Bundle();
            args.putString("phone", phone);
            args.putString("pwd", pwd);

            // The keys "phone" and "pwd" must match the ones NewAcountCodeFragment reads in
            // initData, or that screen gets null values.
            Navigation.findNavController(txtNext).navigate(R.id.newAcountCodeFragment, args);

        } else if (id == R.id.txt_btn_login_by_pwd) {
            // Closes the whole host activity, not only this fragment.
            getActivity().finish();
        }
    }

    @Override
    protected void initWidget(View root) {
        super.initWidget(root);

        //监听输入
        edit_phone.addTextChangedListener(new TextWatcherHandle() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                changeBtnState();
            }
        });
        //监听输入
        edit_pwd.addTextChangedListener(new TextWatcherHandle() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                changeBtnState();
            }
        });

        //查看密码按钮
        cbPwd.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The cursor position is saved because changing the input type can move it;
                // putting it back keeps the caret where the user left it.
                int pos = edit_pwd.getSelectionEnd();
                if (isChecked) { //选择状态 显示明文
                    edit_pwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                } else { //默认状态显示密码
                    edit_pwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
                edit_pwd.setSelection(pos);
            }
        });


        //设置协议
        setAgreement();
        // Runs once at start so the button begins disabled while the fields are still empty.
        changeBtnState();
    }


    private void changeBtnState() {
        String phone = edit_phone.getText().toString().trim();
        String pwd = edit_pwd.getText().toString().trim();
        // The password check uses the trimmed text: "abc" or "  abc " leaves the button disabled,
        // while "abcd" enables it.
        if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(pwd) || pwd.length() < 4) {
            txtNext.setEnabled(false);
        } else {
            txtNext.setEnabled(true);
        }
    }

    /**
     * 设置协议
     */
    private void setAgreement() {
        // The span offsets below count characters in this exact text, so any edit to it means new
        // offsets.
        String str = "登录即代表您已阅读同意《用户协议》和《隐私政策》";

        //spannableString设置部分内容点击事件
        SpannableStringBuilder spannableString = new SpannableStringBuilder();
        spannableString.append(str);
        // Characters 11 to 17 (end exclusive) cover 《用户协议》 including both brackets; 17 is the 和
        // between the two titles.
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                //用户协议：
                ARouter.getInstance().build("/appmine/info/webActivity")
                        .withString("url", "http://www.newsportal.example/qgos-html/view/index3.html")
                        .withString("title", "用户协议")
                        .withBoolean("isRefreshTitle", false)
                        .navigation();
            }

            @Override
            public void updateDrawState(TextPaint paint) {
                super.updateDrawState(paint);
                paint.setColor(Color.parseColor("#108ee9"));  //设置文字颜色
                paint.setUnderlineText(false);  //去掉下划线
            }
        }, 11, 17, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Characters 18 to 24 cover 《隐私政策》; 24 is the full length of the text, so this span
        // reaches the end.
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {

                //用户隐私：
                ARouter.getInstance().build("/appmine/info/webActivity")
                        .withString("url", "http://www.newsportal.example/qgos-html/view/index2.html")
                        .withString("title", "隐私条款")
                        .withBoolean("isRefreshTitle", false)
                        .navigation();
            }

            @Override
            public void updateDrawState(TextPaint paint) {
                super.updateDrawState(paint);
                paint.setColor(Color.parseColor("#108ee9"));  //设置文字颜色
                paint.setUnderlineText(false);  //去掉下划线
            }
        }, 18, 24, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        //设置部分文字可点击
        txtAgreement.setMovementMethod(LinkMovementMethod.getInstance());
        //设置内容
        txtAgreement.setText(spannableString);
    }

}
