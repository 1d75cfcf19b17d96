/*
 * Stands in for com.flask.colorpicker.slider.AlphaSlider (QuadFlask colorpicker): sets the picker's alpha.
 */
package com.flask.colorpicker.slider;

import android.content.Context;
import android.util.AttributeSet;

public class AlphaSlider extends AbsCustomSlider {
    public AlphaSlider(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    void onValueChanged(float value) {
        colorPicker.setAlphaValue(value);
    }
}
