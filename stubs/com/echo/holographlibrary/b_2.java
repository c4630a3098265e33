/*
 * Stand-in for HoloGraphLibrary's pie slice, under the short names its caller uses: a(int) sets its
 * colour and a(float) its value.
 */
package com.echo.holographlibrary;

public class b_2 {
    int color;
    float value;

    public void a(final int color) {
        this.color = color;
    }

    public void a(final float value) {
        this.value = value;
    }
}
