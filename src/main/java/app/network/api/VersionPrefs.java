/*
 * Reads and writes one string under "version_date" in the private "app_pref" SharedPreferences.
 * That store is opened by the first instance and kept in a static field that later instances
 * share. The getter returns an empty string when nothing was saved; the setter writes
 * synchronously with commit.
 */
package app.network.api;

import android.content.Context;
import android.content.SharedPreferences;

public class VersionPrefs {


    public SharedPreferences.Editor editor;
    public static SharedPreferences preferences;

    public VersionPrefs(Context context) {

        if (null == preferences)
            preferences = context.getSharedPreferences("app_pref", Context.MODE_PRIVATE);
    }
    public String getVersionDate() {

        return preferences.getString("version_date", "");

    }

    public void setVersionDate(String version) {
    
        editor = preferences.edit();
        editor.putString("version_date", version);
        editor.commit();
    }

}
