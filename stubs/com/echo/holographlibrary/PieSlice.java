/*
 * Stand-in for HoloGraphLibrary's pie slice, which no registry serves: setColor sets its colour and
 * setValue its value.
 */
package com.echo.holographlibrary;

public class PieSlice {
    int color;
    float value;

    public void setColor(final int color) {
        this.color = color;
    }

    public void setValue(final float value) {
        this.value = value;
    }
}
