/*
 * Inflates a keypad overlay into this ConstraintLayout, checks that every expected child view
 * exists, and attaches a debounced click handler to each key. A failed lookup throws during
 * construction and names the missing resource, so a layout that lacks any id never appears partly
 * wired. The close, digit and clear buttons each get their own action object, built with this view
 * and a small integer. appendDigit is the public entry point that shows a digit and then notifies
 * digitListener.
 */
package com.zenbevex.superapp.light.presentation.customView.password

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.zenbevex.superapp.light.R
import unnamed.ActionTask
import unnamed.ButtonEightClickAction
import unnamed.ButtonFourClickAction
import unnamed.ButtonZeroClickAction
import unnamed.CaseSwitchSupplier
import unnamed.DebouncedClickListener
import unnamed.CloseClickAction
import unnamed.DispatchSupplier4
import unnamed.DispatchingFunction0
import unnamed.MultiActionSupplier
import unnamed.PasswordDigitListener
import unnamed.PasswordViewHolder
import unnamed.SupplierTask
import unnamed.SwitchAction2
import unnamed.SwitchSupplier2
import unnamed.TaskRunner

/**
 * Provides only the two-argument constructor used when inflating from XML, and passes 0 as the
 * default style attribute.
 */
class PasswordScreenView(
    context: Context,
    attrs: AttributeSet?,
) : ConstraintLayout(context, attrs, 0) {
    val digitListener = PasswordDigitListener(1)
    val submitAction = SwitchSupplier2(0)

    val binding: PasswordViewHolder

    init {
        // attachToRoot is false, so inflate returns the overlay root itself; it is added
        // explicitly and then cast below.
        val view = LayoutInflater.from(context).inflate(R.layout.password_screen_overlay, this, false)
        addView(view)
        binding = PasswordViewHolder(
            view.findRequiredView(R.id.btnClose),
            view.findRequiredView(R.id.button0),
            view.findRequiredView(R.id.button1),
            view.findRequiredView(R.id.button2),
            view.findRequiredView(R.id.button3),
            view.findRequiredView(R.id.button4),
            view.findRequiredView(R.id.button5),
            view.findRequiredView(R.id.button6),
            view.findRequiredView(R.id.button7),
            view.findRequiredView(R.id.button8),
            view.findRequiredView(R.id.button9),
            view.findRequiredView<ImageView>(R.id.clear).also {
                // layout-only views, checked for presence
                view.findRequiredView<LinearLayout>(R.id.contBtn)
                view.findRequiredView<LinearLayout>(R.id.ll1)
                view.findRequiredView<LinearLayout>(R.id.ll2)
                view.findRequiredView<LinearLayout>(R.id.ll3)
                view.findRequiredView<LinearLayout>(R.id.ll4)
            },
            view.findRequiredView<PasswordView>(R.id.passwordView).also {
                view.findRequiredView<TextView>(R.id.txtTitle)
                // Throws ClassCastException if the overlay root is not a RelativeLayout; the
                // cast's value is not kept.
                view as RelativeLayout
            },
        )

        // Every button, close and clear included, goes through DebouncedClickListener, so no
        // handler is set directly on a view.
        binding.btnClose.setOnClickListener(DebouncedClickListener(CloseClickAction(this, 1)))

        binding.button0.setOnClickListener(DebouncedClickListener(ButtonZeroClickAction(this, 2)))
        binding.button1.setOnClickListener(DebouncedClickListener(DispatchingFunction0(this, 0)))
        binding.button2.setOnClickListener(DebouncedClickListener(DispatchSupplier4(this, 0)))
        binding.button3.setOnClickListener(DebouncedClickListener(CaseSwitchSupplier(this, 0)))
        binding.button4.setOnClickListener(DebouncedClickListener(ButtonFourClickAction(this, 0)))
        binding.button5.setOnClickListener(DebouncedClickListener(MultiActionSupplier(this, 1)))
        binding.button6.setOnClickListener(DebouncedClickListener(SupplierTask(this, 0)))
        binding.button7.setOnClickListener(DebouncedClickListener(SwitchAction2(this, 2)))
        binding.button8.setOnClickListener(DebouncedClickListener(ButtonEightClickAction(this, 2)))
        binding.button9.setOnClickListener(DebouncedClickListener(TaskRunner(this, 2)))

        binding.clear.setOnClickListener(DebouncedClickListener(ActionTask(this, 2)))
        
    }


    /**
     * Searches below the receiver view, here the inflated overlay; the exception message gives the
     * full resource name rather than the numeric id.
     */
    private fun <T : View> View.findRequiredView(id: Int): T {
        return findViewById(id) ?: throw NullPointerException("Missing required view with ID: ${resources.getResourceName(id)}")
    }

    /**
     * The text is appended before the listener runs, so a listener that reads passwordView already
     * sees the new digit; for example, for 7 the string "7" is appended and then digitListener(7)
     * is called.
     */
    fun appendDigit(digit: Int) {
        binding.passwordView.appendText(digit.toString())
        digitListener(digit)
    }
        companion object{
            const val DEFAULT_VALUE = 0
        }
}
