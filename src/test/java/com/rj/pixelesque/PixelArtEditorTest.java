/*
 * Runs the real editor under Robolectric and drives it with synthetic touches at cell centres and
 * with menu actions. It then checks the 16x16 workingdata cell by cell or by counting colours.
 * Each test starts from a fresh activity with a blank art.
 */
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
		// The touch lands at the middle of the cell: with size 30, cell 2 gives 75, which the view
		// floors back to cell 2. The arguments are down time, event time, action, x, y and meta
		// state.
		editor.view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x*size + size/2, y*size + size/2, 0));
	}
	
	void stroke(int... cells) {
		// The cells are flat x, y pairs. The first pair is pressed, the middle pairs are moves,
		// and the last pair is touched again for the release, so stroke(5, 5) is a press and a
		// release on one cell. The argument count must be even and at least 2.
		touch(ACTION_DOWN, cells[0], cells[1]);
		for (int i = 2; i < cells.length; i += 2) touch(ACTION_MOVE, cells[i], cells[i+1]);
		touch(ACTION_UP, cells[cells.length-2], cells[cells.length-1]);
	}
	
	int cell(int x, int y) {
		// 16 is the art width the editor creates.
		return editor.art.workingdata[y*16+x];
	}
	
	int count(int color) {
		int n = 0;
		for (int c : editor.art.workingdata) if (c == color) n++;
		return n;
	}
	
	Menu menu() {
		// This runs the queued menu invalidation so the returned menu shows the current undo and
		// redo state.
		shadowOf(Looper.getMainLooper()).idle();
		return shadowOf(editor).getOptionsMenu();
	}
	
	void choose(int id) {
		// performIdentifierAction goes through onOptionsItemSelected, which returns true for every
		// item.
		assertTrue(menu().performIdentifierAction(id, 0));
	}
	
	@Test
	public void touchesDrawAndUndoRedoStepThroughThem() {
		int color = editor.state.selectedColor;
		assertFalse(menu().findItem(R.id.undo).isEnabled());
		stroke(1, 1, 2, 1);
		stroke(5, 5);
		// Nothing follows this press, so it also adds no history entry that the undo checks below
		// would count.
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
		// Redo brings back only the first stroke; the second stays undone.
		assertEquals(0, cell(5, 5));
	}
	
	@Test
	public void cancelInAStrokeRestoresTheLastEntry() {
		stroke(1, 1);
		touch(ACTION_DOWN, 3, 3);
		touch(ACTION_MOVE, 4, 3);
		// The cancel is expected to remove the stroke in progress but keep the stroke that was
		// already added.
		touch(ACTION_CANCEL, 4, 3);
		assertEquals(editor.state.selectedColor, cell(1, 1));
		assertEquals(0, cell(3, 3));
		assertEquals(0, cell(4, 3));
	}
	
	@Test
	public void pencilDrawsAndEraserClears() {
		int color = editor.state.selectedColor;
		choose(PixelArtState.PENCIL);
		stroke(1, 1, 2, 1, 3, 1);
		choose(PixelArtState.ERASER);
		stroke(2, 1);
		assertEquals(color, cell(1, 1));
		assertEquals(0, cell(2, 1));
		assertEquals(color, cell(3, 1));
	}
	
	@Test
	public void lineDrawsTheBresenhamCells() {
		int color = editor.state.selectedColor;
		choose(PixelArtState.LINE);
		// Trace from (0,0) to (3,1): dx = 3, dy = -1, err = 2. The line plots (0,0), then x steps
		// to 1 with err 1. It then plots (1,0), and both x and y step, giving (2,1) with err 3. It
		// then plots (2,1), and x steps to 3, giving (3,1). That makes 4 cells.
		stroke(0, 0, 3, 1);
		assertEquals(color, cell(0, 0));
		assertEquals(color, cell(1, 0));
		assertEquals(color, cell(2, 1));
		assertEquals(color, cell(3, 1));
		assertEquals(4, count(color));
	}
	
	@Test
	public void rectanglesDrawTheBorderOrAllCells() {
		int color = editor.state.selectedColor;
		choose(PixelArtState.RECTANGLE);
		stroke(1, 1, 3, 4);
		// The box from (1,1) to (3,4) is 3 by 4, so 12 cells. Its interior is x = 2, y = 2..3,
		// which is 2 cells, so the border has 10.
		assertEquals(10, count(color));
		assertEquals(0, cell(2, 2));
		assertEquals(color, cell(3, 4));
		choose(PixelArtState.RECTANGLE_FILL);
		stroke(6, 1, 8, 4);
		// The filled box from (6,1) to (8,4) adds all of its 3 * 4 = 12 cells.
		assertEquals(10 + 12, count(color));
		assertEquals(color, cell(7, 2));
	}
	
	@Test
	public void circlesDrawTheCellsAtTheRoundedRadius() {
		int color = editor.state.selectedColor;
		choose(PixelArtState.CIRCLE);
		// The radius is hypot(3, 0) = 3. Cell (9,9) is at 1.41, which rounds to 1, so only the
		// filled circle takes it. Cell (11,11) is at 4.24, which rounds to 4, so neither circle
		// does.
		stroke(8, 8, 11, 8);
		assertEquals(color, cell(8, 5));
		assertEquals(color, cell(5, 8));
		assertEquals(color, cell(10, 10)); //2.83 rounds to 3
		assertEquals(0, cell(8, 8));
		assertEquals(0, cell(9, 9));
		// Undo removes the outline so that the filled circle is checked on a blank art.
		choose(R.id.undo);
		choose(PixelArtState.CIRCLE_FILL);
		stroke(8, 8, 11, 8);
		assertEquals(color, cell(8, 8));
		assertEquals(color, cell(9, 9));
		assertEquals(0, cell(11, 11));
	}
	
	@Test
	public void aShapeMovedBeforeUpLeavesOnlyTheLastOne() {
		choose(PixelArtState.RECTANGLE);
		// Each move cancels the previous rectangle, so only (1,1) to (3,3) stays: 9 cells minus
		// the 1 interior cell is 8.
		stroke(1, 1, 5, 5, 6, 2, 3, 3);
		assertEquals(0, cell(5, 5));
		assertEquals(0, cell(6, 2));
		assertEquals(8, count(editor.state.selectedColor));
	}
	
	@Test
	public void bucketFillsUpToCellsOfAnotherColour() {
		int color = editor.state.selectedColor;
		choose(PixelArtState.LINE);
		// The vertical line fills column 4 with 16 cells and walls off columns 0 to 3. The bucket
		// then reaches exactly those 4 * 16 transparent cells.
		stroke(4, 0, 4, 15);
		editor.state.selectedColor = 0xFFFF0000;
		choose(PixelArtState.BUCKET);
		stroke(0, 0);
		assertEquals(4*16, count(0xFFFF0000));
		assertEquals(16, count(color));
		stroke(1, 1); //has the colour already: nothing happens
		assertEquals(4*16, count(0xFFFF0000));
	}
	
	@Test
	public void aCirclePastTheEdgeDrawsTheCellsInside() {
		choose(PixelArtState.CIRCLE);
		// The centre is (1,1) and the radius is 4. Cells with negative coordinates fall outside
		// the art and are skipped. Cell (0,0) is at 1.41, which rounds to 1, so it stays blank.
		stroke(1, 1, 1, 5);
		assertEquals(editor.state.selectedColor, cell(1, 5));
		assertEquals(editor.state.selectedColor, cell(5, 1));
		assertEquals(0, cell(0, 0));
	}
}
