/*
 * Gson type token for List<Pair<String, String>>, the same generic type as
 * RestoreAllFromLocalStoreType1.
 */
package com.zenbevex.superapp.light.utils.device

import com.google.gson.reflect.TypeToken

class RestoreAllFromLocalStoreType2 : TypeToken<List<Pair<String, String>>>()
