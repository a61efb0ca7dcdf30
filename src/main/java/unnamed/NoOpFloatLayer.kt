/*
 * An lx0 subclass whose a override ignores the float array it receives.
 */
package unnamed

public class NoOpFloatLayer(start: oq0, end: oq0, steps: Int) :
    lx0(start, end, steps) {
    override fun a(cgl: FloatArray) {}
}
