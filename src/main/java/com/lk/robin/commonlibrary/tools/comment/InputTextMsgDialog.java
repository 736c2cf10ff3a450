/*
 * Bottom-anchored comment input dialog that reports sends and button presses to callbacks instead
 * of acting on them. The constructor inflates the layout, connects the emoji grid, the buttons and
 * an attachment strip, docks the window at the bottom with the keyboard shown, and then applies
 * the key set. Within this class the emoji panel's visibility changes only through setEmoji, which
 * also swaps the toggle icon. A send passes the text to the send listener, clears the text and
 * attachments, and dismisses the dialog; each dismiss while showing also notifies that listener.
 */
package com.lk.robin.commonlibrary.tools.comment;

import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lk.robin.commonlibrary.R;
import com.lk.robin.commonlibrary.tools.Factory;
import com.lk.robin.commonlibrary.tools.GlideUtils;
import com.lk.robin.commonlibrary.tools.InputKeyTool;
import com.tb.emoji.Emoji;
import com.tb.emoji.FaceFragment;

import java.util.Arrays;
import java.util.List;

/**
 * 底部评论输入框：输入框、发送按钮，以及按 setShowKey 显示的表情、相册、视频按钮。
 * <p>
 * 按钮只把动作报给 OnShowAlbumListener：1 相册，2 视频，3 表情面板未显示时点表情按钮，
 * 4 表情面板显示时点表情（键盘）按钮；面板的显隐由调用方通过 setEmoji 决定。
 */
public class InputTextMsgDialog extends Dialog {

    /** 显示表情、相册、视频按钮 */
    private static final String KEY_ALL = "KEY_ALL";
    /** 只显示表情按钮 */
    private static final String KEY_ONLY_EMOJI = "KEY_ONLY_EMOJI";

    /** 输入框 */
    public EditText messageTextView;
    /** 表情 / 键盘切换按钮 */
    public ImageView btnKeyword;

    /**
     * Row that holds the tool buttons; hidden whenever the emoji button is hidden.
     */
    private final View tools;
    private final View btnAlbum;
    private final View btnVideo;
    /**
     * Container for the emoji grid; its current visibility decides which code the toggle button
     * reports.
     */
    private final View emojiPanel;
    /**
     * Horizontal strip of chosen images or videos, shown only while the adapter has items.
     */
    private final RecyclerView attachList;
    /**
     * Created with the dialog and reused by every setImage call.
     */
    private final CommentDialogImageAdapter attachAdapter = new CommentDialogImageAdapter();

    private OnTextSendListener mOnTextSendListener;
    private OnEmojiClickListener emojiListener;
    private OnShowAlbumListener showAlbumListener;

    public InputTextMsgDialog(@NonNull Context context, int themeResId) {
        // With no keys, only the input box and send button are visible and the tool row is hidden.
        this(context, themeResId, new String[0]);
    }

    /**
     * @param keys "KEY_ALL"：表情、相册、视频；"KEY_ONLY_EMOJI"：只有表情；不传：只有输入框
     */
    public InputTextMsgDialog(@NonNull Context context, int themeResId, String... keys) {
        super(context, themeResId);
        // The content view must be set before the findViewById calls below, which would return
        // null otherwise.
        setContentView(R.layout.dialog_input_text_msg);
        messageTextView = findViewById(R.id.input_message);
        btnKeyword = findViewById(R.id.input_emoji);
        tools = findViewById(R.id.input_tools);
        btnAlbum = findViewById(R.id.input_album);
        btnVideo = findViewById(R.id.input_video);
        emojiPanel = findViewById(R.id.input_emoji_panel);
        attachList = findViewById(R.id.input_attach_list);
        attachList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        attachList.setAdapter(attachAdapter);

        ((ViewGroup) emojiPanel).addView(FaceFragment.createFaceView(getContext(),
                new FaceFragment.OnEmojiClickListener() {
                    @Override
                    public void onEmojiClick(Emoji emoji) {
                        // Grid clicks go to whichever emojiListener is set at click time, so
                        // setEmojiListener can be called after construction.
                        if (emojiListener != null) {
                            emojiListener.onEmojiClick(emoji);
                        }
                    }

                    @Override
                    public void onEmojiDelete() {
                        if (emojiListener != null) {
                            emojiListener.onEmojiDelete();
                        }
                    }
                }));

        // Reads the panel's visibility at click time: visible reports 4, anything else reports 3.
        // The dialog does not toggle the panel itself.
        btnKeyword.setOnClickListener(v -> showAlbum(emojiPanel.getVisibility() == View.VISIBLE ? 4 : 3));
        btnAlbum.setOnClickListener(v -> showAlbum(1));
        btnVideo.setOnClickListener(v -> showAlbum(2));
        findViewById(R.id.input_send).setOnClickListener(v -> send());

        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // STATE_VISIBLE opens the keyboard when the dialog appears, and ADJUST_RESIZE shrinks
            // the window so the input row stays above the keyboard.
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE
                    | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
        // Runs last because it needs every button and the panel to be found already.
        setShowKey(keys);
    }

    /**
     * 按 keys 显示工具按钮（见构造方法），并收起表情面板。
     */
    public void setShowKey(String... keys) {
        // Null keys count as no keys, and unknown strings are ignored.
        List<String> list = Arrays.asList(keys == null ? new String[0] : keys);
        boolean all = list.contains(KEY_ALL);
        // KEY_ALL includes the emoji button. Example: {KEY_ONLY_EMOJI} shows the emoji button and
        // the tool row but hides album and video.
        boolean emoji = all || list.contains(KEY_ONLY_EMOJI);
        btnKeyword.setVisibility(emoji ? View.VISIBLE : View.GONE);
        btnAlbum.setVisibility(all ? View.VISIBLE : View.GONE);
        btnVideo.setVisibility(all ? View.VISIBLE : View.GONE);
        tools.setVisibility(emoji ? View.VISIBLE : View.GONE);
        // Each change of keys also hides the panel and restores the emoji icon.
        setEmoji(View.GONE);
    }

    public void setHint(String hint) {
        messageTextView.setHint(hint);
    }

    /**
     * 表情面板的显隐（View.VISIBLE / View.GONE），按钮随之显示键盘或表情图标。
     */
    public void setEmoji(int visibility) {
        emojiPanel.setVisibility(visibility);
        // Any value other than VISIBLE, including INVISIBLE, shows the emoji icon.
        btnKeyword.setImageResource(visibility == View.VISIBLE
                ? R.drawable.input_ic_keyboard : R.drawable.input_ic_emoji);
    }

    /**
     * 显示选好的图片或视频（替换之前选的）。
     */
    /**
     * 显示选中的图片或视频，选中的列表（及之后的删减）交给 onUriCall。
     */
    public void setImage(List<Uri> uris, boolean isVideo, CommentDialogImageAdapter.OnUriCall onUriCall) {
        attachAdapter.setVideo(isVideo);
        attachAdapter.setOnUriCall(onUriCall);
        attachAdapter.setData(uris);
        // Visibility is read from the adapter after setData, so the strip hides whenever the
        // adapter reports no items.
        attachList.setVisibility(attachAdapter.getItemCount() > 0 ? View.VISIBLE : View.GONE);
    }

    public void setmOnTextSendListener(OnTextSendListener onTextSendListener) {
        this.mOnTextSendListener = onTextSendListener;
    }

    public void setEmojiListener(OnEmojiClickListener emojiListener) {
        this.emojiListener = emojiListener;
    }

    public void setOnShowAlbum(OnShowAlbumListener showAlbumListener) {
        this.showAlbumListener = showAlbumListener;
    }

    /**
     * 关闭时收起键盘，并通知 OnTextSendListener.dismiss()。
     */
    @Override
    public void dismiss() {
        // Read before super.dismiss changes it, so dismissing a dialog that is already hidden does
        // not call the listener.
        boolean wasShowing = isShowing();
        // The keyboard is hidden before super.dismiss removes the window, while the input view
        // still has its window token.
        InputKeyTool.hideKeyboard(messageTextView);
        super.dismiss();
        if (wasShowing && mOnTextSendListener != null) {
            mOnTextSendListener.dismiss();
        }
    }

    private void showAlbum(int code) {
        // Without a listener, the album, video and emoji buttons do nothing.
        if (showAlbumListener != null) {
            showAlbumListener.onShowAlbum(code);
        }
    }

    /**
     * 空内容只提示；否则交给监听，清空输入框和已选图片后关闭。
     */
    private void send() {
        String msg = messageTextView.getText().toString();
        // The trim is used only for this check; the untrimmed text, spaces included, is what gets
        // sent. Input of only whitespace shows a toast and keeps the dialog open.
        if (TextUtils.isEmpty(msg.trim())) {
            Factory.toast("请输入内容");
            return;
        }
        if (mOnTextSendListener != null) {
            mOnTextSendListener.onTextSend(msg);
        }
        // Cleared after onTextSend has the text, so the dialog starts empty the next time it is
        // shown.
        messageTextView.setText("");
        // onTextSend receives only the text; the chosen attachments are cleared from the strip
        // here.
        attachAdapter.removeAll();
        attachList.setVisibility(View.GONE);
        dismiss();
    }

    /**
     * On a send, onTextSend is called first and then dismiss; closing in any other way calls only
     * dismiss.
     */
    public interface OnTextSendListener {
        void onTextSend(String msg);

        /** 输入框关闭 */
        void dismiss();
    }

    public interface OnEmojiClickListener {
        /** 表情面板的删除格 */
        void onEmojiDelete();

        void onEmojiClick(Emoji emoji);
    }

    public interface OnShowAlbumListener {
        /**
         * @param code 1 相册，2 视频，3 切到表情面板，4 切回键盘
         */
        void onShowAlbum(int code);
    }
}
