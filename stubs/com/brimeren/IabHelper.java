// Stand-in for the in-app billing helper: no billing service is bound. It answers unpaid: setup
// succeeds, the inventory holds no purchase and a purchase flow fails, unless a test's own call
// puts a SKU in owned.
package com.brimeren;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.HashSet;
import java.util.Set;

public class IabHelper {
	/** SKUs that count as owned; empty unless a test adds one. */
	static final Set<String> owned = new HashSet<String>();

	boolean mDisposed = false;

	public interface OnIabSetupFinishedListener {
		public void onIabSetupFinished(IabResult result);
	}

	public interface QueryInventoryFinishedListener {
		public void onQueryInventoryFinished(IabResult result, Inventory inv);
	}

	public interface OnIabPurchaseFinishedListener {
		public void onIabPurchaseFinished(IabResult result, Purchase info);
	}

	public IabHelper(Context ctx, String base64PublicKey) {
	}

	/** The stand-in keeps no log. */
	public void enableDebugLogging(boolean enable) {
	}

	public void startSetup(OnIabSetupFinishedListener listener) {
		listener.onIabSetupFinished(new IabResult(true, "Setup"));
	}

	public void queryInventoryAsync(QueryInventoryFinishedListener listener) {
		Inventory inv = new Inventory();
		for (String sku : owned) {
			inv.addPurchase(new Purchase(sku, ""));
		}
		listener.onQueryInventoryFinished(new IabResult(true, "Inventory"), inv);
	}

	public void launchPurchaseFlow(Activity act, String sku, int requestCode,
			OnIabPurchaseFinishedListener listener, String extraData) {
		if (!mDisposed && owned.contains(sku)) {
			listener.onIabPurchaseFinished(new IabResult(true, "Purchase of " + sku), new Purchase(sku, extraData));
		} else {
			listener.onIabPurchaseFinished(new IabResult(false, "Purchase of " + sku + " not paid"), null);
		}
	}

	/** Every answer is given at once, so no activity result is pending. */
	public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
		return false;
	}

	public void dispose() {
		mDisposed = true;
	}
}
