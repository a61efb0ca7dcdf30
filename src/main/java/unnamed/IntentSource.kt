/*
 * A launch source backed by an Android Intent and its optional extras.
 */
package unnamed

import android.content.Intent
import android.os.Bundle

interface IntentSource : LaunchSource {
    val intent: Intent
    val extras: Bundle?
}
