/*
 * Wraps the private "app_pref" file. Every instance opens the same file, so a counter written on
 * one screen is read back on any other.
 */
package app.core.common;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's one preferences file. Writes are applied asynchronously.
 */
public class AppPreferences {

    public SharedPreferences preferences;

    public AppPreferences(Context context) {
        preferences = context.getSharedPreferences("app_pref", Context.MODE_PRIVATE);
    }

    public int getInt(String key, int defValue) {
        return preferences.getInt(key, defValue);
    }

    public void putInt(String key, int value) {
        // apply updates the in-memory values at once and writes to disk later. A getInt straight
        // after putInt therefore already returns the new value.
        preferences.edit().putInt(key, value).apply();
    }

    public String getString(String key, String defValue) {
        return preferences.getString(key, defValue);
    }

    public void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }
}
