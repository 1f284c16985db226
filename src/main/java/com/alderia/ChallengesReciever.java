/*
 * On any broadcast it receives, starts ChallengesService only if CheckConnectivity.checkNow
 * reports a connection; with none it does nothing until the next broadcast arrives.
 */
package com.alderia;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class ChallengesReciever extends BroadcastReceiver {
	Context context;
	@Override
    public void onReceive(Context context, Intent intent) {
        this.context = context;
        CheckConnectivity check = new CheckConnectivity();
		Boolean conn = check.checkNow(context.getApplicationContext());
		if(conn){
			Intent intentChallengeService = new Intent(context, ChallengesService.class);
			context.startService(intentChallengeService);
		}
    }
}
