/*
 * Drives the sticker picker. Its grid holds 60 items. While the billing helper owns nothing,
 * position 5 finishes with RESULT_OK and its itemId, but position 6 shows the buy offer instead.
 * In the buy dialog, decline closes the dialog, and accept stores the "purchase" preference only
 * when the SKU is in the helper's owned set. Owning the SKU before start hides the buy layout and
 * lets position 59 return.
 */
package com.brimeren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import android.app.Activity;
import android.app.Dialog;
import android.preference.PreferenceManager;
import android.view.View;

@RunWith(RobolectricTestRunner.class)
public class gridviewTest {

	@After
	public void clearOwned() {
		IabHelper.owned.clear();
	}

	private boolean purchaseStored(gridview g) {
		// False when the flag was never written.
		return PreferenceManager.getDefaultSharedPreferences(g).getBoolean("purchase", false);
	}

	@Test
	public void freePickReturnsItsItemIdAndLockedPickShowsTheOffer() {
		gridview g = Robolectric.buildActivity(gridview.class).setup().get();
		assertEquals(60, g.gridView.getAdapter().getCount());

		// The last two arguments are the position and the item id passed to the click listener,
		// set equal here.
		g.gridView.performItemClick(null, 6, 6);
		assertFalse(g.isFinishing());
		assertEquals(View.VISIBLE, g.img_buynow.getVisibility());
		assertEquals(View.VISIBLE, g.txt_fullPackage.getVisibility());

		g.gridView.performItemClick(null, 5, 5);
		assertTrue(g.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(g).getResultCode());
		assertEquals(5, shadowOf(g).getResultIntent().getIntExtra("itemId", -1));
	}

	@Test
	public void buyNowDialogDeclinesAndUnpaidPurchaseStoresNothing() {
		gridview g = Robolectric.buildActivity(gridview.class).setup().get();
		g.img_dickstore.performClick();
		assertEquals(View.VISIBLE, g.img_buynow.getVisibility());

		g.img_buynow.performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		dialog.findViewById(R.id.img_noThanks).performClick();
		assertFalse(dialog.isShowing());

		g.img_buynow.performClick();
		// With owned empty, the helper's purchase flow reports failure, so no flag is written.
		ShadowDialog.getLatestDialog().findViewById(R.id.img_yes).performClick();
		assertFalse(purchaseStored(g));

		// Putting the SKU in owned makes the next purchase flow succeed.
		IabHelper.owned.add(gridview.SKU_DICKS);
		g.img_buynow.performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.img_yes).performClick();
		assertTrue(purchaseStored(g));
	}

	@Test
	public void ownedUnlockHidesTheOfferAndFreesEverySticker() {
		// Added before the build, so the inventory query made during setup already finds the
		// purchase.
		IabHelper.owned.add(gridview.SKU_DICKS);
		gridview g = Robolectric.buildActivity(gridview.class).setup().get();
		assertTrue(purchaseStored(g));
		assertEquals(View.GONE, g.buy_Layout.getVisibility());

		g.gridView.performItemClick(null, 59, 59);
		assertTrue(g.isFinishing());
		assertEquals(59, shadowOf(g).getResultIntent().getIntExtra("itemId", -1));
	}
}
