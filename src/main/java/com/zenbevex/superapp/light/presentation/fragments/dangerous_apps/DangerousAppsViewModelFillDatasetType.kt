/*
 * Gives Gson the full List<AppListItem> type, which erasure hides at runtime.
 */
package com.zenbevex.superapp.light.presentation.fragments.dangerous_apps

import trust.AppListItem
import com.google.gson.reflect.TypeToken

internal class DangerousAppsViewModelFillDatasetType: TypeToken<List<AppListItem>>()
