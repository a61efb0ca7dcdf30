/*
 * Registers a getter object for each of seven ClickInfo properties with ReflectAccessor, keyed by
 * the ClickInfo class and the property name. It also offers functions that read the same
 * properties from an untyped target. registerAccessors does nothing while initialized is true, and
 * the get functions work without any registration.
 */
package com.kwai.network.core

import com.kwai.network.feature.reward.model.UserAdDataCenter
import unnamed.ClickDurationMsGetter
import unnamed.ClickPositionRatioGetter
import unnamed.ClickTimeGetter
import unnamed.ExtInfoGetter
import unnamed.PressureGetter
import unnamed.SizeGetter
import unnamed.ViewNameGetter

object ClickInfoAccessors {
    var initialized = false

    fun registerAccessors() {
        if (initialized) return
        // The flag is set before the registrations, so a repeat call returns at once even if an
        // earlier call threw partway through.
        initialized = true
        ReflectAccessor.putAccessor(UserAdDataCenter.ClickInfo::class.java, "clickTime", ClickTimeGetter())
        ReflectAccessor.putAccessor(UserAdDataCenter.ClickInfo::class.java, "viewName", ViewNameGetter())
        ReflectAccessor.putAccessor(UserAdDataCenter.ClickInfo::class.java, "clickPositionRatio", ClickPositionRatioGetter())
        ReflectAccessor.putAccessor(UserAdDataCenter.ClickInfo::class.java, "clickDurationMS", ClickDurationMsGetter())
        ReflectAccessor.putAccessor(UserAdDataCenter.ClickInfo::class.java, "pressure", PressureGetter())
        ReflectAccessor.putAccessor(UserAdDataCenter.ClickInfo::class.java, "size", SizeGetter())
        ReflectAccessor.putAccessor(UserAdDataCenter.ClickInfo::class.java, "extInfo", ExtInfoGetter())
    }

    /**
     * Each get function casts target straight to ClickInfo, so a null or non-ClickInfo target
     * throws rather than returning null.
     */
    fun getClickTime(target: Any?): Any? {
        return (target as UserAdDataCenter.ClickInfo).clickTime
    }

    fun getViewName(target: Any?): Any? {
        return (target as UserAdDataCenter.ClickInfo).viewName
    }

    fun getClickPositionRatio(target: Any?): Any? {
        return (target as UserAdDataCenter.ClickInfo).clickPositionRatio
    }

    fun getClickDurationMS(target: Any?): Any? {
        return (target as UserAdDataCenter.ClickInfo).clickDurationMS
    }

    fun getPressure(target: Any?): Any? {
        return (target as UserAdDataCenter.ClickInfo).pressure
    }

    fun getSize(target: Any?): Any? {
        return (target as UserAdDataCenter.ClickInfo).size
    }

    fun getExtInfo(target: Any?): Any? {
        return (target as UserAdDataCenter.ClickInfo).extInfo
    }
}
