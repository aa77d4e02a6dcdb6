// Small working replacement for the publisher SDK's settings: strings come from the settings file
// assets/sdk_config.properties that ships with the app, floats are kept in SharedPreferences.
package esf;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class SdkConfig {
    private static final Properties settings = new Properties();
    private static SharedPreferences prefs;

    public static void init(Context context) {
        prefs = context.getSharedPreferences("sdk_config", Context.MODE_PRIVATE);
        settings.clear();
        try (InputStream in = context.getAssets().open("sdk_config.properties")) {
            settings.load(in);
        } catch (IOException e) {
            AdLog.log("no settings file: " + e);
        }
    }

    public static String getString(String key) {
        return settings.getProperty(key, "");
    }

    public static float getFloat(String key, float defaultValue) {
        return prefs.getFloat(key, defaultValue);
    }

    public static void setFloat(String key, float value) {
        prefs.edit().putFloat(key, value).apply();
    }
}
