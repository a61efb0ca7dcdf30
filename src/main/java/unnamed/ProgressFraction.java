/*
 * Start and end float pair with a helper that maps t to its fraction of the range; for example, 5
 * within 0..10 gives 0.5.
 */
package unnamed;

public abstract class ProgressFraction {
    
    public float startValue;
    
    public float endValue;
    
    public static float inverseLerp(float t, float start, float end) {
        return 1f - ((t - end) / (start - end));
    }
}
