package unnamed

import android.view.View
import android.view.autofill.AutofillManager

/**
 * Holds the [AutofillManager] for [view] and marks the view as important for autofill.
 */
internal class AutofillSetup(private val view: AutofillView, private val config: AutofillConfig) :
    AutofillCallbacks {

    /**
     * Construction throws IllegalStateException when no AutofillManager is available.
     */
    private val autofillManager = checkNotNull(
        view.context.getSystemService(AutofillManager::class.java)
    ) { "Autofill service could not be located." }

    init {
        view.setImportantForAutofill(View.IMPORTANT_FOR_AUTOFILL_YES)
    }
}
