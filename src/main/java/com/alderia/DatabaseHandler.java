/*
 * Keeps the SQLite database challengesManager with one table challenges(item INTEGER PRIMARY KEY,
 * challenge TEXT), where ChallengesService records the ids of challenges it has already seen.
 * SQLiteOpenHelper runs onCreate on first open; a version bump runs onUpgrade, which drops the
 * table and recreates it empty, losing stored rows. addChallenges and getAllChallenges each open
 * the database and close it before returning.
 */
package com.alderia;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

public class DatabaseHandler extends SQLiteOpenHelper {
 
    // All Static variables
    // Database Version
    private static final int DATABASE_VERSION = 1;
    // Database Name
    private static final String DATABASE_NAME = "challengesManager";
    // Challenges table name
    private static final String TABLE_CHALLENGES = "challenges";
    // Challenges table column names
    private static final String KEY_ITEM_ID = "item";
    private static final String KEY_CHALLENGE_ID = "challenge";
 
    public DatabaseHandler(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }
 
    // Creating Tables
	@Override
    public void onCreate(SQLiteDatabase db) {
		// item is INTEGER PRIMARY KEY, so SQLite uses it as the rowid and an insert repeating an
		// existing item fails, with insert returning -1, instead of adding a second row.
		String CREATE_CHALLENGES_TABLE = "CREATE TABLE " + TABLE_CHALLENGES + "("
                + KEY_ITEM_ID + " INTEGER PRIMARY KEY, "+KEY_CHALLENGE_ID+" TEXT" + ")";
        db.execSQL(CREATE_CHALLENGES_TABLE);
    }
 
    // Upgrading database
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Drop older table if existed
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_CHALLENGES);
 
        // Create tables again
        onCreate(db);
    }
    
	// Adding new challenge
    void addChallenges(ChallengesDb challenges) {
        // The first call creates the database file through onCreate, or runs onUpgrade if the
        // stored version is lower.
        SQLiteDatabase db = this.getWritableDatabase();
        
        ContentValues values = new ContentValues();
        values.put(KEY_ITEM_ID, challenges.getItemIdDB());
        values.put(KEY_CHALLENGE_ID, challenges.getChallengeDB());
        
        // Inserting Row
        db.insert(TABLE_CHALLENGES, null, values);
        db.close(); // Closing database connection
    }
    
	// Getting single challenge
    ChallengesDb getChallenge(int id) {
        SQLiteDatabase db = this.getReadableDatabase();
 
        Cursor cursor = db.query(TABLE_CHALLENGES, new String[] { KEY_ITEM_ID, KEY_CHALLENGE_ID }, KEY_ITEM_ID + "=?",
                new String[] { String.valueOf(id) }, null, null, null, null);
        if (cursor != null)
            cursor.moveToFirst();
 
        // Expects a row with this id; with none, moveToFirst finds no row and reading column 0
        // throws.
        ChallengesDb challenge = new ChallengesDb(Integer.parseInt(cursor.getString(0)), cursor.getString(1));
        return challenge;
    }
    
	// Getting all challenges
    public List<ChallengesDb> getAllChallenges() {
        List<ChallengesDb> challengeList = new ArrayList<ChallengesDb>();
        // Select All Query
        String selectQuery = "SELECT  * FROM " + TABLE_CHALLENGES;
 
        SQLiteDatabase db = this.getWritableDatabase();
        // SELECT * returns columns in table order, so index 0 is item and index 1 is challenge;
        // item is read as text and parsed back to int.
        Cursor cursor = db.rawQuery(selectQuery, null);
 
        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                ChallengesDb challenge = new ChallengesDb();
                challenge.setItemIdDB(Integer.parseInt(cursor.getString(0)));
                challenge.setChallengeDB(cursor.getString(1));
                // Adding challenge to list
                challengeList.add(challenge);
            } while (cursor.moveToNext());
        }
        cursor.close();
        // Closed before returning, so callers keep only the built list and no open connection.
        db.close(); // Closing database connection
 
        // return challenge list
        return challengeList;
    }
    
}
