/*
 * Builds asynchronous Handlers, whose messages are not held back by sync barriers. It uses the
 * static factory on newer Android and a hidden constructor on older releases. One such handler for
 * the main looper is created when the object is initialized.
 */
package unnamed

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer

object MainThreadHandlers {

    const val ZERO = 0
    @Volatile
    private var choreographer: Choreographer? = null

    /**
     * runCatching turns any reflection failure into a null mainHandler instead of failing object
     * initialization.
     */
    private val mainHandler = runCatching {
        AsyncHandlerHolder(handler = createAsyncHandler(Looper.getMainLooper()))
    }.getOrNull()

    @JvmStatic
    fun createAsyncHandler(looper: Looper): Handler {
        // From API 28, Handler.createAsync exists as a static method, so it is invoked
        // reflectively with a null receiver.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return Handler::class
                .java
                .getDeclaredMethod("createAsync", Looper::class.java)
                .invoke(/* obj = */ null, looper) as Handler
        }

        // Older releases have a hidden constructor taking a Looper, a Callback and a Boolean;
        // passing true marks the handler asynchronous.
        return try {
            Handler::class.java
                .getDeclaredConstructor(
                    Looper::class.java,
                    Handler.Callback::class.java,
                    Boolean::class.java
                )
                .newInstance(looper, null, true)
        } catch (error: NoSuchMethodException) {
            // If that constructor is missing, a plain synchronous Handler is returned.
            Handler(looper)
        }
    }
}
