/*
 * Attaches a suppressed exception to another through Throwable's addSuppressed method. That method
 * is looked up by reflection once, when SuppressedMethodHolder is first used. If the lookup finds
 * nothing, addSuppressed does nothing.
 */
package unnamed

import java.lang.reflect.Method

public open class ThrowableSuppressor {
    public open fun addSuppressed(exception: Throwable, suppressed: Throwable): Unit {
        // The ?. skips invoke when the lookup returned null, so nothing is attached and no error
        // is raised.
        SuppressedMethodHolder.addSuppressedMethod?.invoke(exception, suppressed)
    }

    public object SuppressedMethodHolder {
        @JvmField
        public val addSuppressedMethod: Method?

        init {
            val methods = Throwable::class.java.methods

            // Returns the first public method with this name whose single parameter type equals
            // paramType. A null paramType matches a method of that name whose parameter count is
            // not one.
            fun findMethod(methodName: String, paramType: Class<*>?): Method? {
                for (method in methods) {
                    if (method.name == methodName) {
                        val parameterTypes = method.parameterTypes
                        val cl = if (parameterTypes.size == 1) parameterTypes[0] else null
                        if (cl == paramType) {
                            return method
                        }
                    }
                }
                return null
            }

            addSuppressedMethod = findMethod(
                "addSuppressed",
                Throwable::class.java
            )

            // 查找 getSuppressed，结果未使用
            for (method in methods) {
                if (method.name == "getSuppressed") {
                    break
                }
            }
        }
    }

}
