/*
 * Lets the user choose body text size with a seek bar and previews the choice by resizing
 * tv_size_tip. The stored size is read once in initWidget to set the start position; each seek
 * event saves the new thumb position straight away through SPUtils. When the user leaves,
 * onBackPressed compares the final value with the starting one and, if they differ, finishes every
 * activity and opens the main activity through ARouter.
 */
package com.galmedex.news.appmine.activity;

import android.util.TypedValue;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lk.robin.commonlibrary.app.AppActivity;
import com.lk.robin.commonlibrary.tools.AppManager;
import com.lk.robin.commonlibrary.tools.SPUtils;
import com.lk.robin.commonlibrary.tools.StatusBarUtil;
import com.galmedex.news.appmine.R;
import com.galmedex.news.appmine.R2;
import com.warkiz.widget.IndicatorSeekBar;
import com.warkiz.widget.OnSeekChangeListener;
import com.warkiz.widget.SeekParams;

public class MineTextSettingActivity extends AppActivity {
    /**
     * Value read when the screen opens; compared with fontSize on back press to decide whether to
     * restart.
     */
    private int fontSizeBegin;
    private int fontSize;
    @BindView(R2.id.title_back)
    ImageView title_back;
    @BindView(R2.id.title)
    TextView title;
    @BindView(R2.id.tv_size_tip)
    TextView tv_size_tip;
    @BindView(R2.id.textSeekBar)
    IndicatorSeekBar textSeekBar;

    @Override
    protected int getContentLayoutId() {
        return  R.layout.activity_mine_text_setting;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        StatusBarUtil.StatusBarLightMode(this,true);
        title_back.setOnClickListener(view -> onBackPressed());
        title.setText("正文字号");
        fontSize =  fontSizeBegin = SPUtils.getTextSize(this);
        // Stored value times 40 becomes the seek progress, so a stored 2 sets progress 80.
        textSeekBar.setProgress(fontSizeBegin*40);
        textSeekBar.setOnSeekChangeListener(new OnSeekChangeListener() {
            @Override
            public void onSeeking(SeekParams seekParams) {
                // The thumb index itself is saved, not the sp size, so the stored value is 0 to 3
                // when a case below matches.
                fontSize = seekParams.thumbPosition;
                SPUtils.putTextSize(MineTextSettingActivity.this, fontSize);


                // Positions 0 to 3 map to 16, 18, 20 and 22 sp; for example, position 2 gives 20
                // sp. Any other position keeps the 18 sp default.
                int text_size = 18;
                switch (seekParams.thumbPosition){
                    case 0:
                        text_size = 16;
                        break;
                    case 1:
                        text_size = 18;
                        break;
                    case 2:
                        text_size = 20;
                        break;
                    case 3:
                        text_size = 22;
                        break;
                }
                tv_size_tip.setTextSize(TypedValue.COMPLEX_UNIT_SP,text_size);


            }

            @Override
            public void onStartTrackingTouch(IndicatorSeekBar indicatorSeekBar) {

            }

            @Override
            public void onStopTrackingTouch(IndicatorSeekBar indicatorSeekBar) {

            }
        });


    }

    @Override
    protected void initData() {
        super.initData();


    }

    @Override
    public void onBackPressed() {
        // The size check runs after the activity has already been asked to finish, so the restart
        // still happens when the size changed.
        super.onBackPressed();
        finish();
        if (fontSize != fontSizeBegin){
            AppManager.getAppManager().finishAllActivity();
            ARouter.getInstance().build("/app/mainActivity").navigation();
        }
    }
}
