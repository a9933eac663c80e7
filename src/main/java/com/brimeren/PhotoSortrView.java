/*
 * Keeps a list of drawable stickers, each placed by its centre, and paints them in list order so
 * later ones lie on top. On a touch-down the view picks the topmost sticker under the finger and
 * reports it, or null, to the listener. Each later move event shifts that sticker by the distance
 * the finger travelled. mLastX and mLastY carry the previous touch point from one event to the
 * next, so a drag depends on the down that came before it.
 */
package com.brimeren;

import java.util.ArrayList;

import org.lorlatix.multitouch.controller.TouchEvent;
import org.lorlatix.multitouch.controller.TouchListener;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Shows the stickers, the newest on top, and lets a finger move them.
 */
public class PhotoSortrView extends View {
	/**
	 * List order is paint order: index 0 is drawn first and the last element ends up on top, which
	 * is why hit tests walk the list backwards.
	 */
	ArrayList<Img> mImages = new ArrayList<Img>();
	TouchListener mListener;
	/**
	 * Sticker grabbed by the latest ACTION_DOWN; it stays null when that down missed every
	 * sticker, so the moves that follow do nothing.
	 */
	Img mDragged;
	/**
	 * Point of the previous touch event, rewritten after every event so each move adds only the
	 * change since the last one.
	 */
	float mLastX, mLastY;

	public PhotoSortrView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** Adds the sticker in the middle of the view. */
	public void addImage(int resId) {
		// Width and height are 0 before layout, so a sticker added then is centred at (0,0).
		mImages.add(new Img(getContext().getDrawable(resId), getWidth() / 2f, getHeight() / 2f));
		invalidate();
	}

	public void removeImage(Img img) {
		mImages.remove(img);
		invalidate();
	}

	public void setTouchListener(TouchListener listener) {
		mListener = listener;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		for (Img img : mImages) {
			img.draw(canvas);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		float x = event.getX(), y = event.getY();
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			mDragged = null;
			// Stops at the first hit from the top: with two stickers on the same centre, index 1
			// is taken rather than index 0.
			for (int i = mImages.size() - 1; i >= 0 && mDragged == null; i--) {
				if (mImages.get(i).containsPoint(x, y)) {
					mDragged = mImages.get(i);
				}
			}
			if (mListener != null) {
				// Called on every down, even a miss with a null sticker, so the listener can drop
				// its selection.
				mListener.touchHandler(new TouchEvent(this, mDragged));
			}
			break;
		case MotionEvent.ACTION_MOVE:
			if (mDragged != null) {
				// Example: last point (100,100) and current point (140,125) move the sticker by
				// (40,25).
				mDragged.moveBy(x - mLastX, y - mLastY);
				invalidate();
			}
			break;
		}
		mLastX = x;
		mLastY = y;
		// Returning true claims the gesture, so the move events after the down are delivered here.
		return true;
	}

	/** One sticker: its drawable and the point its centre stands on. */
	public static class Img {
		Drawable drawable;
		float centerX, centerY;

		public Img(Drawable drawable, float centerX, float centerY) {
			this.drawable = drawable;
			this.centerX = centerX;
			this.centerY = centerY;
		}

		public void draw(Canvas canvas) {
			// Integer halves: a drawable 101 pixels wide gets halfW 50, so its bounds span 100
			// pixels around the truncated centre.
			int halfW = drawable.getIntrinsicWidth() / 2, halfH = drawable.getIntrinsicHeight() / 2;
			drawable.setBounds((int) centerX - halfW, (int) centerY - halfH, (int) centerX + halfW, (int) centerY + halfH);
			drawable.draw(canvas);
		}

		public boolean containsPoint(float x, float y) {
			// Uses float halves and inclusive edges, so a point exactly on the border counts as a
			// hit.
			return Math.abs(x - centerX) <= drawable.getIntrinsicWidth() / 2f
					&& Math.abs(y - centerY) <= drawable.getIntrinsicHeight() / 2f;
		}

		public void moveBy(float dx, float dy) {
			centerX += dx;
			centerY += dy;
		}
	}
}
