/*
 * Concrete database class that builds the open helper for a single events table, checks the stored
 * table against the expected columns, and hands out one shared EventDao. The method e wraps an
 * anonymous callback (version 1, plus two fixed hash strings) in D0.n_2; its hooks create, drop,
 * open and validate the table. d registers events as the only tracked table, and i, h and f report
 * no type converters, no auto-migration specs and no migrations. The DAO is created lazily under a
 * lock and cached in _eventDao.
 */
package com.lanbelix.analytics.room

import android.content.Context

import events.EventDao
import events.EventDaoImpl

import java.util.Arrays
import java.util.Collections

@Suppress(names = ["CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST"])
public class AnalyticsDatabase_Impl : AnalyticsDatabase() {
  @JvmField
  @Volatile
  public var _eventDao: EventDaoImpl? = null

  /**
   * Builds the open callback, wraps it with config.a (a Context) and config.b in I0.c_2.b_2, and
   * returns what config.c.b makes from that.
   */
  public override fun e(config: D0.e_2): I0.c_2 {
    val _openCallback: D0.n_2 = D0.n_2(config, object : D0.n_2.a_2(1) {
      public override fun a(db: J0.c_2) {
        // Column names and types here must agree with the expectations built in f, or validation
        // reports a mismatch; only id is NOT NULL and AUTOINCREMENT, and every other column
        // accepts null.
        db.E("CREATE TABLE IF NOT EXISTS `events` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `userId` TEXT, `eventTimestamp` INTEGER, `eventName` TEXT, `eventPreviousTimestamp` INTEGER, `firstTouchTimestamp` INTEGER, `eventParams` TEXT, `conversionId` TEXT, `serverKey` TEXT, `utmMedium` TEXT, `utmSource` TEXT, `utmCampaign` TEXT, `usrParams` TEXT, `deviceMobileBrandName` TEXT, `deviceMobileModelName` TEXT, `deviceMobileMarketingName` TEXT, `deviceMobileOsHardwareModel` TEXT, `deviceOperatingSystemVersion` TEXT, `deviceAdvertisingId` TEXT, `deviceLanguage` TEXT, `deviceIsLimitedAdsTracking` INTEGER, `deviceTimeZoneOffsetSeconds` INTEGER, `geoRegion` TEXT, `geoCountry` TEXT, `geoCity` TEXT, `appId` TEXT, `appVersion` TEXT, `revenueValue` TEXT, `revenueCurrency` TEXT, `revenueAdUnit` TEXT, `revenueProvider` TEXT)")
        db.E("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // INSERT OR REPLACE keeps a single row with id 42 even if this runs more than once.
        db.E("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '1ad713b624395cd77dbbaa1f3171486e')")
      }

      public override fun b(db: J0.c_2) {
        // Only events is dropped; room_master_table is left in place.
        db.E("DROP TABLE IF EXISTS `events`")
        val database = this@AnalyticsDatabase_Impl
        val _callbacks = database.g
        if (_callbacks != null) {
          for (i in 0 until _callbacks.size) {
            // registered callbacks are only checked for null here
            database.g[i]!!
          }
        }
      }

      public override fun c(db: J0.c_2) {
        val database = this@AnalyticsDatabase_Impl
        val _callbacks = database.g
        if (_callbacks != null) {
          for (i in 0 until _callbacks.size) {
            // registered callbacks are only checked for null here
            database.g[i]!!
          }
        }
      }

      // The connection is stored in field a before k and the registered callbacks run, so they all
      // see it already set; each callback's a gets the same connection.
      public override fun d(db: J0.c_2) {
        this@AnalyticsDatabase_Impl.a = db
        this@AnalyticsDatabase_Impl.k(db)
        val _callbacks = this@AnalyticsDatabase_Impl.g
        if (_callbacks != null) {
          for (i in 0 until _callbacks.size) {
            this@AnalyticsDatabase_Impl.g[i].a(db)
          }
        }
      }

      public override fun e(db: J0.c_2) {
        C4.k_2.l(db)
      }

      // Compares the expected events description with the one F0.a_2.a reads from the connection.
      // Any difference returns false with an Expected/Found message naming AppEvent; otherwise it
      // returns true with no message.
      public override fun f(db: J0.c_2): D0.n_2.b_2 {
        val _columnsEvents: HashMap<String, F0.a_2.a_3> = HashMap<String, F0.a_2.a_3>(31)
        // id differs from the other 30 entries only in its first argument (1) and its fifth
        // (true); the 31 entries match the 31 columns in the create statement.
        _columnsEvents.put("id", F0.a_2.a_3(1, "id", "INTEGER", null, true, 1))
        _columnsEvents.put("userId", F0.a_2.a_3(0, "userId", "TEXT", null, false, 1))
        _columnsEvents.put("eventTimestamp", F0.a_2.a_3(0, "eventTimestamp", "INTEGER", null, false, 1))
        _columnsEvents.put("eventName", F0.a_2.a_3(0, "eventName", "TEXT", null, false, 1))
        _columnsEvents.put("eventPreviousTimestamp", F0.a_2.a_3(0, "eventPreviousTimestamp", "INTEGER", null, false, 1))
        _columnsEvents.put("firstTouchTimestamp", F0.a_2.a_3(0, "firstTouchTimestamp", "INTEGER", null, false, 1))
        _columnsEvents.put("eventParams", F0.a_2.a_3(0, "eventParams", "TEXT", null, false, 1))
        _columnsEvents.put("conversionId", F0.a_2.a_3(0, "conversionId", "TEXT", null, false, 1))
        _columnsEvents.put("serverKey", F0.a_2.a_3(0, "serverKey", "TEXT", null, false, 1))
        _columnsEvents.put("utmMedium", F0.a_2.a_3(0, "utmMedium", "TEXT", null, false, 1))
        _columnsEvents.put("utmSource", F0.a_2.a_3(0, "utmSource", "TEXT", null, false, 1))
        _columnsEvents.put("utmCampaign", F0.a_2.a_3(0, "utmCampaign", "TEXT", null, false, 1))
        _columnsEvents.put("usrParams", F0.a_2.a_3(0, "usrParams", "TEXT", null, false, 1))
        _columnsEvents.put("deviceMobileBrandName", F0.a_2.a_3(0, "deviceMobileBrandName", "TEXT", null, false, 1))
        _columnsEvents.put("deviceMobileModelName", F0.a_2.a_3(0, "deviceMobileModelName", "TEXT", null, false, 1))
        _columnsEvents.put("deviceMobileMarketingName", F0.a_2.a_3(0, "deviceMobileMarketingName", "TEXT", null, false, 1))
        _columnsEvents.put("deviceMobileOsHardwareModel", F0.a_2.a_3(0, "deviceMobileOsHardwareModel", "TEXT", null, false, 1))
        _columnsEvents.put("deviceOperatingSystemVersion", F0.a_2.a_3(0, "deviceOperatingSystemVersion", "TEXT", null, false, 1))
        _columnsEvents.put("deviceAdvertisingId", F0.a_2.a_3(0, "deviceAdvertisingId", "TEXT", null, false, 1))
        _columnsEvents.put("deviceLanguage", F0.a_2.a_3(0, "deviceLanguage", "TEXT", null, false, 1))
        _columnsEvents.put("deviceIsLimitedAdsTracking", F0.a_2.a_3(0, "deviceIsLimitedAdsTracking", "INTEGER", null, false, 1))
        _columnsEvents.put("deviceTimeZoneOffsetSeconds", F0.a_2.a_3(0, "deviceTimeZoneOffsetSeconds", "INTEGER", null, false, 1))
        _columnsEvents.put("geoRegion", F0.a_2.a_3(0, "geoRegion", "TEXT", null, false, 1))
        _columnsEvents.put("geoCountry", F0.a_2.a_3(0, "geoCountry", "TEXT", null, false, 1))
        _columnsEvents.put("geoCity", F0.a_2.a_3(0, "geoCity", "TEXT", null, false, 1))
        _columnsEvents.put("appId", F0.a_2.a_3(0, "appId", "TEXT", null, false, 1))
        _columnsEvents.put("appVersion", F0.a_2.a_3(0, "appVersion", "TEXT", null, false, 1))
        _columnsEvents.put("revenueValue", F0.a_2.a_3(0, "revenueValue", "TEXT", null, false, 1))
        _columnsEvents.put("revenueCurrency", F0.a_2.a_3(0, "revenueCurrency", "TEXT", null, false, 1))
        _columnsEvents.put("revenueAdUnit", F0.a_2.a_3(0, "revenueAdUnit", "TEXT", null, false, 1))
        _columnsEvents.put("revenueProvider", F0.a_2.a_3(0, "revenueProvider", "TEXT", null, false, 1))
        // Both sets are empty: the expected table declares no foreign keys and no indices.
        val _foreignKeysEvents: HashSet<Nothing> = HashSet<Nothing>(0)
        val _indicesEvents: HashSet<Nothing> = HashSet<Nothing>(0)
        val _infoEvents: F0.a_2 = F0.a_2("events", _columnsEvents, _foreignKeysEvents, _indicesEvents)
        val _existingEvents: F0.a_2 = F0.a_2.a(db, "events")
        if (!_infoEvents.equals(_existingEvents)) {
          return D0.n_2.b_2(false,
              "events(com.lanbelix.analytics.room.AppEvent).\n Expected:\n" + _infoEvents + "\n Found:\n" + _existingEvents)
        }
        return D0.n_2.b_2(true, null)
      }
    }, "1ad713b624395cd77dbbaa1f3171486e", "624b421f7f2a12cbca9b46c0f0736f40")
    val context: Context = config.a
    val _sqliteConfig: I0.c_2.b_2 = I0.c_2.b_2(context, config.b, _openCallback, false, false)
    return config.c.b(_sqliteConfig)
  }

  /**
   * Passes this database, empty shadow-table and view maps, and the single table name events to
   * D0.k_2.
   */
  public override fun d(): D0.k_2 {
    val _shadowTablesMap: HashMap<String, String> = HashMap<String, String>(0)
    val _viewTables: HashMap<String, Set<String>> = HashMap<String, Set<String>>(0)
    return D0.k_2(this, _shadowTablesMap, _viewTables, "events")
  }

  /**
   * EventDao maps to an empty list, so it is declared with no type converters.
   */
  public override fun i(): Map<Class<*>, List<Class<*>>> {
    val _typeConvertersMap: HashMap<Class<*>, List<Class<*>>> = HashMap<Class<*>, List<Class<*>>>()
    _typeConvertersMap.put(EventDao::class.java, Collections.emptyList())
    return _typeConvertersMap
  }

  public override fun h(): Set<Class<out B4.i_2>> {
    val _autoMigrationSpecsSet: HashSet<Class<out B4.i_2>> = HashSet<Class<out B4.i_2>>()
    return _autoMigrationSpecsSet
  }

  /**
   * Returns an empty list whatever specs are passed, so no migrations are defined.
   */
  public override fun f(autoMigrationSpecs: LinkedHashMap<Class<out B4.i_2>, B4.i_2>): List<E0.a_2> {
    return Arrays.asList(*emptyArray<E0.a_2>())
  }

  /**
   * This uses double-checked lazy creation. Once _eventDao is set, the unlocked read returns it.
   * Otherwise the lock is taken and the field is read again, so threads racing here still create
   * only one EventDaoImpl.
   */
  public override val eventDao: EventDao
    get() {
      val current = _eventDao
      if (current != null) {
        return current
      }
      synchronized(this) {
        var dao = _eventDao
        if (dao == null) {
          dao = EventDaoImpl(this)
          _eventDao = dao
        }
        return dao
      }
    }
}
