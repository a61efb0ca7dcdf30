/*
 * Turns the tracker's stream of version arrays into sets of changed table names. It syncs first
 * when the observer asks, emits every name for the first array, then emits only the names whose
 * version changed, and it releases the table ids if collection throws or is cancelled.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

// 订阅失效流程
class TriggerInvalidationFlow(
    val tracker: TableTracker,
    val tableIds: IntArray,
    val tableNames: Array<out String>
) : suspend (FlowCollector<Set<String>>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<Set<String>>) {
        if (tracker.observer.shouldSync(tableIds)) {
            withContext(queryContext(tracker.database, false)) { tracker.sync() }
        }

        try {
            var lastSet: IntArray? = null

            tracker.invalidationFlow.collect { currentSet -> // 每次失效时发出版本变化的表名
                val last = lastSet
                if (last == null) {
                    collector.emit(tableNames.toSet())
                } else {
                    val tables = ArrayList<String>()
                    tableNames.forEachIndexed { i, name ->
                        val id = tableIds[i]
                        // With tableIds [3, 7], last[3]=1 and current[3]=2, and last[7] equal to
                        // current[7], only the first name is added.
                        if (checkNotNull(lastSet)[id] != currentSet[id]) {
                            tables.add(name)
                        }
                    }
                    if (tables.isNotEmpty()) {
                        collector.emit(tables.toSet())
                    }
                }

                lastSet = currentSet
            }
        } catch (e: Throwable) {
            tracker.observer.release(tableIds)
            throw e
        }
    }

}
