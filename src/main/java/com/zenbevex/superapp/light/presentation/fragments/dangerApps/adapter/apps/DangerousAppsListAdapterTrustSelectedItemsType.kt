package com.zenbevex.superapp.light.presentation.fragments.dangerApps.adapter.apps

import com.google.gson.reflect.TypeToken
import unnamed.ListItem

/**
 * Captures List<ListItem>? for Gson, which otherwise loses the generic element type.
 */
object DangerousAppsListAdapterTrustSelectedItemsType : TypeToken<List<ListItem>?>() {
}
