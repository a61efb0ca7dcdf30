package com.zenbevex.superapp.light.presentation.fragments.appsManager.adapter

import com.google.gson.reflect.TypeToken
import unnamed.TrustedItem

/**
 * Subclassing keeps the List<TrustedItem> element type for Gson's runtime deserialization.
 */
class TrustSelectedItemsType : TypeToken<List<TrustedItem>>()
