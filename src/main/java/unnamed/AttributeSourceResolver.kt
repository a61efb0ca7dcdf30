/*
 * Returns a view's map from attribute IDs to the resources that supplied their values.
 */
package unnamed

import android.view.View

object AttributeSourceResolver {
    fun getAttributeSourceMap(view: View): Map<Int, Int> {

        val attributeSourceResourceMap = view.getAttributeSourceResourceMap()
        return attributeSourceResourceMap
    }
}
