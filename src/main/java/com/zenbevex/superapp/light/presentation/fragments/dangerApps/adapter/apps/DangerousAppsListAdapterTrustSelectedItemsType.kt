package com.zenbevex.superapp.light.presentation.fragments.dangerApps.adapter.apps

import com.google.gson.reflect.TypeToken
import unnamed.TrustedItem

/**
 * Captures List<TrustedItem>? for Gson, which otherwise loses the generic element type.
 */
object DangerousAppsListAdapterTrustSelectedItemsType : TypeToken<List<TrustedItem>?>() {
}
