/*
 * Gson type token that fixes Map<String, String> as the target type for deserialization.
 */
package com.zenbevex.superapp.light.utils

import com.google.gson.reflect.TypeToken

class SavedInstallReferrerInfoType : TypeToken<Map<String, String>>()
