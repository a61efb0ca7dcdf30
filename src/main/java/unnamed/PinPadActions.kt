package unnamed

import android.view.View
import com.zenbevex.superapp.light.presentation.customView.password.PasswordScreenView

/** Keypad button 0 (mode 2). */
class ButtonZeroClickAction(private val view: PasswordScreenView, private val mode: Int) : () -> Unit {
    override fun invoke() = view.appendDigit(0)
}

/** Keypad button 4 (mode 0). */
class ButtonFourClickAction(private val view: PasswordScreenView, private val mode: Int) : () -> Unit {
    override fun invoke() = view.appendDigit(4)
}

/** Keypad button 8 (mode 2). */
class ButtonEightClickAction(private val view: PasswordScreenView, private val mode: Int) : () -> Unit {
    override fun invoke() = view.appendDigit(8)
}

/** The keypad's close button (mode 1): the PIN entered so far is dropped and the keypad hidden. */
class CloseClickAction(private val view: PasswordScreenView, private val mode: Int) : () -> Unit {
    override fun invoke() {
        view.binding.passwordView.clear()
        view.visibility = View.GONE
    }
}

/** Hears each digit after the keypad added it to the PIN field (mode 1: the keypad's own). */
class PasswordDigitListener(private val mode: Int) : (Int) -> Unit {
    /** Set by the screen that shows the keypad. */
    var onDigit: ((Int) -> Unit)? = null

    override fun invoke(digit: Int) {
        onDigit?.invoke(digit)
    }
}
