/*
 * Drives the questionnaire screen with button clicks and reads its running scale totals straight
 * from the activity's fields m0 to m9. One test answers all 46 statements, then checks the extras
 * handed to the results screen and the reset that follows. The other traces three single answers
 * into the totals.
 */
package com.vk.directop.emolusintest;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * The controller is kept so a test can later pause and resume this same instance.
     */
    private final ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
    private final MainActivity activity = controller.get();

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * The order matches the extras m0 to m9, so index i is scale i.
     */
    private int[] scores() {
        return new int[]{activity.m0, activity.m1, activity.m2, activity.m3, activity.m4,
                activity.m5, activity.m6, activity.m7, activity.m8, activity.m9};
    }

    @Test
    public void fortySixAnswersOpenTheResultsAndStartOver() {
        String[] questions = activity.getResources().getStringArray(R.array.questions);
        assertEquals(46, questions.length);
        assertEquals(questions[0], text(R.id.tv2));
        activity.findViewById(R.id.bt4).performClick();
        assertEquals("You answered 1 from 46", text(R.id.tv1));
        assertEquals(questions[1], text(R.id.tv2));
        for (int i = 1; i < 46; i++) {
            activity.findViewById(R.id.bt4).performClick();
        }
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(ResultActivity.class.getName(), intent.getComponent().getClassName());
        // 2 marks a finished questionnaire; the records and result tests use 1 for a saved record
        // reopened from the list.
        assertEquals(2, intent.getIntExtra("fromRecords", 0));
        // "Completely agree" everywhere: 3 for each item that adds the answer, 0 for each reversed one.
        int[] expected = {27, 15, 9, 12, 9, 42, 30, 36, 36, 72};
        for (int i = 0; i < 10; i++) {
            assertEquals("m" + i, expected[i], intent.getIntExtra("m" + i, -1));
        }
        // After the hand-off, the totals and the counter are back to zero while the activity stays
        // alive.
        assertArrayEquals(new int[10], scores());
        assertEquals("You answered 0 from 46", text(R.id.tv1));
        // Checks that the reset still holds after a pause and resume cycle.
        controller.pause().resume();
        assertEquals(questions[0], text(R.id.tv2));
    }

    @Test
    public void answersScoreIntoTheBaseScaleAndItsUnions() {
        // Statement 1 adds the answer to scale 0 and to unions 5, 7 and 9.
        activity.findViewById(R.id.bt3).performClick();
        // Buttons bt1 to bt4 are worth 0 to 3, so bt3 adds 2 to each listed total; a reversed item
        // adds 3 minus that value instead.
        assertArrayEquals(new int[]{2, 0, 0, 0, 0, 2, 0, 2, 0, 2}, scores());
        // Statement 2 is reversed in scale 1 and unions 5, 8 and 9: "rather disagree" (1) scores 2.
        activity.findViewById(R.id.bt2).performClick();
        assertArrayEquals(new int[]{2, 2, 0, 0, 0, 4, 0, 2, 2, 4}, scores());
        // Statement 3 is scale 0's again; "completely disagree" adds nothing.
        activity.findViewById(R.id.bt1).performClick();
        assertArrayEquals(new int[]{2, 2, 0, 0, 0, 4, 0, 2, 2, 4}, scores());
    }
}
