/*
 * An image view that clips its normal drawing to a circle or a rounded rectangle chosen through
 * setType. Until then, or with a radius of zero or less, it draws like a plain image view.
 */
package com.pridatec.mclibrary.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * 圆角/圆形 ImageView，用 setType 设置。
 */
public class RoundImageView extends AppCompatImageView {

    private boolean isCircle;
    private int radius;
    /**
     * Reused on every draw, so onDraw allocates nothing.
     */
    private final Path path = new Path();
    private final RectF rect = new RectF();

    public RoundImageView(Context context) {
        this(context, null);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * @param circle true 时画成圆形，radius 不起作用
     * @param radius 圆角半径，单位 px
     */
    public void setType(boolean circle, int radius) {
        this.isCircle = circle;
        this.radius = radius;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        // A zero-sized view, or a rounded rectangle with no radius, has nothing to clip.
        if (w == 0 || h == 0 || (!isCircle && radius <= 0)) {
            super.onDraw(canvas);
            return;
        }
        path.reset();
        if (isCircle) {
            // A circle centred in the view with the shorter side as its diameter; 200×100 gives
            // radius 50 at (100, 50).
            path.addCircle(w / 2f, h / 2f, Math.min(w, h) / 2f, Path.Direction.CW);
        } else {
            rect.set(0, 0, w, h);
            path.addRoundRect(rect, radius, radius, Path.Direction.CW);
        }
        // Saving and restoring around the clip keeps it from limiting anything drawn on the canvas
        // afterwards.
        int save = canvas.save();
        canvas.clipPath(path);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
