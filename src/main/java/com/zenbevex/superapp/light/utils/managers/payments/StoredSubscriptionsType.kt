package com.zenbevex.superapp.light.utils.managers.payments

import com.google.gson.reflect.TypeToken
import unnamed.PurchaseRecord

/**
 * The subclass preserves List<PurchaseRecord> at runtime so Gson can deserialize stored
 * subscriptions.
 */
class StoredSubscriptionsType : TypeToken<List<PurchaseRecord>>()
