/*
 * Subclassing TypeToken keeps the List<AppListItem> element type available to Gson at runtime.
 */
package com.zenbevex.superapp.light.presentation.fragments.big_files.adapter

import trust.AppListItem
import com.google.gson.reflect.TypeToken

internal class BigFileListAdapterTrustSelectedItemsType: TypeToken<List<AppListItem>>()
