/*
 * Holds one friend entry: an int id and a friend string. The no-argument constructor leaves these
 * as 0 and null, and the one-string constructor sets only the friend.
 */
package com.alderia;

public class FriendsDb {
	
	public FriendsDb()
	{
		
	}

    int itemIdDB;
    String friendDB;
 
    // constructor
    public FriendsDb(int item, String friend){
        this.itemIdDB = item;
        this.friendDB = friend;
    }
 
    // constructor
    public FriendsDb(String friend){
        this.friendDB = friend;
    }
    // getting ID
    public int getItemIdDB(){
        return this.itemIdDB;
    }
 
    // setting id
    public void setItemIdDB(int id){
        this.itemIdDB = id;
    }
 
    // getting friend
    public String getFriendDB(){
        return this.friendDB;
    }
 
    // setting friend
    public void setFriendDB(String friend){
        this.friendDB = friend;
    }
}
