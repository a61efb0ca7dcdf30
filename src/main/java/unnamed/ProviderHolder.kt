/*
 * Wraps a Provider so it can be passed where a ProviderSource is required.
 */
package unnamed

class ProviderHolder(val provider: Provider) : ProviderSource
