package com.zenbevex.superapp.light.presentation.customView.password

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView

/**
 * The PIN field of the keypad: keeps up to [PIN_LENGTH] digits and shows one dot per digit entered
 * and one circle per digit still missing.
 */
class PasswordView(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs) {
    var pin: String = ""
        private set

    init {
        gravity = Gravity.CENTER
        render()
    }

    /** Appends [digits] while the PIN is shorter than [PIN_LENGTH]; extra digits are ignored. */
    fun appendText(digits: String) {
        pin = (pin + digits).take(PIN_LENGTH)
        render()
    }

    fun clear() {
        pin = ""
        render()
    }

    private fun render() {
        text = "●".repeat(pin.length) + "○".repeat(PIN_LENGTH - pin.length)
    }

    companion object {
        const val PIN_LENGTH = 4
    }
}
