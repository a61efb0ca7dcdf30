/*
 * Same runtime list-of-string-pairs type as RestoreAllTypeToken1, for Gson deserialization.
 */
package com.zenbevex.superapp.light.utils.managers.apps.cache

import com.google.gson.reflect.TypeToken

class RestoreAllTypeToken2 : TypeToken<List<Pair<String, String>>>()
