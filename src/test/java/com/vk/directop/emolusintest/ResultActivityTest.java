/*
 * Tests the results screen by starting it with a hand-built Intent that carries ten fixed totals
 * and a fromRecords flag. The flag is 1 for a record reopened from the list and 2 for a finished
 * questionnaire, which must ask for a name and save. The checks cover the bars and bands, the save
 * dialog through cancel and recreation, sharing and the scale descriptions. Saved rows are read
 * back through a separate DBfifty on the same sandbox database.
 */
package com.vk.directop.emolusintest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ResultActivityTest {

    /**
     * These are the same totals as Ann's row in the records test; index i goes into extra "m" + i.
     */
    private static final int[] SCORES = {25, 30, 13, 16, 7, 55, 30, 42, 53, 100};

    /**
     * Returns the controller rather than the activity so a test can recreate the same screen.
     */
    private ActivityController<ResultActivity> start(int fromRecords) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ResultActivity.class)
                .putExtra("fromRecords", fromRecords);
        for (int i = 0; i < 10; i++) {
            intent.putExtra("m" + i, SCORES[i]);
        }
        return Robolectric.buildActivity(ResultActivity.class, intent).setup();
    }

    private ResultActivity open(int fromRecords) {
        return start(fromRecords).get();
    }

    /**
     * Views are looked up by resource name because the ids, such as tv3s or pb7, are built from a
     * loop index.
     */
    private static String text(ResultActivity activity, String id) {
        int res = activity.getResources().getIdentifier(id, "id", activity.getPackageName());
        return ((TextView) activity.findViewById(res)).getText().toString();
    }

    /**
     * A separate DBfifty on the application context sees the rows the activity saved.
     */
    private static Cursor savedRows() {
        DBfifty db = new DBfifty(RuntimeEnvironment.getApplication());
        db.open();
        return db.getAllData();
    }

    @Test
    public void showsEachScaleAsBarNumberAndBand() {
        ResultActivity activity = open(1);
        String[] bands = {"medium", "very high", "very low", "high", "low", "very high", "very low", "medium", "high", "high"};
        int[] max = {36, 30, 30, 21, 21, 66, 72, 66, 72, 138};
        for (int i = 0; i < 10; i++) {
            assertEquals(activity.getString(activity.getResources().getIdentifier("em" + i, "string",
                    activity.getPackageName())), text(activity, "tv" + i));
            ProgressBar bar = activity.findViewById(activity.getResources().getIdentifier("pb" + i, "id",
                    activity.getPackageName()));
            assertEquals(max[i], bar.getMax());
            assertEquals(SCORES[i], bar.getProgress());
            assertEquals("" + SCORES[i], text(activity, "tve" + i));
            // The expected bands pin ResultActivity's own edge tables; for example, scale 0 at 25
            // must read medium.
            assertEquals("scale " + i, bands[i], text(activity, "tv" + i + "s"));
        }
    }

    @Test
    public void bandsIncludeTheirLowerEdge() {
        ResultActivity activity = open(1);
        // With edges 20, 23, 27 and 31: below 20 is very low, 20 to 22 low, 23 to 26 medium, 27 to
        // 30 high, and 31 or more very high. Each edge belongs to the band above it.
        int[] edges = {20, 23, 27, 31};
        assertEquals("very low", activity.scoreArea(19, edges));
        assertEquals("low", activity.scoreArea(20, edges));
        assertEquals("low", activity.scoreArea(22, edges));
        assertEquals("medium", activity.scoreArea(23, edges));
        assertEquals("high", activity.scoreArea(30, edges));
        assertEquals("very high", activity.scoreArea(31, edges));
    }

    @Test
    public void aFinishedTestAsksForANameThatOkSaves() {
        open(2);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The name dialog must not be cancelable, so back or a touch outside it cannot skip the
        // save.
        assertFalse(shadowOf(dialog).isCancelable());
        ((EditText) dialog.findViewById(R.id.editTextDialogUserInput)).setText("Ann");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs anything the click posted, so the save is done before the
        // database is read.
        shadowOf(Looper.getMainLooper()).idle();
        Cursor rows = savedRows();
        assertEquals(1, rows.getCount());
        rows.moveToFirst();
        assertEquals("Ann", rows.getString(1));
        for (int i = 0; i < 10; i++) {
            assertEquals(SCORES[i], rows.getInt(2 + i));
        }
    }

    @Test
    public void cancelSavesWithAnEmptyNameAndASavedRecordOnlyShows() {
        open(2);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Cursor rows = savedRows();
        assertTrue(rows.moveToFirst());
        assertEquals("", rows.getString(1));

        // Clearing the recorded dialog means the check below sees only what open(1) shows; a
        // reopened record must neither ask for a name nor add a second row.
        ShadowDialog.reset();
        open(1);
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(1, savedRows().getCount());
    }

    @Test
    public void recreatingTheScreenAsksUntilSavedAndThenStoresNoSecondCopy() {
        ActivityController<ResultActivity> controller = start(2);
        // The first dialog is dropped so that the check after recreate sees the new instance's own
        // dialog, which asks again because nothing is saved yet.
        ShadowDialog.reset();
        controller.recreate();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.reset();
        // Once OK has saved, a recreated instance must not ask again and the table keeps exactly
        // one row.
        controller.recreate();
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(1, savedRows().getCount());
    }

    @Test
    public void shareHandsTheScoresAsPlainText() {
        ResultActivity activity = open(1);
        activity.findViewById(R.id.btShare).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, intent.getAction());
        assertEquals("text/plain", intent.getType());
        String text = intent.getStringExtra(Intent.EXTRA_TEXT);
        // The shared text starts with the results heading, then has one "label: value" line per
        // scale, and ends with the share message.
        assertTrue(text.startsWith(activity.getString(R.string.rezul) + "\n"
                + activity.getString(R.string.em0) + ": 25\n"));
        assertTrue(text.endsWith(activity.getString(R.string.em9) + ": 100\n" + activity.getString(R.string.share_mes)));
    }

    @Test
    public void aScaleLabelOpensItsDescription() {
        ResultActivity activity = open(1);
        // Each scale label is clickable; tv3 opens a dialog with the text of op3 and a single OK
        // on the negative button.
        activity.findViewById(R.id.tv3).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.op3),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        assertEquals(activity.getString(R.string.ok), dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
    }
}
