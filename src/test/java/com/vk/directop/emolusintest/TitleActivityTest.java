/*
 * Checks where each title-screen button leads. Every click gets a new TitleActivity, and the test
 * reads the Intent Robolectric recorded instead of starting it.
 */
package com.vk.directop.emolusintest;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TitleActivityTest {

    /**
     * Each call builds its own activity, so the next started activity is the one from this click.
     */
    private Intent click(int button) {
        TitleActivity activity = Robolectric.setupActivity(TitleActivity.class);
        activity.findViewById(button).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void startOpensTheQuestionnaireWithZeroExtras() {
        Intent intent = click(R.id.btStart);
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        for (int i = 0; i < 5; i++) {
            // Extras em0 to em4 must be present and zero; a -1 result would mean a key is missing.
            assertEquals(0, intent.getIntExtra("em" + i, -1));
        }
    }

    @Test
    public void helpOpensTheHelpScreen() {
        assertEquals(HelpActivity.class.getName(), click(R.id.btHelp).getComponent().getClassName());
    }

    @Test
    public void loadOpensTheSavedResults() {
        assertEquals(RecordsActivity.class.getName(), click(R.id.btLoad).getComponent().getClassName());
    }
}
