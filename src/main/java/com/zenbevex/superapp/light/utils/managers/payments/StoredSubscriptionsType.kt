package com.zenbevex.superapp.light.utils.managers.payments

import com.google.gson.reflect.TypeToken

/**
 * The subclass preserves List<SubscriptionRecord> at runtime so Gson can deserialize stored
 * subscriptions.
 */
class StoredSubscriptionsType : TypeToken<List<SubscriptionManager.SubscriptionRecord>>()
