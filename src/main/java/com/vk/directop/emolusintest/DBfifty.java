/*
 * Stores test results in one SQLite table of a local database, where each row holds a name, ten
 * integer scores, age, sex and a text timestamp under an autoincrement _id. Callers build the
 * wrapper with a Context and call open() before any query, insert or delete, then call close()
 * when done. The inner SQLiteOpenHelper creates the table the first time the database is opened.
 * The column order in the create statement fixes the cursor indexes that readers use by position:
 * _id 0, name 1, m0 to m9 at 2 to 11, age 12, sex 13 and timestamp 14.
 */
package com.vk.directop.emolusintest;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DBfifty {
    /**
     * Column names shared with RecordsActivity, which binds them to the views of each list item.
     */
    public static final String
            COL_ID = "_id";
            public static final String COL_NAME = "name";
            public static final String COL_AGE = "age";
            public static final String COL_SEX = "sex";
            public static final String COL_M0 = "m0";
            public static final String COL_M1 = "m1";
            public static final String COL_M2 = "m2";
            public static final String COL_M3 = "m3";
            public static final String COL_M4 = "m4";
            public static final String COL_M5 = "m5";
            public static final String COL_M6 = "m6";
            public static final String COL_M7 = "m7";
            public static final String COL_M8 = "m8";
            public static final String COL_M9 = "m9";
            public static final String COL_TIME = "timestamp";
    private static final String DBNAME = "mydatabase";   // название бд
    private static final int DB_VERSION = 1;                   // версия бд
    private static final String DBTABLE = "resultsoftests";    // название таблицы в бд
    /**
     * Runs only when the database file does not exist yet; readers take columns by position, so
     * reordering columns here shifts every index they read.
     */
    private static final String DB_CREATE =    // команда создания таблицы
            "create table " + DBTABLE + "(" +
                    COL_ID + " integer primary key autoincrement, " +
                    COL_NAME + " text, " +
                    COL_M0 + " integer, " +
                    COL_M1 + " integer, " +
                    COL_M2 + " integer, " +
                    COL_M3 + " integer, " +
                    COL_M4 +" integer, " +
                    COL_M5 + " integer, " +
                    COL_M6 + " integer, " +
                    COL_M7 + " integer, "+
                    COL_M8 + " integer, " +
                    COL_M9 + " integer, "+
                    COL_AGE + " integer, " +
                    COL_SEX + " integer, " +
                    COL_TIME + " text);";
    private final Context mContext;
    private DBHelperFifty mDBHelperFifty;
    /**
     * Set only by open(); every query, insert and delete goes through it, so calling any of them
     * before open() throws a NullPointerException.
     */
    private SQLiteDatabase mSQLiteDatabase;

    public DBfifty(Context context) {
        mContext = context;
    }

    // подключение к базе
    public void open() {
        mDBHelperFifty = new DBHelperFifty(mContext, DBNAME, null, DB_VERSION);
        // getWritableDatabase creates the file and runs onCreate on first use, or opens the
        // existing file at version 1.
        mSQLiteDatabase = mDBHelperFifty.getWritableDatabase();
    }

    public void close() {
        // Closing the helper also closes the database handle it returned; without a prior open()
        // this does nothing.
        if (mDBHelperFifty!=null) mDBHelperFifty.close();
    }

    // получить все данные из таблицы resultsoftests
    public Cursor getAllData() {
        // Null columns and clauses return every column of every row in the table's declared order,
        // with no sort order set.
        return mSQLiteDatabase.query(DBTABLE, null, null, null, null, null, null);
    }



    // добавить запись в DBTABLE
    public void addRec(String txt, int m0, int m1, int m2, int m3, int m4, int m5, int m6, int m7, int m8, int m9, int age, int sex) {
        ContentValues cv = new ContentValues();
        // The time is formatted in the device's default time zone and locale and stored as text,
        // not as a number.
        SimpleDateFormat timeFormat1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String dateTime1 = timeFormat1.format(new Date());
        cv.put(COL_NAME,txt);
        cv.put(COL_M0, m0);
        cv.put(COL_M1, m1);
        cv.put(COL_M2, m2);
        cv.put(COL_M3, m3);
        cv.put(COL_M4, m4);
        cv.put(COL_M5, m5);
        cv.put(COL_M6, m6);
        cv.put(COL_M7, m7);
        cv.put(COL_M8, m8);
        cv.put(COL_M9, m9);
        cv.put(COL_AGE, age);
        cv.put(COL_SEX, sex);
        cv.put(COL_TIME, dateTime1);
        // _id is never put into cv because the autoincrement key assigns it.
        mSQLiteDatabase.insert(DBTABLE, null, cv);

    }


    // получить одну строку по ее id
    public Cursor getOneRow(long id) {

        // Matches on the primary key, so the cursor holds at most one row; an unknown id gives an
        // empty cursor.
        return mSQLiteDatabase.query(DBTABLE, null, COL_ID + " = " + id, null, null, null, null);
    }

    // удалить запись из DBTABLE
    public void delRec(long id) {
        // Deletes at most one row; an id that is no longer present deletes nothing.
        mSQLiteDatabase.delete(DBTABLE, COL_ID + " = " + id, null);
    }

    // класс по созданию и управлению БД
    private class DBHelperFifty extends SQLiteOpenHelper {

        public DBHelperFifty(Context context, String name,
                             SQLiteDatabase.CursorFactory factory, int version) {
            super(context, name, factory, version);
        }

        // создаем таблицу resultsoftests


        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL(DB_CREATE);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        }
    }
}
