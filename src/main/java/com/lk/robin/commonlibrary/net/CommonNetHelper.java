/*
 * Provides shared requests built on Request.createApi(CommonApi.class): adding a like, checking
 * for a newer app version, and loading a video-call user's avatar. Each call runs on the io
 * scheduler, delivers on the main thread, and uses a BaseSubscriber made without an MvpView. As a
 * result, network errors show nothing and never reach the caller's RequestInterface. Results
 * arrive only through onPmNext, which checks isSuccess() before it toasts, invokes the callback or
 * updates the view.
 */
package com.lk.robin.commonlibrary.net;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import com.lk.robin.commonlibrary.R;
import com.lk.robin.commonlibrary.app.AppApplication;
import com.lk.robin.commonlibrary.config.Account;
import com.lk.robin.commonlibrary.support.UpdateVersionUtil;
import com.lk.robin.commonlibrary.support.common.CommonApi;
import com.lk.robin.commonlibrary.support.common.Update;
import com.lk.robin.commonlibrary.support.common.UpdateInfo;
import com.lk.robin.commonlibrary.support.video.VideoUser;
import com.lk.robin.commonlibrary.tools.DeviceUtil;
import com.lk.robin.commonlibrary.tools.Factory;
import com.lk.robin.commonlibrary.tools.GlideUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

/**
 * @intro 常用网络请求
 */
public class CommonNetHelper {

    private CommonNetHelper() {

    }

    /**
     * The instance is created lazily through the holder class: it is built when HelperHolder is
     * first loaded on the first call, and class initialization runs once.
     */
    public static CommonNetHelper getInstance() {
        return HelperHolder.instance;
    }

    private static class HelperHolder {

        private static final CommonNetHelper instance = new CommonNetHelper();
    }

    // 添加点赞
    public void requestAddSupport(final Context context, String classId, String domainId, final RequestInterface requestInterface) {
        // Besides the target classId and domainId, the request carries the signed-in account id
        // and the device id from DeviceUtil.
        Map<String, String> map = new HashMap<>();
        map.put("classId", classId);
        map.put("domainId", domainId);
        map.put("userId", Account.getId());
        map.put("phoneUniqueCode", DeviceUtil.getDeviceId(Factory.app()));

        Request.createApi(CommonApi.class).addSupport(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseResult>() {
                    @Override
                    public void onPmSubScribe(Disposable disposable) {

                    }

                    @Override
                    public void onPmNext(BaseResult baseResult) {

                        // A null result and isSuccess() false both count as failure. In either
                        // case the callback receives no BaseResult, only the success flag.
                        if (baseResult != null && baseResult.isSuccess()) {
                            Factory.myToastSuccess(context, "点赞成功");
                            // 设置结果回调
                            if (requestInterface != null) {
                                requestInterface.requestResult(true, null);
                            }
                        } else {
                            Factory.myToastError(context, "点赞失败");
                            // 设置结果回调
                            if (requestInterface != null) {
                                requestInterface.requestResult(false, null);
                            }
                        }
                    }
                });
    }

    // 检查版本更新
    public void checkLatestVersion(final FragmentActivity context, final RequestInterface requestInterface) {
        Request.createApi(CommonApi.class).getAppVersion()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseResult<Update>>() {
                    @Override
                    public void onPmSubScribe(Disposable disposable) {

                    }

                    @Override
                    public void onPmNext(BaseResult<Update> baseResult) {

                        // The callback fires only when the call succeeded and both the result and
                        // its domain are non-null. Otherwise nothing happens, not even a failure
                        // callback.
                        if (baseResult != null && baseResult.isSuccess()) {
                            if (baseResult.getResult() != null) {
                                Update update = baseResult.getResult();
                                UpdateInfo updateInfo = update.getDomain();
                                if (updateInfo != null) {
                                    // 设置结果回调
                                    if (requestInterface != null) {
                                        // The caller is told before the update prompt is built,
                                        // and it receives the whole BaseResult so it can read the
                                        // Update itself.
                                        requestInterface.requestResult(true, baseResult);
                                    }

                                    // Passes the server's forced version name, download address
                                    // and description to UpdateVersionUtil, together with a
                                    // launcher-icon notification and isForce(false). update() then
                                    // starts the check.
                                    UpdateVersionUtil
                                            .from(context)
                                            .checkBy(1001)
                                            .serverVersionName(updateInfo.getForceAppVersion())
                                            .apkDownloadUrl(updateInfo.getForceDownloadAdress())
                                            .showNotification(true, R.mipmap.ic_launcher)
                                            .updateInfo(updateInfo.getAppUpdateDescribe())
                                            .isForce(false)
                                            .update();
                                }
                            }
                        }
                    }
                });
    }

    // 根据手机号请求通话用户信息，如果有头像则加载
    public void requestVideoCallUserAvatar(String phone, final ImageView imageView) {
        // Only the phone number is sent, and there is no callback, so the ImageView is the only
        // output.
        Map<String, String> map = new HashMap<>();
        map.put("phone", phone);
        Request.createApi(CommonApi.class).getUserInfoByPhone(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseResult<VideoUser>>() {
                    @Override
                    public void onPmSubScribe(Disposable disposable) {

                    }

                    @Override
                    public void onPmNext(BaseResult<VideoUser> videoUserBaseResult) {
                        if (videoUserBaseResult != null && videoUserBaseResult.isSuccess()) {
                            VideoUser videoUser = videoUserBaseResult.getResult();
                            if (videoUser != null) {
                                VideoUser.UserInfo userInfo = videoUser.getDomain();
                                if (userInfo != null) {
                                    // An empty or null head-picture URL, or a null ImageView,
                                    // leaves the view untouched. The image loads with the
                                    // application context rather than the view's own.
                                    if (!TextUtils.isEmpty(userInfo.getHeadPic()) && imageView != null) {
                                        GlideUtils.loadImage(AppApplication.getInstance(), userInfo.getHeadPic(), imageView);
                                    }
                                }
                            }
                        }
                    }
                });
    }

    /**
     * Result hook for requestAddSupport and checkLatestVersion. success is true only for an
     * isSuccess() response. baseResult is null for likes and is the full version response for
     * update checks.
     */
    public interface RequestInterface {

        // 对外暴露的请求结果
        void requestResult(boolean success, BaseResult baseResult);
    }
}
