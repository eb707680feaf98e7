/*
 * Runs a timed 5×5 number-order game. onCreate shuffles the numbers 1 to 25 onto 25 buttons and
 * records which button shows each number. It then chains click handlers so that pressing number N
 * whitens its text and unlocks the button for N+1. Only the button showing 1 starts out clickable.
 * The time from the end of setup to the press of 25 goes into a dialog, which can save a Record
 * through RecordDao and open Grading, open Grading without saving, or restart this activity with a
 * new shuffle.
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

public class SchulteGridFive extends AppCompatActivity {

    /**
     * Wall-clock milliseconds from System.currentTimeMillis. onCreate sets startTime at its very
     * end, and the handler for the button showing 25 sets endTime. These fields let that handler,
     * which runs much later, reach both values.
     */
    long startTime, endTime;
    /**
     * The finishing time in seconds as text, set by the final click handler. The dialog title and
     * the saved Record both read this same string, so what is shown matches what is stored.
     */
    String elapsedTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_schulte_grid_five);

        // 定义存储乱序数字的列表
        List<String> numbers = new ArrayList<>();
        // 添加数字到列表中
        for (int i = 1; i <= 25; i++) {
            // The numbers are kept as strings so each one can go straight into setText and be
            // matched by equals in the position scan below. The list holds each of 1 to 25 exactly
            // once before the shuffle.
            numbers.add(String.valueOf(i));
        }
        // 将列表中的数字进行乱序排列
        Collections.shuffle(numbers);

        //获取按钮并依次显示乱序后的数字
        Button button1 = (Button) findViewById(R.id.button34);
        // List index k goes to the k-th id in order, button34 through button58. Index 0 goes to
        // button34 and index 24 to button58. This same order is used when the buttons array is
        // built below.
        button1.setText(numbers.get(0));
        Button button2 = (Button) findViewById(R.id.button35);
        button2.setText(numbers.get(1));
        Button button3 = (Button) findViewById(R.id.button36);
        button3.setText(numbers.get(2));
        Button button4 = (Button) findViewById(R.id.button37);
        button4.setText(numbers.get(3));
        Button button5 = (Button) findViewById(R.id.button38);
        button5.setText(numbers.get(4));
        Button button6 = (Button) findViewById(R.id.button39);
        button6.setText(numbers.get(5));
        Button button7 = (Button) findViewById(R.id.button40);
        button7.setText(numbers.get(6));
        Button button8 = (Button) findViewById(R.id.button41);
        button8.setText(numbers.get(7));
        Button button9 = (Button) findViewById(R.id.button42);
        button9.setText(numbers.get(8));
        Button button10 = (Button) findViewById(R.id.button43);
        button10.setText(numbers.get(9));
        Button button11 = (Button) findViewById(R.id.button44);
        button11.setText(numbers.get(10));
        Button button12 = (Button) findViewById(R.id.button45);
        button12.setText(numbers.get(11));
        Button button13 = (Button) findViewById(R.id.button46);
        button13.setText(numbers.get(12));
        Button button14 = (Button) findViewById(R.id.button47);
        button14.setText(numbers.get(13));
        Button button15 = (Button) findViewById(R.id.button48);
        button15.setText(numbers.get(14));
        Button button16 = (Button) findViewById(R.id.button49);
        button16.setText(numbers.get(15));
        Button button17 = (Button) findViewById(R.id.button50);
        button17.setText(numbers.get(16));
        Button button18 = (Button) findViewById(R.id.button51);
        button18.setText(numbers.get(17));
        Button button19 = (Button) findViewById(R.id.button52);
        button19.setText(numbers.get(18));
        Button button20 = (Button) findViewById(R.id.button53);
        button20.setText(numbers.get(19));
        Button button21 = (Button) findViewById(R.id.button54);
        button21.setText(numbers.get(20));
        Button button22 = (Button) findViewById(R.id.button55);
        button22.setText(numbers.get(21));
        Button button23 = (Button) findViewById(R.id.button56);
        button23.setText(numbers.get(22));
        Button button24 = (Button) findViewById(R.id.button57);
        button24.setText(numbers.get(23));
        Button button25 = (Button) findViewById(R.id.button58);
        button25.setText(numbers.get(24));

        //获取按钮指向数字N的索引
        int position1 = 0, position2 = 0, position3 = 0, position4 = 0, position5 = 0, position6 = 0,
                position7 = 0, position8 = 0, position9 = 0, position10 = 0, position11 = 0, position12 = 0,
                position13 = 0, position14 = 0, position15 = 0, position16 = 0, position17 = 0, position18 = 0,
                position19 = 0, position20 = 0, position21 = 0, position22 = 0, position23 = 0,
                position24 = 0, position25 = 0;

        // Inverts the mapping, so that positionN becomes the list index, and so the button index,
        // of the number N. For example, if numbers starts ["7", "1", ...], then position7 = 0 and
        // position1 = 1. Every number appears exactly once, so each positionN is assigned exactly
        // once and its starting 0 is always replaced.
        for (int i = 0; i < numbers.size(); i++) {
            if ("1".equals(numbers.get(i))) {
                position1 = i;
            } else if ("2".equals(numbers.get(i))) {
                position2 = i;
            } else if ("3".equals(numbers.get(i))) {
                position3 = i;
            } else if ("4".equals(numbers.get(i))) {
                position4 = i;
            } else if ("5".equals(numbers.get(i))) {
                position5 = i;
            } else if ("6".equals(numbers.get(i))) {
                position6 = i;
            } else if ("7".equals(numbers.get(i))) {
                position7 = i;
            } else if ("8".equals(numbers.get(i))) {
                position8 = i;
            } else if ("9".equals(numbers.get(i))) {
                position9 = i;
            } else if ("10".equals(numbers.get(i))) {
                position10 = i;
            } else if ("11".equals(numbers.get(i))) {
                position11 = i;
            } else if ("12".equals(numbers.get(i))) {
                position12 = i;
            } else if ("13".equals(numbers.get(i))) {
                position13 = i;
            } else if ("14".equals(numbers.get(i))) {
                position14 = i;
            } else if ("15".equals(numbers.get(i))) {
                position15 = i;
            } else if ("16".equals(numbers.get(i))) {
                position16 = i;
            } else if ("17".equals(numbers.get(i))) {
                position17 = i;
            } else if ("18".equals(numbers.get(i))) {
                position18 = i;
            } else if ("19".equals(numbers.get(i))) {
                position19 = i;
            } else if ("20".equals(numbers.get(i))) {
                position20 = i;
            } else if ("21".equals(numbers.get(i))) {
                position21 = i;
            } else if ("22".equals(numbers.get(i))) {
                position22 = i;
            } else if ("23".equals(numbers.get(i))) {
                position23 = i;
            } else if ("24".equals(numbers.get(i))) {
                position24 = i;
            } else if ("25".equals(numbers.get(i))) {
                position25 = i;
            }
        }

        // The array order matches the list order used for setText, so buttons[positionN] is always
        // the button showing N.
        final Button[] buttons = {button1, button2, button3, button4, button5, button6, button7, button8,
                button9, button10, button11, button12, button13, button14, button15, button16, button17,
                button18, button19, button20, button21, button22, button23, button24, button25};

        // Anonymous listeners can only capture final or effectively final locals. The positionN
        // variables are reassigned in the loop, so final copies are made. Each copy is declared
        // just before the first handler that needs it as the "next" index.
        final int finalPosition1 = position1;
        final int finalPosition2 = position2;
        // The handler for 1 whitens its own text and enables the button for 2. With position1 = 1
        // and position2 = 9, a tap on buttons[1] turns it white and makes buttons[9] respond to
        // taps.
        buttons[position1].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                buttons[finalPosition1].setTextColor(getResources().getColor(R.color.white));
                // This is the only step that advances the chain. The next button was disabled by
                // the loop at the end of onCreate, so until this runs it ignores taps.
                buttons[finalPosition2].setClickable(true);

            }
        });
        final int finalPosition3 = position3;
        // The same step as for 1, moved up by one: this handler, on the button showing 2, whitens
        // it and unlocks 3. Each following block repeats the pattern up to 24.
        buttons[position2].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                buttons[finalPosition2].setTextColor(getResources().getColor(R.color.white));
                buttons[finalPosition3].setClickable(true);
            }
        });
        final int finalPosition4 = position4;
        buttons[position3].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                buttons[finalPosition3].setTextColor(getResources().getColor(R.color.white));
                buttons[finalPosition4].setClickable(true);
            }
        });

        final int finalPosition5 = position5;
        buttons[position4].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                buttons[finalPosition4].setTextColor(getResources().getColor(R.color.white));
                buttons[finalPosition5].setClickable(true);
            }
        });
        final int finalPosition6 = position6;
        buttons[position5].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                buttons[finalPosition5].setTextColor(getResources().getColor(R.color.white));
                buttons[finalPosition6].setClickable(true);
            }
        });

        // From here each handler is attached to buttons[positionN] and unlocks
        // buttons[positionN+1]. The index sent to setClickable must be the next number's final
        // copy, or the chain would skip a number or stall.
        final int finalPosition7 = position7;
        buttons[position6].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                buttons[finalPosition6].setTextColor(getResources().getColor(R.color.white));
                buttons[finalPosition7].setClickable(true);
            }
        });
        final int finalPosition8 = position8;
        buttons[position7].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                buttons[finalPosition7].setTextColor(getResources().getColor(R.color.white));
                buttons[finalPosition8].setClickable(true);
            }
        });

        final int finalPosition9 = position9;
        buttons[position8].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                buttons[finalPosition8].setTextColor(getResources().getColor(R.color.white));
                buttons[finalPosition9].setClickable(true);
            }
        });
        final int finalPosition10 = position10;
        buttons[position9].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                buttons[finalPosition9].setTextColor(getResources().getColor(R.color.white));
                buttons[finalPosition10].setClickable(true);
            }
        });

        // Handler for 10. Taps on the 10 button do nothing until the 9 handler has made it
        // clickable, so the numbers must be pressed in order.
        final int finalPosition11 = position11;
        buttons[position10].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                buttons[finalPosition10].setTextColor(getResources().getColor(R.color.white));
                buttons[finalPosition11].setClickable(true);
            }
        });
        final int finalPosition12 = position12;
        buttons[position11].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                buttons[finalPosition11].setTextColor(getResources().getColor(R.color.white));
                buttons[finalPosition12].setClickable(true);
            }
        });
        final int finalPosition13 = position13;
        buttons[position12].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                buttons[finalPosition12].setTextColor(getResources().getColor(R.color.white));
                buttons[finalPosition13].setClickable(true);
            }
        });

        final int finalPosition14 = position14;
        buttons[position13].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                buttons[finalPosition13].setTextColor(getResources().getColor(R.color.white));
                buttons[finalPosition14].setClickable(true);
            }
        });
        final int finalPosition15 = position15;
        // Handler for 14, which unlocks 15. Its final copy, finalPosition15, is declared just
        // above because this block is the first to use it.
        buttons[position14].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                buttons[finalPosition14].setTextColor(getResources().getColor(R.color.white));
                buttons[finalPosition15].setClickable(true);
            }
        });

        final int finalPosition16 = position16;
        buttons[position15].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                buttons[finalPosition15].setTextColor(getResources().getColor(R.color.white));
                buttons[finalPosition16].setClickable(true);
            }
        });
        final int finalPosition17 = position17;
        buttons[position16].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                buttons[finalPosition16].setTextColor(getResources().getColor(R.color.white));
                buttons[finalPosition17].setClickable(true);
            }
        });
        final int finalPosition18 = position18;
        buttons[position17].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                buttons[finalPosition17].setTextColor(getResources().getColor(R.color.white));
                buttons[finalPosition18].setClickable(true);
            }
        });

        // Handler for 18, which unlocks 19.
        final int finalPosition19 = position19;
        buttons[position18].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                buttons[finalPosition18].setTextColor(getResources().getColor(R.color.white));
                buttons[finalPosition19].setClickable(true);
            }
        });
        final int finalPosition20 = position20;
        buttons[position19].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                buttons[finalPosition19].setTextColor(getResources().getColor(R.color.white));
                buttons[finalPosition20].setClickable(true);
            }
        });

        final int finalPosition21 = position21;
        buttons[position20].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                buttons[finalPosition20].setTextColor(getResources().getColor(R.color.white));
                buttons[finalPosition21].setClickable(true);
            }
        });
        final int finalPosition22 = position22;
        buttons[position21].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                buttons[finalPosition21].setTextColor(getResources().getColor(R.color.white));
                buttons[finalPosition22].setClickable(true);
            }
        });
        // Handler for 22, which unlocks 23.
        final int finalPosition23 = position23;
        buttons[position22].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                buttons[finalPosition22].setTextColor(getResources().getColor(R.color.white));
                buttons[finalPosition23].setClickable(true);
            }
        });

        final int finalPosition24 = position24;
        buttons[position23].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                buttons[finalPosition23].setTextColor(getResources().getColor(R.color.white));
                buttons[finalPosition24].setClickable(true);
            }
        });
        // Pressing 24 unlocks the final button.
        final int finalPosition25 = position25;
        buttons[position24].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                buttons[finalPosition24].setTextColor(getResources().getColor(R.color.white));
                buttons[finalPosition25].setClickable(true);
            }
        });

        // The final handler stops the clock and opens the result dialog instead of unlocking
        // anything.
        buttons[position25].setOnClickListener(new View.OnClickListener() {
            // Unlike every other handler, this one is attached to the button showing 25 and ends
            // the round. It never calls setClickable.
            @Override
            public void onClick(View view) {

                // Inflates the dialog body that holds the name field. It is final so the save
                // handler can read the EditText from it later.
                final View alertView = LayoutInflater.from(SchulteGridFive.this).inflate(R.layout.second_alert_dialog, null);

                // endTime is taken before the text color change and the dialog building, so those
                // steps do not count toward the time. The inflation on the line above does count.
                endTime = System.currentTimeMillis();
                buttons[finalPosition25].setTextColor(getResources().getColor(R.color.white));
                // Converts milliseconds to seconds as a float before making it text. For example,
                // endTime − startTime = 12345 gives "12.345".
                elapsedTime = String.valueOf((float) (endTime - startTime) / 1000f);
                AlertDialog.Builder builder = new AlertDialog.Builder(SchulteGridFive.this);
                // The title joins the two string resources with the elapsed seconds between them,
                // separated by spaces.
                builder.setTitle(getResources().getString(R.string.isSaveRecord) + " " + elapsedTime + " " + getResources().getString(R.string.second));
                builder.setView(alertView);
                builder.setPositiveButton(R.string.save, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // A new RecordDao is made for each save and closed after the insert and
                        // toast.
                        RecordDao recordDao = new RecordDao(SchulteGridFive.this);
                        // The name is read only when Save is pressed, so it reflects whatever the
                        // user typed in the dialog. The shown code does not check it, so an empty
                        // name is passed to Record as it is.
                        String editName = ((EditText) alertView.findViewById(R.id.editName)).getText().toString();
                        // The timestamp is formatted when Save is pressed, in the device's default
                        // locale, not at the moment 25 was pressed.
                        String date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date());
                        // The Record takes the elapsed seconds string, the name, the timestamp and
                        // the fixed tag "1_3", in that order.
                        recordDao.insertRecord(new Record(elapsedTime, editName, date, "1_3"));
                        Toast.makeText(SchulteGridFive.this, R.string.saveSuccess, Toast.LENGTH_SHORT).show();
                        recordDao.close();
                        Intent intent = new Intent();
                        intent.setClass(SchulteGridFive.this, Grading.class);
                        Bundle bundle = new Bundle();
                        // The Save and Cancel branches both open Grading with game_type "1".
                        // finish() removes this activity, so going back does not return to the
                        // finished grid.
                        bundle.putString("game_type", "1");
                        intent.putExtras(bundle);
                        startActivity(intent);
                        finish();
                    }
                }).setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Cancel skips the DAO completely and only opens Grading.
                        Intent intent = new Intent();
                        intent.setClass(SchulteGridFive.this, Grading.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("game_type", "1");
                        intent.putExtras(bundle);
                        startActivity(intent);
                        finish();
                    }
                }).setNeutralButton(R.string.again, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // "Again" starts a new instance of this same activity. Its onCreate makes
                        // a new shuffle and a new startTime, and finish() removes the old grid.
                        Intent intent = new Intent();
                        intent.setClass(SchulteGridFive.this, SchulteGridFive.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("game_type", "1");
                        intent.putExtras(bundle);
                        startActivity(intent);
                        finish();
                    }
                });

                // The dialog's own buttons dismiss it when tapped, and each branch then leaves the
                // activity through finish().
                builder.create().show();
            }
        });

        // 只有数字1的按钮可点击
        buttons[position1].setClickable(true);
        // Disables every button except the one showing 1. This must come after all the
        // setOnClickListener calls, because attaching an OnClickListener makes an Android View
        // clickable again, which would undo this loop.
        for (int i = 0; i < 25; i++) {
            if (i != position1) {
                buttons[i].setClickable(false);
            }
        }
        // The clock starts only after the shuffle, the listeners and the clickable states are all
        // in place, so setup time is not counted. The final handler subtracts this value from
        // endTime.
        startTime = System.currentTimeMillis();
    }
}
