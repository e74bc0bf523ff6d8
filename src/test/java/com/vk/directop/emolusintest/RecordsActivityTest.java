/*
 * Tests the saved-results list against a real DBfifty database in the Robolectric sandbox. Setup
 * inserts two rows. Each test then opens the list screen and checks its rows, a tap, the
 * long-press menu, or the database behind them. Robolectric gives each test a fresh application,
 * which is why the two inserted rows are the only ones the counts see.
 */
package com.vk.directop.emolusintest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class RecordsActivityTest {

    private DBfifty db;

    @Before
    public void saveTwoResults() {
        db = new DBfifty(RuntimeEnvironment.getApplication());
        db.open();
        // The arguments are a name, the ten totals m0 to m9, then two more ints; the first of
        // those two reads back as column 12.
        db.addRec("Ann", 25, 30, 13, 16, 7, 55, 30, 42, 53, 100, 0, 0);
        db.addRec("Bob", 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 0, 0);
    }

    private RecordsActivity open() {
        RecordsActivity activity = Robolectric.setupActivity(RecordsActivity.class);
        // Robolectric does not create a ListView's row views by itself; populateItems builds them
        // so that getChildAt can reach them.
        shadowOf((ListView) activity.findViewById(R.id.lvSimple)).populateItems();
        return activity;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static AlertDialog longPress(ListView list, int position) {
        list.getChildAt(position).performLongClick();
        // The cast expects an android.app.AlertDialog here, not the AppCompat dialog the result
        // screen uses.
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void listsEverySavedResult() {
        ListView list = open().findViewById(R.id.lvSimple);
        assertEquals(2, list.getAdapter().getCount());
        View row = list.getChildAt(0);
        // The ID column must show the adapter's item id, which getOneRow accepts as a key, as the
        // long-press test confirms.
        assertEquals("" + list.getItemIdAtPosition(0), text(row, R.id.tvID));
        assertEquals("Ann", text(row, R.id.tvName));
        assertEquals("25", text(row, R.id.tm0));
        assertEquals("100", text(row, R.id.tm9));
        // Only the shape of the timestamp is checked, because its value depends on when setup ran.
        assertTrue(text(row, R.id.tvTime).matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
        assertEquals("Bob", text(list.getChildAt(1), R.id.tvName));
    }

    @Test
    public void tappingARowOpensItsScoresWithoutAskingForAName() {
        RecordsActivity activity = open();
        ListView list = activity.findViewById(R.id.lvSimple);
        // Tapping Bob's row must pass his stored totals 1 to 10 and fromRecords 1, which the
        // result screen treats as a reopened record that asks for no name.
        list.performItemClick(list.getChildAt(1), 1, list.getItemIdAtPosition(1));
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(ResultActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(1, intent.getIntExtra("fromRecords", 0));
        for (int i = 0; i < 10; i++) {
            assertEquals(i + 1, intent.getIntExtra("m" + i, -1));
        }
    }

    @Test
    public void longPressSharesOrDeletesThatRow() {
        RecordsActivity activity = open();
        ListView list = activity.findViewById(R.id.lvSimple);
        long annId = list.getItemIdAtPosition(0);
        AlertDialog menu = longPress(list, 0);
        assertEquals(activity.getString(R.string.share), menu.getListView().getAdapter().getItem(0).toString());
        assertEquals(activity.getString(R.string.delete_record), menu.getListView().getAdapter().getItem(1).toString());
        // Item 0 shares: the text holds one labelled line per total, followed by the share
        // message.
        shadowOf(menu).clickOnItem(0);
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains(activity.getString(R.string.em0) + ": 25\n"));
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith(activity.getString(R.string.em9) + ": 100\n"
                + activity.getString(R.string.share_mes)));

        // Item 1 on Bob's row deletes him; the list must be repopulated before its children
        // reflect the new adapter count.
        shadowOf(longPress(list, 1)).clickOnItem(1);
        shadowOf(list).populateItems();
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("Ann", text(list.getChildAt(0), R.id.tvName));
        assertEquals(1, db.getAllData().getCount());
        // Ann's row is still found under the id it had before the delete.
        assertTrue(db.getOneRow(annId).moveToFirst());
    }

    @Test
    public void aRowReadsBackByItsIdInColumnOrder() {
        Cursor all = db.getAllData();
        // Rows come back in insertion order here, so the last one is Bob; column 0 holds his id.
        all.moveToLast();
        Cursor bob = db.getOneRow(all.getLong(0));
        assertEquals(1, bob.getCount());
        bob.moveToFirst();
        assertEquals("Bob", bob.getString(1));
        for (int i = 0; i < 10; i++) {
            assertEquals(i + 1, bob.getInt(2 + i));
        }
        assertEquals(0, bob.getInt(12));
        // Column 14 holds the saved time; only its presence is checked.
        assertFalse(bob.getString(14).isEmpty());
    }
}
