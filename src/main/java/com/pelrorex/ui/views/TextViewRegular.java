/*
 * A TextView that applies the styleRegularNormal text appearance after construction, so that
 * style's attributes replace the same ones set in the layout.
 */
package com.pelrorex.ui.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.dailycutting.R;

public class TextViewRegular extends AppCompatTextView {
    public TextViewRegular(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyRegularStyle();
    }

    private void applyRegularStyle() {
        setTextAppearance(getContext(), R.style.styleRegularNormal);
    }
}
