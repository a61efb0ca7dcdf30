/*
 * Provider that reads the current settings from its settings provider and builds a new
 * StatsCollector from them on every get call.
 */
package unnamed;

public final class StatsCollectorFactory implements TypedProvider {
    
    public final ValueProvider<SettingsData> settingsProvider;
    
    public StatsCollectorFactory(ValueProvider<SettingsData> settingsProvider) {
        this.settingsProvider = settingsProvider;
    }
    
    @Override
    public final Object get() {
        SettingsData settings = settingsProvider.get();
        return new StatsCollector(settings);
    }
}
