/*
 * Lists the saved records for one grade key taken from the launching Intent, under a banner ad.
 * onCreate reads the key, fetches matching Record objects through RecordDao.findByLevel, turns
 * each into a two-line string of time and nickname, and shows them in a ListView in the order
 * returned, with no sorting here.
 */
package com.jalvinor.concentrationtraininggame;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import java.util.ArrayList;
import java.util.List;

public class RankList extends AppCompatActivity {

    private ListView rankListView;
    private AdView adView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rank_list);
        // Initialize the Mobile Ads SDK.
        MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");
        adView = (AdView) findViewById(R.id.adView);
        // 載入廣告
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        //获取等级
        Bundle extras = this.getIntent().getExtras();
        // The key is a string such as "1_3", sent by Grading's rank dialog.
        String grade = extras.getString("grade");

        RecordDao recordDao = new RecordDao(this);
        List<Record> recordList = recordDao.findByLevel(grade);
        List<String> rList = new ArrayList<String>();
        for(int i =0;i<recordList.size();i++){
            Record record = recordList.get(i);
            // For a record with time T and name N, the row is "T" plus the second label, then a
            // newline, then the nickname label plus "N"; both labels come from string resources.
            rList.add(record.getRecordTime()+" "+getResources().getString(R.string.second)+"\n"+
                    getResources().getString(R.string.nickname)+" "+record.getName());
        }
        rankListView = (ListView)findViewById(R.id.rank_list);
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,R.layout.simple_list_item_1,rList);
        rankListView.setAdapter(adapter);
    }
}
