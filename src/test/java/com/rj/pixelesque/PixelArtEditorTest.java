package com.rj.pixelesque;

import static android.view.MotionEvent.ACTION_CANCEL;
import static android.view.MotionEvent.ACTION_DOWN;
import static android.view.MotionEvent.ACTION_MOVE;
import static android.view.MotionEvent.ACTION_UP;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.Menu;
import android.view.MotionEvent;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PixelArtEditorTest {
	PixelArtEditor editor;
	
	@Before
	public void start() {
		editor = Robolectric.buildActivity(PixelArtEditor.class).setup().get();
	}
	
	void touch(int action, int x, int y) {
		float size = editor.view.cellSize();
		editor.view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x*size + size/2, y*size + size/2, 0));
	}
	
	void stroke(int... cells) {
		touch(ACTION_DOWN, cells[0], cells[1]);
		for (int i = 2; i < cells.length; i += 2) touch(ACTION_MOVE, cells[i], cells[i+1]);
		touch(ACTION_UP, cells[cells.length-2], cells[cells.length-1]);
	}
	
	int cell(int x, int y) {
		return editor.art.workingdata[y*16+x];
	}
	
	Menu menu() {
		shadowOf(Looper.getMainLooper()).idle();
		return shadowOf(editor).getOptionsMenu();
	}
	
	void choose(int id) {
		assertTrue(menu().performIdentifierAction(id, 0));
	}
	
	@Test
	public void touchesDrawAndUndoRedoStepThroughThem() {
		int color = editor.state.selectedColor;
		assertFalse(menu().findItem(R.id.undo).isEnabled());
		stroke(1, 1, 2, 1);
		stroke(5, 5);
		touch(ACTION_DOWN, 0, 16); //below the art: ignored
		assertEquals(color, cell(1, 1));
		assertEquals(color, cell(2, 1));
		assertTrue(menu().findItem(R.id.undo).isEnabled());
		assertFalse(menu().findItem(R.id.redo).isEnabled());
		
		choose(R.id.undo);
		assertEquals(0, cell(5, 5));
		assertEquals(color, cell(2, 1));
		choose(R.id.undo);
		assertEquals(0, cell(1, 1));
		assertFalse(menu().findItem(R.id.undo).isEnabled());
		assertTrue(menu().findItem(R.id.redo).isEnabled());
		
		choose(R.id.redo);
		assertEquals(color, cell(2, 1));
		assertEquals(0, cell(5, 5));
	}
	
	@Test
	public void cancelInAStrokeRestoresTheLastEntry() {
		stroke(1, 1);
		touch(ACTION_DOWN, 3, 3);
		touch(ACTION_MOVE, 4, 3);
		touch(ACTION_CANCEL, 4, 3);
		assertEquals(editor.state.selectedColor, cell(1, 1));
		assertEquals(0, cell(3, 3));
		assertEquals(0, cell(4, 3));
	}
}
