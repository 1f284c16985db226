/*
 * Each buy button launches a billing flow for one product and shows a custom toast with the
 * result. Only when the flow reports OK does it update the MyAccount preferences: the three packs
 * add to a stored counter, and the ad removal sets a flag. PREFS_NAME equals Home's, so both
 * screens work on one preferences file.
 */
package com.alderia;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.android.billingclient.api.BillingClient;

// Packs of challenges, hints and multipliers, and the removal of ads, bought through Google Play.
public class Shop extends Activity {

	public static final String PREFS_NAME = "MyAccount";

	BillingClient billingClient;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.shop);

		getActionBar().setDisplayHomeAsUpEnabled(true);
		getActionBar().setTitle("Prodavnica");

		billingClient = new BillingClient(this);

		buyPack(R.id.btnKupiIzazov, "izazovi5", "brojKupljenihIzazova", 5);
		buyPack(R.id.btnKupiHint, "hintovi5", "brojHintova", 5);
		buyPack(R.id.btnKupiMultipl, "multiplikatori3", "brojMultiplikatora", 3);

		findViewById(R.id.buy_now).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (purchase("bezreklama")) {
					SharedPreferences.Editor editor = getSharedPreferences(PREFS_NAME, 0).edit();
					editor.putBoolean("rekalmeOtkljucane", true);
					editor.commit();
				}
			}
		});
	}

	/**
	 * Binds a button to a product and the counter it raises. For example, with 3 hints stored, a
	 * paid hintovi5 adds 5 and stores 8. A missing counter counts as 0.
	 */
	private void buyPack(int button, final String productId, final String key, final int amount) {
		findViewById(button).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (purchase(productId)) {
					SharedPreferences settings = getSharedPreferences(PREFS_NAME, 0);
					SharedPreferences.Editor editor = settings.edit();
					editor.putInt(key, settings.getInt(key, 0) + amount);
					editor.commit();
				}
			}
		});
	}

	private boolean purchase(String productId) {
		// Only the OK code counts as paid; any other code shows the failure toast and changes
		// nothing.
		boolean paid = billingClient.launchBillingFlow(this, productId) == BillingClient.OK;

		LayoutInflater inflater = getLayoutInflater();
		View layout = inflater.inflate(paid ? R.layout.uspesna_transakcija : R.layout.neuspesna_transakcija,
				(ViewGroup) findViewById(R.id.toast_layout_root));
		TextView text = (TextView) layout.findViewById(R.id.text);
		text.setText(paid ? "Kupovina je uspešna." : "Kupovina nije uspela.");

		// A toast built with its own view instead of makeText, so the success or failure layout is
		// shown, centred vertically.
		Toast toast = new Toast(getApplicationContext());
		toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
		toast.setDuration(Toast.LENGTH_SHORT);
		toast.setView(layout);
		toast.show();
		return paid;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The action-bar up arrow acts like Back, closing the shop.
		if (item.getItemId() == android.R.id.home) {
			onBackPressed();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
}
