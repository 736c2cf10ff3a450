/*
 * Launch screen that either walks a first-time user through three guide pages or, on later starts,
 * runs a timer while an ad description is fetched, then shows the ad image with a skippable
 * countdown before opening MainActivity. The ad data arrives asynchronously into splashInfo. Both
 * the end of the guide and the timer ticks read it, and whichever finds it non-null calls
 * showSplash, which the isSplashShow flag lets run once. Exits go through handleJump or
 * onBackPressed, which stop the launch timer and the ad countdown before the screen finishes.
 */
package com.galmedex.news.wenshui;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lk.robin.commonlibrary.app.AppActivity;
import com.lk.robin.commonlibrary.bean.StartPageModel;
import com.lk.robin.commonlibrary.net.DataSource;
import com.lk.robin.commonlibrary.net.helper.ArticleNewsHelper;
import com.lk.robin.commonlibrary.tools.GlideUtils;
import com.lk.robin.commonlibrary.tools.RxTimerUtil;
import com.lk.robin.commonlibrary.tools.SPUtils;
import com.lk.robin.commonlibrary.tools.ScreenUtils;
import com.lk.robin.commonlibrary.views.OnDelayCliclListener;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class StartActivity extends AppActivity {

    private RelativeLayout rl_splash;
    private TextView time_text;
    private ImageView iv_splash;

    /**
     * Subscription of the ad countdown, set in onSubscribe; it stays null until showSplash starts
     * the countdown.
     */
    private Disposable disposable;

    /**
     * Ad description from the start-page request; stays null if the request fails or returns null,
     * and then no ad is shown.
     */
    private StartPageModel.Domain splashInfo;
    /**
     * Set once showSplash commits to the ad, so repeated timer ticks or the guide ending can't
     * start a second countdown.
     */
    private boolean isSplashShow = false;
    /**
     * Index of the selected guide page, starting at 0; with three pages the guide can only end at
     * index 2.
     */
    private int currentItem;
    private boolean mIsScrolled;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activit_start;
    }


    @Override
    protected void initWidget() {
        super.initWidget();

        rl_splash = findViewById(R.id.rl_splash);
        time_text = findViewById(R.id.time_text);
        iv_splash = findViewById(R.id.iv_splash);

        //有导航栏时隐藏导航栏并全屏
        boolean hasNavBar = ScreenUtils.hasNavBar(this);
        if (hasNavBar) {
            ScreenUtils.hideNavigationFullScreen(this);
        }

        //判断是否是第一次启动
        boolean isFirst = SPUtils.isFirst(this);

        // The first-launch flag is cleared only when the user finishes the guide, so leaving
        // mid-guide shows the guide again on the next launch.
        if (isFirst) {
            //第一次使用App要显示引导界面

            RelativeLayout rl_guide = findViewById(R.id.rl_guide);
            rl_guide.setVisibility(View.VISIBLE);


            ViewPager viewPager = findViewById(R.id.vp_guide);
            List<Integer> images = new ArrayList<>();
            images.add(R.drawable.image_guide_1);
            images.add(R.drawable.image_guide_2);
            images.add(R.drawable.image_guide_3);
            viewPager.setAdapter(new GuideImgAdapter(this, images));
            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    currentItem = position;
                }


                @Override
                public void onPageScrollStateChanged(int state) {
                    switch (state) {
                        //拖动后没有翻页（如在最后一页继续滑动）
                        case ViewPager.SCROLL_STATE_IDLE:
                            // A drag that flips a page goes DRAGGING, then SETTLING, then IDLE.
                            // Reaching IDLE straight from DRAGGING means nothing was flipped, and
                            // on the last page that ends the guide. Setting the flag to
                            // true afterwards keeps repeated IDLE calls from ending it twice.
                            if (mIsScrolled == false && currentItem == images.size() - 1) {
                                //首次启动完成
                                SPUtils.putIsFirst(StartActivity.this, false);
                                handleFirstSplash();
                            }
                            mIsScrolled = true;
                            break;

                        //开始拖动
                        case ViewPager.SCROLL_STATE_DRAGGING:
                            mIsScrolled = false;
                            break;

                        //正在翻页
                        case ViewPager.SCROLL_STATE_SETTLING:
                            mIsScrolled = true;
                            break;
                    }
                }


            });

            // Tapping this view ends the guide only on the last page; on earlier pages the tap
            // does nothing.
            View view = findViewById(R.id.v_enter_app);
            //设置点击监听器
            view.setOnClickListener(new OnDelayCliclListener() {
                @Override
                public void singleClick(View v) {
                    if (currentItem == images.size() - 1) {//点击的是最后一个界面
                        SPUtils.putIsFirst(StartActivity.this, false);
                        handleFirstSplash();
                    }
                }
            });


        } else {
            //非第一次启动
            //显示启动屏背景图,和倒计时布局
            rl_splash.setVisibility(View.VISIBLE);


            // Each tick whose number is above 1 retries showSplash, because the ad request may
            // still be running; showSplash does nothing while splashInfo is null and nothing once
            // the ad is showing.
            long showMills = 4;
            RxTimerUtil.interval(500, showMills, new RxTimerUtil.IRxInterval() {
                @Override
                public void doNext(long number) {
                    if (number > 1 && !isSplashShow) {
                        //显示图片
                        showSplash();
                    }
                }

                @Override
                public void complete() {
                    //都要跳转到首页去
                    handleJump();
                }
            });
        }
    }

    @Override
    protected void initData() {
        super.initData();
        // Starts the asynchronous ad request whose result showSplash and handleFirstSplash read
        // from splashInfo.
        requestAdvert();
    }

    /**
     * Called when the guide ends: with no ad data yet it goes straight to MainActivity instead of
     * waiting; otherwise it shows the ad and its countdown.
     */
    private void handleFirstSplash() {
        if (splashInfo == null) {
            handleJump();
        } else {
            showSplash();
        }
    }


    /**
     * 倒计时显示
     */
    private void startMediaCountDown(long mediaDuration) {
        //倒计时view显示出来
        time_text.setVisibility(View.VISIBLE);
        // Skipping disposes the countdown before leaving so it stops ticking.
        time_text.setOnClickListener(new OnDelayCliclListener() {
            @Override
            public void singleClick(View v) {
                //点击跳过
                //关闭倒计时定时器
                cancelDisposable();
                //跳转页面
                handleJump();
            }
        });

        // With mediaDuration 4 the stream emits 0 to 3 at one-second steps starting immediately,
        // mapped to 4, 3, 2, 1. onNext subtracts one more, so the label reads 跳过3s, 跳过2s, 跳过1s,
        // 跳过0s, and onComplete jumps right after the last one, about three seconds after the
        // first.
        Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(mediaDuration)//设置总共发送的次数
                .map(new Function<Long, Long>() {
                    @Override
                    public Long apply(Long aLong) throws Exception {
                        return mediaDuration - aLong; //转成倒计时
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                    }
                })
                .subscribe(new Observer<Long>() {
                    private boolean activityForeground;

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                    }

                    @Override
                    public void onNext(Long aLong) {
                        String text = "跳过" + (String.valueOf(aLong - 1)) + "s";
                        time_text.setText(text);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // An error still leaves the splash, so a failed countdown does not keep
                        // the user on it.
                        e.printStackTrace();
                        handleJump();
                    }

                    @Override
                    public void onComplete() {
                        handleJump();
                    }
                });


    }


    private void showSplash() {
        if (isSplashShow) {
            return;
        }
        if (splashInfo != null) {
            //显示图片
            isSplashShow = true;
            // Stops the launch timer so the ad countdown below decides when to leave.
            RxTimerUtil.cancel();
            // An empty adImg jumps straight away instead of starting the countdown.
            String img = splashInfo.adImg;
            //判断图片地址是否为空
            if (TextUtils.isEmpty(img)) {
                handleJump();
                return;
            }
            // A duration of 4 gives the labels 3s down to 0s, as traced in startMediaCountDown.
            startMediaCountDown(4);
            iv_splash.setVisibility(View.VISIBLE);

            GlideUtils.loadImageNoHolder(this, img, iv_splash);
            //设置点击效果
            iv_splash.setOnClickListener(new OnDelayCliclListener() {
                @Override
                public void singleClick(View v) {
                    //点击图片之后打开图片链接页面

                    if (!TextUtils.isEmpty(splashInfo.address) && splashInfo.type != 0) {
                        ARouter.getInstance()
                                .build("/appmine/info/webActivity")
                                .withString("url", splashInfo.address)
                                .withString("title", splashInfo.title)
                                .withString("urlImage", splashInfo.adImg)
                                .withBoolean("isRefreshTitle", false)
                                .withBoolean("isPush", true)
                                .navigation();
                        onBackPressed();
                    }

                }
            });

        }
    }

    @Override
    public void onBackPressed() {
        // Stopping both timers before finishing keeps the countdown's onComplete and the launch
        // timer from calling handleJump after the screen has closed.
        RxTimerUtil.cancel();
        cancelDisposable();
        super.onBackPressed();
    }


    private void handleJump() {
        MainActivity.show(StartActivity.this);
        onBackPressed();
    }

    private void cancelDisposable() {
        // The countdown may never have started, leaving disposable null, or may already be
        // disposed.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    private void requestAdvert() {
        initStart();
        //发送请求是否有广告界面更新
    }

    /**
     * Compares className with the top activity of the most recent task reported by
     * getRunningTasks(1); returns false for a null context, an empty name, no task info or a
     * different class.
     */
    public static boolean isActivityForeground(Context context, String className) {
        if (context == null || TextUtils.isEmpty(className)) {
            return false;
        }
        ActivityManager am = (ActivityManager) context.getSystemService(ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> list = am.getRunningTasks(1);
        if (list != null && list.size() > 0) {
            ComponentName cpn = list.get(0).topActivity;
            if (className.equals(cpn.getClassName())) {
                return true;
            }

        }
        return false;
    }

    /**
     * 判断进程是否在前台
     */
    private boolean isTopActivity(String cmdName) {
        // Scans the running app processes, logging each one's importance and name, and returns
        // true at the first whose importance is IMPORTANCE_FOREGROUND and whose name equals
        // cmdName; an empty list gives false.
        boolean isTop = false;
        android.app.ActivityManager am = (android.app.ActivityManager) getApplicationContext().getSystemService(android.content.Context.ACTIVITY_SERVICE);
        List<android.app.ActivityManager.RunningAppProcessInfo> runningProcessInfo = am.getRunningAppProcesses();
        if (runningProcessInfo.size() == 0) {
            return isTop;
        }
        for (android.app.ActivityManager.RunningAppProcessInfo processInfo : runningProcessInfo) {
            Log.d("getTAG()", Integer.toString(processInfo.importance));
            Log.d("getTAG()", processInfo.processName);
            if (processInfo.importance == android.app.ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND &&
                    processInfo.processName.equals(cmdName)) {
                isTop = true;
                break;
            }
        }
        return isTop;
    }


    private void initStart() {
        // The result arrives through a callback; a null result leaves splashInfo unchanged, and
        // onMsg ignores errors, so without data the guide or the launch timer goes on to
        // MainActivity.
        ArticleNewsHelper.startPage(new DataSource.CallTypeBack<StartPageModel.Domain>() {
            @Override
            public void onSuccess(StartPageModel.Domain data) {
                if (data != null) {
                    splashInfo = data;
                }
            }

            @Override
            public void onMsg(int code, String msg) {

            }
        });
    }

}
