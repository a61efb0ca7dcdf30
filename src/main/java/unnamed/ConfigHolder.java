/*
 * Keeps one SQLite open-helper configuration in a final field.
 */
package unnamed;

import androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration;

public final class ConfigHolder {
    public final Configuration config;

    public ConfigHolder(Configuration configuration) {
        this.config = configuration;
    }
}
