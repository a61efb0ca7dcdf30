/*
 * Lets Gson deserialize JSON into a List<AppListItem> despite type erasure.
 */
package com.zenbevex.superapp.light.presentation.fragments.antivirus

import trusted.AppListItem
import com.google.gson.reflect.TypeToken

class AntivirusFillDatasetTypeToken : TypeToken<List<AppListItem>>()
