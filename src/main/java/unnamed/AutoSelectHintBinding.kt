package unnamed

import android.widget.LinearLayout
import android.widget.TextView

/** The included auto-select hint of a screen: its root and its text. */
class AutoSelectHintBinding(val root: LinearLayout, val autoSelectHintText: TextView)
