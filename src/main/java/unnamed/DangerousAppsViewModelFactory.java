/*
 * Provider that builds a new DangerousAppsViewModel on each get() call. It pulls a ViewModelScope
 * and a ResumeEventBus from the two injected providers at the moment of the call, not at
 * construction.
 */
package unnamed;

import com.zenbevex.superapp.light.presentation.fragments.dangerApps.DangerousAppsViewModel;

public final class DangerousAppsViewModelFactory implements Provider2 {
    public final Provider4<ViewModelScope> repositoryProvider;
    public final Provider4<ResumeEventBus> settingsProvider;

    public DangerousAppsViewModelFactory(Provider4<ViewModelScope> repositoryProvider, Provider4<ResumeEventBus> settingsProvider) {
        this.repositoryProvider = repositoryProvider;
        this.settingsProvider = settingsProvider;
    }

    @Override
    public final Object get() {
        // Whatever the field names say, repositoryProvider supplies the ViewModelScope and
        // settingsProvider supplies the ResumeEventBus.
        ViewModelScope viewModelScope = this.repositoryProvider.get();
        ResumeEventBus resumeEventBus = this.settingsProvider.get();
        return new DangerousAppsViewModel(viewModelScope, resumeEventBus);
    }
}
