/*
 * Interpolator that maps input in [0, 1] across equally spaced sample values and clamps input
 * outside that range to 0 and 1.
 */
package unnamed;

import android.view.animation.Interpolator;

public abstract class InterpolatorBase implements Interpolator {

    public final float[] values;

    public final float step;

    public InterpolatorBase(float[] values) {
        this.values = values;
        // Spacing between samples. At least two values are needed so that index + 1 stays in
        // range.
        this.step = 1.0F / (float)(values.length - 1);
    }

    @Override
    public final float getInterpolation(float input) {
        float result;
        if(input >= 1.0F) {
            result = 1.0F;
        } else if(input <= 0.0F) {
            result = 0.0F;
        } else {
            float[] values = this.values;
            // Example: five values give step 0.25. Input 0.6 gives index 2 and local fraction (0.6
            // - 0.5) / 0.25 = 0.4, which is passed with values[2] and values[3] to
            // FloatMath.interpolate. The min cap keeps index + 1 within the array.
            int index = Math.min((int)((float)(values.length - 1) * input), values.length - 2);
            float step = this.step;
            input -= (float)index * step;
            input /= step;
            result = values[index];
            result = FloatMath.interpolate(values[index + 1], result, input, result);
        }

        return result;
    }
}
