package com.rj.pixelesque;

import java.util.ArrayList;

/**
 * The art: workingdata holds ARGB colours row by row (index y*width+x), 0 being transparent.
 */
public class PixelArt {
	public int width;
	public int height;
	public int[] workingdata;
	public ArrayList<int[]> historydata = new ArrayList<int[]>();
	public Drawer drawer;
	public History history;
	
	public PixelArt(int width, int height) {
		this.width = width;
		this.height = height;
		workingdata = new int[width*height];
		history = new History(this);
		history.add(); //the blank art is the first entry
	}
	
	/**
	 * copies data into workingdata; data is a history entry, so it is never kept
	 */
	public void setData(int[] data) {
		System.arraycopy(data, 0, workingdata, 0, workingdata.length);
	}
	
	public void setColor(int x, int y, int color) {
		workingdata[y*width+x] = color;
	}
}
