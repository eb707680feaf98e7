/*
 * Fills the record database through RecordDao and reads back what RankList's list adapter shows
 * for one grade.
 */
package com.jalvinor.concentrationtraininggame;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.ListAdapter;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RankListTest {

    /** The shared database stays open across tests, on the file of an earlier test's app. */
    @Before
    public void closeEarlierDatabase() {
        new RecordDao(RuntimeEnvironment.getApplication()).close();
    }

    private static List<String> rows(String grade) {
        RankList rankList = Robolectric.buildActivity(RankList.class, new Intent().putExtra("grade", grade)).setup().get();
        ListAdapter adapter = ((ListView) rankList.findViewById(R.id.rank_list)).getAdapter();
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            // Each item is a string of the form "<time> second\nnickname <name>", as the
            // assertions below expect.
            rows.add((String) adapter.getItem(i));
        }
        return rows;
    }

    @Test
    public void listsTheTenShortestTimesOfTheGradeInNumericOrder() {
        RecordDao dao = new RecordDao(RuntimeEnvironment.getApplication());
        // Twelve times in grade "1_3"; sorted as numbers the tenth is 25.5, so 30.0 and 100.0 fall
        // out. Sorted as text, "10.5" and "100.0" would come before "9.2".
        String[] times = {"10.5", "9.2", "30.0", "12.25", "11.0", "25.5", "13.75", "20.0", "14.0", "15.5", "16.0", "100.0"};
        for (String time : times) {
            dao.insertRecord(new Record(time, "N" + time, "2026-12-16 10:00:00", "1_3"));
        }
        // A faster time in another grade must not appear among the "1_3" rows.
        dao.insertRecord(new Record("1.5", "other", "2026-12-16 10:00:00", "1_2"));

        List<String> rows = rows("1_3");
        assertEquals(10, rows.size());
        assertEquals("9.2 second\nnickname N9.2", rows.get(0));
        assertEquals("10.5 second\nnickname N10.5", rows.get(1));
        assertEquals("25.5 second\nnickname N25.5", rows.get(9));
        // A grade without records yields an empty list.
        assertEquals(0, rows("1_5").size());
    }

    @Test
    public void recordsOutliveClosingTheDao() {
        RecordDao dao = new RecordDao(RuntimeEnvironment.getApplication());
        dao.insertRecord(new Record("8.5", "Bo", "2026-12-16 10:00:00", "1_1"));
        dao.close();
        // A second DAO on the same application finds the row, so records live in the database and
        // not in the DAO that wrote them.
        List<Record> found = new RecordDao(RuntimeEnvironment.getApplication()).findByLevel("1_1");
        assertEquals(1, found.size());
        assertEquals("Bo", found.get(0).getName());
        assertEquals("8.5", found.get(0).getRecordTime());
    }
}
