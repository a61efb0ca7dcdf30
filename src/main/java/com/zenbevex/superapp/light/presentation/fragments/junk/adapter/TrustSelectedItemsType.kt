/*
 * Gson type token that captures List<TrustedItem>, so a JSON array can be read back as typed
 * elements.
 */
package com.zenbevex.superapp.light.presentation.fragments.junk.adapter

import com.google.gson.reflect.TypeToken
import unnamed.TrustedItem

class TrustSelectedItemsType : TypeToken<List<TrustedItem>>()
