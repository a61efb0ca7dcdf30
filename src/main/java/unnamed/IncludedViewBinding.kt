package unnamed

import android.view.View

/** An included layout of a screen, reached through its root. */
class IncludedViewBinding(val root: View)
