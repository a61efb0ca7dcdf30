/*
 * Holds an o.d value together with a read-only moved flag.
 */
package unnamed

import androidx.recyclerview.widget.o

class Change(
    val update: o.d,
    val moved: Boolean
)
