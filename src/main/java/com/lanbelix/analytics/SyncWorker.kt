/*
 * Background job that reads a base URL and a uuid from its input data and returns whatever
 * EventSync.sync produces for them; requireNotNull throws if either key is absent.
 */
package com.lanbelix.analytics

import android.content.Context

import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters

import sync.EventSync

class SyncWorker(appContext: Context, params: WorkerParameters) :
    CoroutineWorker(appContext, params) {

    override suspend fun doWork(): Result {
        val baseUrl = requireNotNull(inputData.getString("base_url"))
        val uuid = requireNotNull(inputData.getString("uuid"))

        return EventSync.sync(applicationContext, baseUrl, uuid)
    }
}
