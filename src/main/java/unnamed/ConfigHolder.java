package unnamed;

public final class ConfigHolder {
    public final Configuration config;

    public ConfigHolder(Configuration configuration) {
        this.config = configuration;
    }
}
