/*
 * Lazily loads and caches the regular and bold app typefaces from assets. Both getters are
 * synchronized, so the first caller loads the font and later callers get the cached one.
 */
package com.lk.robin.langlibrary;

import android.content.Context;
import android.graphics.Typeface;

/**
 * 应用字体：assets/fonts 下的常规体与粗体，各加载一次后缓存。
 * 字体文件缺失时用系统默认字体。
 */
public class TypefaceTools {

    /**
     * 与 ReachTextUtils 网页样式里的字体同一个文件。
     */
    private static final String REGULAR = "fonts/SourceHanSerifCN-Medium.otf";
    /**
     * Bold weight of the same font family as the regular face.
     */
    private static final String BOLD = "fonts/SourceHanSerifCN-Bold.otf";

    private static Typeface regular;
    private static Typeface bold;

    public static synchronized Typeface getTypeface(Context context) {
        if (regular == null) {
            // A fallback is cached too, so a missing font file is tried only once.
            regular = load(context, REGULAR, Typeface.DEFAULT);
        }
        return regular;
    }

    public static synchronized Typeface getBoldTypeface(Context context) {
        if (bold == null) {
            bold = load(context, BOLD, Typeface.DEFAULT_BOLD);
        }
        return bold;
    }

    /**
     * Typeface.createFromAsset throws a RuntimeException when the asset is missing, and that is
     * caught here and turned into the fallback.
     */
    private static Typeface load(Context context, String path, Typeface fallback) {
        try {
            Typeface typeface = Typeface.createFromAsset(context.getAssets(), path);
            return typeface != null ? typeface : fallback;
        } catch (RuntimeException e) {
            return fallback;
        }
    }
}
