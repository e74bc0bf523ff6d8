/*
 * Clicks from both buttons go to one onClick that switches on the view id. The start button copies
 * five counters into an intent for MainActivity and zeroes them. The share button sends a fixed
 * string resource through ACTION_SEND as plain text.
 */
package com.vk.directop.emolusintest;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/**
 * Help screen with an ad banner, a button into the test and a share button.
 */
public class HelpActivity extends AppCompatActivity implements View.OnClickListener   {


    private TextView tv1;
    private TextView tv2;
    private TextView tv3;
    private Button bt3,btStart, btShare,bt4,bt5,bt6;
    private int  mEmoBankCurrentIndex = 0;
    private int em0 = 0;
    private int em1 = 0;
    private int em2 = 0;
    private int em3 = 0;
    private int em4 = 0;
    private AdView mAdView;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.help);
        // The completion callback is empty and initialize returns at once, so the banner request
        // below is issued without waiting for initialization to finish.
        MobileAds.initialize(this,new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {

            }
        } );

        mAdView = findViewById(R.id. adView );
        AdRequest adRequest = new AdRequest.Builder ().build();
        mAdView.loadAd(adRequest);


        btStart =  findViewById(R.id.btStart);
        btStart.setOnClickListener(this);

        btShare =  findViewById(R.id.btShare);
        btShare.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch(v.getId()){
            case R.id.btStart :
                Intent intent= new Intent(this,MainActivity.class);
                // The field names serve as extra keys, and the values are copied now, so zeroing
                // the fields below does not change what the intent carries.
                intent.putExtra("em0",em0);
                intent.putExtra("em1",em1);
                intent.putExtra("em2",em2);
                intent.putExtra("em3",em3);
                intent.putExtra("em4",em4);
                // em0 to em4 start at zero, and no code here changes them except these resets.
                em0 = 0;
                em1 = 0;
                em2 = 0;
                em3 = 0;
                em4 = 0;
                startActivity(intent);
                break;
            case R.id.btShare  :

                // No chooser wraps this intent, so the system picks or asks for the receiving app;
                // startActivity throws ActivityNotFoundException if no app accepts text/plain
                // sends.
                Intent shareIntent = new Intent();
                shareIntent.setAction(Intent.ACTION_SEND);
                shareIntent.putExtra(Intent.EXTRA_TEXT,getString(R.string.share_mes));

                shareIntent.setType("text/plain");
                startActivity(shareIntent);
                break;

        }
    }
}
