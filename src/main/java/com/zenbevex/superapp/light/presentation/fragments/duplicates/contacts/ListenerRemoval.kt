package com.zenbevex.superapp.light.presentation.fragments.duplicates.contacts

/**
 * Handle that removes [listener] from the listeners of [owner] when disposed.
 */
private class ListenerRemoval(private val owner: Listener, private val listener: Listener) : Disposable {
    /**
     * Unregister the bound listener from its owner.
     */
    override fun dispose() {
        // Only the bound listener is removed; the owner's other listeners stay registered.
        owner.listeners.remove(listener)
    }
}
