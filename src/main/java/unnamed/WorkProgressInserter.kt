/*
 * Binds a tagged work entry into an insert-or-replace on WorkProgress. The tag fills work_spec_id
 * and the converted data fills progress as a blob.
 */
package unnamed

import androidx.work.Data

class WorkProgressInserter(kind: Int) : AbstractSerialCodec<TaggedWorkData>(kind) {
    override fun encodeBody(statement: DbStatement, taggedData: TaggedWorkData) {
        statement.bindString(1, taggedData.tag)
        statement.bindBlob(2, Data.b_2.c(taggedData.data))
    }

    override fun currentTag(): String = "INSERT OR REPLACE INTO `WorkProgress`" +
            " (`work_spec_id`,`progress`) VALUES (?,?)"
}
