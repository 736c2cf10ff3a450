/*
 * Adapts an RxJava Observer for network calls so that subclasses implement only onPmSubScribe and
 * onPmNext, while the 500404 code and all failures are handled here. onNext diverts a BaseResult
 * with code "500404" to onCode500404. onError and onComplete hide the MvpView dialog, and onError
 * turns each failure into an ErrorModel for showErrorInfo. With the no-argument constructor,
 * mvpView and context stay null, so failures produce no UI.
 */
package com.lk.robin.commonlibrary.net;

import android.app.Activity;
import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lk.robin.commonlibrary.config.Account;
import com.lk.robin.commonlibrary.tools.Factory;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.lang.reflect.Type;

import retrofit2.HttpException;

public abstract class BaseSubscriber<T> implements Observer<T> {

    private MvpView mvpView;
    private Context context;
    private boolean isShowDialog = true;

    public BaseSubscriber() {
    }

    public BaseSubscriber(final MvpView mvpView, final Context context) {
        this.mvpView = mvpView;
        this.context = context;
    }

    public BaseSubscriber(final MvpView mvpView, final Context context, final boolean isShowDialog) {
        this(mvpView, context);
        this.isShowDialog = isShowDialog;
    }

    public abstract void onPmSubScribe(Disposable disposable);

    public abstract void onPmNext(T t);

    @Override
    public void onSubscribe(final Disposable disposable) {
        onPmSubScribe(disposable);
    }

    @Override
    public void onNext(final T t) {
        // The code is compared as a string, so only a BaseResult whose getCode() equals "500404"
        // skips onPmNext. Every other value, null included, passes through.
        if (t != null && t instanceof BaseResult && "500404".equals(((BaseResult) t).getCode())) {
            onCode500404(context);
        } else {
            onPmNext(t);
        }
    }

    @Override
    public void onError(final Throwable t) {
        // onError ends the stream without onComplete, so the dialog has to be hidden here too.
        if (mvpView != null) {
            mvpView.hideDialog();
        }
        if (t instanceof HttpException) {
            ErrorModel mErrorModel = null;
            HttpException httpException = (HttpException) t;
            try {
                Gson mGson = new Gson();
                Type mType = new TypeToken<ErrorModel>() {
                }.getType();
                // Parses the error body as JSON. A missing body or malformed JSON throws, which is
                // only printed, and leaves mErrorModel null for the fallback below.
                mErrorModel = mGson.fromJson(httpException.response().errorBody().string(), mType);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // An empty or unreadable error body is reported with the HTTP status instead.
            if (mErrorModel == null) {
                mErrorModel = new ErrorModel();
                mErrorModel.setCode(httpException.code());
                mErrorModel.setMessage(httpException.message());
            }
            if (mvpView != null) {
                mvpView.showErrorInfo(mErrorModel);
            }
        } else if (t instanceof ApiException) {
            ApiException apiException = (ApiException) t;
            try {
                // The same 500404 code arriving as an ApiException also logs out and routes to
                // login, and no error is shown.
                if (apiException.getErrorCode() == 500404) {
                    onCode500404(context);
                } else {
                    ErrorModel errorModel = new ErrorModel();
                    errorModel.setCode(apiException.getErrorCode());
                    errorModel.setMessage(apiException.getMessage());
                    if (context instanceof Activity) {
                        // A destroyed Activity gets no error display, though the dialog was
                        // already hidden above.
                        if (((Activity) context).isDestroyed()) {
                            return;
                        }
                    }
                    if (mvpView != null) {
                        mvpView.showErrorInfo(errorModel);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // Any other throwable gets the fixed code 250 and a fixed message. This includes the
            // plain IOExceptions that Request's interceptor throws when there is no network, when
            // a call fails, or when the status is not 200.
            ErrorModel errorModel = new ErrorModel();
            errorModel.setCode(250);
            errorModel.setMessage("特殊异常");
            if (mvpView != null) {
                mvpView.showErrorInfo(errorModel);
            }
        }
    }

    @Override
    public void onComplete() {
        if (mvpView != null) {
            mvpView.hideDialog();
        }
    }

    /**
     * The context argument is not used. The account is cleared through the application context, so
     * this also works when context is null.
     */
    public void onCode500404(Context context) {
        Account.logout(Factory.app());
        ARouter.getInstance().build("/appmine/info/login").navigation();
    }
}
