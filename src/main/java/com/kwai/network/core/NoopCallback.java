/*
 * Implements CallbackRegistry.Callback without declaring any members of its own.
 */
package com.kwai.network.core;

public class NoopCallback implements CallbackRegistry.Callback {
}
