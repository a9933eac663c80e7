/*
 * Event carrying a PhotoSortrView image together with the object that raised the event, which
 * EventObject keeps as its source.
 */
package org.lorlatix.multitouch.controller;

import com.brimeren.PhotoSortrView;

import java.util.EventObject;

public class TouchEvent extends EventObject {
	private static final long serialVersionUID = 1L;
	public PhotoSortrView.Img img;

	public TouchEvent(Object source, PhotoSortrView.Img img) {
		super(source);
		this.img = img;
	}

}
