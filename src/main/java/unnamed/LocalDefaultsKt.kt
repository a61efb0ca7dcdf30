/*
 * A LocalValue built with DefaultValueFactory, so its default is DefaultValues.value.
 */
package unnamed

val defaultValueLocal = LocalValue(DefaultValueFactory)
