/*
 * Color-space math on 3x3 matrices stored column-major as nine floats, plus a chain-installer
 * hook. adaptToD50 compares a space's white point with the D50 target. When they differ,
 * computeAdaptationMatrix maps both white points through the Bradford matrix M, scales by their
 * per-channel ratio D, and returns inverse(M)·D·M, which is composed with the space's own
 * transform. createTransform picks a conversion object by reference identity and then by model.
 * closeQuietly and process are separate helpers on the same object.
 */
package unnamed

import androidx.media3.datasource.DataSource

import java.io.IOException

object ColorTransforms : ChainInstaller {
    fun adaptToD50(colorSpace: Color2): Color2 {
        val targetWhitePoint = SafeLog.whitePointD50
        // Only a space whose model matches this value is cast to RgbColorSpace below. Any other
        // space, and any space already within tolerance of the target white point, is returned as
        // the same instance.
        if (ColorModels.matches(colorSpace.model, 12884901888L)) {
            val rgb = colorSpace as RgbColorSpace
            val sourceWhitePoint = rgb.whitePoint
            if (!isNearlyEqual(sourceWhitePoint, targetWhitePoint)) {
                val fs = targetWhitePoint.toArray()
                val transform = ChromaticAdaptation.bradford.matrix
                val fs2 = sourceWhitePoint.toArray()
                // computeAdaptationMatrix overwrites fs2 and fs in place, so neither array holds a
                // white point afterwards.
                val p = computeAdaptationMatrix(transform, fs2, fs)
                // Products are column-major, so the new transform applies rgb.transform
                // first and then the adaptation p.
                val fs3 = multiply3x3(p, rgb.transform)
                return RgbColorSpace(rgb.name, rgb.primaries, targetWhitePoint, fs3, rgb.oetf, rgb.eotf, rgb.min, rgb.max, rgb.transferParameters, -1)
            }
        }
        return colorSpace
    }

    /**
     * Returns inverse(fs)·diag(r)·fs, where r is fs2 divided by fs1 per channel after both are
     * transformed by fs. fs1 and fs2 are overwritten. A zero component in the transformed fs1
     * yields infinity or NaN.
     */
    fun computeAdaptationMatrix(fs: FloatArray, fs1: FloatArray, fs2: FloatArray): FloatArray {
        multiplyVector3(fs, fs1)
        multiplyVector3(fs, fs2)
        val fs3 = floatArrayOf(fs2[0] / fs1[0], fs2[1] / fs1[1], fs2[2] / fs1[2])
        val fs4 = invert3x3(fs)
        val f = fs3[0]
        val f2 = fs[0] * f
        val f3 = fs3[1]
        val f4 = fs[1] * f3
        val f5 = fs3[2]
        // Scales row i of the column-major fs by r[i], which gives diag(r)·fs.
        val fs5 = floatArrayOf(f2, f4, fs[2] * f5, fs[3] * f, fs[4] * f3, fs[5] * f5, f * fs[6], f3 * fs[7], f5 * fs[8])
        return multiply3x3(fs4, fs5)
    }

    /**
     * Null is ignored and only IOException from close is swallowed; other exceptions still
     * propagate.
     */
    fun closeQuietly(dataSource: DataSource?) {
        if (dataSource != null) {
            try {
                dataSource.close()
            } catch (e: IOException) {
            }
        }
    }

    fun isNearlyEqual(first: Chromaticity, second: Chromaticity): Boolean {
        if (first === second) {
            return true
        }
        // Example: x values 0.3457 and 0.3460 differ by 0.0003, below 0.001, so with close y
        // values they count as equal.
        return Math.abs(first.x - second.x) < 0.001f && Math.abs(first.y - second.y) < 0.001f
    }

    fun createTransform(source: Color2, destination: Color2 = DefaultColorSpaces.standard): ColorTransform {
        // This is a reference check, so equal but distinct instances take the paths below.
        if (source === destination) {
            return NoOpFloatLayer(source, source, 1)
        }
        if (ColorModels.matches(source.model, 12884901888L) && ColorModels.matches(destination.model, 12884901888L)) {
            return ColorTransform.RgbColorTransform(source as RgbColorSpace, destination as RgbColorSpace)
        }
        return ColorTransform(source, destination, 0)
    }

    /**
     * Computes the inverse from cofactors divided by the determinant f13, expanded along the first
     * row. For the identity, f10 is 1 and f11 and f12 are 0, so f13 is 1 and the identity comes
     * back. A singular matrix divides by zero.
     */
    fun invert3x3(fs: FloatArray): FloatArray {
        val f = fs[0]
        val f2 = fs[3]
        val f3 = fs[6]
        val f4 = fs[1]
        val f5 = fs[4]
        val f6 = fs[7]
        val f7 = fs[2]
        val f8 = fs[5]
        val f9 = fs[8]
        val f10 = f5 * f9 - f6 * f8
        val f11 = f6 * f7 - f4 * f9
        val f12 = f4 * f8 - f5 * f7
        val f13 = f3 * f12 + (f2 * f11 + f * f10)
        val fs2 = FloatArray(fs.size)
        fs2[0] = f10 / f13
        fs2[1] = f11 / f13
        fs2[2] = f12 / f13
        fs2[3] = (f3 * f8 - f2 * f9) / f13
        fs2[4] = (f * f9 - f3 * f7) / f13
        fs2[5] = (f7 * f2 - f * f8) / f13
        fs2[6] = (f2 * f6 - f3 * f5) / f13
        fs2[7] = (f3 * f4 - f * f6) / f13
        fs2[8] = (f * f5 - f2 * f4) / f13
        return fs2
    }

    /**
     * Returns the column-major product fs·fs2: element (row i, column j) at index 3j+i is the sum
     * of fs[i+3k]·fs2[3j+k].
     */
    fun multiply3x3(fs: FloatArray, fs2: FloatArray): FloatArray {
        return floatArrayOf(fs[6] * fs2[2] + (fs[3] * fs2[1] + fs[0] * fs2[0]), fs[7] * fs2[2] + (fs[4] * fs2[1] + fs[1] * fs2[0]), fs2[2] * fs[8] + (fs2[1] * fs[5] + fs2[0] * fs[2]), fs[6] * fs2[5] + (fs[3] * fs2[4] + fs[0] * fs2[3]), fs[7] * fs2[5] + (fs[4] * fs2[4] + fs[1] * fs2[3]), fs2[5] * fs[8] + (fs2[4] * fs[5] + fs2[3] * fs[2]), fs[6] * fs2[8] + (fs[3] * fs2[7] + fs[0] * fs2[6]), fs[7] * fs2[8] + (fs[4] * fs2[7] + fs[1] * fs2[6]), fs[8] * fs2[8] + (fs[5] * fs2[7] + fs[2] * fs2[6]))
    }

    /**
     * Replaces fs2 in place with fs·fs2. The inputs are saved first because each output reads all
     * three of them.
     */
    fun multiplyVector3(fs: FloatArray, fs2: FloatArray) {
        val f = fs2[0]
        val f2 = fs2[1]
        val f3 = fs2[2]
        fs2[0] = (fs[0] * f) + (fs[3] * f2) + (fs[6] * f3)
        fs2[1] = (fs[1] * f) + (fs[4] * f2) + (fs[7] * f3)
        fs2[2] = (f * fs[2]) + (f2 * fs[5]) + (f3 * fs[8])
    }

    override fun process(owner: ChainOwner, plugin: Any) {
        // A plugin that is not a Function2 throws ClassCastException here.
        val block = plugin as Function2<*, *, *>
        val chain = owner.chain
        val interceptor = BlockInterceptor(block, null)
        chain.intercept(ChainPhases.primary, interceptor)
    }
}
