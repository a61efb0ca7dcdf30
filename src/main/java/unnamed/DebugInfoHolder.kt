/*
 * Its only field is debugMode, fixed at 0. Loading the companion runs an init block that builds
 * coroutine stack-trace names.
 */
package unnamed

class DebugInfoHolder {
    companion object {
        @JvmField
        val debugMode: Int = 0

        init {
            // 初始化时构建 _COROUTINE 边界栈帧，并解析类名（失败时回退到固定名称）
            val exception = Exception()
            val simpleName = CoroutineBoundary::class.java.simpleName
            // The frame of the freshly created exception supplies the file name and line number
            // reused in the _COROUTINE frame.
            val element = exception.stackTrace[0]
            StackTraceElement("_COROUTINE.$simpleName", "_", element.fileName, element.lineNumber)
            val baseContinuationImplName = runCatching { BaseContinuationImpl::class.java.canonicalName }
                .getOrElse { "kotlin.coroutines.jvm.internal.BaseContinuationImpl" }
            val stackTraceRecoveryName = runCatching { DebugInfoHolder::class.java.canonicalName }
                .getOrElse { "kotlinx.coroutines.internal.StackTraceRecoveryKt" }
        }
    }
}
