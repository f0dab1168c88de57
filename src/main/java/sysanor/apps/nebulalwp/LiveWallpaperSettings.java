/*
 * Settings screen for the wallpaper. It binds its preferences to the shared-preferences file named
 * by MyWallpaperService, so the service reads the values saved here.
 */
package sysanor.apps.nebulalwp;

import android.os.Bundle;
import android.preference.PreferenceActivity;

public class LiveWallpaperSettings extends PreferenceActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must come before addPreferencesFromResource, or the preferences would bind to the
        // default file.
        getPreferenceManager().setSharedPreferencesName(MyWallpaperService.SHARED_PREFS_NAME);
        addPreferencesFromResource(R.xml.wallpaper_settings);
    }
}
