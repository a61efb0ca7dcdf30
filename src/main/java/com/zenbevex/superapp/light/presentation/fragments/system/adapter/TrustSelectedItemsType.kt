/*
 * Keeps List<TrustedItem> as a runtime type so Gson can parse such lists.
 */
package com.zenbevex.superapp.light.presentation.fragments.system.adapter

import com.google.gson.reflect.TypeToken
import unnamed.TrustedItem

class TrustSelectedItemsType : TypeToken<List<TrustedItem>>()
