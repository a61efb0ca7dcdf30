/*
 * Implements Callback without adding any members or behavior of its own.
 */
package unnamed

class EmptyCallback : Callback
