/*
 * Launcher bound to one registry key. It looks up the request code registered for that key,
 * records the key as in flight, and dispatches through the registry. If the key was never
 * registered, launch fails with an IllegalState error, so registration must come before launch.
 */
package unnamed

/**
 * ActivityResultLauncher 辅助类
 *
 * 通过 ActivityResultRegistry 启动结果请求。
 *
 */
internal class RegisteredActivityResultLauncher<I, O>(
    private val registry: ActivityResultRegistry,
    private val key: String,
    private val contract: ActivityResultContract<I, O>
) : ActivityResultLauncher<I>() {

    /**
     * 启动结果请求的实现
     *
     * 它的工作原理如下：
     * 1. 从注册表中获取请求码
     * 2. 在 keyList 中添加这个 key
     * 3. 调用 dispatch 启动实际的请求
     * 4. 如果过程中发生异常，清理 keyList 中的数据
     *
     */
    override fun launch(input: I, options: ActivityOptionsCompat?) {
        // 获取请求码并启动请求
        val keyList = registry.keyList
        // A null request code means the key has no registration, for example because it was never
        // registered or has since been removed.
        val requestCode = registry.keyToIndex[key]
        if (requestCode != null) {
            keyList.add(key)
            try {
                // params: 请求码、启动契约、输入参数、活动选项
                registry.dispatch(requestCode, contract, input, options)
            } catch (e: Exception) {
                // 如果启动过程中发生异常异常传播: 捕获后会重新抛出
                keyList.remove(key)
                // The key is removed before rethrowing so a failed dispatch leaves no in-flight
                // entry, and the caller still sees the original exception.
                throw e
            }
        } else {
            // The message is built from these parts, including the contract and input that were
            // passed in.
            throwIllegalState(
                "Attempting to launch an unregistered ActivityResultLauncher with contract ",
                contract,
                " and input ",
                input,
                ". You must ensure the ActivityResultLauncher is registered before calling launch()."
            )
        }
    }
}
