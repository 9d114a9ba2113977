/*
 * Loads a properties file from the app's assets once, when constructed, and answers key lookups
 * from it.
 */
package unnamed;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * Reads the configuration that ships with the app, assets/config.properties.
 */
public class ConfigParser {

    private final Properties values = new Properties();

    public ConfigParser(Context context) {
        // try-with-resources closes the asset stream. A missing or unreadable file is only logged,
        // which leaves every later lookup returning null.
        try (InputStream in = context.getAssets().open("config.properties")) {
            values.load(in);
        } catch (IOException e) {
            Logger.error("ConfigParser", "no config.properties: " + e);
        }
    }

    /** The value of a key, or null when the file does not set it. */
    public String getValue(String key) {
        return values.getProperty(key);
    }

}
