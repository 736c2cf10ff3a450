package com.tb.emoji;

import android.content.Context;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.widget.EditText;
import android.widget.TextView;

import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/*
 * Stand-in for the emoji keyboard kit's text helper: shows text with its emoji codes ("[微笑]")
 * drawn as small pictures, and deletes backwards from an input field one character or one whole
 * emoji code at a time. The emoji set is a short fixed list.
 */
public class EmojiUtil {

    private static final Pattern CODE = Pattern.compile("\\[[^\\[\\]]+\\]");

    private static final List<Emoji> EMOJIS = Collections.unmodifiableList(Arrays.asList(
            new Emoji("[微笑]", 0xFFFFC107),
            new Emoji("[大笑]", 0xFFFF9800),
            new Emoji("[流泪]", 0xFF03A9F4),
            new Emoji("[生气]", 0xFFF44336),
            new Emoji("[惊讶]", 0xFF9C27B0),
            new Emoji("[害羞]", 0xFFF48FB1),
            new Emoji("[点赞]", 0xFF4CAF50),
            new Emoji("[爱心]", 0xFFE91E63)));

    /**
     * 表情面板里的全部表情。
     */
    static List<Emoji> getEmojiList() {
        return EMOJIS;
    }

    /**
     * 按代码找表情，不认识的代码返回 null。
     */
    static Emoji find(String code) {
        for (Emoji emoji : EMOJIS) {
            if (emoji.getContent().equals(code)) {
                return emoji;
            }
        }
        return null;
    }

    /**
     * 把 text 显示到 textView 上，其中认识的表情代码换成表情图（与文字同高）。
     * textView 是输入框时光标移到末尾。
     */
    public static void handlerEmojiText(TextView textView, String text, Context context) throws IOException {
        if (textView == null) {
            return;
        }
        SpannableStringBuilder builder = new SpannableStringBuilder(text == null ? "" : text);
        int size = Math.round(textView.getTextSize());
        if (size <= 0) {
            size = Math.round(18 * context.getResources().getDisplayMetrics().density);
        }
        Matcher matcher = CODE.matcher(builder);
        while (matcher.find()) {
            Emoji emoji = find(matcher.group());
            if (emoji != null) {
                builder.setSpan(new ImageSpan(emoji.getDrawable(size), ImageSpan.ALIGN_BOTTOM),
                        matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        textView.setText(builder);
        if (textView instanceof EditText) {
            EditText editText = (EditText) textView;
            editText.setSelection(editText.getText().length());
        }
    }

    /**
     * 退格：删掉光标前的一个字符；光标前是一个完整的表情代码时整个删掉。
     */
    public static void onBackKey(EditText editText) {
        if (editText == null) {
            return;
        }
        Editable text = editText.getText();
        int end = editText.getSelectionStart();
        if (end < 0 || end > text.length()) {
            end = text.length();
        }
        if (end == 0) {
            return;
        }
        int start = end - 1;
        if (text.charAt(start) == ']') {
            int open = TextUtils.lastIndexOf(text, '[', start);
            if (open >= 0 && find(text.subSequence(open, end).toString()) != null) {
                start = open;
            }
        } else if (start > 0 && Character.isLowSurrogate(text.charAt(start))
                && Character.isHighSurrogate(text.charAt(start - 1))) {
            start--;
        }
        text.delete(start, end);
    }
}
