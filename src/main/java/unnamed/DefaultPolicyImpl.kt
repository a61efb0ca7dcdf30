/*
 * Declares a Policy implementation that adds no members or state of its own.
 */
package unnamed

class DefaultPolicyImpl : Policy
