package com.zenbevex.superapp.light.presentation.fragments.bigFiles.adapter

import com.google.gson.reflect.TypeToken
import unnamed.TrustedItem

/**
 * Captures List<TrustedItem>? for Gson, which otherwise loses the generic element type.
 */
object BigFileListAdapterTrustSelectedItemsType : TypeToken<List<TrustedItem>?>() {
}
