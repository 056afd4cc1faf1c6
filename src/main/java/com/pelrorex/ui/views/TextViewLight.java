/*
 * A TextView that applies the styleLightNormal text appearance after construction, so that style's
 * attributes replace the same ones set in the layout.
 */
package com.pelrorex.ui.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.dailycutting.R;

public class TextViewLight extends AppCompatTextView {
    public TextViewLight(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyLightStyle();
    }

    private void applyLightStyle() {
        setTextAppearance(getContext(), R.style.styleLightNormal);
    }
}
