/*
 * Lets Gson recover the List<AppListItem> element type, which would otherwise be erased.
 */
package com.zenbevex.superapp.light.presentation.fragments.dangerous_apps.adapter.apps

import trust.AppListItem
import com.google.gson.reflect.TypeToken

internal class DangerousAppsListAdapterTrustSelectedItemsType:
    TypeToken<List<AppListItem>>()
