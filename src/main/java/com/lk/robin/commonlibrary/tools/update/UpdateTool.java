/*
 * Checks the server's app version and offers an update dialog on the given activity. checkVersion
 * fetches the version on the io scheduler, handles the result on the main thread and passes the
 * UpdateInfo to a listener. Unless the installed versionName equals the server's, it then shows
 * the dialog. A force flag of "1" makes the dialog non-cancelable and turns its close button into
 * a process exit. The update button starts DownloaderService with the APK URL, and startDown
 * guards it against repeated taps.
 */
package com.lk.robin.commonlibrary.tools.update;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.lk.robin.commonlibrary.R;
import com.lk.robin.commonlibrary.net.BaseResult;
import com.lk.robin.commonlibrary.net.BaseSubscriber;
import com.lk.robin.commonlibrary.net.Request;
import com.lk.robin.commonlibrary.support.common.CommonApi;
import com.lk.robin.commonlibrary.support.common.Update;
import com.lk.robin.commonlibrary.support.common.UpdateInfo;
import com.lk.robin.commonlibrary.tools.Factory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class UpdateTool {
    private FragmentActivity context;
    private OnVersionInfo    versionInfo;
    /**
     * Reset each time a dialog is shown; true once the update button has started the download
     * service.
     */
    boolean startDown = false;

    public static UpdateTool create(FragmentActivity context) {
        return new UpdateTool(context);
    }

    public UpdateTool(FragmentActivity context) {
        this.context = context;
    }

    public void checkVersion(OnVersionInfo onVersionInfo) {
        Request.createApi(CommonApi.class)
                .getAppVersion()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseResult<Update>>() {
                    @Override
                    public void onPmNext(BaseResult<Update> update) {
                        // An AlertDialog cannot be shown on a finished or destroyed activity, so
                        // late responses are ignored.
                        if (context.isFinishing() || context.isDestroyed()) {
                            return;
                        }
                        if (update != null) {
                            if (update.isSuccess() && update.getResult() != null) {
                                UpdateInfo info = update.getResult().getDomain();
                                // The argument wins over the listener set with setVersionInfo; the
                                // listener is called even when the domain info is null.
                                OnVersionInfo listener = onVersionInfo != null ? onVersionInfo : versionInfo;
                                if (listener != null) {
                                    listener.onVersion(info);
                                }
                                if (info != null) {
                                    String forceUpdate = info.getForceFlag();
                                    // Only the exact string "1" forces the update; empty, null or
                                    // any other value does not.
                                    boolean force      = !TextUtils.isEmpty(forceUpdate) && "1".equals(forceUpdate);
                                    showVersionDialog(info.getAppUpdateDescribe(), info.getAppDownloadAdress(), info.getAppVersion(), force);
                                }
                            }
                        }
                    }

                    @Override
                    public void onPmSubScribe(Disposable d) {

                    }
                });

    }

    private boolean contrast(String appVersion) throws PackageManager.NameNotFoundException {
        String version = context
                .getPackageManager()
                .getPackageInfo(context.getPackageName(), 0).versionName;
        if (TextUtils.isEmpty(appVersion) || TextUtils.isEmpty(version)) {
            return false;
        }
        // Only exact string equality counts as current, e.g. installed "2.1" and server "2.1.0"
        // differ, so the dialog shows.
        return version.equals(appVersion);
    }

    /**
     * 显示应用程序新版本提示对话框
     *
     * @param info 新版本的更新说明
     */
    private void showVersionDialog(String info, String apkUrl, String version, boolean forceUpdate) {
        try {
            if (contrast(version)) {
                return;
            }
        } catch (PackageManager.NameNotFoundException e) {
            // If the package lookup fails, the dialog is shown anyway.
            e.printStackTrace();
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.version_update_dialog);
        View               view     = LayoutInflater.from(context).inflate(R.layout.dialo_app_update_versiion_layout, null);
        builder.setView(view);
        TextView  txtVersion = view.findViewById(R.id.txt_version);
        TextView  txtInfo    = view.findViewById(R.id.txt_info);
        ImageView imgClose   = view.findViewById(R.id.icon_close);
        ImageView imgUpdate  = view.findViewById(R.id.icon_update);

        final AlertDialog dialog = builder.create();
        dialog.setCancelable(!forceUpdate);
        dialog.show();
        startDown = false;
        if (!TextUtils.isEmpty(info)) {
            txtInfo.setText(info);
        }
        if (!TextUtils.isEmpty(version)) {
            txtVersion.setText(version);
        }
        imgClose.setOnClickListener(v -> {
            if (forceUpdate) {
                dialog.dismiss();
                // Closing a forced update ends the whole process, so the old version can't be kept
                // in use.
                System.exit(0);
            } else {
                dialog.dismiss();
            }
        });

        imgUpdate.setOnClickListener(v -> {
            // The dialog stays open after the first tap, so this flag stops a second start intent.
            if (startDown) {
                Factory.toast("下载中，请稍后");
                return;
            } else {
                startDownloader(apkUrl);
                startDown = true;
                Factory.toast("启动下载，请勿关闭App");
            }
        });
    }

    public void startDownloader(String url) {
        Intent mIntent = new Intent(context, DownloaderService.class);
        // The service treats any intent without a "stop" key as a start request for this URL; an
        // empty URL makes it stop itself.
        mIntent.putExtra(DownloaderService.KEY_URL, url);
        context.startService(mIntent);
    }

    private int versionToInt(String appVersion) {
        if (TextUtils.isEmpty(appVersion)) {
            return 0;
        }
        // Strips the dots before parsing, e.g. "1.2.10" becomes 1210; a part that is not a digit
        // makes parseInt throw NumberFormatException.
        String v = appVersion.replaceAll("\\.", "");
        return Integer.parseInt(v);
    }

    public void setVersionInfo(OnVersionInfo onVersionInfo) {
        this.versionInfo = onVersionInfo;
    }

    public interface OnVersionInfo {
        void onVersion(UpdateInfo domain);
    }
}
