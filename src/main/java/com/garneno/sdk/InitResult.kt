/*
 * The outcome GarneNoSdk.init returns; only Success means this call started the SDK.
 */
package com.garneno.sdk

sealed class InitResult {
    object Success : InitResult()

    object AlreadyInitialized : InitResult()

    /**
     * message is "init_token_required" for a blank token or "init_token_invalid" for an unreadable
     * one; the SDK stays down.
     */
    class Error(val message: String) : InitResult()
}
