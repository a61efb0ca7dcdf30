/*
 * Gates processing on a pacer that counts requests and holds paused and aborted flags in a state
 * flow, which checkActive waits on.
 */
package unnamed

import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlin.math.max

class PacedProcessor(val source: PacingSource) {
    data class State(
        val requestedCount: Int = 0, // 累计已请求
        val paused: Boolean = false, // 是否暂停
        val aborted: Boolean = false // 终止标记
    )

    var pacer: Pacer? = null

    // 记录请求数量与暂停、中止状态
    class Pacer(val limit: Int) {
        val state = MutableStateFlow(State())

        fun requestMore(n: Int) {
            val s = state.value
            if (s.aborted) return
            // 请求计数只增不减，且限制在 0..limit 之间
            state.value = s.copy(
                requestedCount = max(s.requestedCount, (n + 1).coerceIn(0, limit))
            )
        }

        /**
         * 等待 job 结束，再挂起直到状态满足继续条件
         *
         * @return 是否允许继续处理（false表示应该中止）
         */
        suspend fun checkActive(): Boolean {
            // The job must be assigned first, or reading this lateinit property throws.
            job.join()
            /* 检查是否应该中止 */
            val current = state.first { it.aborted || it.requestedCount > 0 || !it.paused }
            return !current.aborted && !job.isCancelled
        }

        lateinit var job: CompletableJob
    }
}
