/*
 * Creates a 16x16 art, an editing state and a view that shows both, and sets itself as the art's
 * drawer so other code can ask it to repaint the view or the menu. The options menu has undo, redo
 * and one item per tool. Undo and redo act on the art's history, and any other item sets
 * state.mode to the item's id. After each choice the menu is prepared again, so undo and redo are
 * enabled only while the history allows them.
 */
package com.rj.pixelesque;

import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

/**
 * The editor: starts with a blank 16x16 art and repaints it for History.
 */
public class PixelArtEditor extends Activity implements Drawer {
	PixelArt art;
	PixelArtState state;
	PixelArtView view;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		art = new PixelArt(16, 16);
		state = new PixelArtState();
		view = new PixelArtView(this, art, state);
		// The view uses this link to call scheduleUIRedraw when a stroke ends.
		art.drawer = this;
		setContentView(view);
	}
	
	public void scheduleRedraw() {
		// invalidate only queues a repaint, and onDraw runs later on the UI thread.
		view.invalidate();
	}
	
	public void scheduleUIRedraw() {
		// This makes the framework prepare the menu again, which runs onPrepareOptionsMenu and
		// reads canUndo and canRedo afresh.
		invalidateOptionsMenu();
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		menu.add(Menu.NONE, R.id.undo, Menu.NONE, "Undo");
		menu.add(Menu.NONE, R.id.redo, Menu.NONE, "Redo");
		// The mode constants must differ from R.id.undo and R.id.redo, because
		// onOptionsItemSelected checks those two ids first.
		menu.add(Menu.NONE, PixelArtState.PENCIL, Menu.NONE, "Pencil");
		menu.add(Menu.NONE, PixelArtState.ERASER, Menu.NONE, "Eraser");
		menu.add(Menu.NONE, PixelArtState.LINE, Menu.NONE, "Line");
		menu.add(Menu.NONE, PixelArtState.RECTANGLE, Menu.NONE, "Rectangle");
		menu.add(Menu.NONE, PixelArtState.RECTANGLE_FILL, Menu.NONE, "Filled rectangle");
		menu.add(Menu.NONE, PixelArtState.DRAW, Menu.NONE, "Draw");
		menu.add(Menu.NONE, PixelArtState.CIRCLE, Menu.NONE, "Circle");
		menu.add(Menu.NONE, PixelArtState.CIRCLE_FILL, Menu.NONE, "Filled circle");
		menu.add(Menu.NONE, PixelArtState.BUCKET, Menu.NONE, "Bucket");
		return super.onCreateOptionsMenu(menu);
	}
	
	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		menu.findItem(R.id.undo).setEnabled(art.history.canUndo());
		menu.findItem(R.id.redo).setEnabled(art.history.canRedo());
		return true;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == R.id.undo) {
			art.history.undo();
		} else if (item.getItemId() == R.id.redo) {
			art.history.redo();
		} else {
			state.mode = item.getItemId(); //the tool items' ids are the modes
		}
		// Undo, redo and a tool change all end here, so the enabled state of the menu always
		// follows the history.
		scheduleUIRedraw();
		return true;
	}
}
