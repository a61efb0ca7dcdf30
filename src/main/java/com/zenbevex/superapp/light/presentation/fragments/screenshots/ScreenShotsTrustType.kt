/*
 * Gson type token capturing List<TrustedItem> for reading a JSON list.
 */
package com.zenbevex.superapp.light.presentation.fragments.screenshots

import com.google.gson.reflect.TypeToken
import unnamed.TrustedItem

class ScreenShotsTrustType : TypeToken<List<TrustedItem>>()
