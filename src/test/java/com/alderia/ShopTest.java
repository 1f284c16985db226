/*
 * Buys every pack in Shop twice, once with BillingClient unchanged and once with launchBillingFlow
 * shadowed to answer BillingClient.OK, and checks the counters and ad flag in the MyAccount
 * preferences and the custom toast. The paid test starts with two hints, so the total shows the
 * pack being added rather than written over.
 */
package com.alderia;

import static org.junit.Assert.*;

import android.app.Activity;
import android.content.SharedPreferences;
import android.widget.TextView;

import com.android.billingclient.api.BillingClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ShopTest {

	// Google Play answering every purchase as paid: only tests may do this
	@Implements(BillingClient.class)
	public static class ShadowPaidBilling {
		@Implementation
		public int launchBillingFlow(Activity activity, String productId) {
			return BillingClient.OK;
		}
	}

	private Shop buyAll() {
		Shop shop = Robolectric.buildActivity(Shop.class).setup().get();
		// All four buttons are clicked on one Shop, so the toast read afterwards is from the last
		// purchase.
		for (int button : new int[] { R.id.btnKupiIzazov, R.id.btnKupiHint, R.id.btnKupiMultipl, R.id.buy_now }) {
			shop.findViewById(button).performClick();
		}
		return shop;
	}

	private static String toastText() {
		// The toast uses a custom view, so its text is read from R.id.text.
		return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.text)).getText().toString();
	}

	@Test
	public void unpaidPurchaseGrantsNothing() {
		GameTestSupport.signIn("Ana Anić", "ana@example.com");
		buyAll();

		SharedPreferences prefs = GameTestSupport.prefs();
		// The default 0 also covers keys never written.
		assertEquals(0, prefs.getInt("brojKupljenihIzazova", 0));
		assertEquals(0, prefs.getInt("brojHintova", 0));
		assertEquals(0, prefs.getInt("brojMultiplikatora", 0));
		assertFalse(prefs.getBoolean("rekalmeOtkljucane", false));
		assertEquals("Kupovina nije uspela.", toastText());
	}

	@Test
	@Config(shadows = ShadowPaidBilling.class)
	public void paidPurchaseGrantsThePack() {
		GameTestSupport.signIn("Ana Anić", "ana@example.com");
		GameTestSupport.prefs().edit().putInt("brojHintova", 2).commit();
		buyAll();

		SharedPreferences prefs = GameTestSupport.prefs();
		assertEquals(5, prefs.getInt("brojKupljenihIzazova", 0));
		// Two hints held plus the pack's five gives 7.
		assertEquals(7, prefs.getInt("brojHintova", 0));
		assertEquals(3, prefs.getInt("brojMultiplikatora", 0));
		assertTrue(prefs.getBoolean("rekalmeOtkljucane", false));
		assertEquals("Kupovina je uspešna.", toastText());
	}
}
