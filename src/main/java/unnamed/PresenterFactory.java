/*
 * Provider that builds a new DuplicateContactsViewModel on each get, taking its scope and event
 * bus from two injected providers at that moment.
 */
package unnamed;

public final class PresenterFactory implements TypedProvider {

    public final Provider4<ViewModelScope> jobFactory;

    public final Provider4<ResumeEventBus> settingsProvider;

    public PresenterFactory(Provider4<ViewModelScope> jobFactory, Provider4<ResumeEventBus> settingsProvider) {
        this.jobFactory = jobFactory;
        this.settingsProvider = settingsProvider;
    }

    @Override
    public final Object get() {
        // Both providers are queried on every call, scope first.
        ViewModelScope jobFactory = this.jobFactory.get();
        ResumeEventBus settingsProvider = this.settingsProvider.get();
        return new DuplicateContactsViewModel(jobFactory, settingsProvider);
    }
}
