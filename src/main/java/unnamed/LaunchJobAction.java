/*
 * Callback that builds a ShowLoadingAnimationContinuation from the pacer, list, fragment and
 * position and passes it to BuildersKt.c, scoped by LifecycleScopes.a of the fragment, then
 * returns Unit.
 */
package unnamed;

import java.util.ArrayList;

public final class LaunchJobAction implements Callback {
    /**
     * Despite its name, this field holds the fragment, which supplies both the scope and the
     * continuation's owner.
     */
    public final DuplicateContactsFragment viewModel;

    public final PacedProcessor.Pacer item;

    public final ArrayList items;

    public final int position;

    public LaunchJobAction(DuplicateContactsFragment viewModel, PacedProcessor.Pacer item, ArrayList items, int position) {
        this.viewModel = viewModel;
        this.item = item;
        this.items = items;
        this.position = position;
    }

    @Override
    public final Object invoke() {
        DuplicateContactsFragment viewModel = this.viewModel;
        // The two nulls and the trailing 3 are passed to BuildersKt.c exactly as given.
        BuildersKt.c(LifecycleScopes.a(viewModel), null, null, new DuplicateContactsFragment.ShowLoadingAnimationContinuation(item, items, viewModel, position, null), 3);
        return Unit.a;
    }
}
