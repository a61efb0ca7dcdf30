package com.garneno.sdk

import unnamed.FlowState

/** The host's flow guess, used by the traffic resolver when no signal decides. */
class StateHolder(val state: FlowState?)
