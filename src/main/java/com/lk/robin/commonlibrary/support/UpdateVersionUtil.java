/*
 * Checks whether the installed app is behind a version the caller supplies and, if so, shows a
 * dialog that downloads and installs a new APK. A caller gets an instance from from(activity),
 * which reads the local version at once. It sets the server data through the chained setters and
 * then calls update(). The download button asks for storage permissions, then realUpdate()
 * downloads the file and shows progress on the button and in an optional notification. The saved
 * file path lives in a static field, so the static install() can start the system installer later,
 * including after the Android 8.0+ unknown-sources settings screen.
 */
package com.lk.robin.commonlibrary.support;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.NotificationCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentActivity;

import com.lk.robin.commonlibrary.R;
import com.lk.robin.commonlibrary.config.BuildConfig;
import com.lk.robin.commonlibrary.tools.Factory;
import com.lk.robin.commonlibrary.tools.download.DownloadManager;
import com.lk.robin.commonlibrary.tools.download.DownloadObserver;
import com.lk.robin.commonlibrary.views.OnDelayCliclListener;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;

public class UpdateVersionUtil {

    //按照版本名字判断升级
    public static final int CHECK_BY_VERSION_NAME = 1001;

    //按照版本号判断升级
    public static final int CHECK_BY_VERSION_CODE = 1002;
    /**
     * Request code used when opening the unknown-sources settings screen; the host activity can
     * match it in onActivityResult and call install() again, because the download callback does
     * not install when that permission is missing.
     */
    public static final int REQUEST_INSTALL_APP = 1006;

    private int checkBy = CHECK_BY_VERSION_NAME;
    private int serverVersionCode = 0;
    private String apkDownloadUrl = "";
    private String serverVersionName = "";
    private boolean isForce = false;
    private int localVersionCode = 0;
    private String localVersionName = "";
    private String updateInfo = "";
    private FragmentActivity mContext;
    private AlertDialog dialog = null;
    /**
     * Static so the static install(Context) can read it after this instance is gone; it stays null
     * until a download succeeds, and install() does nothing while it is null.
     */
    public static String downloadUpdateApkFilePath;
    /**
     * This flag, needFitAndroidN and icon are static, so a value set through one instance also
     * applies to every later instance.
     */
    public static boolean showNotification = true;
    public static boolean needFitAndroidN = true;
    private NotificationManager nm;
    private Notification notification;
    private NotificationCompat.Builder builder;
    /**
     * One fixed id, so each notify replaces the same progress notification and a single cancel
     * removes it.
     */
    private static int NOTIFICATION_ID = 1;
    private TextView tvDown;
    /**
     * Zero means initNotification falls back to the application's own icon.
     */
    public static int icon;

    private UpdateVersionUtil(FragmentActivity fragmentActivity) {
        this.mContext = fragmentActivity;
        // The local version is read in the constructor, so it is already set when update()
        // compares it.
        getAPPLocalVersion(fragmentActivity);
    }

    public UpdateVersionUtil needFitAndroidN(boolean need) {
        UpdateVersionUtil.needFitAndroidN = need;
        return this;
    }

    public static UpdateVersionUtil from(FragmentActivity fragmentActivity) {
        return new UpdateVersionUtil(fragmentActivity);
    }

    public UpdateVersionUtil checkBy(int check_by) {
        this.checkBy = check_by;
        return this;
    }


    public UpdateVersionUtil apkDownloadUrl(String url) {
        this.apkDownloadUrl = url;
        return this;
    }

    public UpdateVersionUtil showNotification(boolean is, int iconRes) {
        UpdateVersionUtil.showNotification = is;
        {
            // The braces carry no condition, so the icon is stored even when notifications are
            // turned off.
            UpdateVersionUtil.icon = iconRes;
        }
        return this;
    }

    public UpdateVersionUtil updateInfo(String info) {
        this.updateInfo = info;
        return this;
    }

    public UpdateVersionUtil serverVersionCode(int versionCode) {
        this.serverVersionCode = versionCode;
        return this;
    }

    public UpdateVersionUtil serverVersionName(String versionCode) {
        this.serverVersionName = versionCode;
        return this;
    }


    public UpdateVersionUtil isForce(boolean isForce) {
        this.isForce = isForce;
        return this;
    }

    private void getAPPLocalVersion(Context ctx) {
        //获取包管理器
        PackageManager pm = ctx.getPackageManager();
        try {
            //获取包信息
            PackageInfo packageInfo = pm.getPackageInfo(ctx.getPackageName(), 0);
            // If the lookup throws, the defaults remain: name "" and code 0.
            localVersionName = packageInfo.versionName;
            localVersionCode = packageInfo.versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void update() {
        // A checkBy value other than the two constants shows nothing.
        switch (checkBy) {
            case CHECK_BY_VERSION_NAME:
                // Only inequality is tested, not order: a server name of "1.2.0" against a local
                // "1.3.0" still opens the dialog.
                if (!serverVersionName.equals(localVersionName))
                    toUpdate();
                break;
            case CHECK_BY_VERSION_CODE:
                // Strictly greater is required: server 12 against local 12 shows nothing, while 13
                // shows the dialog.
                if (serverVersionCode > localVersionCode)
                    toUpdate();
                break;
            default:
                break;
        }
    }

    private void toUpdate() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext, R.style.version_update_dialog);
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.layout_dialog_version, null);
        builder.setView(inflate);
        TextView tvCode = inflate.findViewById(R.id.tv_code);
        TextView tvContent = inflate.findViewById(R.id.tv_content);
        // Kept in a field because realUpdate() and its download callbacks change this button's
        // text, background and clickability.
        tvDown = inflate.findViewById(R.id.tv_down);
        ImageView ivCancel = inflate.findViewById(R.id.iv_cancel);
        tvContent.setText(updateInfo);
        tvCode.setText(serverVersionName);
        tvDown.setOnClickListener(new OnDelayCliclListener() {
            @Override
            public void singleClick(View drawable) {
                //检查一下权限
                new RxPermissions(mContext)
                        .request(Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE)//版本更新最后下载到外部存储
                        .subscribe(new Observer<Boolean>() {
                            @Override
                            public void onSubscribe(Disposable d) {
                            }

                            @Override
                            public void onNext(Boolean permission) {
                                if (permission)
                                    realUpdate();
                                else {
                                    // In forced mode the dialog stays open after a denial, so the
                                    // user can only tap the button again.
                                    if (!isForce)
                                        dialog.dismiss();
                                    Factory.myToastError(mContext, "缺少权限");
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                            }

                            @Override
                            public void onComplete() {
                            }
                        });
            }
        });
        ivCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Together with setCancelable(false) below, this keeps a forced dialog from
                // closing by the cancel icon or the back button.
                if (!isForce) {
                    dialog.dismiss();
                }
            }
        });
        // The dialog is created before show(), so the listeners above, which run only after a
        // click, find the field already set.
        dialog = builder.create();
        if (isForce) {
            dialog.setCancelable(false);
        } else {
            dialog.setCancelable(true);
        }
        dialog.show();
    }

    private void realUpdate() {
        // The notification is set up before the download starts so onProgress finds builder and
        // nm; with notifications off both stay null and only the button shows progress.
        initNotification(mContext, serverVersionName);
        tvDown.setBackground(mContext.getResources().getDrawable(R.drawable.bg_save_img_dialog_loading));
        tvDown.setText("正在下载");
        // Turning off clicks stops a second download from starting while one is running; onFail
        // turns them back on for a retry.
        tvDown.setClickable(false);
        DownloadManager.download(apkDownloadUrl,
                BuildConfig.EXTRENAL_FILEPATH_APK, "xc.apk", new DownloadObserver() {
                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onSuccess(File t) {
                        // The path is stored before install() is called, because install() reads
                        // only this static field.
                        downloadUpdateApkFilePath = t.getAbsolutePath();
                        if (nm != null)
                            nm.cancel(NOTIFICATION_ID);
                        // From Android 8.0 the app needs permission to install packages; without
                        // it the settings screen opens and installing is left to a later install()
                        // call.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            //检查是否有权限安装应用
                            if (mContext.getPackageManager().canRequestPackageInstalls()) {
                                install(mContext);
                            } else {
                                //打开未知来源安装界面
                                startInstallPermissionSettingActivity(mContext);
                            }
                        } else {
                            install(mContext);
                        }
                        // Dismissed after success even in forced mode.
                        if (dialog != null)
                            dialog.dismiss();
                    }

                    @Override
                    public void onFail(Throwable e) {
                        if (nm != null)
                            nm.cancel(NOTIFICATION_ID);
                        tvDown.setBackground(mContext.getResources().getDrawable(R.drawable.bg_save_img_dialog_sure));
                        tvDown.setText("下载失败，点击重试");
                        tvDown.setClickable(true);
                    }

                    @Override
                    public void onProgress(final int p, long all) {
                        //更新进度
                        if (builder != null && nm != null) {
                            // p is a percentage against a maximum of 100; for p = 42 the bar is at
                            // 42/100 and the text reads "下载进度:42%".
                            builder.setProgress(100, p, false);
                            builder.setContentText("下载进度:" + p + "%");
                            notification = builder.build();
                            nm.notify(NOTIFICATION_ID, notification);
                        }
                        if (mContext != null)
                            mContext.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // For p = 42 this produces "正在下载（42%）".
                                    tvDown.setText(String.format("正在下载（%s", String.valueOf(p)) + "%）");
                                }
                            });
                    }
                });
    }


    /**
     * 调用系统安装应用
     */
    public static void install(Context context) {
        if (downloadUpdateApkFilePath != null) {
            Intent i = new Intent(Intent.ACTION_VIEW);
            File file = new File(downloadUpdateApkFilePath);
            if (needFitAndroidN && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // 在AndroidManifest.xml中需要配置provider
                i.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                Uri contentUri =
                        FileProvider.getUriForFile(context,
                                context.getPackageName() + ".provider",
                                file);
                i.setDataAndType(contentUri, "application/vnd.android.package-archive");
            } else {
                i.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
            }
            // NEW_TASK lets a non-activity Context start the installer.
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(i);
        }
    }

    /**
     * 通知
     */
    private void initNotification(Context context, String version) {
        //如果允许就显示进度条
        if (showNotification) {
            //准备
            builder = new NotificationCompat.Builder(context.getApplicationContext(),
                    "com.galmedex.news.wenshuixian")
                    .setContentTitle("正在下载 " + version)
                    .setSmallIcon(icon != 0 ? icon : context.getApplicationInfo().icon)
                    .setProgress(100, 0, false)
                    //震动为默认
                    .setDefaults(Notification.DEFAULT_VIBRATE)
                    .setChannelId("com.galmedex.news.wenshuixian")
                    .setOnlyAlertOnce(true);
            // The notification is built and shown at 0% before any progress arrives.
            notification = builder.build();
            nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // On 8.0+ the channel's settings apply instead of the builder's defaults, so there the
            // sound and vibration are off.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // The channel id must equal the one passed to the builder, or the notification is
                // not posted on 8.0+.
                NotificationChannel channel = new NotificationChannel("com.galmedex.news.wenshuixian",
                        "智荟文水",
                        NotificationManager.IMPORTANCE_DEFAULT);
                channel.setSound(null, null);//声音为静音
                channel.enableVibration(false);//不震动
                channel.enableLights(true);
                nm.createNotificationChannel(channel);
            }
            //显示
            nm.notify(NOTIFICATION_ID, notification);
        }
    }

    private void startInstallPermissionSettingActivity(Context context) {
        // The package: URI opens the unknown-sources setting for this app alone; the cast requires
        // the context to be an Activity, which mContext always is.
        Uri packageURI = Uri.parse("package:" + context.getPackageName());
        //注意这个是8.0新API
        Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI);
        ((Activity) context).startActivityForResult(intent, REQUEST_INSTALL_APP);
    }
}
