/*
 * Robolectric tests for the help screen: each test builds a fresh HelpActivity through its whole
 * lifecycle and clicks one button. It then checks the Intent the shadow recorded as started, since
 * nothing is actually launched.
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
public class HelpActivityTest {

    /**
     * JUnit makes a new test instance for every test method, so each test clicks on a freshly
     * set-up screen.
     */
    private final HelpActivity activity = Robolectric.setupActivity(HelpActivity.class);

    @Test
    public void startOpensTheQuestionnaire() {
        activity.findViewById(R.id.btStart).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        // A -1 result would mean the em4 extra is missing, so this checks that it is present and
        // zero.
        assertEquals(0, intent.getIntExtra("em4", -1));
    }

    @Test
    public void shareHandsTheMessageToAPlainTextApp() {
        activity.findViewById(R.id.btShare).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, intent.getAction());
        assertEquals("text/plain", intent.getType());
        assertEquals(activity.getString(R.string.share_mes), intent.getStringExtra(Intent.EXTRA_TEXT));
    }
}
