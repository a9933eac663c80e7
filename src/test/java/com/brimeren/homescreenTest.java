/*
 * Runs homescreen from end to end. The pick button starts gridview for a result; a canceled result
 * adds nothing, and an OK result with itemId 3 adds the white04 drawable. The delete button
 * removes a sticker only after a touch has landed on it. A second test installs its own listener
 * to check the event's sticker and source, and checks that a move drags only the topmost sticker.
 */
package com.brimeren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.lorlatix.multitouch.controller.TouchEvent;
import org.lorlatix.multitouch.controller.TouchListener;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;

@RunWith(RobolectricTestRunner.class)
public class homescreenTest {

	/**
	 * Builds a one-pointer event at (x,y) with no meta state. It is sent through
	 * dispatchTouchEvent so it reaches onTouchEvent the way a real touch would.
	 */
	static void touch(PhotoSortrView view, int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
	}

	@Test
	public void pickedStickerGoesOnTheCanvasAndTheTouchedOneIsDeleted() {
		homescreen home = Robolectric.buildActivity(homescreen.class).setup().get();
		PhotoSortrView canvas = home.photoSorter;
		home.dichome.performClick();
		ShadowActivity.IntentForResult started = shadowOf(home).getNextStartedActivityForResult();
		assertEquals(gridview.class.getName(), started.intent.getComponent().getClassName());

		shadowOf(home).receiveResult(started.intent, Activity.RESULT_CANCELED, null);
		assertEquals(0, canvas.mImages.size());
		shadowOf(home).receiveResult(started.intent, Activity.RESULT_OK, new Intent().putExtra("itemId", 3));
		assertEquals(1, canvas.mImages.size());
		assertEquals(R.drawable.white04, shadowOf(canvas.mImages.get(0).drawable).getCreatedFromResId());

		// The corner touch misses the sticker at the centre, so the selection becomes null and
		// delete leaves the count at 1.
		touch(canvas, MotionEvent.ACTION_DOWN, 0, 0);
		home.deletehome.performClick();
		assertEquals(1, canvas.mImages.size());

		// Touching the centre hits the sticker that was placed there, so it becomes selected and
		// delete removes it.
		touch(canvas, MotionEvent.ACTION_DOWN, canvas.getWidth() / 2f, canvas.getHeight() / 2f);
		home.deletehome.performClick();
		assertEquals(0, canvas.mImages.size());
	}

	@Test
	public void canvasReportsTheTouchedStickerAndDragsIt() {
		homescreen home = Robolectric.buildActivity(homescreen.class).setup().get();
		PhotoSortrView canvas = home.photoSorter;
		final TouchEvent[] seen = new TouchEvent[1];
		// Replacing the activity as listener means home.selected is not updated in this test.
		canvas.setTouchListener(new TouchListener() {
			public void touchHandler(TouchEvent e) {
				seen[0] = e;
			}
		});
		canvas.addImage(R.drawable.white01);
		canvas.addImage(R.drawable.white02);
		// Both stickers share the canvas centre; index 1 is painted last and hit-tested first.
		PhotoSortrView.Img top = canvas.mImages.get(1);
		float x = top.centerX, y = top.centerY;

		touch(canvas, MotionEvent.ACTION_DOWN, 0, 0);
		// A miss still reaches the listener, carrying a null sticker.
		assertNull(seen[0].img);

		touch(canvas, MotionEvent.ACTION_DOWN, x, y);
		assertSame(top, seen[0].img);
		assertSame(canvas, seen[0].getSource());
		// The down at (x,y) left mLastX and mLastY there, so this move shifts the sticker by
		// (40,25).
		touch(canvas, MotionEvent.ACTION_MOVE, x + 40, y + 25);
		assertEquals(x + 40, top.centerX, 0.01);
		assertEquals(y + 25, top.centerY, 0.01);
		// The lower sticker under the same point stays where it was.
		assertEquals(x, canvas.mImages.get(0).centerX, 0.01);
	}
}
