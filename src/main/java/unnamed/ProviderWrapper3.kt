/*
 * Wraps a ProviderSource as a Delegate, adding no members of its own.
 */
package unnamed

class ProviderWrapper3(val source: ProviderSource) : Delegate
