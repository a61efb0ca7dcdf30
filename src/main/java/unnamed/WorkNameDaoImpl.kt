/*
 * Implements WorkNameDao by handing each operation to RoomExecutor with the database and a
 * callable or runnable; the lookup passes a different pair of flags than the two writes.
 */
package unnamed

import androidx.work.impl.WorkDatabase_Impl

internal class WorkNameDaoImpl(private val __db: WorkDatabase_Impl) : WorkNameDao {
    private val __preparedStmtOfSizes: WorkQueryCache

    init {
        this.__preparedStmtOfSizes = WorkQueryCache(4)
    }

    override fun deleteByName(string: String) {
        RoomExecutor.execute(this.__db, false, true, DeleteByNameCallable(string))
    }

    override fun registerObserver(workObserver: WorkObserver) {
        RoomExecutor.execute<Unit>(
            this.__db, false, true, RegisterObserverRunnable(this, workObserver)
        )
    }

    /**
     * The executor's result is cast to a list of names without a type check.
     */
    override fun findNamesByTag(string: String): List<String> =
        RoomExecutor.execute(this.__db, true, false, FindNamesByTagCallable(string)) as List<String>
}
