/*
 * Holds mutable tool state: an integer mode chosen from the constants below, defaulting to DRAW,
 * plus the currently selected color value.
 */
package com.rj.pixelesque;

public class PixelArtState {
	public static final int PENCIL = 1;
	public static final int ERASER = 2;
	public static final int LINE = 3;
	public static final int RECTANGLE = 4;
	public static final int DRAW = 5;
	public static final int CIRCLE = 6;
	public static final int BUCKET = 7;
	
	public static final int RECTANGLE_FILL = 40;
	public static final int CIRCLE_FILL = 60;
	
	public int mode = DRAW;
	public int selectedColor = 0xFF00FFFF;
}
