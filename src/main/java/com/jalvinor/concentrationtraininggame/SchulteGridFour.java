/*
 * Runs the 4x4 number-order game: 1 to 16 are shuffled onto sixteen buttons and must be tapped in
 * ascending order. Each number's click handler turns its own text white and makes the next
 * number's button clickable, so the chain from 1 to 16 unlocks one step at a time. The time from
 * the end of setup to the tap on 16 is the score. A dialog then offers to save it under level
 * "1_2" via RecordDao, go to the Grading screen, or restart this activity.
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

public class SchulteGridFour extends AppCompatActivity {
    /**
     * startTime is set at the end of onCreate and endTime at the tap on 16; their difference in
     * milliseconds is the score.
     */
    long startTime, endTime;
    /**
     * Score in seconds as text, e.g. "12.345"; written by the last button's handler and read by
     * the save handler.
     */
    String elapsedTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_schulte_grid_four);

        //生成1到16的数字列表
        List<String> data = new ArrayList<String>();
        // Numbers are kept as strings so they go straight onto button text and are matched below
        // with equals.
        for (int i = 1; i <= 16; i++) {
            data.add(String.valueOf(i));
        }

        //将生成的列表乱序
        Collections.shuffle(data);

        //实例化button
        final Button button18 = (Button) findViewById(R.id.button18);
        // List position i goes to the i-th button, so data.get(i) is the number shown on that
        // button.
        button18.setText(data.get(0));
        final Button button19 = (Button) findViewById(R.id.button19);
        button19.setText(data.get(1));
        final Button button20 = (Button) findViewById(R.id.button20);
        button20.setText(data.get(2));
        final Button button21 = (Button) findViewById(R.id.button21);
        button21.setText(data.get(3));
        final Button button22 = (Button) findViewById(R.id.button22);
        button22.setText(data.get(4));
        final Button button23 = (Button) findViewById(R.id.button23);
        button23.setText(data.get(5));
        final Button button24 = (Button) findViewById(R.id.button24);
        button24.setText(data.get(6));
        final Button button25 = (Button) findViewById(R.id.button25);
        button25.setText(data.get(7));
        final Button button26 = (Button) findViewById(R.id.button26);
        button26.setText(data.get(8));
        final Button button27 = (Button) findViewById(R.id.button27);
        button27.setText(data.get(9));
        final Button button28 = (Button) findViewById(R.id.button28);
        button28.setText(data.get(10));
        final Button button29 = (Button) findViewById(R.id.button29);
        button29.setText(data.get(11));
        final Button button30 = (Button) findViewById(R.id.button30);
        button30.setText(data.get(12));
        final Button button31 = (Button) findViewById(R.id.button31);
        button31.setText(data.get(13));
        final Button button32 = (Button) findViewById(R.id.button32);
        button32.setText(data.get(14));
        final Button button33 = (Button) findViewById(R.id.button33);
        // Buttons 18 to 33 are the sixteen cells of this layout, each now showing one shuffled
        // number.
        button33.setText(data.get(15));

        // Kept in the same order as data, so an index found in data also addresses the button that
        // shows that number.
        final Button[] buttons = new Button[]{button18, button19, button20, button21, button22, button23, button24, button25,
                button26, button27, button28, button29, button30, button31, button32, button33};

        // ik will hold the position of number k in data; the 0 defaults are overwritten because
        // the shuffled list holds each number exactly once.
        int i1 = 0, i2 = 0, i3 = 0, i4 = 0, i5 = 0, i6 = 0, i7 = 0, i8 = 0, i9 = 0, i10 = 0, i11 = 0, i12 = 0, i13 = 0, i14 = 0, i15 = 0, i16 = 0;

        //找出每个数字所在按钮的下标
        for (int i = 0; i < 16; i++) {
            // Example: if data starts ["7", "1", ...], the pass at i = 1 matches "1" and sets i1 =
            // 1, so buttons[1] shows 1.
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
            } else if ("10".equals(data.get(i))) {
                i10 = i;
            } else if ("11".equals(data.get(i))) {
                i11 = i;
            } else if ("12".equals(data.get(i))) {
                i12 = i;
            } else if ("13".equals(data.get(i))) {
                i13 = i;
            } else if ("14".equals(data.get(i))) {
                i14 = i;
            } else if ("15".equals(data.get(i))) {
                i15 = i;
            } else if ("16".equals(data.get(i))) {
                i16 = i;
            }
        }

        // Anonymous listeners can only capture final locals, hence these copies. finalIk holds ik,
        // the index of number k.
        final int finalI1 = i1;
        final int finalI2 = i2;
        // Tapping 1 whitens its text and unlocks 2; each later handler repeats this step for its
        // own number and the next.
        buttons[i1].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Whitening the text is the only visible sign that a number was found; the button
                // itself stays clickable.
                buttons[finalI1].setTextColor(getResources().getColor(R.color.white));
                // Nothing locks a button again, so re-tapping an earlier number just repeats these
                // same two changes.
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
                buttons[finalI9].setClickable(true);
            }
        });

        final int finalI10 = i10;
        buttons[i9].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                buttons[finalI9].setTextColor(getResources().getColor(R.color.white));
                buttons[finalI10].setClickable(true);
            }
        });

        final int finalI11 = i11;
        buttons[i10].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                buttons[finalI10].setTextColor(getResources().getColor(R.color.white));
                buttons[finalI11].setClickable(true);
            }
        });

        final int finalI12 = i12;
        buttons[i11].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                buttons[finalI11].setTextColor(getResources().getColor(R.color.white));
                buttons[finalI12].setClickable(true);
            }
        });

        final int finalI13 = i13;
        buttons[i12].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                buttons[finalI12].setTextColor(getResources().getColor(R.color.white));
                buttons[finalI13].setClickable(true);
            }
        });

        final int finalI14 = i14;
        buttons[i13].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                buttons[finalI13].setTextColor(getResources().getColor(R.color.white));
                buttons[finalI14].setClickable(true);
            }
        });

        final int finalI15 = i15;
        buttons[i14].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                buttons[finalI14].setTextColor(getResources().getColor(R.color.white));
                buttons[finalI15].setClickable(true);
            }
        });

        final int finalI16 = i16;
        buttons[i15].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                buttons[finalI15].setTextColor(getResources().getColor(R.color.white));
                // Number 15's handler unlocks 16, whose handler below ends the round.
                buttons[finalI16].setClickable(true);
            }
        });

        // The last number has no next button to unlock; its handler stops the clock and opens the
        // save dialog instead.
        buttons[i16].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Inflated before the dialog is built so the save handler can later read the name
                // typed into its editName field.
                final View dialogView = LayoutInflater.from(SchulteGridFour.this).inflate(R.layout.second_alert_dialog, null);
                endTime = System.currentTimeMillis();
                buttons[finalI16].setTextColor(getResources().getColor(R.color.white));
                // Float division gives seconds with millisecond digits: 12345 ms becomes 12.345f
                // and the text "12.345".
                elapsedTime = String.valueOf((float) (endTime - startTime) / 1000);

                AlertDialog.Builder builder = new AlertDialog.Builder(SchulteGridFour.this);
                // The title carries the score so the player sees it before choosing whether to
                // save.
                builder.setTitle(getResources().getString(R.string.isSaveRecord) + " " + elapsedTime + " " + getResources().getString(R.string.second));
                builder.setView(dialogView);
                builder.setPositiveButton(R.string.save, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Gets the shared database; the name saved below is whatever text is in
                        // editName, an empty field included.
                        RecordDao dao = new RecordDao(SchulteGridFour.this);

                        //获取输入的姓名
                        String name = ((EditText) dialogView.findViewById(R.id.editName)).getText().toString();

                        //获取当前的系统时间
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
                        // Stored as the cdate text; this year-first pattern also sorts
                        // chronologically as plain text.
                        String date = sdf.format(new Date());

                        //创建对象，保存进数据库
                        Record record = new Record(elapsedTime, name, date, "1_2");
                        // "1_2" is the level key this 4x4 grid saves under and the key findByLevel
                        // must be given to list its scores; SchulteGridThree uses "1_1".
                        dao.insertRecord(record);
                        Toast.makeText(SchulteGridFour.this, R.string.saveSuccess, Toast.LENGTH_SHORT).show();
                        // Runs after the insert and the toast, so the write is finished before the
                        // shared handle is closed.
                        dao.close();

                        // Save and cancel both lead to Grading with the same extras, whether or
                        // not a record was stored.
                        Intent intent = new Intent();
                        intent.setClass(SchulteGridFour.this, Grading.class);
                        Bundle bundle = new Bundle();
                        // SchulteGridThree sends the same game_type value.
                        bundle.putString("game_type", "1");
                        intent.putExtras(bundle);
                        startActivity(intent);
                        // finish() removes the solved grid, so Back from Grading does not return
                        // to it.
                        finish();
                    }
                }).setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Cancel leaves the database untouched and goes straight to Grading.
                        Intent intent = new Intent();
                        intent.setClass(SchulteGridFour.this, Grading.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("game_type", "1");
                        intent.putExtras(bundle);
                        startActivity(intent);
                        finish();
                    }
                }).setNeutralButton(R.string.again, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // A new instance of this activity reshuffles the numbers and restarts the
                        // clock in its own onCreate.
                        Intent intent = new Intent();
                        intent.setClass(SchulteGridFour.this, SchulteGridFour.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("game_type", "1");
                        intent.putExtras(bundle);
                        startActivity(intent);
                        finish();
                    }
                });
                AlertDialog dialog = builder.create();
                // The grid stays behind the dialog with every number already whitened.
                dialog.show();
            }
        });

        // These calls must come after the listeners: setOnClickListener makes a view clickable, so
        // only this pass leaves number 1 as the one tappable button.
        buttons[i1].setClickable(true);
        buttons[i2].setClickable(false);
        buttons[i3].setClickable(false);
        buttons[i4].setClickable(false);
        buttons[i5].setClickable(false);
        buttons[i6].setClickable(false);
        buttons[i7].setClickable(false);
        buttons[i8].setClickable(false);
        buttons[i9].setClickable(false);
        buttons[i10].setClickable(false);
        buttons[i11].setClickable(false);
        buttons[i12].setClickable(false);
        buttons[i13].setClickable(false);
        buttons[i14].setClickable(false);
        buttons[i15].setClickable(false);
        buttons[i16].setClickable(false);

        // The clock starts once setup is complete, so shuffling and wiring the buttons are not
        // counted in the score.
        startTime = System.currentTimeMillis();
    }
}
