/*
 * Eases from 0 towards 1 as e^(-t/amplitude)·cos(frequency·t) dies out. At t = 0 the result is
 * -1·1·1 + 1 = 0.
 */
package app.vpn.core.anim;

import android.view.animation.Interpolator;

/**
 * A damped bounce: amplitude sets how fast it settles, frequency how often it swings.
 */
public class BounceInterpolator implements Interpolator {

    public double amplitude;
    public double frequency;

    public BounceInterpolator(double amplitude, double frequency) {
        this.amplitude = amplitude;
        this.frequency = frequency;
    }

    @Override
    public float getInterpolation(float time) {
        // With amplitude 0.2 and frequency 20 at t = 1: e^-5 ≈ 0.0067 and cos 20 ≈ 0.408, so the
        // result is ≈ 0.997.
        return (float) (-1 * Math.pow(Math.E, -time / amplitude) * Math.cos(frequency * time) + 1);
    }
}
