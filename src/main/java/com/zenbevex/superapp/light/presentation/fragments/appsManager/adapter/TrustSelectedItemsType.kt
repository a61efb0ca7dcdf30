package com.zenbevex.superapp.light.presentation.fragments.appsManager.adapter

import com.google.gson.reflect.TypeToken
import unnamed.TrustedApp

/**
 * Subclassing keeps the List<TrustedApp> element type for Gson's runtime deserialization.
 */
class TrustSelectedItemsType : TypeToken<List<TrustedApp>>()
