package com.zenbevex.superapp.light.presentation.fragments.appsManager

import com.google.gson.reflect.TypeToken
import unnamed.TrustedItem

/**
 * Subclassing keeps the List<TrustedItem> element type at runtime, so Gson can rebuild a typed
 * list.
 */
class FillDatasetAppsType : TypeToken<List<TrustedItem>>()
