/*
 * Plays every grid under Robolectric with touch events rather than direct clicks. numbers maps
 * each label to its button, tap delivers a press that a non-clickable button ignores, and play
 * presses 1 to the last number in order and returns the result dialog. The tests then choose Save,
 * Cancel or Again and check the stored record through RecordDao and the started intent through
 * assertOpened.
 */
package com.jalvinor.concentrationtraininggame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class SchulteGridTest {

    /** The shared database stays open across tests, on the file of an earlier test's app. */
    @Before
    public void closeEarlierDatabase() {
        new RecordDao(RuntimeEnvironment.getApplication()).close();
    }

    /** The grid's buttons by the number they show. */
    private static Map<String, Button> numbers(View view, Map<String, Button> found) {
        if (view instanceof Button) {
            // Keys are button labels, so any other Button in the layout would raise the count that
            // play checks.
            found.put(((Button) view).getText().toString(), (Button) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                numbers(((ViewGroup) view).getChildAt(i), found);
            }
        }
        return found;
    }

    /** A finger's tap: unlike performClick, it does nothing on a button that is not clickable. */
    private static void tap(View view) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));
        // View posts the click itself when the touch is released, so the looper must run before
        // its effects can be seen.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps 1 to size*size in order and returns the result dialog. */
    private static AlertDialog play(Activity grid, int size) {
        Map<String, Button> buttons = numbers(grid.findViewById(android.R.id.content), new HashMap<String, Button>());
        assertEquals(size * size, buttons.size());
        int white = grid.getResources().getColor(R.color.white);
        for (int n = 1; n <= size * size; n++) {
            // Each number is not white before its tap and white after it, so every press in order
            // had an effect.
            assertNotEquals(white, buttons.get(String.valueOf(n)).getCurrentTextColor());
            tap(buttons.get(String.valueOf(n)));
            assertEquals(white, buttons.get(String.valueOf(n)).getCurrentTextColor());
        }
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Example title: "Save your time? 12.345 second".
        assertTrue(title(dialog), title(dialog).matches("Save your time\\? \\d+\\.\\d+ second"));
        return dialog;
    }

    private static String title(AlertDialog dialog) {
        return ((TextView) dialog.findViewById(R.id.alertTitle)).getText().toString();
    }

    private static void assertOpened(Activity from, Class<?> to) {
        Intent started = shadowOf(from).getNextStartedActivity();
        assertEquals(to.getName(), started.getComponent().getClassName());
        assertEquals("1", started.getStringExtra("game_type"));
        assertTrue(from.isFinishing());
    }

    @Test
    public void eachGridPlaysInOrderAndSavesUnderItsLevel() {
        Class<?>[] grids = {SchulteGridThree.class, SchulteGridFour.class, SchulteGridFive.class,
                SchulteGridSix.class, SchulteGridSeven.class};
        for (int i = 0; i < grids.length; i++) {
            // Grid i has side i + 3 and saves under level "1_(i + 1)".
            int size = i + 3;
            Activity grid = Robolectric.buildActivity(grids[i].asSubclass(Activity.class)).setup().get();

            // Out of turn, the last number and then 2 do nothing.
            Map<String, Button> buttons = numbers(grid.findViewById(android.R.id.content), new HashMap<String, Button>());
            // Tapping the last number first would open the dialog if it were clickable, which the
            // null check rules out.
            tap(buttons.get(String.valueOf(size * size)));
            tap(buttons.get("2"));
            assertNull(ShadowDialog.getLatestDialog());
            assertNotEquals(grid.getResources().getColor(R.color.white), buttons.get("2").getCurrentTextColor());

            AlertDialog dialog = play(grid, size);
            ((EditText) dialog.findViewById(R.id.editName)).setText("Ann" + size);
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            // An AlertDialog button runs its listener through a message on the main looper, so the
            // save has not happened until the looper idles.
            shadowOf(Looper.getMainLooper()).idle();

            List<Record> saved = new RecordDao(grid).findByLevel("1_" + (i + 1));
            assertEquals(1, saved.size());
            assertEquals("Ann" + size, saved.get(0).getName());
            // The stored time sits between spaces in the title, so the saved and shown values are
            // the same string.
            assertTrue(title(dialog).contains(" " + saved.get(0).getRecordTime() + " "));
            // Save also returns to Grading with game_type "1" and finishes the grid.
            assertOpened(grid, Grading.class);
            // Clears the latest dialog so the next grid's null check is not met by this one.
            ShadowDialog.reset();
        }
    }

    @Test
    public void cancelReturnsWithoutSaving() {
        Activity grid = Robolectric.buildActivity(SchulteGridThree.class).setup().get();
        play(grid, 3).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertOpened(grid, Grading.class);
        // SchulteGridThree's records are read under "1_1".
        assertTrue(new RecordDao(RuntimeEnvironment.getApplication()).findByLevel("1_1").isEmpty());
    }

    @Test
    public void againStartsTheSameGrid() {
        Activity grid = Robolectric.buildActivity(SchulteGridSeven.class).setup().get();
        play(grid, 7).getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Again restarts the subclass itself, not SchulteGridSix, because open is given
        // getClass().
        assertOpened(grid, SchulteGridSeven.class);
    }
}
