/*
 * Shows a grid of image choices and hands the chosen index back to the calling activity. Six
 * entries are free and the rest stay locked until an in-app product is bought. onCreate reads a
 * stored "purchase" flag into the purchase field. It builds the grid through ImageAdapter and
 * starts billing setup in initAds. Setup then queries inventory, and mGotInventoryListener
 * rewrites both the field and the stored flag. A buy tap opens a confirmation dialog and launches
 * the purchase flow. The result comes back through onActivityResult to mPurchaseFinishedListener,
 * which only writes the stored flag.
 */
package com.brimeren;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class gridview extends Activity {
	GridView gridView;
	ImageAdapter adapter;
	GridView newgridView;
	int resId;
	/**
	 * Unlock state read by the item click handler and by ImageAdapter.getView for every cell; set
	 * from preferences in onCreate and possibly overwritten later by the inventory query.
	 */
	boolean purchase = false;
	IabHelper mHelper;
	static final String TAG = "Dickify";
	private static final String TAG_LOG = "Dickify";
	/**
	 * Holds the same product id as SKU_DICKS, so the product launched for purchase is the one both
	 * listeners look for.
	 */
	private static final String SKU_PRODUCTID = "unlockdics";
	private static final String BASE64 = "YOUR_BASE64_PUBLIC_KEY";
	Bitmap bitmap;
	static final String SKU_DICKS = "unlockdics";
	LinearLayout buy_Layout;
	TextView txt_addDick;
	Context mContext;
	TextView txt_fullPackage;
	TextView txt_showPackageCost1;
	TextView txt_showPackageCost2;
	ImageView img_yes, img_noThanks;
	SharedPreferences sp;
	ImageView img_backhome;
	/**
	 * Request code passed to launchPurchaseFlow; onActivityResult hands results to the helper,
	 * which matches them against this code.
	 */
	private static final int RC_REQUEST = 10001;
	ImageView img_buynow, img_dickstore;
	Dialog dialog;
	/**
	 * Drawable ids in grid order; the length sets the adapter count (60 here), and indexes 0 to 5
	 * are the free ones.
	 */
	static Integer[] imagewhiteIDs = { R.drawable.white01, R.drawable.white02,
			R.drawable.white03, R.drawable.white04, R.drawable.white05,
			R.drawable.white06, R.drawable.white07, R.drawable.white08,
			R.drawable.white09, R.drawable.white10, R.drawable.white11,
			R.drawable.white12, R.drawable.white13, R.drawable.white14,
			R.drawable.white15, R.drawable.white16, R.drawable.white17,
			R.drawable.white18, R.drawable.white19, R.drawable.white20,
			R.drawable.white21, R.drawable.white22, R.drawable.white23,
			R.drawable.white24, R.drawable.white25, R.drawable.white26,
			R.drawable.white27_big, R.drawable.white28_big,
			R.drawable.white29_big, R.drawable.white30_big,
			R.drawable.white31_big, R.drawable.white32_big,
			R.drawable.white33_big, R.drawable.white34_big,
			R.drawable.white35_big, R.drawable.white36_big,
			R.drawable.white37_big, R.drawable.white38_big,
			R.drawable.white39_big, R.drawable.white40_big,
			R.drawable.white41_big, R.drawable.white42_big,
			R.drawable.white43_big, R.drawable.white44_big,
			R.drawable.white45_big, R.drawable.white46_big,
			R.drawable.white47_big, R.drawable.white48_big,
			R.drawable.white49_big, R.drawable.white50_big,
			R.drawable.white51_big, R.drawable.white52_big,
			R.drawable.white53_big, R.drawable.white54_big,
			R.drawable.white55_big, R.drawable.white56_big,
			R.drawable.white57_big, R.drawable.white58_big,
			R.drawable.white59_big, R.drawable.white60_big };

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.demo);

		// The stored flag sets the lock state at once; the asynchronous inventory query started by
		// initAds can replace it afterwards.
		sp = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
		purchase = sp.getBoolean("purchase", false);
		mContext = this;
		initAds();
		Typeface customFont = Typeface.createFromAsset(getAssets(), "fonts/SCRIPTBL_0.TTF");
		buy_Layout = (LinearLayout) findViewById(R.id.buy_Layout);
		txt_addDick = (TextView) findViewById(R.id.txt_addDick);
		txt_fullPackage = (TextView) findViewById(R.id.txt_fullPackage);
		txt_addDick.setTypeface(customFont);
		txt_fullPackage.setTypeface(customFont);
		gridView = (GridView) findViewById(R.id.gridview);
		adapter = new ImageAdapter(getApplicationContext());
		gridView.setAdapter(adapter);

		img_dickstore = (ImageView) findViewById(R.id.img_dickstore);
		img_buynow = (ImageView) findViewById(R.id.img_buynow);
		txt_showPackageCost1 = (TextView) findViewById(R.id.txt_showPackageCost1);
		txt_showPackageCost2 = (TextView) findViewById(R.id.txt_showPackageCost2);

		// Only switches the bottom area to the package offer and the buy button; nothing is bought
		// here.
		img_dickstore.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				txt_fullPackage.setVisibility(View.VISIBLE);
				txt_showPackageCost1.setVisibility(View.VISIBLE);
				txt_showPackageCost2.setVisibility(View.VISIBLE);
				txt_addDick.setVisibility(View.GONE);
				img_dickstore.setVisibility(View.GONE);
				img_buynow.setVisibility(View.VISIBLE);
			}
		});

		img_buynow.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				// A new full-screen translucent dialog is built on every buy tap, and the yes and
				// no buttons both cancel it.
				dialog = new Dialog(gridview.this, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
				dialog.setContentView(R.layout.buyconfirmation);

				img_yes = (ImageView) dialog.findViewById(R.id.img_yes);
				img_yes.setOnClickListener(new View.OnClickListener() {

					public void onClick(View v) {
						dialog.cancel();
						Log.d(TAG, "Upgrade button clicked; launching purchase flow for upgrade.");
						String payload = "";
						// The purchase result comes back through onActivityResult, which passes it
						// to mHelper and from there to mPurchaseFinishedListener.
						mHelper.launchPurchaseFlow(gridview.this, SKU_PRODUCTID, RC_REQUEST, mPurchaseFinishedListener, payload);
					}
				});

				img_noThanks = (ImageView) dialog.findViewById(R.id.img_noThanks);
				img_noThanks.setOnClickListener(new View.OnClickListener() {

					public void onClick(View v) {
						dialog.cancel();
					}
				});
				dialog.show();
			}
		});

		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			public void onItemClick(AdapterView<?> parent, View v, int position,
					long id) {

				// Equals the tapped position because ImageAdapter.getItemId returns the position,
				// so tapping the third cell gives 2.
				final long itemid = parent.getItemIdAtPosition(position);
				Log.i("selecteditem", String.valueOf(itemid));

				if (!purchase) {

					// The first six items are free without a purchase
					if (itemid <= 5) {

						// A caller that started this activity for a result receives the index
						// under "itemId" and can use it with imagewhiteIDs.
						Intent returnIntent = new Intent();
						returnIntent.putExtra("itemId", (int) itemid);
						setResult(Activity.RESULT_OK, returnIntent);
						
						finish();
						
					} else {
						
						txt_fullPackage.setVisibility(View.VISIBLE);
						txt_showPackageCost1.setVisibility(View.VISIBLE);
						txt_showPackageCost2.setVisibility(View.VISIBLE);
						txt_addDick.setVisibility(View.GONE);
						img_dickstore.setVisibility(View.GONE);
						img_buynow.setVisibility(View.VISIBLE);

						Log.i("count", String.valueOf((adapter.getCount() - 1)));
						// Setting the adapter again rebuilds every cell, and setSelection then
						// moves to the last index, 59 with 60 images.
						gridView.setAdapter(adapter);
						gridView.setSelection(adapter.getCount() - 1);
						
					}
				} else {
					
					// With the product owned, any index is returned; the visibility changes after
					// finish() act on an activity that is already closing.
					Intent returnIntent = new Intent();
					returnIntent.putExtra("itemId", (int) itemid);
					setResult(Activity.RESULT_OK, returnIntent);
					finish();
					
					txt_addDick.setVisibility(View.VISIBLE);
					txt_fullPackage.setVisibility(View.GONE);
					txt_showPackageCost1.setVisibility(View.GONE);
					txt_showPackageCost2.setVisibility(View.GONE);
					img_dickstore.setVisibility(View.GONE);
					img_buynow.setVisibility(View.GONE);
					buy_Layout.setVisibility(View.GONE);
				}
			}
		});
		// When the stored flag already says purchased, the whole buy area is hidden from the
		// start.
		if (purchase) {
			txt_addDick.setVisibility(View.VISIBLE);
			txt_fullPackage.setVisibility(View.GONE);
			txt_showPackageCost1.setVisibility(View.GONE);
			txt_showPackageCost2.setVisibility(View.GONE);
			img_dickstore.setVisibility(View.GONE);
			img_buynow.setVisibility(View.GONE);
			buy_Layout.setVisibility(View.GONE);
		}
	}

	/**
	 * Feeds the grid one cell per entry in imagewhiteIDs, marking cells as locked or open from the
	 * activity's purchase field.
	 */
	public class ImageAdapter extends BaseAdapter {

		private Context context;

		public ImageAdapter(Context c) {
			context = c;
		}

		public int getCount() {
			return imagewhiteIDs.length;
		}

		/**
		 * Both the item and its id are just the position, which is what the click handler sends
		 * back.
		 */
		public Object getItem(int position) {
			Log.i("string1", String.valueOf(position));
			return position;
		}

		public long getItemId(int position) {
			Log.i("string", String.valueOf(position));
			return position;
		}

		public View getView(int position, View convertView, ViewGroup parent) {

			// Inflates a new griddick cell on each call through the activity's inflater; mContext
			// is set to this activity in onCreate before the adapter exists, so the cast holds.
			View v = ((Activity) mContext).getLayoutInflater().inflate(R.layout.griddick, null);
			ImageView imgDick = (ImageView) v.findViewById(R.id.dick);
			ImageView imglock = (ImageView) v.findViewById(R.id.lock);

			imgDick.setScaleType(ImageView.ScaleType.CENTER_CROP);
			imgDick.setPadding(5, 5, 5, 5);

			imglock.setScaleType(ImageView.ScaleType.CENTER_CROP);
			imglock.setPadding(5, 5, 5, 5);

			imgDick.setImageResource(imagewhiteIDs[position]);
			// For example, without a purchase position 7 gets the lock drawable over its image,
			// while position 3 loses the lock and gets the normal item background.
			if (purchase) {
				imglock.setVisibility(View.GONE);
				imgDick.setBackgroundResource(R.drawable.itembackground23);
			} else {
				if (position <= 5) {
					imglock.setVisibility(View.GONE);
					imgDick.setBackgroundResource(R.drawable.itembackground23);
				} else {
					imglock.setBackgroundResource(R.drawable.lock);
				}
			}
			return v;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The helper gets the result only when there is data and a live helper; otherwise the
		// result goes to the default handling.
		if (data == null || mHelper == null) {
			super.onActivityResult(requestCode, resultCode, data);
		} else {
			// Pass on the activity result to the helper for handling
			if (!mHelper.handleActivityResult(requestCode, resultCode, data)) {
				// not handled, so handle it ourselves
				super.onActivityResult(requestCode, resultCode, data);
			} else {
				Log.d(TAG, "onActivityResult handled by IABUtil.");
			}
		}
	}

	// Dispose of the billing helper when the activity is destroyed
	@Override
	protected void onDestroy() {
		super.onDestroy();

		Log.d(TAG, "Destroying helper.");
		// dispose can throw IllegalArgumentException, caught here, and mHelper is cleared on both
		// paths so later calls see null.
		try {

			if (mHelper != null)
				mHelper.dispose();
			mHelper = null;
		} catch (IllegalArgumentException e) {
			Log.d("TMA Billing Android 2.2", "Error: " + e.getMessage());
			mHelper = null;
		}
	}

	// Callback for when a purchase is finished
	private IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener() {
		// Called after the helper handles the purchase activity result; the purchase parameter
		// shadows the activity's purchase field inside this method.
		public void onIabPurchaseFinished(IabResult result,
				Purchase purchase) {
			Log.d(TAG, "Purchase finished: " + result + ", purchase: " + purchase);
			// On failure the stored flag is left unchanged.
			if (result.isFailure()) {
				Log.d(TAG, "Error purchasing: " + result);
				return;
			}
			Log.d(TAG, "Purchase successful.");

			if (!verifyDeveloperPayload(purchase)) {
				Log.d(TAG, "Error purchasing. Authenticity verification failed.");
				return;
			}

			// Only the stored preference is set to true; the purchase field and the cells on
			// screen keep their state until onCreate reads the preference again.
			if (purchase.getSku().equals(SKU_DICKS)) {
				Log.d(TAG, "ad_free_shutternutter purchased");
				SharedPreferences sp1 = PreferenceManager.getDefaultSharedPreferences(gridview.this);
				SharedPreferences.Editor ed1 = sp1.edit();
				ed1.putBoolean("purchase", true);
				ed1.commit();
			}
		}
	};
	// Listener that's called when we finish querying the items and subscriptions
	// we own
	private IabHelper.QueryInventoryFinishedListener mGotInventoryListener = new IabHelper.QueryInventoryFinishedListener() {
		// Runs after billing setup succeeds and makes the owned-product check the source of truth
		// for both the field and the stored flag.
		public void onQueryInventoryFinished(IabResult result,
				Inventory inventory) {
			
			// A failed query returns early, so the value read from preferences in onCreate stays
			// in effect.
			if (result.isFailure()) {
				
				Log.d(TAG, "Failed to query inventory: " + result);
				return;
				
			} else {
				
				Purchase adfreePurchase = inventory.getPurchase(SKU_DICKS);
				// True only when the inventory holds the product and verifyDeveloperPayload
				// accepts it; a missing product resets a previously stored true to false.
				purchase = (adfreePurchase != null && verifyDeveloperPayload(adfreePurchase));
				SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(gridview.this);
				SharedPreferences.Editor ed = sp.edit();
				// Cells already drawn keep their look until the grid asks the adapter for them
				// again.
				ed.putBoolean("purchase", purchase);
				ed.commit();
			}
		}
	};

	/**
	 * Builds the billing helper and starts its asynchronous setup; the inventory query is chained
	 * inside the setup callback because it needs a finished setup.
	 */
	private void initAds() {

		try {
			mHelper = new IabHelper(this, BASE64);
			mHelper.enableDebugLogging(true);
			mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
				public void onIabSetupFinished(
						IabResult result) {
					if (!result.isSuccess()) {
						// Oh noes, there was a problem.
						Log.d(TAG, "Problem setting up In-app Billing: " + result);
						return;
					}
					// Hooray, IAB is fully set up. Now, let's get an inventory
					// of stuff we own.
					Log.d(TAG, "Hooray, IAB is fully set up!");

					mHelper.queryInventoryAsync(mGotInventoryListener);
				}
			});
		} catch (Exception e) {
			// Any exception is only printed, so onCreate goes on and the grid works from the
			// stored flag alone.
			e.printStackTrace();
		}
	}

	boolean verifyDeveloperPayload(Purchase purchase) {
		String payload = purchase.getDeveloperPayload();
		Log.d(TAG, "getDeveloperPayload: " + payload);
		return true;
	}
}
