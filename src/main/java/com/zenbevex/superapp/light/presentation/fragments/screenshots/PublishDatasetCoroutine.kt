/*
 * Publishes the filtered entries, then sets loading back to true, which SetLoadingFalseCoroutine
 * cleared at the start.
 */
package com.zenbevex.superapp.light.presentation.fragments.screenshots

import unnamed.CacheEntry
import unnamed.StorageScanViewModel

class PublishDatasetCoroutine(private val viewModel: StorageScanViewModel, private val entries: List<CacheEntry>) {
    suspend operator fun invoke() {
        viewModel.files.value = entries
        viewModel.loading.value = true
    }
}
