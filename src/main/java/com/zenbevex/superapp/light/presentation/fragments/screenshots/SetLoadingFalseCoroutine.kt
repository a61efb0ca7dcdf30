/*
 * Clears the loading flag; FillDatasetCoroutine calls it on the main dispatcher before loading
 * begins.
 */
package com.zenbevex.superapp.light.presentation.fragments.screenshots

import unnamed.StorageScanViewModel

class SetLoadingFalseCoroutine(private val viewModel: StorageScanViewModel) {
    suspend operator fun invoke() {
        viewModel.loading.value = false
    }
}
