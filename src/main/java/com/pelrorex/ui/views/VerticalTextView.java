package com.pelrorex.ui.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.text.TextPaint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class VerticalTextView extends AppCompatTextView {

    /**
     * These hold the size measured before the swap, which onDraw uses as the swapped view's width
     * and height.
     */
    private int measuredHeight;
    private int measuredWidth;
    private final Rect textBounds = new Rect();

    public VerticalTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Super measures the text as horizontal; the swap below turns, say, 200x40 into a 40x200
        // view.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // The text will be drawn rotated -90deg so we measure inverting the squared spec
        measuredWidth = this.getMeasuredWidth();
        measuredHeight = this.getMeasuredHeight();

        // We override the measured params
        setMeasuredDimension(measuredHeight, measuredWidth);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // We save the current canvas state
        canvas.save();

        // We translate the canvas colliding with the right because the original Y becomes our X
        canvas.translate(measuredHeight, measuredWidth);

        // We rotate the canvas -90deg
        canvas.rotate(-90);

        // We get the TextPaint controller and set the text color
        TextPaint textPaint = this.getPaint();
        textPaint.setColor(this.getCurrentTextColor());

        // Get the text and truncate if it exceeds 40 characters
        String text = getDisplayText();
        // Longer text becomes its first 40 characters plus "...", so 45 characters are drawn as
        // 43.
        if (text.length() > 40) {
            text = text.substring(0, 40) + "...";
        }

        // Get the bounds of the text to determine the Y coordinate for drawing
        textPaint.getTextBounds(text, 0, text.length(), textBounds);

        // Draw the text centered
        canvas.drawText(text, this.getCompoundPaddingLeft(), (textBounds.height() - measuredHeight) / 2, textPaint);

        // We restore the previous canvas state
        canvas.restore();
    }

    private String getDisplayText() {
        return super.getText().toString();
    }
}
