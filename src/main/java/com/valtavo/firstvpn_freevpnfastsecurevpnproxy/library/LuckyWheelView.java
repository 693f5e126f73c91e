/*
 * Draws n equal pie segments, each with optional text and icon, with segment 0 centred at the top.
 * rotateTo turns the whole view several times and stops with the chosen segment under the top. It
 * reports that index to the listener when the animation ends. setData must be called before
 * rotateTo, which divides by the item count.
 */
package com.valtavo.firstvpn_freevpnfastsecurevpnproxy.library;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import app.ui.util.ImageUtils;
import app.ui.util.model.MediaInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Prize wheel: segment i is centred under the top pointer when the rotation is -i * (360 / n).
 */
public class LuckyWheelView extends View {
    public List<MediaInfo> items = new ArrayList<>();
    public List<Bitmap> icons = new ArrayList<>();
    /**
     * The number of extra full turns each spin makes before it stops.
     */
    public int round = 5;
    public LuckyRoundItemSelectedListener listener;
    public Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public RectF rect = new RectF();
    public ObjectAnimator animator;

    public interface LuckyRoundItemSelectedListener {
        void onLuckyRoundItemSelected(int index);
    }

    public LuckyWheelView(Context context) {
        this(context, null);
    }

    public LuckyWheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setColor(Color.BLACK);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(ImageUtils.dpToPx(14, context));
    }

    public void setData(List<MediaInfo> data) {
        items = data;
        icons.clear();
        for (MediaInfo info : data) {
            // icons is rebuilt in the same order as items, so icons.get(i) matches items.get(i).
            // An icon id of 0 stores null, and onDraw skips it.
            icons.add(info.icon == 0 ? null : ImageUtils.drawableToBitmap(getResources().getDrawable(info.icon)));
        }
        invalidate();
    }

    public void setRound(int round) {
        this.round = round;
    }

    public void setLuckyRoundItemSelectedListener(LuckyRoundItemSelectedListener listener) {
        this.listener = listener;
    }

    /** Turns one spin at a time: a call while the wheel still turns is ignored. */
    public void rotateTo(final int index) {
        if (animator != null && animator.isRunning()) {
            return;
        }
        float sweep = 360f / items.size();
        // Drops whole turns left from the last spin, so the start angle stays below 360 and each
        // spin turns by a similar amount.
        setRotation(getRotation() % 360);
        // For example, 5 rounds, 8 items and index 2 give 1800 + 360 - 90 = 2070°. That is 270°
        // mod 360, which equals -90° = -2 × 45°, so segment 2 stops at the top.
        animator = ObjectAnimator.ofFloat(this, "rotation", getRotation(), round * 360f + 360f - index * sweep);
        animator.setDuration(3500);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (listener != null) {
                    listener.onLuckyRoundItemSelected(index);
                }
            }
        });
        animator.start();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (items.isEmpty()) {
            return;
        }
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        // The radius is the smaller half-size, so the wheel fits inside a non-square view.
        float r = Math.min(cx, cy);
        float sweep = 360f / items.size();
        float iconSize = r / 5;
        rect.set(cx - r, cy - r, cx + r, cy + r);
        for (int i = 0; i < items.size(); i++) {
            MediaInfo info = items.get(i);
            arcPaint.setColor(info.color);
            // Canvas angles start at 3 o'clock and grow clockwise, so -90 points up. For example,
            // with 8 items segment 0 spans -112.5° to -67.5°.
            canvas.drawArc(rect, -90 - sweep / 2 + i * sweep, sweep, true, arcPaint);
            canvas.save();
            // Rotating the canvas about the centre lets the text and icon be drawn as if for the
            // top segment, and they land in segment i.
            canvas.rotate(i * sweep, cx, cy);
            if (info.text != null) {
                canvas.drawText(info.text, cx, cy - r * 0.75f, textPaint);
            }
            if (icons.get(i) != null) {
                // The icon is r / 5 square and starts at 0.65 r above the centre, just below the
                // text line at 0.75 r.
                RectF dst = new RectF(cx - iconSize / 2, cy - r * 0.65f, cx + iconSize / 2, cy - r * 0.65f + iconSize);
                canvas.drawBitmap(icons.get(i), null, dst, null);
            }
            canvas.restore();
        }
    }
}
