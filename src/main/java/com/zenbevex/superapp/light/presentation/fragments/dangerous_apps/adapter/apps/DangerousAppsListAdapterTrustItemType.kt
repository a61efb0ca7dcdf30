/*
 * The anonymous subclass preserves the generic List<AppListItem> type for Gson deserialization.
 */
package com.zenbevex.superapp.light.presentation.fragments.dangerous_apps.adapter.apps

import trust.AppListItem
import com.google.gson.reflect.TypeToken

internal class DangerousAppsListAdapterTrustItemType: TypeToken<List<AppListItem>>()
