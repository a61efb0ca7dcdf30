/*
 * Holds two unrelated utilities: an equality policy that never reports two values equal, and
 * static canvas helpers. convertMatrixTo4x4 repacks an Android 3x3 Matrix into a 4x4 float array.
 * setBarrierEnabled toggles reorder barriers on a Canvas; on API 29 and later it delegates, and
 * otherwise it looks up hidden Canvas methods by reflection once and caches them in companion
 * fields that every call shares.
 */
package unnamed

import android.annotation.SuppressLint
import android.graphics.Canvas
import android.graphics.Matrix
import android.os.Build
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method

class CanvasHelper(@JvmField val kind: Int) : EqualityChecker<Any?> {
    /**
     * Returns false even for the same reference, so every comparison counts as a change.
     */
    override fun areEqual(a: Any?, b: Any?) = false

    /**
     * Only kind 2, the value NeverEqualPolicy uses, gets a custom name.
     */
    override fun toString(): String = when (kind) {
        2 -> "NeverEqualPolicy"
        else -> super.toString()
    }

    companion object {
        @JvmField
        var reorderBarrierMethod: Method? = null

        @JvmField
        var inorderBarrierMethod: Method? = null

        /**
         * Set after the first lookup attempt whether or not the methods were found, so the lookup
         * is never retried.
         */
        @JvmField
        var barrierMethodsResolved: Boolean = false

        @JvmField
        val NeverEqualPolicy = CanvasHelper(2)

        /**
         * Copies the 3x3 [matrix] into [matrix4x4] as a column-major 4x4 matrix.
         */
        @JvmStatic
        fun convertMatrixTo4x4(matrix4x4: FloatArray, matrix: android.graphics.Matrix) {
            // getValues fills only indices 0 to 8. All nine are read into locals first because the
            // writes below overwrite those same slots, and the array needs at least 16 elements.
            matrix.getValues(matrix4x4)
            val x0 = matrix4x4[Matrix.MSCALE_X]
            val y0 = matrix4x4[Matrix.MSKEW_X]
            val w0 = matrix4x4[Matrix.MTRANS_X]
            val z0 = matrix4x4[Matrix.MSKEW_Y]
            val x1 = matrix4x4[Matrix.MSCALE_Y]
            val y1 = matrix4x4[Matrix.MTRANS_Y]
            val w1 = matrix4x4[Matrix.MPERSP_0]
            val z1 = matrix4x4[Matrix.MPERSP_1]
            val z2 = matrix4x4[Matrix.MPERSP_2]
            matrix4x4[0] = x0
            matrix4x4[1] = z0
            matrix4x4[2] = 0f
            matrix4x4[3] = w1
            matrix4x4[4] = y0
            matrix4x4[5] = x1
            matrix4x4[6] = 0f
            matrix4x4[7] = z1
            matrix4x4[8] = 0f
            matrix4x4[9] = 0f
            matrix4x4[10] = 1f
            matrix4x4[11] = 0f
            // Translation lands in the last column: a Matrix translated by (5, 7) yields index 12
            // = 5 and index 13 = 7, with an identity z row and column in between.
            matrix4x4[12] = w0
            matrix4x4[13] = y1
            matrix4x4[14] = 0f
            matrix4x4[15] = z2
        }

        /**
         * Enables or disables the reorder barriers in the given Canvas.
         *
         * @param enabled true for enabling reorder barriers, false for disabling
         */
        @JvmStatic
        @SuppressLint("SoonBlockedPrivateApi")
        fun setBarrierEnabled(canvas: Canvas, enabled: Boolean) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                CanvasHelperHelper.setBarrierEnabled(canvas, enabled)
                return
            }
            // When a lookup throws, the catch blocks leave the unresolved fields null, and the
            // invocations below then do nothing for them.
            if (!barrierMethodsResolved) {
                try {
                    if (Build.VERSION.SDK_INT == 28) {
                        // On API 28 the hidden methods are resolved by invoking getDeclaredMethod reflectively.
                        val getDeclaredMethodMethod = Class::class.java.getDeclaredMethod(
                            "getDeclaredMethod",
                            String::class.java,
                            Array<Class<*>>::class.java
                        )
                        reorderBarrierMethod = getDeclaredMethodMethod.invoke(
                            Canvas::class.java, "insertReorderBarrier",
                            arrayOf<Class<*>>()
                        ) as Method
                        inorderBarrierMethod = getDeclaredMethodMethod.invoke(
                            Canvas::class.java, "insertInorderBarrier",
                            arrayOf<Class<*>>()
                        ) as Method
                    } else {
                        reorderBarrierMethod = Canvas::class.java.getDeclaredMethod("insertReorderBarrier")
                        inorderBarrierMethod = Canvas::class.java.getDeclaredMethod("insertInorderBarrier")
                    }
                    reorderBarrierMethod?.isAccessible = true
                    inorderBarrierMethod?.isAccessible = true
                } catch (e: IllegalAccessException) {
                } catch (e: InvocationTargetException) {
                } catch (e: NoSuchMethodException) {
                }
                barrierMethodsResolved = true
            }

            try {
                // true inserts a reorder barrier and false inserts an inorder barrier; any
                // exception from the reflective call is ignored.
                if (enabled) {
                    reorderBarrierMethod?.invoke(canvas)
                }
                if (!enabled) {
                    inorderBarrierMethod?.invoke(canvas)
                }
            } catch (e: IllegalAccessException) {
            } catch (e: InvocationTargetException) {
            }
        }
    }
}
