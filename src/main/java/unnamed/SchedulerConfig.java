/*
 * Holds a clock and a map of config values, and compares and hashes instances by both.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public final class SchedulerConfig extends SchedulerConfigBase {
    public final Clock clock;
    public final HashMap<ConfigKey, Value> values;

    public SchedulerConfig(Clock clock, HashMap<ConfigKey, Value> values) {
        this.clock = clock;
        this.values = values;
    }

    @Override
    public final Clock getClock() {
        return this.clock;
    }

    @Override
    public final Map<ConfigKey, Value> getValues() {
        // Returns the stored map itself, so changes made through it show up in this object's
        // equality and hash.
        return this.values;
    }

    @Override
    public final boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        // Any SchedulerConfigBase with an equal clock and equal values matches through its
        // getters, even if it is another subclass.
        if (!(other instanceof SchedulerConfigBase)) {
            return false;
        }
        SchedulerConfigBase that = (SchedulerConfigBase) other;
        return this.clock.equals(that.getClock()) && this.values.equals(that.getValues());
    }

    @Override
    public final int hashCode() {
        return ((this.clock.hashCode() ^ 1000003) * 1000003) ^ this.values.hashCode();
    }

    @Override
    public final String toString() {
        return "SchedulerConfig{clock=" + this.clock + ", values=" + this.values + "}";
    }
}
