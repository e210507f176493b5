// Stand-in for SpinKit's Circle style (com.github.ybq:Android-SpinKit), not served by any registry here:
// twelve dots on a ring; the ProgressBar's level animation moves the bright dot round.
package com.github.ybq.android.spinkit.style;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * Paints twelve ring dots whose brightness follows only the drawable's level; unlike SpinKit's
 * Circle, it runs no animator of its own and moves only while its host changes that level.
 */
public class Circle extends Drawable {
    private static final int DOTS = 12;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int color = Color.WHITE;
    private int alpha = 255;

    public void setColor(int color) {
        this.color = color;
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        float size = Math.min(bounds.width(), bounds.height());
        float dotRadius = size / 12f;
        float ringRadius = size / 2f - dotRadius;
        int lead = (int) ((long) getLevel() * DOTS / 10001);
        for (int i = 0; i < DOTS; i++) {
            // The lead dot is full, the ones behind it fade out.
            int age = (lead - i + DOTS) % DOTS;
            int dotAlpha = Color.alpha(color) * alpha / 255 * (DOTS - age) / DOTS;
            paint.setColor(color);
            paint.setAlpha(dotAlpha);
            double angle = 2 * Math.PI * i / DOTS - Math.PI / 2;
            canvas.drawCircle(bounds.exactCenterX() + (float) (ringRadius * Math.cos(angle)),
                    bounds.exactCenterY() + (float) (ringRadius * Math.sin(angle)), dotRadius, paint);
        }
    }

    @Override
    protected boolean onLevelChange(int level) {
        invalidateSelf();
        return true;
    }

    @Override
    public void setAlpha(int alpha) {
        this.alpha = alpha;
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
