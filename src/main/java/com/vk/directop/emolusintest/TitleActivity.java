/*
 * Start screen: it initializes the Mobile Ads SDK, loads a banner, and sends its three buttons to
 * the test, help and records screens. The test is launched with em0..em4 extras, which are always
 * 0 because nothing in this class raises them, and they are reset right after being put.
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

public class TitleActivity extends AppCompatActivity implements View.OnClickListener {

    private Button bt4, bt5, bt6, btStart, btHelp, btLoad;
    private TextView tv1, tv2, tv3;

    private int em0 = 0, em1 = 0, em2 = 0, em3 = 0, em4 = 0;
    private AdView mAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.title);

        // The completion callback is empty, and the banner request on the next lines does not wait
        // for initialization to finish.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        mAdView.loadAd(adRequest);

        btStart = findViewById(R.id.btStart);
        btStart.setOnClickListener(this);// Повесили листенер нажатий

        btHelp = findViewById(R.id.btHelp);
        btHelp.setOnClickListener(this);// Повесили листенер нажатий

        btLoad = findViewById(R.id.btLoad);
        btLoad.setOnClickListener(this);// Повесили листенер нажатий
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btStart:
                // создаем Intent для вызова Главной активити
                Intent intent = new Intent(this, MainActivity.class);
                intent.putExtra("em0", em0);
                intent.putExtra("em1", em1);
                intent.putExtra("em2", em2);
                intent.putExtra("em3", em3);
                intent.putExtra("em4", em4);
                // The values were already copied into the intent, so resetting them here does not
                // change what MainActivity receives.
                em0 = 0;
                em1 = 0;
                em2 = 0;
                em3 = 0;
                em4 = 0;
                startActivity(intent);

                break;
            case R.id.btHelp:
                // создаем Intent для вызова  активити с информацией
                startActivity(new Intent(this, HelpActivity.class));
                break;
            case R.id.btLoad:
                // идем просматривать загруженные в бд тесты
                startActivity(new Intent(this, RecordsActivity.class));
                break;
            default:
                break;
        }
    }
}
