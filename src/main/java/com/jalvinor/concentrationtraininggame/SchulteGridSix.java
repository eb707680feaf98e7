/*
 * Runs one Schulte grid game per activity instance. onCreate draws the numbers, records which
 * button shows each one, and chains one click listener per number so each press unlocks the next,
 * then starts the clock. The listener for the last number stops the clock and shows a dialog, and
 * every dialog choice leaves through open. layout, buttonIds and level are read only in onCreate
 * and the save handler, so a subclass that sets them in an instance initializer gets its own grid
 * from this code.
 */
package com.jalvinor.concentrationtraininggame;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * A 6x6 Schulte grid in which the numbers 1 to 36 are shuffled onto 36 buttons and must be pressed
 * in ascending order. Only the button for the next number is made clickable, and the time from the
 * end of setup to the press of 36 is offered for saving. SchulteGridSeven plays its 7x7 grid
 * through the same code with its own layout, buttons and level.
 */
public class SchulteGridSix extends AppCompatActivity {

    /**
     * Both hold milliseconds from System.currentTimeMillis. startTime is set at the end of onCreate
     * and endTime when the last number is pressed.
     */
    long startTime, endTime;
    /**
     * Written when the last number is pressed and read later by the save handler, so the saved
     * record carries the same seconds value shown in the dialog.
     */
    String elapsedTime;

    // 布局、按网格顺序排列的按钮id、记录的等级
    int layout = R.layout.activity_schulte_grid_six;
    /**
     * The array length alone decides how many numbers are drawn, 36 here; every id must exist in
     * layout, or findViewById gives null and setText fails in onCreate.
     */
    int[] buttonIds = {
            R.id.button59, R.id.button60, R.id.button61, R.id.button62, R.id.button63,
            R.id.button64, R.id.button65, R.id.button66, R.id.button67, R.id.button68,
            R.id.button69, R.id.button70, R.id.button71, R.id.button72, R.id.button73,
            R.id.button74, R.id.button75, R.id.button76, R.id.button77, R.id.button78,
            R.id.button79, R.id.button80, R.id.button81, R.id.button82, R.id.button83,
            R.id.button84, R.id.button85, R.id.button86, R.id.button87, R.id.button88,
            R.id.button89, R.id.button90, R.id.button91, R.id.button92, R.id.button93,
            R.id.button94
    };
    /**
     * Saved in every record of this grid; the rank dialog's fourth button asks RankList for grade
     * "1_4".
     */
    String level = "1_4";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // layout is read only now, after any subclass initializer has replaced it.
        setContentView(layout);

        // 定义存储乱序数字的列表
        final int count = buttonIds.length;
        // Kept as strings because they go straight to setText; they are parsed back to fill
        // positions.
        List<String> numbers = new ArrayList<>();
        for (int i = 1; i <= count; i++) {
            numbers.add(String.valueOf(i));
        }
        // 将列表中的数字进行乱序排列
        Collections.shuffle(numbers);

        //获取按钮并依次显示乱序后的数字
        final Button[] buttons = new Button[count];
        // positions[N - 1] is the index of the button showing N. Each number occurs exactly once,
        // so every entry is written.
        final int[] positions = new int[count];
        for (int i = 0; i < count; i++) {
            buttons[i] = (Button) findViewById(buttonIds[i]);
            buttons[i].setText(numbers.get(i));
            // Example: if the shuffled list starts with "7", button 0 shows 7 and positions[6]
            // becomes 0.
            positions[Integer.parseInt(numbers.get(i)) - 1] = i;
        }

        // Each handler for number N whitens the button showing N and makes the button showing N+1
        // clickable. A button not yet unlocked is not clickable, so pressing numbers out of order
        // has no effect.
        for (int n = 1; n < count; n++) {
            // For n = 1, current is the button showing 1 and next the one showing 2; count - 1
            // listeners are set, 35 here.
            final int current = positions[n - 1];
            final int next = positions[n];
            buttons[current].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    buttons[current].setTextColor(getResources().getColor(R.color.white));
                    // The pressed button stays clickable, so pressing it again only repeats both
                    // effects.
                    buttons[next].setClickable(true);
                }
            });
        }

        // The last number stops the clock and opens the result dialog instead of unlocking anything.
        final int last = positions[count - 1];
        buttons[last].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Inflated with no parent so it can become the dialog's view; the save handler
                // reads editName from it.
                final View alertView = LayoutInflater.from(SchulteGridSix.this).inflate(R.layout.second_alert_dialog, null);
                // The end time is taken before the dialog is built, so showing it is not counted.
                endTime = System.currentTimeMillis();
                buttons[last].setTextColor(getResources().getColor(R.color.white));
                // Example: 12345 ms between start and end gives the float 12.345 and the string
                // "12.345", which the title and the saved record share.
                elapsedTime = String.valueOf((float) (endTime - startTime) / 1000f);
                AlertDialog.Builder builder = new AlertDialog.Builder(SchulteGridSix.this);
                builder.setTitle(getResources().getString(R.string.isSaveRecord) + " " + elapsedTime + " " + getResources().getString(R.string.second));
                builder.setView(alertView);
                builder.setPositiveButton(R.string.save, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // A new DAO per save, closed only after the insert and before the activity
                        // is left.
                        RecordDao recordDao = new RecordDao(SchulteGridSix.this);
                        String editName = ((EditText) alertView.findViewById(R.id.editName)).getText().toString();
                        // The date is taken when Save is pressed, not when the last number was.
                        String date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date());
                        recordDao.insertRecord(new Record(elapsedTime, editName, date, level));
                        Toast.makeText(SchulteGridSix.this, R.string.saveSuccess, Toast.LENGTH_SHORT).show();
                        recordDao.close();
                        open(Grading.class);
                    }
                }).setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Cancel stores nothing and returns to the level picker.
                        open(Grading.class);
                    }
                }).setNeutralButton(R.string.again, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // A new instance of this same grid reshuffles the numbers and restarts the
                        // clock.
                        open(SchulteGridSix.this.getClass());
                    }
                });

                // If the dialog is dismissed without a choice, the grid stays, and pressing the
                // last number again takes a new end time and shows a new dialog.
                builder.create().show();
            }
        });

        // 只有数字1的按钮可点击
        // This must run after every setOnClickListener call, which makes a view clickable again.
        for (int i = 0; i < count; i++) {
            buttons[i].setClickable(i == positions[0]);
        }
        // The clock starts only after the grid and all listeners are set up.
        startTime = System.currentTimeMillis();
    }

    // 打开下一个页面（游戏类型为"1"）并关闭本页面
    void open(Class<?> target) {
        // Every target gets game_type "1", whether Grading or a grid; finish removes this finished
        // game from the back stack.
        Intent intent = new Intent();
        intent.setClass(SchulteGridSix.this, target);
        Bundle bundle = new Bundle();
        bundle.putString("game_type", "1");
        intent.putExtras(bundle);
        startActivity(intent);
        finish();
    }
}
