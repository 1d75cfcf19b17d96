/*
 * Stands in for com.flask.colorpicker.OnColorSelectedListener (QuadFlask colorpicker), under the shrunk
 * name its caller uses: a(color) receives each picked colour.
 */
package com.flask.colorpicker;

public interface c_2 {
    void a(int color);
}
