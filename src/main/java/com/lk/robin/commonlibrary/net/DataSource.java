package com.lk.robin.commonlibrary.net;

public interface DataSource {

    /**
     * 成功的回调
     * @param <D>  接口回调类型泛型，例：User
     */
    interface Success<D> {

        void onSuccess(D data);
    }

    /**
     * 失败回调
     */
    interface Failed {

        void onError(int code);
    }

    /**
     * 网络请求的接口的回调
     * @param <D>  接口回调类型泛型，例：User
     */
    interface CallBack<D> extends Success<D>, Failed {

    }

    /**
     * 带泛型
     * @param <D> 接口回调的类型的泛型，例：User
     */
    interface CallTypeBack<D> extends Success<D> {

        void onMsg(int code, String msg);
    }
}
