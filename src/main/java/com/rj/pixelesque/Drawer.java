/*
 * Redraw callbacks; History calls scheduleRedraw after restoring data on undo, redo, cancel.
 */
package com.rj.pixelesque;

public interface Drawer {
	void scheduleRedraw();
	void scheduleUIRedraw();
}
