/*
 * Shows ten subscale scores that arrive as Intent extras. Each score gets a green progress bar
 * scaled from MainActivity's arrays, a number, and a band label that scoreArea picks from a
 * threshold array. onCreate also builds the share text and sets click listeners on the share
 * button and the ten scale captions. When fromRecords is 2, it asks for a name and stores the
 * scores through the DBfifty connection, which is opened in onCreate and closed in onDestroy.
 */
package com.vk.directop.emolusintest;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class ResultActivity extends AppCompatActivity implements View.OnClickListener {

    private ProgressBar pb0, pb1, pb2, pb3, pb4, pb5, pb6, pb7, pb8, pb9;
    private TextView tv1, tvR;
    private TextView tve0, tve1, tve2, tve3, tve4, tve5, tve6, tve7, tve8, tve9, tv0s, tv1s, tv2s, tv3s, tv4s, tv5s, tv6s, tv7s, tv8s, tv9s, tvSumInter;
    /**
     * Scores for the ten subscales, filled from extras m0..m9 in onCreate; a missing extra leaves
     * the score at 0.
     */
    private int m0 = 0, m1 = 0, m2 = 0, m3 = 0, m4 = 0, m5 = 0, m6 = 0, m7 = 0, m8 = 0, m9 = 0;
    private int age = 0, sex = 0;
    private int sum = 0;
    private Button bt2, bt3, bt4, bt5, bt6, btShare;
    /**
     * Only 2 makes onCreate ask for a name and save; saveToDB sets it to 1, and any other value
     * just displays the scores.
     */
    private int fromRecords = 0;
    private String nameUser;
    private String name;
    private String resultSend;

    /**
     * Kept so the name dialog can be inflated and built from the activity itself.
     */
    final Context context = this;

    /**
     * Each bal array holds four ascending thresholds that split a score into five bands in
     * scoreArea; with bal0, a score of 25 is at least 23 and below 27, so it is medium.
     */
    private int[] bal0 = new int[]{20, 23, 27, 31};
    private int[] bal1 = new int[]{15, 18, 22, 25};
    private int[] bal2 = new int[]{14, 17, 22, 26};
    private int[] bal3 = new int[]{10, 13, 16, 18};
    private int[] bal4 = new int[]{7, 10, 13, 16};
    private int[] bal5 = new int[]{35, 40, 47, 53};
    private int[] bal6 = new int[]{34, 39, 48, 55};
    /**
     * Shared by scales 7 and 8, which use the same bands.
     */
    private int[] bal78 = new int[]{35, 40, 48, 54};
    private int[] bal9 = new int[]{72, 79, 93, 105};

    private AdView mAdView;
    private DBfifty mDBfifty;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.result);

        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        mAdView.loadAd(adRequest);

        // The connection stays open for the whole life of the screen, because saveToDB may run
        // later from a dialog button.
        mDBfifty = new DBfifty(this);
        mDBfifty.open();

        pb0 = findViewById(R.id.pb0);
        pb1 = findViewById(R.id.pb1);
        pb2 = findViewById(R.id.pb2);
        pb3 = findViewById(R.id.pb3);
        pb4 = findViewById(R.id.pb4);
        pb5 = findViewById(R.id.pb5);
        pb6 = findViewById(R.id.pb6);
        pb7 = findViewById(R.id.pb7);
        pb8 = findViewById(R.id.pb8);
        pb9 = findViewById(R.id.pb9);
        tv1 = findViewById(R.id.tv1);
        tvR = findViewById(R.id.tvR);
        tve0 = findViewById(R.id.tve0);
        tve1 = findViewById(R.id.tve1);
        tve2 = findViewById(R.id.tve2);
        tve3 = findViewById(R.id.tve3);
        tve4 = findViewById(R.id.tve4);
        tve5 = findViewById(R.id.tve5);
        tve6 = findViewById(R.id.tve6);
        tve7 = findViewById(R.id.tve7);
        tve8 = findViewById(R.id.tve8);
        tve9 = findViewById(R.id.tve9);
        tv0s = findViewById(R.id.tv0s);
        tv1s = findViewById(R.id.tv1s);
        tv2s = findViewById(R.id.tv2s);
        tv3s = findViewById(R.id.tv3s);
        tv4s = findViewById(R.id.tv4s);
        tv5s = findViewById(R.id.tv5s);
        tv6s = findViewById(R.id.tv6s);
        tv7s = findViewById(R.id.tv7s);
        tv8s = findViewById(R.id.tv8s);
        tv9s = findViewById(R.id.tv9s);
        tvSumInter = findViewById(R.id.tvSumInter);

        btShare = findViewById(R.id.btShare);
        btShare.setOnClickListener(this);// Повесили листенер нажатий

        Intent intent = getIntent();

        //получаем значение баллов
        m0 = intent.getIntExtra("m0", 0);
        m1 = intent.getIntExtra("m1", 0);
        m2 = intent.getIntExtra("m2", 0);
        m3 = intent.getIntExtra("m3", 0);
        m4 = intent.getIntExtra("m4", 0);
        m5 = intent.getIntExtra("m5", 0);
        m6 = intent.getIntExtra("m6", 0);
        m7 = intent.getIntExtra("m7", 0);
        m8 = intent.getIntExtra("m8", 0);
        m9 = intent.getIntExtra("m9", 0);
        // Defaults to 0 when the extra is missing, which shows the scores without saving them.
        fromRecords = intent.getIntExtra("fromRecords", 0);
        // A recreated screen keeps the state it had, so a result that was already saved is not
        // asked for and stored again.
        if (savedInstanceState != null) {
            fromRecords = savedInstanceState.getInt("fromRecords", fromRecords);
        }

        // SRC_IN replaces the bar drawable's own colour with green.
        pb0.getProgressDrawable().setColorFilter(Color.GREEN, PorterDuff.Mode.SRC_IN);
        pb1.getProgressDrawable().setColorFilter(Color.GREEN, PorterDuff.Mode.SRC_IN);
        pb2.getProgressDrawable().setColorFilter(Color.GREEN, PorterDuff.Mode.SRC_IN);
        pb3.getProgressDrawable().setColorFilter(Color.GREEN, PorterDuff.Mode.SRC_IN);
        pb4.getProgressDrawable().setColorFilter(Color.GREEN, PorterDuff.Mode.SRC_IN);
        pb5.getProgressDrawable().setColorFilter(Color.GREEN, PorterDuff.Mode.SRC_IN);
        pb6.getProgressDrawable().setColorFilter(Color.GREEN, PorterDuff.Mode.SRC_IN);
        pb7.getProgressDrawable().setColorFilter(Color.GREEN, PorterDuff.Mode.SRC_IN);
        pb8.getProgressDrawable().setColorFilter(Color.GREEN, PorterDuff.Mode.SRC_IN);
        pb9.getProgressDrawable().setColorFilter(Color.GREEN, PorterDuff.Mode.SRC_IN);
        // Вводим максимальные значения для каждой субшкалы
        pb0.setMax(MainActivity.mp0.length * 3 + MainActivity.mr0.length * 3);
        pb1.setMax(MainActivity.mp1.length * 3 + MainActivity.mr1.length * 3);
        pb2.setMax(MainActivity.mp2.length * 3 + MainActivity.mr2.length * 3);
        pb3.setMax(MainActivity.mp3.length * 3 + MainActivity.mr3.length * 3);
        pb4.setMax(MainActivity.mp4.length * 3 + MainActivity.mr4.length * 3);
        pb5.setMax(MainActivity.mp5.length * 3 + MainActivity.mr5.length * 3);
        pb6.setMax(MainActivity.mp6.length * 3 + MainActivity.mr6.length * 3);
        pb7.setMax(MainActivity.mp7.length * 3 + MainActivity.mr7.length * 3);
        pb8.setMax(MainActivity.mp8.length * 3 + MainActivity.mr8.length * 3);
        pb9.setMax(MainActivity.mp9.length * 3 + MainActivity.mr9.length * 3);
        // Вводим текущие значения для каждой субшкалы
        pb0.setProgress(m0);
        pb1.setProgress(m1);
        pb2.setProgress(m2);
        pb3.setProgress(m3);
        pb4.setProgress(m4);
        pb5.setProgress(m5);
        pb6.setProgress(m6);
        pb7.setProgress(m7);
        pb8.setProgress(m8);
        pb9.setProgress(m9);
        // Выводим значение баллов текстом
        tve0.setText("" + m0);
        tve1.setText("" + m1);
        tve2.setText("" + m2);
        tve3.setText("" + m3);
        tve4.setText("" + m4);
        tve5.setText("" + m5);
        tve6.setText("" + m6);
        tve7.setText("" + m7);
        tve8.setText("" + m8);
        tve9.setText("" + m9);

        tv0s.setText(scoreArea(m0, bal0));
        tv1s.setText(scoreArea(m1, bal1));
        tv2s.setText(scoreArea(m2, bal2));
        tv3s.setText(scoreArea(m3, bal3));
        tv4s.setText(scoreArea(m4, bal4));
        tv5s.setText(scoreArea(m5, bal5));
        tv6s.setText(scoreArea(m6, bal6));
        tv7s.setText(scoreArea(m7, bal78));
        // Scales 7 and 8 are both judged against bal78.
        tv8s.setText(scoreArea(m8, bal78));
        tv9s.setText(scoreArea(m9, bal9));

        //Готовим сообщение и добавляем его результатам теста, в этом тексте вставим еще сами результаты
        //для возможности потом то что отправить
        // Built once here from the intent scores; the share action appends share_mes to it when it
        // is sent.
        resultSend = getString(R.string.rezul) + "\n"
                + getString(R.string.em0) + ": " + m0 + "\n"
                + getString(R.string.em1) + ": " + m1 + "\n"
                + getString(R.string.em2) + ": " + m2 + "\n"
                + getString(R.string.em3) + ": " + m3 + "\n"
                + getString(R.string.em4) + ": " + m4 + "\n"
                + getString(R.string.em5) + ": " + m5 + "\n"
                + getString(R.string.em6) + ": " + m6 + "\n"
                + getString(R.string.em7) + ": " + m7 + "\n"
                + getString(R.string.em8) + ": " + m8 + "\n"
                + getString(R.string.em9) + ": " + m9 + "\n";

        // Всем надписям каждой из субшкал даем листнер нажатий
        findViewById(R.id.tv0).setOnClickListener(this);

        findViewById(R.id.tv1).setOnClickListener(this);

        findViewById(R.id.tv2).setOnClickListener(this);

        findViewById(R.id.tv3).setOnClickListener(this);

        findViewById(R.id.tv4).setOnClickListener(this);

        findViewById(R.id.tv5).setOnClickListener(this);

        findViewById(R.id.tv6).setOnClickListener(this);

        findViewById(R.id.tv7).setOnClickListener(this);

        findViewById(R.id.tv8).setOnClickListener(this);

        findViewById(R.id.tv9).setOnClickListener(this);

        // Спрашиваем имя и сохраняем результат в БД
        if (fromRecords == 2) {
            myNameInputAndSave();
        }
    }

    // Функция нахождения названия зоны в которую попадает значение субшкалы
    public String scoreArea(int sc, int[] ar) {
        // ar must hold at least four ascending ints. Because the checks run low to high, with bal3
        // a score of 9 is very low, 16 is high and 18 is very high. With ascending thresholds
        // every int matches one branch, so the final empty return is not reached.
        if (sc < ar[0]) {
            return "" + getText(R.string.very_low);
        } else if (sc >= ar[0] && sc < ar[1]) {
            return "" + getText(R.string.low);
        } else if (sc >= ar[1] && sc < ar[2]) {
            return "" + getText(R.string.medium);
        } else if (sc >= ar[2] && sc < ar[3]) {
            return "" + getText(R.string.high);
        } else if (sc >= ar[3]) {
            return "" + getText(R.string.very_high);
        }
        return "";
    }

    public void myNameInputAndSave() {
        // get name_dialog view
        LayoutInflater li = LayoutInflater.from(context);
        // The root is null because the AlertDialog supplies the container for this view.
        View promptsView = li.inflate(R.layout.name_dialog, null);

        AlertDialog.Builder mDialogBuilder = new AlertDialog.Builder(context);

        // set name_dialog to alertdialog builder
        mDialogBuilder.setView(promptsView);

        final EditText userInput = promptsView.findViewById(R.id.editTextDialogUserInput);

        // set dialog message
        mDialogBuilder
                .setCancelable(false)
                .setPositiveButton("OK",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                // get user input and set it to result

                                nameUser = "" + userInput.getText();
                                saveToDB();
                            }
                        })
                .setNegativeButton("Cancel",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                                // Cancel still stores the scores, just with an empty name.
                                nameUser = "";
                                saveToDB();
                            }
                        });

        // create alert dialog
        AlertDialog alertDialog = mDialogBuilder.create();

        // show it
        alertDialog.show();
    }


    //Открываем внутреннее окно с описанием шкал, передаем код строки
    public void viewInfo(int idtext) {
        // idtext must be a string resource id; getText keeps any styling that the resource text
        // has.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(getText(idtext))
                .setCancelable(true)
                .setNegativeButton(R.string.ok,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                            }
                        });
        AlertDialog alert = builder.create();
        alert.show();
    }


    /**
     * Writes through the connection opened in onCreate, so it has to run before onDestroy closes
     * it. Nothing in this class changes age or sex, so rows are stored with both at 0. Once stored,
     * the result counts as a saved record (fromRecords 1).
     */
    public void saveToDB() {
        // добавляем запись
        mDBfifty.addRec(nameUser, m0, m1, m2, m3, m4, m5, m6, m7, m8, m9, age, sex);
        fromRecords = 1;
        Log.d("log", "row inserted, ID =  ");
    }

    /**
     * Dispatches on the clicked view's id: the share button sends the text, and captions tv0..tv9
     * each open the matching op0..op9 description.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btShare:
                // An implicit ACTION_SEND with text/plain lets the system offer any installed app
                // that accepts plain text.
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_SEND);
                intent.putExtra(Intent.EXTRA_TEXT, resultSend + getString(R.string.share_mes));
                intent.setType("text/plain");
                startActivity(intent);
                break;

            case R.id.tv0:
                viewInfo(R.string.op0);
                break;
            case R.id.tv1:
                viewInfo(R.string.op1);
                break;
            case R.id.tv2:
                viewInfo(R.string.op2);
                break;
            case R.id.tv3:
                viewInfo(R.string.op3);
                break;
            case R.id.tv4:
                viewInfo(R.string.op4);
                break;
            case R.id.tv5:
                viewInfo(R.string.op5);
                break;
            case R.id.tv6:
                viewInfo(R.string.op6);
                break;
            case R.id.tv7:
                viewInfo(R.string.op7);
                break;
            case R.id.tv8:
                viewInfo(R.string.op8);
                break;
            case R.id.tv9:
                viewInfo(R.string.op9);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Uses the same key that onCreate reads back from savedInstanceState.
        outState.putInt("fromRecords", fromRecords);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // закрываем подключение
        mDBfifty.close();
    }
}
