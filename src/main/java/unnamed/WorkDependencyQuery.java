/*
 * One-argument function whose selector picks a captured operation: test whether a scheduler
 * entry's id is in a set, list the work spec ids that depend on a given prerequisite id, or hand a
 * string to a static helper. Any throwable raised on the way is rethrown unchanged through
 * sneakyThrow.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Set;

public final class WorkDependencyQuery implements Function1 {
    public final int selector;
    public final Object payload;

    public WorkDependencyQuery(Object obj, int i) {
        this.selector = i;
        this.payload = obj;
    }

    @Override
    public final Object invoke(Object obj) {
        try {
            ArrayList arrayList;
            // the selector picks which captured operation this instance performs
            switch (this.selector) {
                case 0:
                    Set schedulerIds = (Set) this.payload;
                    SchedulerEntry it = (SchedulerEntry) obj;
                    return Boolean.valueOf(schedulerIds.contains(it.id));
                case 1:
                    String id = (String) this.payload;
                    SqlConnection connection = (SqlConnection) obj;
                    // Yields every work_spec_id whose prerequisite_id matches, in the order the
                    // statement returns rows; no match gives an empty list.
                    DbStatement prepare = connection.prepare("SELECT work_spec_id FROM dependency WHERE prerequisite_id=?");
                    try {
                        // Bind indices count from 1 for the first placeholder, while result
                        // columns count from 0.
                        prepare.bindText(1, id);
                        ArrayList arrayList2 = new ArrayList();
                        while (prepare.step()) {
                            arrayList2.add(prepare.getText(0));
                        }
                        arrayList = arrayList2;
                        return arrayList;
                    } finally {
                        // Runs on both the return and any failure, so the statement is always
                        // closed.
                        prepare.close();
                    }
                default:
                    return yads.ak5.b((yads.ak5) this.payload, (String) obj);
            }
        } catch (Throwable thrown) {
            // sneakyThrow never returns; it throws the original throwable itself, and the throw
            // keyword only ends the branch.
            throw sneakyThrow(thrown);
        }
    }

    // rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
