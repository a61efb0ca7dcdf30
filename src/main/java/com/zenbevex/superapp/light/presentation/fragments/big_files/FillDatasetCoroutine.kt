/*
 * Scans the top-level entries of external storage in parallel through the view model, then drops
 * trusted entries from the collected items and publishes them sorted by size. Each root entry gets
 * its own coroutine on a pool sized to the processor count, and filtering starts only after every
 * scan has joined. The loading flag is set false on the main thread first and set true when the
 * work ends, including the early exit when storage cannot be listed.
 */
package com.zenbevex.superapp.light.presentation.fragments.big_files

import H6.j_2
import trusted.TrustedItem
import constants.AppCategory
import com.google.gson.Gson
import android.content.Context
import android.os.Environment
import com.google.gson.reflect.TypeToken
import java.util.concurrent.Executors
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

suspend fun CoroutineScope.fillDatasetCoroutine(
    gson: Gson,
    viewModel: BigFilesViewModel,
    context: Context
) {
    withContext(Dispatchers.Main) {
        viewModel.loading.value = false
    }
    // listFiles returns null when the directory cannot be read, which ends the run before any
    // dispatcher is created.
    val rootFiles = Environment.getExternalStorageDirectory().listFiles()
    if (rootFiles == null) {
        withContext(Dispatchers.Main) {
            viewModel.loading.value = true
        }
        return
    }
    val coroutineDispatcher = Executors.newFixedThreadPool(Runtime.getRuntime().availableProcessors()).asCoroutineDispatcher()
    viewModel.dispatcher = coroutineDispatcher
    // use closes the pool once scanning and filtering finish, so nothing may be dispatched to it
    // afterward.
    coroutineDispatcher.use {
        rootFiles.map { file ->
            launch(it) {
                viewModel.scanFile(file)
            }
        }.joinAll()
        withContext(it) {
            val trustedAppsList = mutableListOf<TrustedItem?>()
            try {
                val type = object : TypeToken<List<TrustedItem?>?>() {}.type
                val ppHelper = context
                    .getSharedPreferences(
                        "INTERNAL_PREFERENCES",
                        Context.MODE_PRIVATE
                    )
                val trustedListString = ppHelper.getString(AppCategory.TRUSTED_LIST.key, "") ?: ""
                if (trustedListString.isNotEmpty()) {
                    // Any parse or preference error is only logged, leaving the trusted list empty
                    // so that no item is hidden.
                    trustedAppsList.addAll(gson.fromJson<List<TrustedItem?>>(trustedListString, type))
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            run {
                val list = viewModel.items.value?.toMutableList() ?: mutableListOf()
                // Hide files the user has marked as trusted
                list.removeAll { item ->
                    if (item == null) return@removeAll false
                    // Matching rebuilds a TrustedItem from the item's lastModified and path and
                    // depends on its equality with the stored entries.
                    val dummyTrustedApp = TrustedItem(
                        item.lastModified,
                        j_2.R(item.path, item.lastModified, ""),
                        AppCategory.TRUSTED_BIG_FILE.key
                    )
                    trustedAppsList.any { it == dummyTrustedApp }
                }
                if (list.size > 1) {
                    // Null items count as size 0, so sizes 5, 9 and a null item order as 9, 5,
                    // null.
                    list.sortByDescending { it?.size ?: 0L }
                }
                viewModel.items.postValue(list)
                // items is updated asynchronously through postValue, while datasetList receives
                // the same list at once.
                viewModel.datasetList = list
            }
        }
    }
    withContext(Dispatchers.Main) {
        viewModel.loading.value = true
    }
}
