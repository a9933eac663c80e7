/*
 * Listener interface whose implementers receive TouchEvent objects through touchHandler.
 */
package org.lorlatix.multitouch.controller;

import java.util.EventListener;

public interface TouchListener extends EventListener {
	
	public void touchHandler(TouchEvent e);
	
}
