package com.zenbevex.superapp.light.presentation.fragments.antivirus.adapter

import trusted.AppListItem
import com.google.gson.reflect.TypeToken

/**
 * Subclass keeps the generic list type for Gson deserialization.
 */
class VirusListAdapterTrustSelectedType : TypeToken<List<AppListItem>>()
