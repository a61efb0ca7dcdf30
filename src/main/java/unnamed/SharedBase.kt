/*
 * Abstract base that implements SharedContract and adds no members of its own.
 */
package unnamed

abstract class SharedBase : SharedContract
