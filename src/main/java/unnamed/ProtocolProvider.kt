/*
 * Supplies a z75 value through its single method, protocol.
 */
package unnamed

interface ProtocolProvider { fun protocol(): z75 }
