/*
 * Runs a multiple-choice questionnaire in which each of four buttons answers the current question
 * with a value from 0 to 3. scoreAnswer adds that value, or its reverse, to ten running totals by
 * looking up the question's number in the static tables. After each answer, testProcess either
 * moves on to the next question from the string array resource or, after the last one, sends all
 * ten totals to ResultActivity and resets the counters and the index for a new run. onResume
 * redraws the current question, and that is how the first one appears.
 */
package com.vk.directop.emolusintest;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.Arrays;

public class MainActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * These arrays hold 1-based question numbers. Numbers in mpN add the answer value to scale N,
     * numbers in mrN add its reversed value. Each array must stay sorted ascending because
     * scoreAnswer() looks them up with Arrays.binarySearch.
     */
    static int[] mp0 = {1,3,11,13,20,27,29,32,34};
    static int[] mr0 = {38,42,46};
    static int[] mp1 = {9,15,17,24,36};
    static int[] mr1 = {2,5,30,40,44};
    static int[] mp2 = {7,14,26};
    static int[] mr2 = {8,18,22,31,35,41,45};
    static int[] mp3 = {4,25,28,37};
    static int[] mr3 = {12,33,43};
    static int[] mp4 = {19,21,23};
    static int[] mr4 = {6,10,16,39};
    /**
     * Scales 5 to 9 are unions of scales 0 to 4: scale 5 joins 0 and 1, scale 6 joins 2, 3 and 4,
     * scale 7 joins 0 and 2, scale 8 joins 1, 3 and 4, and scale 9 joins all five. The ten arrays
     * of scales 0 to 4 split the numbers 1 to 46 with no overlap, so m5 always ends equal to m0+m1
     * and m9 to the sum of m0 to m4.
     */
    static int[] mp5 = {1,3,9,11,13,15,17,20,24,27,29,32,34,36};
    static int[] mr5 = {2,5,30,38,40,42,44,46};
    static int[] mp6 = {4,7,14,19,21,23,25,26,28,37};
    static int[] mr6 = {6,8,10,12,16,18,22,31,33,35,39,41,43,45};
    static int[] mp7 = {1,3,7,11,13,14,20,26,27,29,32,34};
    static int[] mr7 = {8,18,22,31,35,38,41,42,45,46};
    static int[] mp8 = {4,9,15,17,19,21,23,24,25,28,36,37};
    static int[] mr8 = {2,5,6,10,12,16,30,33,39,40,43,44};
    static int[] mp9 = {1,3,4,7,9,11,13,14,15,17,19,20,21,23,24,25,26,27,28,29,32,34,36,37};
    static int[] mr9 = {2,5,6,8,10,12,16,18,22,30,31,33,35,38,39,40,41,42,43,44,45,46};

    TextView tv1;
    TextView tv2;
    TextView tv3;
    Button bt1,bt2,bt3,bt4;
    /**
     * 0-based index of the question on screen; it also counts answered questions, since it
     * advances once per answer.
     */
    int  mEmoBankCurrentIndex = 0;
    int m0 = 0;
    int m1 = 0;
    int m2 = 0;
    int m3 = 0;
    int m4 = 0;
    int m5 = 0;
    int m6 = 0;
    int m7 = 0;
    int m8 = 0;
    int m9 = 0;
    private String tableName = "resultsoftests";
    /**
     * Filled in onCreate from a string array resource; entry k is question number k+1 in the
     * tables.
     */
    String[] questions;

    private AdView mAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.test_process);
        MobileAds.initialize(this,new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {

            }
        } );

        mAdView = findViewById(R.id. adView );
        AdRequest adRequest = new AdRequest.Builder ().build();
        mAdView.loadAd(adRequest);

            bt1 = findViewById(R.id.bt1);

            bt2 = findViewById(R.id.bt2);

            bt3 = findViewById(R.id.bt3);

            bt4 = findViewById(R.id.bt4);
            bt1.setOnClickListener(this);
            bt2.setOnClickListener(this);
            bt3.setOnClickListener(this);
            bt4.setOnClickListener(this);

            tv1 = findViewById(R.id.tv1);
            tv1.setOnClickListener(this);
            tv2 = findViewById(R.id.tv2);
            tv2.setOnClickListener(this);

            tv3 = findViewById(R.id.tv3);
            questions = getResources().getStringArray(R.array.questions);


    }


    public void scoreAnswer(int v, int q) {

        // Converts the 0-based index to the 1-based numbers in the tables. For example, index 1
        // gives 2, which appears only in mr1, mr5, mr8 and mr9, so pressing bt1 (v = 0) adds
        // reverseN(0) = 3 to m1, m5, m8 and m9.
        int i = q + 1;

        // binarySearch returns a negative value when the number is absent, so a question found in
        // no table leaves every total unchanged.
        if (Arrays.binarySearch(mp0, i) >= 0) m0 = m0 + v;
        if (Arrays.binarySearch(mr0, i) >= 0) m0 = m0 + reverseN(v);

        if (Arrays.binarySearch(mp1, i) >= 0) m1 = m1 + v;
        if (Arrays.binarySearch(mr1, i) >= 0) m1 = m1 + reverseN(v);

        if (Arrays.binarySearch(mp2, i) >= 0) m2 = m2 + v;
        if (Arrays.binarySearch(mr2, i) >= 0) m2 = m2 + reverseN(v);

        if (Arrays.binarySearch(mp3, i) >= 0) m3 = m3 + v;
        if (Arrays.binarySearch(mr3, i) >= 0) m3 = m3 + reverseN(v);

        if (Arrays.binarySearch(mp4, i) >= 0) m4 = m4 + v;
        if (Arrays.binarySearch(mr4, i) >= 0) m4 = m4 + reverseN(v);

        if (Arrays.binarySearch(mp5, i) >= 0) m5 = m5 + v;
        if (Arrays.binarySearch(mr5, i) >= 0) m5 = m5 + reverseN(v);

        if (Arrays.binarySearch(mp6, i) >= 0) m6 = m6 + v;
        if (Arrays.binarySearch(mr6, i) >= 0) m6 = m6 + reverseN(v);

        if (Arrays.binarySearch(mp7, i) >= 0) m7 = m7 + v;
        if (Arrays.binarySearch(mr7, i) >= 0) m7 = m7 + reverseN(v);

        if (Arrays.binarySearch(mp8, i) >= 0) m8 = m8 + v;
        if (Arrays.binarySearch(mr8, i) >= 0) m8 = m8 + reverseN(v);

        if (Arrays.binarySearch(mp9, i) >= 0) m9 = m9 + v;
        if (Arrays.binarySearch(mr9, i) >= 0) m9 = m9 + reverseN(v);

        // Scoring finishes before the screen advances, so the last answer is counted in the totals
        // sent to ResultActivity.
        testProcess();


    }

    private void updateEmo() {
        // Indexes questions directly, so the array must hold at least one entry and the index must
        // stay below its length.
        tv1.setText(getString(R.string.you_answered) + " " + mEmoBankCurrentIndex + " " + getString(R.string.from) + " " + questions.length);
        tv2.setText(questions[mEmoBankCurrentIndex]);
    }


    public void testProcess() {


        // With 3 questions, indexes 0 and 1 advance to the next one, and answering index 2 takes
        // the else branch and ends the test.
        if (mEmoBankCurrentIndex < (questions.length - 1)) {
            mEmoBankCurrentIndex++;
            updateEmo();
        } else {
            Intent intent = new Intent(this, ResultActivity.class);
            intent.putExtra("m0", m0);
            intent.putExtra("m1", m1);
            intent.putExtra("m2", m2);
            intent.putExtra("m3", m3);
            intent.putExtra("m4", m4);
            intent.putExtra("m5", m5);
            intent.putExtra("m6", m6);
            intent.putExtra("m7", m7);
            intent.putExtra("m8", m8);
            intent.putExtra("m9", m9);
            // Value 2 marks results from a finished test, as opposed to 1, which RecordsActivity
            // sends for a stored row.
            intent.putExtra("fromRecords", 2);
            // Totals and index are reset before ResultActivity starts, so returning to this screen
            // begins a new run and onResume shows question 0.
            m0 = 0;
            m1 = 0;
            m2 = 0;
            m3 = 0;
            m4 = 0;
            m5 = 0;
            m6 = 0;
            m7 = 0;
            m8 = 0;
            m9 = 0;
            mEmoBankCurrentIndex = 0;
            startActivity(intent);

        }
        // Runs in both branches, so after a finished test it shows 0 answered.
        tv1.setText(getString(R.string.you_answered) + " " + mEmoBankCurrentIndex + " " + getString(R.string.from) + " " + questions.length);
    }

@Override
public void onClick(View v) {
        switch(v.getId()){
            case R.id.bt1  :
                Log.d("myLogss","bt1 pressed");
                // bt1 to bt4 send values 0 to 3, exactly the inputs reverseN maps.
                scoreAnswer(0, mEmoBankCurrentIndex);
                break;
            case R.id.bt2 :
                Log.d("myLogss","bt2 pressed");
                scoreAnswer(1,mEmoBankCurrentIndex);
                break;
            case R.id.bt3 :
                Log.d("myLogss","bt3  pressed");
                scoreAnswer(2,mEmoBankCurrentIndex);
                break;
            case R.id.bt4 :
                Log.d("myLogss","bt4 pressed");
                scoreAnswer(3,mEmoBankCurrentIndex);
                break;
            // Taps on the two text views are only logged and never change the question or the
            // totals.
            case R.id.tv1  :
                Log.d("myLogss","tv1 next pressed");

                break;
            case R.id.tv2 :
                Log.d("myLogss","tv2 next pressed");

                break;

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        updateEmo();
    }

    /**
     * Maps 0→3, 1→2, 2→1 and 3→0, which is 3 - v for the four button values; any other input
     * returns 0.
     */
    public int reverseN(int v) {

        int o = 0;
        if (v == 0) {
            o = 3;
        }
        if (v == 1) {
            o = 2;
        }
        if (v == 2) {
            o = 1;
        }
        if (v == 3) {
            o = 0;
        }
        return o;
    }
}
