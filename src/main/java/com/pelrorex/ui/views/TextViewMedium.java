/*
 * A TextView that applies the styleMediumNormal text appearance after construction, so that
 * style's attributes replace the same ones set in the layout.
 */
package com.pelrorex.ui.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.dailycutting.R;

public class TextViewMedium extends AppCompatTextView {
    public TextViewMedium(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyMediumStyle();
    }

    private void applyMediumStyle() {
        setTextAppearance(getContext(), R.style.styleMediumNormal);
    }
}
