/*
 * Launches the delete-dialog coroutine on the trash fragment while it is flagged as restoring, and
 * stores the launched job in the fragment's loadJob.
 */
package unnamed;

import com.zenbevex.superapp.light.presentation.activity.MainActivity;

public final class StartLoadTask implements kotlin.jvm.functions.Function0 {
    public final TrashFragment viewModel;
    public final MainActivity activity;

    public StartLoadTask(TrashFragment viewModel, MainActivity activity) {
        this.viewModel = viewModel;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        TrashFragment vm = this.viewModel;
        vm.isRestoring = true;
        kotlinx.coroutines.Job job = vm.launchWhenViewActive(new ShowDeleteDialogContinuation(vm, this.activity, null));
        vm.loadJob = job;
        // A null job means nothing was launched, so the restoring flag is cleared at once;
        // otherwise an OnCompleteAction is attached to run when the job finishes.
        if (job == null) {
            vm.isRestoring = false;
        }

        if (job != null) {
            job.invokeOnCompletion(new OnCompleteAction(vm, 1));
        }

        return kotlin.Unit.INSTANCE;
    }
}
