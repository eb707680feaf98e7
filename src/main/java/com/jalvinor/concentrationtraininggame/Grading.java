/*
 * Shows the grid-size menu for the game type passed in the launching Intent, with a banner ad and
 * an interstitial ad. onCreate wires five size buttons so that each starts its matching Schulte
 * grid activity and finishes this one, but only when game_type is "1". The rank button opens a
 * dialog with five buttons of its own, each opening RankList with a grade key from "1_1" to "1_5"
 * while this activity stays open. The interstitial is loaded once here, reloaded by its listener
 * after each close, and shown at random from the rank button.
 */
package com.jalvinor.concentrationtraininggame;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

public class Grading extends AppCompatActivity {

    private TextView titleText;
    private Button schulteGridThreeButton;
    private Button schulteGridFourButton;
    private Button schulteGridFiveButton;
    private Button schulteGridSixButton;
    private Button schulteGridSevenButton;
    private ImageButton rankButton;
    private AdView adView;
    /**
     * Shared by onCreate, its close listener and the rank button handler; the reload after each
     * close is what lets isLoaded turn true again.
     */
    private InterstitialAd interstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_grading);
        // 取得AdView元件作為橫幅廣告的全域變數
        //横幅广告
        MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");
        adView = (AdView) findViewById(R.id.adView);
        // 載入廣告
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        //插屏广告
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        interstitialAd.loadAd(new AdRequest.Builder().build());
        // Reloading on close keeps an ad ready for the next rank dialog, since an InterstitialAd
        // that has been shown must be loaded anew before it can show again.
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // Load the next interstitial.
                interstitialAd.loadAd(new AdRequest.Builder().build());

            }

        });

        //获取游戏编号
        Bundle extras = this.getIntent().getExtras();
        // Read once and captured by every click handler below, which is why it is final; the
        // starting activity supplies it under the key game_type.
        final String gameType = extras.getString("game_type");
        titleText = (TextView) findViewById(R.id.textView);

        // Only game type "1" sets a title here; any other value leaves the layout's default text.
        if("1".equals(gameType)) {
            titleText.setText(R.string.schulte_grid);
        }

        //舒尔特3*3按钮
        schulteGridThreeButton = (Button) findViewById(R.id.button5);
        schulteGridThreeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A click does nothing unless the game type is "1", so for other types all five
                // size buttons are inert.
                if (gameType.equals("1")) {
                    Intent it = new Intent();
                    it.setClass(Grading.this, SchulteGridThree.class);
                    startActivity(it);
                    // Finishing removes this menu from the back stack, so backing out of the grid
                    // skips past this screen.
                    finish();
                }
            }
        });

        //舒尔特4*4按钮
        schulteGridFourButton = (Button) findViewById(R.id.button4);
        schulteGridFourButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (gameType.equals("1")) {
                    Intent it = new Intent();
                    it.setClass(Grading.this, SchulteGridFour.class);
                    startActivity(it);
                    finish();
                }
            }
        });

        //舒尔特5*5按钮
        schulteGridFiveButton = (Button) findViewById(R.id.button6);
        schulteGridFiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (gameType.equals("1")) {
                    Intent it = new Intent();
                    it.setClass(Grading.this, SchulteGridFive.class);
                    startActivity(it);
                    finish();
                }
            }
        });

        // 舒尔特6*6按钮
        schulteGridSixButton = (Button)findViewById(R.id.button7);
        schulteGridSixButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(gameType.equals("1")){
                    Intent intent = new Intent();
                    intent.setClass(Grading.this,SchulteGridSix.class);
                    startActivity(intent);
                    finish();
                }
            }
        });

        // 舒尔特7*7按钮
        schulteGridSevenButton = (Button)findViewById(R.id.button8);
        schulteGridSevenButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(gameType.equals("1")){
                    Intent intent = new Intent();
                    intent.setClass(Grading.this,SchulteGridSeven.class);
                    startActivity(intent);
                    finish();
                }
            }
        });

        // 跳转到排行榜页面
        rankButton = (ImageButton)findViewById(R.id.rank);
        rankButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LayoutInflater inflater = LayoutInflater.from(Grading.this);
                // The dialog layout reuses the ids button4 to button8, so the lookups below go
                // through dialogView to reach the dialog's buttons rather than this activity's
                // size buttons.
                final View dialogView = inflater.inflate(R.layout.alert_dialog, null);
                AlertDialog.Builder dialog = new AlertDialog.Builder(Grading.this);
                dialog.setTitle(R.string.rank);
                dialog.setView(dialogView);

                // show() builds and displays the dialog in one call and returns it; it is kept so
                // that each rank button can dismiss it.
                final AlertDialog alertDialog = dialog.show();

                // 约20%的概率显示插屏广告
                int chance = (int) (Math.random() * 10.0);
                // If no ad has finished loading, nothing is shown and nothing is retried here; the
                // dialog opens either way.
                if(interstitialAd.isLoaded() && chance < 2){
                    interstitialAd.show();
                }

                Button sl3 = (Button) dialogView.findViewById(R.id.button5);
                sl3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent();
                        intent.setClass(Grading.this, RankList.class);
                        Bundle bundle = new Bundle();
                        // Grade keys follow the dialog buttons: button5 gives "1_1", button4
                        // "1_2", button6 "1_3", button7 "1_4" and button8 "1_5". RankList passes
                        // this string to RecordDao.findByLevel.
                        bundle.putString("grade", "1_1");
                        intent.putExtras(bundle);
                        startActivity(intent);
                        // Only the dialog is dismissed and this activity stays, so going back from
                        // RankList returns here with the dialog closed.
                        alertDialog.dismiss();
                    }
                });

                Button sl4 = (Button) dialogView.findViewById(R.id.button4);
                sl4.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent();
                        intent.setClass(Grading.this, RankList.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("grade", "1_2");
                        intent.putExtras(bundle);
                        startActivity(intent);
                        alertDialog.dismiss();
                    }
                });

                Button sl5 = (Button) dialogView.findViewById(R.id.button6);
                sl5.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent();
                        intent.setClass(Grading.this, RankList.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("grade", "1_3");
                        intent.putExtras(bundle);
                        startActivity(intent);
                        alertDialog.dismiss();
                    }
                });

                Button sl6 = (Button) dialogView.findViewById(R.id.button7);
                sl6.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent();
                        intent.setClass(Grading.this, RankList.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("grade", "1_4");
                        intent.putExtras(bundle);
                        startActivity(intent);
                        alertDialog.dismiss();
                    }
                });

                Button sl7 = (Button) dialogView.findViewById(R.id.button8);
                sl7.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent();
                        intent.setClass(Grading.this, RankList.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("grade", "1_5");
                        intent.putExtras(bundle);
                        startActivity(intent);
                        alertDialog.dismiss();
                    }
                });
            }
        });
    }
}
