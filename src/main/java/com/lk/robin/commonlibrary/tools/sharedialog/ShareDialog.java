/*
 * Shows a bottom sheet of share buttons for one ShareInfo and forwards each tap to the matching
 * ShareBundleTool method. Each platform share then reports the share to the server and closes the
 * sheet. A collect button asks the server to add or remove the item, and only a 200 response flips
 * isCollect, swaps the icon and notifies the optional CollectCallback. Data, share type and
 * initial collected state should be set before the view is built, because initView reads them
 * once.
 */
package com.lk.robin.commonlibrary.tools.sharedialog;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.lk.robin.commonlibrary.R;
import com.lk.robin.commonlibrary.config.Account;
import com.lk.robin.commonlibrary.net.helper.ArticleNewsHelper;
import com.lk.robin.commonlibrary.tools.Factory;
import com.lk.robin.commonlibrary.tools.VersionUtils;

import java.util.Map;
import java.util.Objects;

public class ShareDialog extends BottomSheetDialogFragment {
    private View shareWechatMoment;
    private View shareQQ;
    private View shareQQkongjian;
    private View shareWechat;
    private View shareWeibo;
    private View shareCopy;
    private View shareCollect;
    private ImageView imCollect;
    private View rootCopy;

    /**
     * Mirrors the server's collect state and decides whether a tap on the collect button adds or
     * removes the item.
     */
    private boolean isCollect = false;

    private ShareInfo data;
    /**
     * Layout mode from setShareType: 1 hides the collect button but keeps its space, 2 removes
     * copy and collect, and any other value shows everything.
     */
    private int code = 0;
    private CollectCallback collectCallback;

    /**
     * No-argument constructor for the framework to re-create the fragment; data stays null until
     * setData is called.
     */
    public ShareDialog() {
    }

    public ShareDialog(ShareInfo data) {
        this.data = data;
    }

    /**
     * data must be non-null because textContent is read first. An empty summary is replaced by a
     * default promotional line, so every platform gets some description text.
     */
    public ShareDialog(ShareInfo data, boolean isCollect) {
        if (TextUtils.isEmpty(data.textContent))data.textContent = "更多精彩请下载文水融媒体官方客户端【智荟文水】";
        Factory.LogE("share_str",data.toString());
        this.data = data;
        this.isCollect = isCollect;
    }
    /**
     * Applies the same default summary when data is set after construction.
     */
    public void setData(ShareInfo data) {
        if (TextUtils.isEmpty(data.textContent))data.textContent = "更多精彩请下载文水融媒体官方客户端【智荟文水】";
        Factory.LogE("share_str",data.toString());
        this.data = data;
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.item_main_dialog_share_layout, container, false);
        initView(view);
        return view;
    }

    private void initView(View view) {
        imCollect = view.findViewById(R.id.image_share);
        shareWechat = view.findViewById(R.id.share_wechat);
        shareWechatMoment = view.findViewById(R.id.share_wechat_momnet);
        shareQQ = view.findViewById(R.id.share_qq);
        shareQQkongjian = view.findViewById(R.id.share_qq_kongjiang);
        shareWeibo = view.findViewById(R.id.share_weibo);
        shareCopy = view.findViewById(R.id.share_copy);
        shareCollect = view.findViewById(R.id.share_shou_chang);
        rootCopy = view.findViewById(R.id.root_share_copy);

        // The dismiss text closes the sheet without sharing or recording anything.
        view.findViewById(R.id.txt_dismiss).setOnClickListener(view1 -> dismiss());
        // Applies any collected state set before the view existed, because setCollected only
        // touches the icon once imCollect is bound.
        setCollect(isCollect);
        setExtro();
        // INVISIBLE keeps the collect slot's space, whereas code 2 uses GONE to collapse copy and
        // collect together with the copy row.
        if (code ==1){
            shareCollect.setVisibility(View.INVISIBLE);
        }else if (code == 2){
            shareCopy.setVisibility(View.GONE);
            shareCollect.setVisibility(View.GONE);
            rootCopy.setVisibility(View.GONE);
        }
    }

    private void setExtro() {
        // The tap only sends a request; isCollect changes later, inside the response callback.
        shareCollect.setOnClickListener(view -> {
            if (isCollect){
                onUnCollect();
            }else {
                onCollect();
            }
        });
        // Each platform button shares, records the share through onAddShare, then dismisses. The
        // record is sent right after handing off to the SDK, without waiting for the platform's
        // result.
        shareWechat.setOnClickListener(view -> {
            if (data == null)return;
            ShareBundleTool.shareWechat(getActivity(),data);
            onAddShare();
            dismiss();});
        shareWechatMoment.setOnClickListener(view -> {
            ShareBundleTool.shareWxMoment(getActivity(),data);
            onAddShare();
            dismiss();
        });

        shareQQ.setOnClickListener(view -> {
            ShareBundleTool.shareQQ(getActivity(),data);
            onAddShare();
            dismiss();
        });
        shareQQkongjian.setOnClickListener(view -> {
            ShareBundleTool.shareQQKongjian(getActivity(),data);
            onAddShare();
            dismiss();
        });
        shareWeibo.setOnClickListener(view -> {
            ShareBundleTool.shareWeibo(getActivity(),data);
            onAddShare();
            dismiss();
        });

        // Copy puts only data.url on the clipboard, counts as a share and leaves the sheet open.
        shareCopy.setOnClickListener(view -> {
            ClipboardManager clipboard = (ClipboardManager) Objects.requireNonNull(getContext()).getSystemService(Context.CLIPBOARD_SERVICE);
            //创建一个剪贴数据集，包含一个普通文本数据条目（需要复制的数据内容）
            ClipData clipData = ClipData.newPlainText("Label", data.url);
            //把数据集设置（复制）到剪贴板
            clipboard.setPrimaryClip(clipData);
            onAddShare();
            Factory.toast("已复制到剪切板");
        });
    }

    /**
     * Only swaps the icon; callers keep the isCollect field in step themselves.
     */
    private void setCollect(boolean isCollect){
        if (isCollect){
            imCollect.setImageResource(R.mipmap.ic_app_share_collect_on);
        }else {
            imCollect.setImageResource(R.mipmap.ic_app_share_collect_un);
        }
    }

    /**
     * Records a share only for a logged-in user. productCode is a fixed value here rather than
     * data.productCode, and the response is ignored.
     */
    private void onAddShare(){
        if (!Account.isLogin()) return;
        Map<String, String> params = new ArrayMap<>();
        params.put("productCode", "gd.wenshuixian");
        params.put("userId", Account.getId());
        params.put("domainId", data.domainId);
        params.put("classId", data.classId);
        ArticleNewsHelper.onAddShare(params, new ArticleNewsHelper.OnExecuteBack() {
            @Override
            public void onExecuted(boolean success, String result, int code) {
            }
        });
    }

    private void onCollect() {
        final Map<String, String> params = new ArrayMap<>();
        params.put("userId", data.userId);
        params.put("productCode", data.productCode);
        params.put("phoneUniqueCode", VersionUtils.getPhoneUniqueCode(Objects.requireNonNull(getContext())));
        params.put("domainId", data.domainId);
        params.put("classId", data.classId);
        // Inside this callback, code is the server's response code and shadows the layout-mode
        // field.
        ArticleNewsHelper.onAddCollect(params, (success, result, code) -> {
            // On 200 the state and icon are updated before the callback runs, so listeners see the
            // new state.
            if (code == 200) {
                isCollect = true;
                setCollect(true);
                if (collectCallback != null){
                    collectCallback.onCollected();
                }
                return;
            }
            // A non-200 response shows the server's message, and an empty message ends silently.
            if (TextUtils.isEmpty(result))return;
            Factory.toast(result);

            // The server says the item is already collected, so set the local state to match it.
            if ("收藏重复".equals(result)) {
                isCollect = true;
                setCollect(true);
            }
        });
    }

    /**
     * Sends the same parameters as onCollect. On 200 it clears the state and notifies the
     * callback; otherwise it shows the server's message.
     */
    private void onUnCollect() {
        final Map<String, String> params = new ArrayMap<>();
        params.put("userId", data.userId);
        params.put("productCode", data.productCode);
        params.put("phoneUniqueCode", VersionUtils.getPhoneUniqueCode(Objects.requireNonNull(getContext())));
        params.put("domainId", data.domainId);
        params.put("classId", data.classId);
        ArticleNewsHelper.onCancelCollect(params, (success, result, code) -> {
            if (code == 200) {
                isCollect = false;
                setCollect(false);
                if (collectCallback != null){
                    collectCallback.onCancelCollect();
                }
                return;
            }
            Factory.toast(result);
        });
    }

    /**
     * Takes effect only if called before the view is created, since initView reads code once.
     */
    public void setShareType(int code){
        this.code = code;
    }

    /**
     * The field is always stored, and the icon is updated only when imCollect is already bound;
     * otherwise initView applies the value later.
     */
    public void setCollected(boolean isCollect){
        this.isCollect = isCollect;
        if (imCollect != null){
            setCollect(isCollect);
        }
    }
    /**
     * Called only after a 200 response, once isCollect and the icon already show the change.
     */
    public interface CollectCallback{
        void onCollected();
        void onCancelCollect();
    }
    public void setCollectCallback(CollectCallback collectCallback){
        this.collectCallback = collectCallback;
    }
}
