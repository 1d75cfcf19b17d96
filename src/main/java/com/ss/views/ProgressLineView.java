/*
 * Draws a translucent white track across the whole view and an opaque white bar over progress
 * percent of its width. setUpProgress jumps straight to a value. setProgress and animateProgress
 * run a 500 ms ValueAnimator from the current progress and redraw on every frame. Each of these
 * calls first cancels any running animation, so only the latest target is pursued.
 */
package com.ss.views;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** A thin horizontal bar filled to a progress of 0..100. */
public class ProgressLineView extends View {
    private final Paint track = new Paint();
    private final Paint line = new Paint();
    private int progress;
    private ValueAnimator animator;

    public ProgressLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        track.setColor(0x33FFFFFF);
        line.setColor(0xFFFFFFFF);
    }

    public int getProgress() {
        return progress;
    }

    /** Sets the progress at once. */
    public void setUpProgress(int value) {
        if (animator != null) {
            animator.cancel();
        }
        progress = value;
        invalidate();
    }

    /** Moves the bar to value. */
    public void setProgress(int value) {
        animateProgress(value, null);
    }

    /** Animates the bar from its progress to value, then runs then (may be null). */
    public void animateProgress(int value, Function0<Unit> then) {
        if (animator != null) {
            animator.cancel();
        }
        // Starting from the current, possibly mid-animation value lets a new target continue
        // smoothly instead of jumping.
        animator = ValueAnimator.ofInt(progress, value).setDuration(500);
        animator.addUpdateListener(a -> {
            progress = (int) a.getAnimatedValue();
            invalidate();
        });
        animator.addListener(new android.animation.AnimatorListenerAdapter() {
            // The flag belongs to this one animator. cancel() also fires onAnimationEnd, and the
            // flag stops a superseded animation from running its then.
            private boolean cancelled;

            @Override
            public void onAnimationCancel(android.animation.Animator a) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(android.animation.Animator a) {
                if (!cancelled && then != null) {
                    then.invoke();
                }
            }
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawRect(0, 0, getWidth(), getHeight(), track);
        // For example, progress 40 on a 300 px wide view fills 0 to 120 px; dividing by 100f keeps
        // fractional widths.
        canvas.drawRect(0, 0, getWidth() * progress / 100f, getHeight(), line);
    }
}
