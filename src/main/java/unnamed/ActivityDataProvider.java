/*
 * Supplies a new PayWallViewModel on each get call, built from whatever AppEventBus the held
 * provider returns at that moment.
 */
package unnamed;

public final class ActivityDataProvider implements TypedProvider {
    public final Provider4<AppEventBus> eventBusProvider;

    public ActivityDataProvider(Provider4<AppEventBus> provider4) {
        this.eventBusProvider = provider4;
    }

    @Override
    public Object get() {
        return new PayWallViewModel(this.eventBusProvider.get());
    }
}
