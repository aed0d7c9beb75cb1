/*
 * Tests the history on a 4x4 art. Each edit sets cell (0,0) to a distinct value and adds an entry,
 * so workingdata[0] shows which entry is current.
 */
package com.rj.pixelesque;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class HistoryTest {
	PixelArt art = new PixelArt(4, 4);
	
	void edit(int color) {
		art.setColor(0, 0, color);
		art.history.add();
	}
	
	@Test
	public void aChangeAfterUndoDropsTheRedoEntries() {
		edit(1);
		edit(2);
		art.history.undo();
		art.history.undo();
		edit(3);
		assertFalse(art.history.canRedo());
		// These are the blank entry and edit 3; edits 1 and 2 are gone.
		assertEquals(2, art.historydata.size());
		art.history.undo();
		assertEquals(0, art.workingdata[0]);
	}
	
	@Test
	public void historyKeepsAtMostMaxHistoryEntries() {
		for (int i = 1; i <= History.MAX_HISTORY + 5; i++) edit(i);
		assertEquals(History.MAX_HISTORY, art.historydata.size());
		assertFalse(art.history.canRedo());
		art.history.undo();
		// With MAX_HISTORY + 5 edits and the blank entry, the oldest entries are dropped. Only
		// edits 6 to MAX_HISTORY + 5 remain, which is MAX_HISTORY entries.
		assertEquals(History.MAX_HISTORY + 4, art.workingdata[0]);
		for (int i = 1; i < History.MAX_HISTORY; i++) art.history.undo();
		assertFalse(art.history.canUndo());
		assertEquals(6, art.workingdata[0]);
	}
	
	@Test
	public void anEditAfterUndoLeavesTheEntryUnchanged() {
		edit(1);
		art.history.undo();
		art.setColor(0, 0, 9);
		// The direct change to 9 was never added, so redo is expected to bring back entry 1
		// exactly.
		art.history.redo();
		assertEquals(1, art.workingdata[0]);
		art.history.undo();
		assertEquals(0, art.workingdata[0]);
		assertTrue(art.history.canRedo());
	}
}
