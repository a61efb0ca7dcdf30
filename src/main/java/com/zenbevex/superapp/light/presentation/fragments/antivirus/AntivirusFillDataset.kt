/*
 * Scans the files FileScanner finds, leaving out any whose decoded name is listed in
 * ExclusionList's stored pairs. Each remaining file is submitted as a ScanTask on the view model's
 * executor, followed by one ScanCompletionTask that gets the same latch and the callback. On the
 * main thread, isLoading is set false before the search and set true when nothing is left to scan.
 */
package com.zenbevex.superapp.light.presentation.fragments.antivirus

import scanning.ScanCompletionTask
import scanning.ScanTask
import callback.ScanResultCallback
import android.content.Context
import exclusion.ExclusionList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import storage.FileScanner
import java.io.File
import java.net.URLDecoder
import java.util.concurrent.CountDownLatch

class AntivirusFillDataset(
    private val context: Context,
    private val viewModel: AntivirusViewModel,
    private val callback: ScanResultCallback
) {
    suspend fun fill() {
        withContext(Dispatchers.Main) {
            viewModel.isLoading.value = false
        }

        val foundFiles = FileScanner.findFiles(context)

        if (foundFiles != null) {
            val defaultList = ExclusionList.defaults
            val data = ExclusionList.load(context)
            // Only the second element of each stored pair is used, and it is compared with the
            // file's name alone.
            val trustedFiles = data.map { pair -> pair.second }

            // Leave out files whose names are marked as trusted
            val finFiles = foundFiles.filter { filesItem ->
                val fileName = File(URLDecoder.decode(filesItem.uri.toString())).name

                // For example, a uri ending in My%20App.apk decodes to the name My App.apk before
                // this check.
                fileName !in (trustedFiles)
            }

            if (finFiles.isNotEmpty()) {
                // The latch is sized from the filtered list, one count per file that is queued as
                // a ScanTask.
                val latch = CountDownLatch(finFiles.size)

                for (file in finFiles) {
                    val executor = viewModel.executor
                    if (!executor.isShutdown) {
                        viewModel.executor.submit(ScanTask(file, viewModel, latch))
                    }
                }

                if (!viewModel.executor.isShutdown) {
                    viewModel.executor.submit(
                        ScanCompletionTask(
                            latch = latch, callback = callback,
                            viewModel = viewModel,
                            context = context
                        )
                    )
                }

                // Shutdown comes after both submissions, so any later fill on this executor skips
                // its submits through the isShutdown checks.
                viewModel.executor.shutdown()
            } else {
                withContext(Dispatchers.Main)
                {
                    viewModel.isLoading.value = true
                }
            }
        } else {
            withContext(Dispatchers.Main)
            {
                viewModel.isLoading.value = true
            }
        }
    }
}
