/*
 * Suspending block that subscribes a BigFilesEventCollector to the fragment's view model events
 * and suspends for as long as that flow emits.
 */
package com.zenbevex.superapp.light.presentation.fragments.bigFiles

import kotlinx.coroutines.CoroutineScope

class BigFilesOnViewCreatedLambda(val fragment: BigFilesFragment): suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val flow = fragment.viewModel.events
        val collector = BigFilesEventCollector(fragment)
        flow.collect(collector)
    }
}
