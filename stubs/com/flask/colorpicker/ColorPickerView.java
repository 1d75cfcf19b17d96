/*
 * Stands in for com.flask.colorpicker.ColorPickerView (QuadFlask colorpicker): a hue/saturation wheel.
 * Touching it picks hue (angle) and saturation (distance from the centre); lightness and alpha come from
 * the attached sliders. Each pick, and each slider change after one, is reported to every OnColorSelectedListener.
 */
package com.flask.colorpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.flask.colorpicker.slider.AlphaSlider;
import com.flask.colorpicker.slider.LightnessSlider;

import java.util.ArrayList;
import java.util.List;

public class ColorPickerView extends View {
    private final List<OnColorSelectedListener> listeners = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float hue;
    private float saturation;
    private float lightness = 1f;
    private float alpha = 1f;
    private boolean picked;

    public ColorPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAlphaSlider(AlphaSlider slider) {
        if (slider != null) slider.setColorPicker(this);
    }

    public void setLightnessSlider(LightnessSlider slider) {
        if (slider != null) slider.setColorPicker(this);
    }

    /** Adds a listener for picked colours. */
    public void addOnColorSelectedListener(OnColorSelectedListener listener) {
        listeners.add(listener);
    }

    public void setAlphaValue(float alpha) {
        this.alpha = alpha;
        onColorChanged();
    }

    public void setLightness(float lightness) {
        this.lightness = lightness;
        onColorChanged();
    }

    private int getSelectedColor() {
        return Color.HSVToColor(Math.round(alpha * 255), new float[]{hue, saturation, lightness});
    }

    private void onColorChanged() {
        invalidate();
        if (!picked) return;
        int color = getSelectedColor();
        for (OnColorSelectedListener listener : new ArrayList<>(listeners)) {
            listener.onColorSelected(color);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (action != MotionEvent.ACTION_DOWN && action != MotionEvent.ACTION_MOVE && action != MotionEvent.ACTION_UP) {
            return super.onTouchEvent(event);
        }
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        float dx = event.getX() - getWidth() / 2f;
        float dy = event.getY() - getHeight() / 2f;
        hue = (float) ((Math.toDegrees(Math.atan2(dy, dx)) + 360) % 360);
        saturation = radius > 0 ? Math.min(1f, (float) Math.hypot(dx, dy) / radius) : 0f;
        if (action == MotionEvent.ACTION_UP) {
            picked = true;
            onColorChanged();
            performClick();
        } else {
            invalidate();
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float radius = Math.min(cx, cy);
        if (radius <= 0) return;
        int[] hues = new int[7];
        for (int i = 0; i < hues.length; i++) {
            hues[i] = Color.HSVToColor(new float[]{i * 60 % 360, 1f, lightness});
        }
        paint.setShader(new SweepGradient(cx, cy, hues, null));
        canvas.drawCircle(cx, cy, radius, paint);
        int centre = Color.HSVToColor(new float[]{0f, 0f, lightness});
        paint.setShader(new RadialGradient(cx, cy, radius, centre, centre & 0x00FFFFFF, Shader.TileMode.CLAMP));
        canvas.drawCircle(cx, cy, radius, paint);
        paint.setShader(null);
        if (picked) {
            double angle = Math.toRadians(hue);
            paint.setColor(Color.BLACK);
            canvas.drawCircle(cx + (float) Math.cos(angle) * saturation * radius,
                    cy + (float) Math.sin(angle) * saturation * radius, radius / 15, paint);
        }
    }
}
