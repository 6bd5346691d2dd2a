package com.zenvato.hajjandumrah;

import android.os.Bundle;
import android.preference.PreferenceActivity;

/**
 * Language, text size and reference switch, saved in the "appSettings" preferences that the
 * content screen reads.
 */
public class SettingsActivity extends PreferenceActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getPreferenceManager().setSharedPreferencesName("appSettings");
        addPreferencesFromResource(R.xml.settings);
    }
}
