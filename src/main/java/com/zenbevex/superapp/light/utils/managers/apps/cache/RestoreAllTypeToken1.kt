/*
 * Gson type token that keeps List<Pair<String, String>> at runtime for deserialization.
 */
package com.zenbevex.superapp.light.utils.managers.apps.cache

import com.google.gson.reflect.TypeToken

class RestoreAllTypeToken1 : TypeToken<List<Pair<String, String>>>()
