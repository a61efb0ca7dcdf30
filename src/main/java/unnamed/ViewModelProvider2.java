/*
 * Builds a new EventStore on each get from fresh main-dispatcher and clock objects, the shared
 * resource provider's current value, a TimeSettings read now, and the unresolved name provider.
 */
package unnamed;

public final class ViewModelProvider2 implements InstanceFactory {
    public final Provider2<TimeSettings> timeProvider;
    public final Provider2<String> nameProvider;

    public ViewModelProvider2(Provider2 provider2, Provider2 provider22) {
        this.timeProvider = provider2;
        this.nameProvider = provider22;
    }

    @Override
    public final Object get() {
        return new EventStore(new DispatchersMain(), new SystemClockTimeSource(), (SharedResource) SharedResourceModule.INSTANCE.provider.get(), (TimeSettings) this.timeProvider.get(), this.nameProvider);
    }
}
