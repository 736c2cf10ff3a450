/*
 * Text label that, from any of its three constructors, turns off font padding and then applies the
 * regular typeface from TypefaceTools.getTypeface for its context.
 */
package com.lk.robin;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.lk.robin.langlibrary.TypefaceTools;

public class STextView extends AppCompatTextView {
    public STextView(Context context) {
        super(context);
        // Repeated in every constructor rather than chained, so XML inflation and Java
        // construction get the same setup.
        setIncludeFontPadding(false);
        setType(context);
    }

    public STextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setIncludeFontPadding(false);
        setType(context);
    }

    public STextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setIncludeFontPadding(false);
        setType(context);
    }

    private void setType(Context context){
        setTypeface(TypefaceTools.getTypeface(context));
    }
}
