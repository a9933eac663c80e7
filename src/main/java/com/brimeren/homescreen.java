/*
 * Hosts the sticker canvas and two buttons. One button opens gridview for a result, and the
 * returned itemId indexes gridview.imagewhiteIDs to add that sticker to the canvas. The other
 * button removes the sticker that is currently selected. The selection comes from the canvas's
 * touch listener, which this activity sets to itself.
 */
package com.brimeren;

import org.lorlatix.multitouch.controller.TouchEvent;
import org.lorlatix.multitouch.controller.TouchListener;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

public class homescreen extends Activity implements TouchListener {
	private static final int RC_STICKER = 1;
	Button dichome, deletehome;
	PhotoSortrView photoSorter;
	/**
	 * Sticker from the latest touch-down on the canvas; it is null after a miss or a delete.
	 */
	PhotoSortrView.Img selected;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.homescreen);

		dichome = (Button) findViewById(R.id.dichome);
		deletehome = (Button) findViewById(R.id.deletehome);
		photoSorter = (PhotoSortrView) findViewById(R.id.drawing);
		photoSorter.setTouchListener(this);

		dichome.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				startActivityForResult(new Intent(homescreen.this, gridview.class), RC_STICKER);
			}
		});

		deletehome.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (selected != null) {
					photoSorter.removeImage(selected);
					// Cleared so that pressing delete again does nothing until a sticker is
					// touched again.
					selected = null;
				}
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A canceled result or one without data adds nothing; a missing itemId extra falls back to
		// index 0.
		if (requestCode == RC_STICKER && resultCode == RESULT_OK && data != null) {
			photoSorter.addImage(gridview.imagewhiteIDs[data.getIntExtra("itemId", 0)]);
		}
	}

	// The touched sticker becomes the selected one; a touch on empty canvas selects none.
	public void touchHandler(TouchEvent e) {
		selected = e.img;
	}
}
