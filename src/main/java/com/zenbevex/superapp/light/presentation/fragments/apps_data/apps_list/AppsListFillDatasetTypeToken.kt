/*
 * Gives Gson the full List<AppListItem> type for deserializing stored lists.
 */
package com.zenbevex.superapp.light.presentation.fragments.apps_data.apps_list

import trusted.AppListItem
import com.google.gson.reflect.TypeToken

class AppsListFillDatasetTypeToken : TypeToken<List<AppListItem>>()
