/*
 * Provider that builds a new TransportRuntimeHolder on each get(). It makes a new dispatcher and
 * system-clock time source itself and takes settings, service and repository from the three
 * injected providers.
 */
package unnamed;

public final class TransportRuntimeFactory implements Provider {
  public final SettingsProvider settingsProvider;

  public final ServiceFactory6 cacheProvider;

  public final RepositoryProvider repositoryProvider;

  public TransportRuntimeFactory(
      SettingsProvider settingsProvider,
      ServiceFactory6 cacheProvider,
      RepositoryProvider repositoryProvider) {
    this.settingsProvider = settingsProvider;
    this.cacheProvider = cacheProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public final Object get() {
    // These two are created afresh on every call. Whether the other three are shared depends on
    // their providers.
    DispatchersMain dispatcher = new DispatchersMain();
    SystemClockTimeSource timeSource = new SystemClockTimeSource();
    // Each provider result is cast, so a provider that yields a different type throws
    // ClassCastException here.
    Settings settings = (Settings) settingsProvider.get();
    ServiceInstance service = (ServiceInstance) cacheProvider.get();
    Repository repository = (Repository) repositoryProvider.get();
    return new TransportRuntimeHolder(
        dispatcher,
        timeSource,
        settings,
        service,
        repository);
  }
}
