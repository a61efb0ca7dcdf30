/*
 * Type token through which FillDatasetCoroutine reads the TRUSTED_LIST preference as
 * List<TrustedItem>.
 */
package com.zenbevex.superapp.light.presentation.fragments.screenshots

import com.google.gson.reflect.TypeToken
import unnamed.TrustedItem

class FillDatasetTrustType : TypeToken<List<TrustedItem>>()
