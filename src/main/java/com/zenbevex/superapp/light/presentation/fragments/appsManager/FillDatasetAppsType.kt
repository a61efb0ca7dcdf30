package com.zenbevex.superapp.light.presentation.fragments.appsManager

import com.google.gson.reflect.TypeToken
import unnamed.TrustedApp

/**
 * Subclassing keeps the List<TrustedApp> element type at runtime, so Gson can rebuild a typed
 * list.
 */
class FillDatasetAppsType : TypeToken<List<TrustedApp>>()
