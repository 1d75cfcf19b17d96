/*
 * Stands in for com.flask.colorpicker.OnColorSelectedListener (QuadFlask colorpicker): onColorSelected
 * receives each picked colour.
 */
package com.flask.colorpicker;

public interface OnColorSelectedListener {
    void onColorSelected(int selectedColor);
}
