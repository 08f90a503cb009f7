package com.welvolio.pluginweatherlib.utils;

/**
 * One piece of a cubic spline: a + b*t + c*t^2 + d*t^3 for t in [0,1].
 */
public class Cubic {

    private float a, b, c, d;

    public Cubic(float a, float b, float c, float d) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
    }

    /** Value at t, by Horner's rule. */
    public float eval(float t) {
        return ((d * t + c) * t + b) * t + a;
    }
}
