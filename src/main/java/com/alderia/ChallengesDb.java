/*
 * Value object for one row of the challenges table: an int item id and a challenge string, filled
 * by a constructor or by the setters when DatabaseHandler reads rows back.
 */
package com.alderia;

public class ChallengesDb {

	int itemIdDB;
	String challengeDB;
 
    public ChallengesDb(){   
    }
    
    public ChallengesDb(int item, String challenge){
        this.itemIdDB = item;
        this.challengeDB = challenge;
    }
 
    public ChallengesDb(String challenge){
        this.challengeDB = challenge;
    }

    public int getItemIdDB(){
        return this.itemIdDB;
    }
 
    public void setItemIdDB(int id){
        this.itemIdDB = id;
    }
    
    public String getChallengeDB(){
        return this.challengeDB;
    }
 
    public void setChallengeDB(String challenge){
        this.challengeDB = challenge;
    }
}
