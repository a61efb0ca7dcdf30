/*
 * Hands an Android TopicsManager to BaseTopicsManager without adding any members.
 */
package unnamed

import android.adservices.topics.TopicsManager
import android.annotation.SuppressLint

/**
 * These suppressions silence lint's NewApi and class-verification checks for using TopicsManager,
 * which exists only on newer Android versions.
 */
@SuppressLint("ClassVerificationFailure", "NewApi")
class TopicsManagerAdapter(manager: TopicsManager) : BaseTopicsManager(manager)
