/*
 * Gson type token capturing List<Pair<String, String>> so the element type survives erasure.
 */
package com.zenbevex.superapp.light.utils.device

import com.google.gson.reflect.TypeToken

class RestoreAllFromLocalStoreType1 : TypeToken<List<Pair<String, String>>>()
