package unnamed

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

/**
 * Function preparation: Continue (and back once the result is shown) asks the screen to leave
 * through the continue exit.
 */
class FunctionPreparationViewModel(scope: ViewModelScope) : BaseViewModel(scope) {

    sealed class Command {
        object Continue : Command()
        object Back : Command()
    }

    private val commands = MutableSharedFlow<Command>(extraBufferCapacity = 1)

    val types: SharedFlow<Command> = commands

    fun execute(fragment: FunctionPreparationFragment) {
        Analytics.getInstance().logEvent("function_preparation_btn_cont", mapOf("screen" to fragment.javaClass.simpleName))
        commands.tryEmit(Command.Continue)
    }
}
