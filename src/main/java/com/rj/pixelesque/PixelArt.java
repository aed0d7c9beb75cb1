package com.rj.pixelesque;

import java.util.ArrayDeque;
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
		if (x < 0 || y < 0 || x >= width || y >= height) return; //cells outside the art are skipped
		workingdata[y*width+x] = color;
	}
	
	/**
	 * Bresenham line, both ends included
	 */
	public void drawLine(int x0, int y0, int x1, int y1, int color) {
		int dx = Math.abs(x1-x0), dy = -Math.abs(y1-y0);
		int sx = x0 < x1 ? 1 : -1, sy = y0 < y1 ? 1 : -1;
		int err = dx + dy;
		while (true) {
			setColor(x0, y0, color);
			if (x0 == x1 && y0 == y1) break;
			int e2 = 2*err;
			if (e2 >= dy) { err += dy; x0 += sx; }
			if (e2 <= dx) { err += dx; y0 += sy; }
		}
	}
	
	public void drawRect(int x0, int y0, int x1, int y1, int color, boolean fill) {
		for (int y = Math.min(y0, y1); y <= Math.max(y0, y1); y++) {
			for (int x = Math.min(x0, x1); x <= Math.max(x0, x1); x++) {
				if (fill || x == x0 || x == x1 || y == y0 || y == y1) setColor(x, y, color);
			}
		}
	}
	
	/**
	 * circle centred on (cx, cy) through (x1, y1): the cells whose distance from the centre rounds to the radius
	 */
	public void drawCircle(int cx, int cy, int x1, int y1, int color, boolean fill) {
		int r = (int)Math.round(Math.hypot(x1-cx, y1-cy));
		for (int y = cy-r; y <= cy+r; y++) {
			for (int x = cx-r; x <= cx+r; x++) {
				int d = (int)Math.round(Math.hypot(x-cx, y-cy));
				if (d == r || (fill && d < r)) setColor(x, y, color);
			}
		}
	}
	
	/**
	 * bucket: the cells 4-connected to (x, y) that have its colour get the new one
	 */
	public void fill(int x, int y, int color) {
		int target = workingdata[y*width+x];
		if (target == color) return;
		ArrayDeque<Integer> todo = new ArrayDeque<Integer>();
		todo.push(y*width+x);
		while (!todo.isEmpty()) {
			int i = todo.pop();
			if (workingdata[i] != target) continue;
			workingdata[i] = color;
			if (i % width > 0) todo.push(i-1);
			if (i % width < width-1) todo.push(i+1);
			if (i >= width) todo.push(i-width);
			if (i < width*(height-1)) todo.push(i+width);
		}
	}
}
