package com.zenbevex.superapp.light.presentation.fragments.screenshots

import android.content.Context
import com.google.gson.Gson
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import unnamed.StorageScanViewModel
import unnamed.TrustedItem

class FillDatasetCoroutine(
    private val context: Context,
    private val gson: Gson,
    private val viewModel: StorageScanViewModel
) {
    suspend operator fun invoke() {
        withContext(Dispatchers.Main) {
            SetLoadingFalseCoroutine(viewModel).invoke()
        }
        // Scanning runs on IO between the two Main-thread updates.
        val result = withContext(Dispatchers.IO) {
            LoadDatasetCoroutine(viewModel, context).invoke()
        }

        val toRemove = arrayListOf<TrustedItem>()
        try {
            /* Trusted list */
            val type = FillDatasetTrustType().type

            // Any failure while reading or parsing the stored list is swallowed by the catch
            // below.
            toRemove.addAll(
                gson.fromJson(
                    context.getSharedPreferences(
                        "INTERNAL_PREFERENCES",
                        Context.MODE_PRIVATE
                    ).getString("TRUSTED_LIST", "") ?: "",
                    type
                )
            )


        } catch (e: Exception) {
            // A missing or unreadable trusted list leaves the dataset unfiltered
        }
        // Entries matching a trusted item (file name, full path, TRUSTED_IMAGE, as the screen's
        // protect action stores them) are dropped before publishing; an empty list removes nothing.
        result.removeAll { TrustedItem(File(it.path).name, it.path, "TRUSTED_IMAGE") in toRemove }
        withContext(Dispatchers.Main) {
            PublishDatasetCoroutine(viewModel, result).invoke()
        }
    }

}
