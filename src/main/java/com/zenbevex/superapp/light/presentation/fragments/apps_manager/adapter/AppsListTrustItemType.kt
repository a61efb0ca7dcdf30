package com.zenbevex.superapp.light.presentation.fragments.apps_manager.adapter

import items.AppListItem

import com.google.gson.reflect.TypeToken

/**
 * Gives Gson the full List<AppListItem> type, which erasure hides, for deserializing lists.
 */
class AppsListTrustItemType : TypeToken<List<AppListItem>>()
