/*
 * Writes SystemIdInfo entities through an INSERT OR REPLACE statement, binding its three
 * placeholders from the entity.
 */
package unnamed

class SystemIdInfoInsertAdapter(kind: Int) : AbstractSerialCodec(kind) {
    override fun currentTag(): String {
        return "INSERT OR REPLACE INTO `SystemIdInfo` (`work_spec_id`,`generation`,`system_id`) VALUES (?,?,?)"
    }

    override fun encodeBody(
        statement: DbStatement,
        body: Any,
    ) {
        val entity = body as SystemIdInfo
        // Placeholder indexes start at 1 and follow the column order in the SQL.
        statement.bindString(1, entity.workSpecId)
        statement.bindLong(2, entity.generation.toLong())
        statement.bindLong(3, entity.systemId.toLong())
    }
}
