/*
 * Editable text field that, whichever constructor builds it, drops the extra font padding and uses
 * the typeface TypefaceTools.getTypeface returns for its context.
 */
package com.lk.robin;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import com.lk.robin.langlibrary.TypefaceTools;

public class SEditText extends AppCompatEditText {
    public SEditText(Context context) {
        super(context);
        // Done after super, so these settings replace any padding or typeface set by XML
        // attributes or styles.
        setIncludeFontPadding(false);
        setType(context);

    }

    public SEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setIncludeFontPadding(false);
        setType(context);

    }

    public SEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setIncludeFontPadding(false);
        setType(context);

    }

    private void setType(Context context) {
        setTypeface(TypefaceTools.getTypeface(context));
    }
}
