/*
 * Reads carrier and install-referrer signals from the "INTERNAL_PREFERENCES" shared preferences,
 * and holds two fixed sets of MCC codes. The carrier check uses the SDK's carrier decision once
 * one exists, and otherwise compares the stored MCC. The referrer check parses the saved JSON
 * referrer into a string map.
 */
package com.zenbevex.superapp.light.utils.garneno

import android.content.Context
import com.garneno.sdk.GarneNoSdk
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

object GarneNoAppSignals {
    private val gson = Gson()
    val carrierMccCodes: Set<String> =
        setOf(
            "440", "441", "310", "311", "312", "313", "314", "315", "316",
            "302", "234", "235", "434", "505", "454", "260", "250", "450", "525", "466",
        )
    val usMccCodes: Set<String> = setOf("310", "311", "312", "313", "314", "315", "316")

    @JvmStatic
    fun readZfMccCodes(context: Context): Set<String> {
        val raw =
            context
                .getSharedPreferences("INTERNAL_PREFERENCES", Context.MODE_PRIVATE)
                .getString("GARNENO_RC_ZF_MCC_CODES", "") ?: ""
        // A stored " 250, ,255" gives {"250","255"}. A missing or empty value gives an empty set,
        // because the single empty item from split is filtered out.
        return raw.split(",").map { it.trim() }.filter { it.isNotEmpty() }.toSet()
    }

    @JvmStatic
    fun hasClickAndSourceIds(context: Context): Boolean {
        val referrer = parseInstallReferrer(context)
        // Both keys must be present and non-blank. A missing or malformed referrer parses to an
        // empty map, which gives false.
        return referrer["clickId"].isNullOrBlank().not() && referrer["sourceId"].isNullOrBlank().not()
    }

    /**
     * Prefer GarneNo decision when SDK is initialized; fall back to the saved MCC before init.
     */
    fun isCarrierAllowed(context: Context): Boolean {
        // If the SDK is initialized but has no decision yet, the stored MCC is still used.
        if (GarneNoSdk.isInitialized() && GarneNoSdk.carrier.currentDecision() != null) {
            return GarneNoSdk.carrier.isAllowed()
        }
        val (mcc, _) = getUserMccAndCountry(context)
        // With no stored MCC, the default "0" makes this false.
        return mcc == "250"
    }

    fun getUserMccAndCountry(context: Context): Pair<String, String> {
        val prefs = context.getSharedPreferences("INTERNAL_PREFERENCES", Context.MODE_PRIVATE)
        // When the keys are absent, the defaults "0" and "NULL" come back as they are.
        val mcc = prefs.getString("USER_MCC_CODE_KEY", "0") ?: ""
        val simIso = prefs.getString("USER_COUNTRY_2_ISO_KEY", "NULL") ?: ""
        return mcc to simIso
    }

    fun parseInstallReferrer(context: Context): Map<String, String> {
        val saved =
            context
                .getSharedPreferences("INTERNAL_PREFERENCES", Context.MODE_PRIVATE)
                .getString("SAVED_INSTALL_REFERRER_KEY", "") ?: ""
        if (saved.isBlank()) {
            return emptyMap()
        }
        // Malformed JSON, JSON that doesn't fit a string map, and a JSON null all end up as an
        // empty map.
        return runCatching {
            val type = object : TypeToken<Map<String, String>>() {}.type
            gson.fromJson<Map<String, String>>(saved, type) ?: emptyMap()
        }.getOrDefault(emptyMap())
    }
}
