/*
 * Draws the drawable's level as a bar split into equal segments separated by fixed gaps. A level
 * change only triggers a redraw. draw then turns the level into a fraction, walks the segments
 * from left to right and fills each one wholly or partly.
 */
package com.pelrorex.ui.views;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Build;

import androidx.annotation.RequiresApi;

public final class SegmentedProgressbarDrawable extends Drawable {
   private final Paint paint;
   private int dividers;
   private float gapWidth;
   private int foregroundColor;
   private int backgroundColor;
   private final RectF segment;
   private final String tag;
   private float cornerRadius;

   @Override
   protected boolean onLevelChange(int level) {
      this.invalidateSelf();
      return true;
   }

   /**
    * Lollipop is required because drawRoundRect with separate float coordinates needs API 21.
    */
   @Override
   @RequiresApi(
      api = Build.VERSION_CODES.LOLLIPOP
   )
   public void draw(Canvas canvas) {
      // Levels run from 0 to 10000, so 5000 becomes 0.5.
      float level = (float)this.getLevel() / 10000.0F;
      Rect bounds = this.getBounds();
      // Gaps are taken out first and the rest is split: width 320 with 4 segments and a gap of 10
      // gives (320 - 30) / 4 = 72.5 per segment. With zero segments the loop below does not run
      // and nothing is drawn.
      float width = ((float)bounds.width() - (float)(this.dividers - 1) * this.gapWidth) / (float)this.dividers;
      this.segment.set(0.0F, 0.0F, width, (float)bounds.height());
      this.paint.setColor(this.foregroundColor);
      int i = 0;

      for(int count = this.dividers; i < count; ++i) {
         float start = (float)i / (float)this.dividers;
         float end = (float)(i + 1) / (float)this.dividers;
         if (level >= start && level <= end) {
            // Partially filled segment: foreground up to the level, background after it
            float fillEnd = this.segment.left + (float)this.dividers * width * (level - start);
            canvas.drawRoundRect(this.segment.left, this.segment.top, fillEnd, this.segment.bottom, this.cornerRadius, this.cornerRadius, this.paint);
            this.paint.setColor(this.backgroundColor);
            canvas.drawRoundRect(fillEnd, this.segment.top, this.segment.right, this.segment.bottom, this.cornerRadius, this.cornerRadius, this.paint);
         } else {
            // Whole segments use the current paint color: foreground before the partial segment
            // and background after it, because the paint is switched there and not reset until the
            // next draw.
            canvas.drawRoundRect(this.segment, this.cornerRadius, this.cornerRadius, this.paint);
         }

         this.segment.offset(this.segment.width() + this.gapWidth, 0.0F);
      }

   }

   @Override
   public int getOpacity() {
      return PixelFormat.TRANSLUCENT;
   }

   @Override
   public void setAlpha(int alpha) {
   }

   @Override
   public void setColorFilter(ColorFilter colorFilter) {
   }

   public SegmentedProgressbarDrawable(int dividers, int foregroundColor, int backgroundColor) {
      this.dividers = dividers;
      this.foregroundColor = foregroundColor;
      this.backgroundColor = backgroundColor;
      this.gapWidth = 10.0F;
      this.paint = new Paint();
      this.segment = new RectF();
      this.tag = "SegmentedProgressbarDrawable";
   }

   public SegmentedProgressbarDrawable() {
      this(0, 0, 0);
   }
}
