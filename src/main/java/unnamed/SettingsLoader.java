/*
 * Reads saved connection settings from SharedPreferences and packs them into an AppSettings,
 * filling in a default for each key that is absent.
 */
package unnamed;

import android.content.SharedPreferences;
import kotlin.text.StringsKt;

public final class SettingsLoader {
    public final SharedPreferences prefs;

    public SettingsLoader(SharedPreferences sharedPreferences) {
        this.prefs = sharedPreferences;
    }

    public final AppSettings loadSettings() {
        SharedPreferences sharedPreferences = this.prefs;
        // A stored null becomes empty, and empty or whitespace-only text falls back to the
        // loopback default, so the bind address is never blank.
        String string = sharedPreferences.getString("last_bind_ip", "127.0.0.1");
        if (string == null) {
            string = "";
        }
        if (StringsKt.isBlank(string)) {
            string = "127.0.0.1";
        }
        int i = sharedPreferences.getInt("last_port", 1443);
        String string2 = sharedPreferences.getString("last_ips", "");
        if (string2 == null) {
            string2 = "";
        }
        int i2 = sharedPreferences.getInt("last_pool_size", 4);
        boolean z = sharedPreferences.getBoolean("last_cf_enabled", true);
        boolean z2 = sharedPreferences.getBoolean("last_cf_priority", true);
        // Null strings become empty, so AppSettings never receives null text.
        String string3 = sharedPreferences.getString("last_cf_domain", "");
        String str = string3 == null ? "" : string3;
        String string4 = sharedPreferences.getString("last_secret_key", "");
        // Argument order: bind address, port, address list, pool size, the two cf flags, domain,
        // then key.
        return new AppSettings(string, i, string2, i2, z, z2, str, string4 == null ? "" : string4);
    }
}
