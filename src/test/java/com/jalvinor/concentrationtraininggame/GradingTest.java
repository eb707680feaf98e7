/*
 * Builds Grading under Robolectric with a chosen game_type extra and drives its buttons: for "1"
 * each level button must start its grid and finish Grading, for another type nothing starts, and
 * each choice in the rank dialog must start RankList with grade "1_" plus its position.
 */
package com.jalvinor.concentrationtraininggame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class GradingTest {

    /**
     * Listed by level, not by id: index i opens the grid of side i + 3 and stands for grade "1_(i
     * + 1)".
     */
    private static final int[] LEVEL_BUTTONS = {R.id.button5, R.id.button4, R.id.button6, R.id.button7, R.id.button8};

    private static Grading grading(String gameType) {
        // setup drives the activity through create, start and resume, so its views exist when the
        // test reads them.
        return Robolectric.buildActivity(Grading.class, new Intent().putExtra("game_type", gameType)).setup().get();
    }

    @Test
    public void levelButtonsOpenTheirGrids() {
        Class<?>[] grids = {SchulteGridThree.class, SchulteGridFour.class, SchulteGridFive.class,
                SchulteGridSix.class, SchulteGridSeven.class};
        for (int i = 0; i < grids.length; i++) {
            // A fresh Grading each round, since the click in the round before finished the last
            // one.
            Grading grading = grading("1");
            assertEquals("Schulte grid", ((TextView) grading.findViewById(R.id.textView)).getText().toString());
            grading.findViewById(LEVEL_BUTTONS[i]).performClick();
            // getNextStartedActivity takes the intent off the shadow's queue, so each call sees
            // only starts made since the previous call.
            assertEquals(grids[i].getName(), shadowOf(grading).getNextStartedActivity().getComponent().getClassName());
            assertTrue(grading.isFinishing());
        }
    }

    @Test
    public void otherGameTypeOpensNothing() {
        Grading grading = grading("2");
        assertFalse("Schulte grid".equals(((TextView) grading.findViewById(R.id.textView)).getText().toString()));
        grading.findViewById(R.id.button5).performClick();
        assertNull(shadowOf(grading).getNextStartedActivity());
        assertFalse(grading.isFinishing());
    }

    @Test
    public void rankDialogOpensTheRankListOfEachGrade() {
        Grading grading = grading("1");
        for (int i = 0; i < LEVEL_BUTTONS.length; i++) {
            // One Grading serves all rounds because picking a grade starts RankList without
            // finishing it; the dialog is reopened each time.
            grading.findViewById(R.id.rank).performClick();
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            dialog.findViewById(LEVEL_BUTTONS[i]).performClick();
            Intent started = shadowOf(grading).getNextStartedActivity();
            assertEquals(RankList.class.getName(), started.getComponent().getClassName());
            assertEquals("1_" + (i + 1), started.getStringExtra("grade"));
            assertFalse(dialog.isShowing());
        }
        assertFalse(grading.isFinishing());
    }
}
