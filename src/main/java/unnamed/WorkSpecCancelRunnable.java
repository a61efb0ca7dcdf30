/*
 * Runnable that looks up work spec ids for a tag through workSpecDao().b and passes each id,
 * together with the processor, to gg2.e.
 */
package unnamed;

import androidx.work.impl.WorkDatabase;

public final class WorkSpecCancelRunnable implements Runnable {
	public final WorkDatabase database;
	public final String tag;
	public final WorkManagerImpl processor;

	public WorkSpecCancelRunnable(WorkDatabase database, String tag, WorkManagerImpl processor) {
		this.database = database;
		this.tag = tag;
		this.processor = processor;
	}

	@Override
	public final void run() {
		for (String workSpecId : this.database.workSpecDao().b(this.tag)) {
			gg2.e(this.processor, workSpecId);
		}

	}
}
