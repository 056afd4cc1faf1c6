/*
 * A TextView that applies the styleRegularBold text appearance after construction, so that style's
 * attributes replace the same ones set in the layout.
 */
package com.pelrorex.ui.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.dailycutting.R;

public class TextViewBold extends AppCompatTextView {
    public TextViewBold(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyBoldStyle();
    }

    private void applyBoldStyle() {
        setTextAppearance(getContext(), R.style.styleRegularBold);
    }
}
