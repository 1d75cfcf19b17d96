/*
 * Stands in for com.flask.colorpicker.slider.LightnessSlider (QuadFlask colorpicker): sets the picker's lightness.
 */
package com.flask.colorpicker.slider;

import android.content.Context;
import android.util.AttributeSet;

public class LightnessSlider extends AbsCustomSlider {
    public LightnessSlider(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    void onValueChanged(float value) {
        colorPicker.setLightness(value);
    }
}
