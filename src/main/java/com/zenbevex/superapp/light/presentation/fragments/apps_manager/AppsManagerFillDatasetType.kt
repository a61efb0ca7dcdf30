/*
 * Gives Gson the full List<AppListItem> type, which erasure hides, for deserializing lists.
 */
package com.zenbevex.superapp.light.presentation.fragments.apps_manager

import items.AppListItem

import com.google.gson.reflect.TypeToken

class AppsManagerFillDatasetType : TypeToken<List<AppListItem>>()
