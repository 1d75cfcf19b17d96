/*
 * Stands in for com.flask.colorpicker.slider.AbsCustomSlider (QuadFlask colorpicker): a horizontal bar whose
 * value (0..1) follows the touch and is handed to the attached ColorPickerView when the touch ends.
 */
package com.flask.colorpicker.slider;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.flask.colorpicker.ColorPickerView;

abstract class AbsCustomSlider extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    ColorPickerView colorPicker;
    float value = 1f;

    AbsCustomSlider(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setColorPicker(ColorPickerView colorPicker) {
        this.colorPicker = colorPicker;
    }

    abstract void onValueChanged(float value);

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (action != MotionEvent.ACTION_DOWN && action != MotionEvent.ACTION_MOVE && action != MotionEvent.ACTION_UP) {
            return super.onTouchEvent(event);
        }
        value = getWidth() > 0 ? Math.max(0f, Math.min(1f, event.getX() / getWidth())) : value;
        invalidate();
        if (action == MotionEvent.ACTION_UP) {
            if (colorPicker != null) onValueChanged(value);
            performClick();
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int h = getHeight();
        paint.setShader(new LinearGradient(0, 0, getWidth(), 0, Color.BLACK, Color.WHITE, Shader.TileMode.CLAMP));
        canvas.drawRect(0, h / 3f, getWidth(), h * 2 / 3f, paint);
        paint.setShader(null);
        paint.setColor(Color.RED);
        canvas.drawCircle(value * getWidth(), h / 2f, h / 3f, paint);
    }
}
