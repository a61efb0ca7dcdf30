/*
 * Waits for two startup jobs, then resolves the referral flow state under the resolver's lock.
 */
package com.garneno.sdk

import unnamed.ReferralFlowResolver

import kotlinx.coroutines.Deferred

internal suspend fun bootstrapSyncCoroutine(
    primaryJob: Deferred<*>,
    configJob: Deferred<*>,
    flowResolver: ReferralFlowResolver,
) {
    // await rethrows a failure from either job, which skips the resolution below.
    primaryJob.await()
    configJob.await()

    synchronized(flowResolver.lock) {
        // Once a state is stored, repeat calls do nothing, so nothing is saved or sent twice.
        if (flowResolver.storedState == null) {
            val state = flowResolver.computeState(flowResolver.stateHolder)
            flowResolver.storedState = state
            flowResolver.saveState(state)
            flowResolver.currentState = state
            if (flowResolver.stateEmitted) {
                flowResolver.stateFlow.value = state
            }
            flowResolver.sendZfUser(state)
            flowResolver.sendFlowResolved(state)
        }
    }
}
