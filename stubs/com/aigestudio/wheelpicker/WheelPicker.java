/*
 * Stands in for com.aigestudio.wheelpicker.WheelPicker (AigeStudio WheelPicker): a vertical wheel of items.
 * Dragging moves the selection by whole items and a tap selects the item tapped; the selection is reported
 * through OnWheelChangeListener.onWheelSelected(position). A position set in code is clamped into range and not reported.
 */
package com.aigestudio.wheelpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.util.ArrayList;
import java.util.List;

public class WheelPicker extends View {
    private static final int VISIBLE_ITEMS = 5;

    /** Scroll offsets in px, scroll states (1 dragging, 0 idle) and selected positions. */
    public interface OnWheelChangeListener {
        void onWheelScrolled(int offset);

        void onWheelScrollStateChanged(int state);

        void onWheelSelected(int position);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List data = new ArrayList();
    private int selected;
    private OnWheelChangeListener listener;
    private float downY;
    private float dragY;

    public WheelPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(18 * context.getResources().getDisplayMetrics().scaledDensity);
    }

    public void setData(List data) {
        this.data = data == null ? new ArrayList() : data;
        selected = clamp(selected);
        requestLayout();
        invalidate();
    }

    public void setSelectedItemPosition(int position) {
        selected = clamp(position);
        invalidate();
    }

    public void setOnWheelChangeListener(OnWheelChangeListener listener) {
        this.listener = listener;
    }

    private int clamp(int position) {
        return Math.max(0, Math.min(position, data.size() - 1));
    }

    private float itemHeight() {
        return getHeight() > 0 ? getHeight() / (float) VISIBLE_ITEMS : paint.getTextSize() * 2;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (paint.getTextSize() * 2 * VISIBLE_ITEMS);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                dragY = 0;
                if (listener != null) listener.onWheelScrollStateChanged(1);
                return true;
            case MotionEvent.ACTION_MOVE:
                dragY = event.getY() - downY;
                if (listener != null) listener.onWheelScrolled((int) dragY);
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
                // On release the selection lands at once, with no fling or settling, so the state
                // goes straight from 1 to 0. The library's wheel keeps scrolling after a fling and
                // reports a scrolling state of 2 until it settles.
                float moved = event.getY() - downY;
                int steps = Math.abs(moved) <= ViewConfiguration.get(getContext()).getScaledTouchSlop()
                        ? Math.round((event.getY() - getHeight() / 2f) / itemHeight())
                        : Math.round(-moved / itemHeight());
                dragY = 0;
                if (!data.isEmpty()) {
                    selected = clamp(selected + steps);
                    if (listener != null) listener.onWheelSelected(selected);
                }
                if (listener != null) listener.onWheelScrollStateChanged(0);
                invalidate();
                performClick();
                return true;
            case MotionEvent.ACTION_CANCEL:
                dragY = 0;
                if (listener != null) listener.onWheelScrollStateChanged(0);
                invalidate();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float itemHeight = itemHeight();
        float centerY = getHeight() / 2f + dragY;
        for (int i = 0; i < data.size(); i++) {
            float y = centerY + (i - selected) * itemHeight;
            if (y < -itemHeight || y > getHeight() + itemHeight) continue;
            paint.setColor(i == selected ? Color.WHITE : Color.GRAY);
            canvas.drawText(String.valueOf(data.get(i)), getWidth() / 2f, y - (paint.ascent() + paint.descent()) / 2, paint);
        }
    }
}
