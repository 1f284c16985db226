package com.alderia;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

public class DatabaseHandlerFriends extends SQLiteOpenHelper {
 
    // All Static variables
    // Database Version
    private static final int DATABASE_VERSION = 1;
    // Database Name
    private static final String DATABASE_NAME = "friendsManager";
    // Friends table name
    private static final String TABLE_FRIENDS = "friends";
    // Friends table column names
    private static final String KEY_ITEM_ID = "item";
    private static final String KEY_FRIEND_ID = "friend";
 
    public DatabaseHandlerFriends(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }
 
    // Creating Tables
	@Override
    public void onCreate(SQLiteDatabase db) {
		String CREATE_FRIENDS_TABLE = "CREATE TABLE " + TABLE_FRIENDS + "("
                + KEY_ITEM_ID + " INTEGER PRIMARY KEY, "+KEY_FRIEND_ID+" TEXT" + ")";
        db.execSQL(CREATE_FRIENDS_TABLE);
    }
 
    // Upgrading database
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Drop older table if existed
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_FRIENDS);
 
        // Create tables again
        onCreate(db);
    }
    
	// Adding new friend
    void addFriend(FriendsDb friend) {
        SQLiteDatabase db = this.getWritableDatabase();
        
        ContentValues values = new ContentValues();
        values.put(KEY_ITEM_ID, friend.getItemIdDB());
        values.put(KEY_FRIEND_ID, friend.getFriendDB());
        
        // Inserting Row
        db.insert(TABLE_FRIENDS, null, values);
        db.close(); // Closing database connection
    }
    
    
	// Getting All Friends
    public List<FriendsDb> getAllFriends() {
        List<FriendsDb> friendList = new ArrayList<FriendsDb>();
        // Select All Query
        String selectQuery = "SELECT  * FROM " + TABLE_FRIENDS;
 
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
 
        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                FriendsDb friend = new FriendsDb();
                friend.setItemIdDB(Integer.parseInt(cursor.getString(0)));
                friend.setFriendDB(cursor.getString(1));
                // Adding friend to list
                friendList.add(friend);
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
 
        // return friend list
        return friendList;
    }
    
}
