/*
 * Extends BaseItem with a text label that each implementer must supply.
 */
package unnamed

interface NamedItem : BaseItem {
    val label: String
}
