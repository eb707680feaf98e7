/*
 * Runs the 3x3 version of the number-order game: 1 to 9 are shuffled onto nine buttons and must be
 * tapped in ascending order. Each number's handler whitens its own text and unlocks the next
 * number's button; tapping 9 stops the clock and opens the same save, cancel and retry dialog as
 * SchulteGridFour. Saved scores go through RecordDao under level "1_1", and both save and cancel
 * open Grading with game_type "1".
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

public class SchulteGridThree extends AppCompatActivity {
    /**
     * startTime is set at the end of onCreate and endTime at the tap on 9.
     */
    long startTime, endTime;
    /**
     * Score in seconds as text, passed from the last handler to the save handler.
     */
    String elapsedTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_schulte_grid_three);

        //生成1到9的数字列表
        List<String> data = new ArrayList<String>();
        // Nine string values, one per cell, so after the shuffle the list is a permutation of "1"
        // to "9".
        for (int i = 1; i <= 9; i++) {
            data.add(String.valueOf(i));
        }

        //将生成的列表乱序
        Collections.shuffle(data);

        //实例化button
        final Button button9 = (Button) findViewById(R.id.button9);
        // data.get(i) goes on the i-th button, matching the order of the buttons array below.
        button9.setText(data.get(0));
        // This early disable is undone when setOnClickListener makes each button clickable again;
        // the pass at the end of onCreate is what leaves them locked.
        button9.setClickable(false);
        final Button button10 = (Button) findViewById(R.id.button10);
        button10.setText(data.get(1));
        button10.setClickable(false);
        final Button button11 = (Button) findViewById(R.id.button11);
        button11.setText(data.get(2));
        button11.setClickable(false);
        final Button button12 = (Button) findViewById(R.id.button12);
        button12.setText(data.get(3));
        button12.setClickable(false);
        final Button button13 = (Button) findViewById(R.id.button13);
        button13.setText(data.get(4));
        button13.setClickable(false);
        final Button button14 = (Button) findViewById(R.id.button14);
        button14.setText(data.get(5));
        button14.setClickable(false);
        final Button button15 = (Button) findViewById(R.id.button15);
        button15.setText(data.get(6));
        button15.setClickable(false);
        final Button button16 = (Button) findViewById(R.id.button16);
        button16.setText(data.get(7));
        button16.setClickable(false);
        final Button button17 = (Button) findViewById(R.id.button17);
        button17.setText(data.get(8));
        button17.setClickable(false);

        // Same order as data, so an index found in data also picks the button that shows that
        // number.
        final Button[] buttons = new Button[]{button9, button10, button11, button12, button13, button14, button15, button16, button17};

        // ik receives the index of number k; each is set exactly once because every number occurs
        // once in data.
        int i1 = 0, i2 = 0, i3 = 0, i4 = 0, i5 = 0, i6 = 0, i7 = 0, i8 = 0, i9 = 0;

        //找出每个数字所在按钮的下标
        for (int i = 0; i < 9; i++) {
            // Example: with data ["4", "9", "1", ...], the match at i = 2 sets i1 = 2, so
            // buttons[2] is the first to tap.
            if ("1".equals(data.get(i))) {
                i1 = i;
            } else if ("2".equals(data.get(i))) {
                i2 = i;
            } else if ("3".equals(data.get(i))) {
                i3 = i;
            } else if ("4".equals(data.get(i))) {
                i4 = i;
            } else if ("5".equals(data.get(i))) {
                i5 = i;
            } else if ("6".equals(data.get(i))) {
                i6 = i;
            } else if ("7".equals(data.get(i))) {
                i7 = i;
            } else if ("8".equals(data.get(i))) {
                i8 = i;
            } else if ("9".equals(data.get(i))) {
                i9 = i;
            }
        }

        // These are final copies for the listeners. finalIk holds ik, the index of number k.
        final int finalI1 = i1;
        final int finalI2 = i2;
        // Tapping 1 whitens it and unlocks 2; the handlers for 2 to 8 follow the same step.
        buttons[i1].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                buttons[finalI1].setTextColor(getResources().getColor(R.color.white));
                // Nothing locks a button again, so tapping an earlier number repeats these two
                // changes without altering the order.
                buttons[finalI2].setClickable(true);
            }
        });

        final int finalI3 = i3;
        buttons[i2].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                buttons[finalI2].setTextColor(getResources().getColor(R.color.white));
                buttons[finalI3].setClickable(true);
            }
        });

        final int finalI4 = i4;
        buttons[i3].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                buttons[finalI3].setTextColor(getResources().getColor(R.color.white));
                buttons[finalI4].setClickable(true);
            }
        });

        final int finalI5 = i5;
        buttons[i4].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                buttons[finalI4].setTextColor(getResources().getColor(R.color.white));
                buttons[finalI5].setClickable(true);
            }
        });

        final int finalI6 = i6;
        buttons[i5].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                buttons[finalI5].setTextColor(getResources().getColor(R.color.white));
                buttons[finalI6].setClickable(true);
            }
        });

        final int finalI7 = i7;
        buttons[i6].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                buttons[finalI6].setTextColor(getResources().getColor(R.color.white));
                buttons[finalI7].setClickable(true);
            }
        });

        final int finalI8 = i8;
        buttons[i7].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                buttons[finalI7].setTextColor(getResources().getColor(R.color.white));
                buttons[finalI8].setClickable(true);
            }
        });

        final int finalI9 = i9;
        buttons[i8].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                buttons[finalI8].setTextColor(getResources().getColor(R.color.white));
                // Unlocking 9 makes the finishing handler below reachable.
                buttons[finalI9].setClickable(true);
            }
        });

        // The last handler has no next button to unlock; it ends the round instead.
        buttons[i9].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Inflated first so the save button can later read editName from this same view.
                final View dialogView = LayoutInflater.from(SchulteGridThree.this).inflate(R.layout.second_alert_dialog, null);
                endTime = System.currentTimeMillis();
                buttons[finalI9].setTextColor(getResources().getColor(R.color.white));
                // Example: 8250 ms becomes 8.25f, shown and stored as "8.25".
                elapsedTime = String.valueOf((float) (endTime - startTime) / 1000);

                AlertDialog.Builder builder = new AlertDialog.Builder(SchulteGridThree.this);
                builder.setTitle(getResources().getString(R.string.isSaveRecord) + " " + elapsedTime + " " + getResources().getString(R.string.second));
                builder.setView(dialogView);
                builder.setPositiveButton(R.string.save, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Gets the shared database; dao.close() below closes that same handle.
                        RecordDao dao = new RecordDao(SchulteGridThree.this);

                        //获取输入的姓名
                        String name = ((EditText) dialogView.findViewById(R.id.editName)).getText().toString();

                        //获取当前的系统时间
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
                        // Current device time as text in a fixed pattern, formatted with the
                        // default locale.
                        String date = sdf.format(new Date());

                        //创建对象，保存进数据库
                        Record record = new Record(elapsedTime, name, date, "1_1");
                        // "1_1" is the level key this 3x3 grid saves under, and the key
                        // findByLevel must be given to list its scores.
                        dao.insertRecord(record);
                        Toast.makeText(SchulteGridThree.this, R.string.saveSuccess, Toast.LENGTH_SHORT).show();
                        // Closed after the insert and toast; getInstance reopens the database on
                        // the next save.
                        dao.close();

                        Intent intent = new Intent();
                        intent.setClass(SchulteGridThree.this, Grading.class);
                        Bundle bundle = new Bundle();
                        // Same game_type value that SchulteGridFour sends.
                        bundle.putString("game_type", "1");
                        intent.putExtras(bundle);
                        startActivity(intent);
                        // finish() removes the solved grid so Back from Grading does not return to
                        // it.
                        finish();
                    }
                }).setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Cancel skips the database and goes straight to Grading.
                        Intent intent = new Intent();
                        intent.setClass(SchulteGridThree.this, Grading.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("game_type", "1");
                        intent.putExtras(bundle);
                        startActivity(intent);
                        finish();
                    }
                }).setNeutralButton(R.string.again, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent();
                        // A new instance of this activity reshuffles the numbers and restarts the
                        // clock in its own onCreate.
                        intent.setClass(SchulteGridThree.this, SchulteGridThree.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("game_type", "1");
                        intent.putExtras(bundle);
                        startActivity(intent);
                        finish();
                    }
                });
                AlertDialog dialog = builder.create();
                dialog.show();
            }
        });

        // Runs after every listener is attached, because attaching one made its button clickable;
        // afterwards only number 1 responds.
        buttons[i1].setClickable(true);
        buttons[i2].setClickable(false);
        buttons[i3].setClickable(false);
        buttons[i4].setClickable(false);
        buttons[i5].setClickable(false);
        buttons[i6].setClickable(false);
        buttons[i7].setClickable(false);
        buttons[i8].setClickable(false);
        buttons[i9].setClickable(false);

        // Timing starts only after setup, so building the grid is not counted.
        startTime = System.currentTimeMillis();
    }
}
