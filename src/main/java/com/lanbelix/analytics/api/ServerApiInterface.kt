/*
 * Retrofit interface that sends an EventBatch as the body of a POST to the relative path events
 * and suspends until the ServerResponse arrives.
 */
package com.lanbelix.analytics.api

import responses.ServerResponse

import events.EventBatch

import retrofit2.Response

import retrofit2.http.Body
import retrofit2.http.POST

interface ServerApiInterface {
    @POST("events")
    suspend fun postEvents(@Body batch: EventBatch): Response<ServerResponse>
}
