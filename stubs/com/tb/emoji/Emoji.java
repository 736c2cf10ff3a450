package com.tb.emoji;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;

/*
 * Stand-in for the emoji keyboard kit's emoji entry: the text code that goes into a message,
 * such as "[微笑]", and the small picture shown in its place. The kit's artwork is not
 * available here, so each emoji's picture is a circle of its own colour drawn in code.
 */
public class Emoji {

    private final String content;
    private final int color;

    public Emoji(String content, int color) {
        this.content = content;
        this.color = color;
    }

    /**
     * 表情代码，如 "[微笑]"。
     */
    public String getContent() {
        return content;
    }

    /**
     * 表情图：size 像素见方的彩色圆。
     */
    public Drawable getDrawable(int size) {
        ShapeDrawable drawable = new ShapeDrawable(new OvalShape());
        drawable.getPaint().setColor(color);
        drawable.setIntrinsicWidth(size);
        drawable.setIntrinsicHeight(size);
        drawable.setBounds(0, 0, size, size);
        return drawable;
    }
}
