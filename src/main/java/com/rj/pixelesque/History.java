package com.rj.pixelesque;

import java.util.ArrayList;

/**
 * Undo stack over art.historydata; position marks the entry matching the current data.
 */
public class History {
	public static final int MAX_HISTORY = 200; //maximum number of default items to remember in history
	 
	private int position = 0;
	
	private PixelArt art;
	
	public History(PixelArt data) {
		art = data;
	}
	
	/**
	 * call if an event should be canceled and the data reset
	 */
	public void cancel() {
		ArrayList<int[]> history = art.historydata; 
		// Requires add() to have run once; an empty history throws here.
		int[] data = history.get(position);
		art.setData(data);
		if (art.drawer != null) art.drawer.scheduleRedraw();
	}
	
	/**
	 * call after a change to record the current data in history
	 */
	public void add() {
		// Copy so later edits to workingdata can't alter the stored snapshot.
		int[] curdata = new int[art.workingdata.length];
		System.arraycopy(art.workingdata, 0, curdata, 0, art.workingdata.length);
		
		ArrayList<int[]> history = art.historydata;
		
		//remove entries after the current position
		while (position < history.size()-1) {
			history.remove(history.size()-1);
		}
		
		//add to history
		history.add(curdata);
		
		//remove large history
		while(history.size() > MAX_HISTORY) {
			history.remove(0);
		}		
		// At the cap, a 201st entry drops index 0 and position stays 199.
		position = history.size() - 1;
	}
	
	public void undo() {
		if (!canUndo()) return;
		ArrayList<int[]> history = art.historydata;
		int[] data = history.get(position-1);
		art.setData(data);
		position--;
		if (art.drawer != null) art.drawer.scheduleRedraw();
	}
	
	public void redo() {
		if (!canRedo()) return;
		ArrayList<int[]> history = art.historydata;
		int[] data = history.get(position+1);
		art.setData(data);
		position++;		
		if (art.drawer != null) art.drawer.scheduleRedraw();
	}
	
	public boolean canUndo()
	{
		return position >= 1;
	}
	
	public boolean canRedo()
	{
		ArrayList<int[]> history = art.historydata;
		return position < history.size() - 1;
	}	
}
