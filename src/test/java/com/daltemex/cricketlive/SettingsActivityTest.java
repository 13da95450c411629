/*
 * Checks that SettingsActivity opens with auto refresh ticked and the second interval selected (30
 * seconds), that changing both is stored, and that the static getters and a newly opened screen
 * read the stored values back.
 */
package com.daltemex.cricketlive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.CheckBox;
import android.widget.Spinner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    private static SettingsActivity open() {
        SettingsActivity settings = Robolectric.setupActivity(SettingsActivity.class);
        // Idling lets the spinner deliver its initial selection before anything is asserted.
        shadowOf(Looper.getMainLooper()).idle();
        return settings;
    }

    @Test
    public void checkboxAndIntervalAreStoredReadBackAndSetTheRefreshInterval() {
        SettingsActivity settings = open();
        CheckBox autoRefresh = (CheckBox) settings.findViewById(R.id.autorefresh_checkbox);
        Spinner interval = (Spinner) settings.findViewById(R.id.autorefresh_interval_spinner);
        assertTrue(autoRefresh.isChecked());
        assertEquals(1, interval.getSelectedItemPosition());
        assertEquals(30000L, SettingsActivity.getRefreshIntervalMillis(settings));

        autoRefresh.performClick();
        interval.setSelection(4);
        // A spinner reports a new selection through a callback posted to the main looper, so the
        // stored value changes only after the looper runs.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(SettingsActivity.getCheckboxPreference(settings));
        // Position 4 gives 300000 ms, five minutes.
        assertEquals(300000L, SettingsActivity.getRefreshIntervalMillis(settings));

        SettingsActivity again = open();
        assertFalse(((CheckBox) again.findViewById(R.id.autorefresh_checkbox)).isChecked());
        assertEquals(4, ((Spinner) again.findViewById(R.id.autorefresh_interval_spinner)).getSelectedItemPosition());
    }
}
