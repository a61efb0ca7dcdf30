/*
 * Abstract database type whose only declared member exposes the EventDao.
 */
package com.lanbelix.analytics.room

import D0.m_2

import events.EventDao

abstract class AnalyticsDatabase: m_2() {
    abstract val eventDao: EventDao
}
