/*
 * Database migration between the given versions that adds a trace_tag TEXT column, null by
 * default, to WorkSpec.
 */
package unnamed

class WorkSpecTraceTagMigration(startVersion: Int, endVersion: Int) : Migration(startVersion, endVersion) {

    override fun migrate(connection: SqlConnection) {
        SqlConnections.execSql(connection, "ALTER TABLE `WorkSpec` ADD COLUMN `trace_tag` TEXT DEFAULT NULL")
    }
}
