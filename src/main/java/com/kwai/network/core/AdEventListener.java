/*
 * Declares callbacks for ad events: a code or state integer change, and page, load, request,
 * result, view and free-form data events. Every method has an empty default body, so an
 * implementer overrides only the events it cares about and ignores the rest.
 */
package com.kwai.network.core;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.json.JSONObject;

public interface AdEventListener {

    default void onCodeChanged(int code) {
    }

    default void onStateChanged(int state) {
    }

    default void onPageEvent(@NonNull PageEvent pageEvent) {
    }

    default void onLoadEvent(@NonNull LoadEvent requestEvent) {
    }

    default void onRequestEvent(@NonNull RequestEvent requestEvent) {
    }

    default void onResultEvent(@NonNull EventData resultEvent) {
    }

    default void onViewEvent(@NonNull ViewEvent viewEvent) {
    }

    default void onDataEvent(@Nullable String event, @Nullable JSONObject data) {
    }
}
