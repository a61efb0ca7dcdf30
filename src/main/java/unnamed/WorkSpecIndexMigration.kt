/*
 * Room migration that adds an index on the period_start_time column of the workspec table.
 */
package unnamed

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class WorkSpecIndexMigration(startVersion: Int, endVersion: Int) :
    Migration(startVersion, endVersion) {

    override fun migrate(db: SupportSQLiteDatabase) {
        // IF NOT EXISTS keeps the statement from failing when the index already exists.
        db.execSQL(
            """
    CREATE INDEX IF NOT EXISTS `index_WorkSpec_period_start_time` ON `workspec`(`period_start_time`)
    """
        )
    }

    companion object {
        /**
         * Preset migration from schema version 7 to 8.
         */
        val MIGRATION_7_8 = WorkSpecIndexMigration(7, 8)
    }

}
