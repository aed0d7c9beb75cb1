/*
 * Paints each art cell as a square of cellSize pixels from the top-left corner and turns touches
 * into cell coordinates for the tool in state.mode. A press records the start cell, and each event
 * that lands in the art is drawn and repainted. A release adds a history entry and refreshes the
 * menu, and a cancel rolls the art back through history.cancel. Shape tools cancel before every
 * redraw, so each move draws the shape again from the start cell to the finger.
 */
package com.rj.pixelesque;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

/**
 * Shows the art as squares from the top-left corner and draws on it by touch.
 */
public class PixelArtView extends View {
	PixelArt art;
	PixelArtState state;
	Paint paint = new Paint();
	int startx, starty; //the cell of ACTION_DOWN
	
	public PixelArtView(Context context, PixelArt art, PixelArtState state) {
		super(context);
		this.art = art;
		this.state = state;
	}
	
	int cellSize() {
		// The smaller fit keeps cells square and the whole art visible: a 480x800 view with a
		// 16x16 art gives min(30, 50) = 30.
		return Math.min(getWidth() / art.width, getHeight() / art.height);
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		int size = cellSize();
		for (int y = 0; y < art.height; y++) {
			for (int x = 0; x < art.width; x++) {
				paint.setColor(art.workingdata[y*art.width+x]);
				// Colour 0 is fully transparent, so empty cells show whatever is behind the view.
				canvas.drawRect(x*size, y*size, (x+1)*size, (y+1)*size, paint);
			}
		}
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int size = cellSize();
		// Math.floor rather than a cast keeps a point just left of or above the art negative. For
		// example, -0.5 becomes -1 and is rejected, where a cast would give 0 and the edge cell
		// would be drawn. With size 30, x = 95 gives cell 3.
		int x = (int)Math.floor(event.getX() / size);
		int y = (int)Math.floor(event.getY() / size);
		int action = event.getActionMasked();
		// Events outside the art draw nothing, but the release and cancel handling below still
		// runs for them.
		if (action != MotionEvent.ACTION_CANCEL && x >= 0 && y >= 0 && x < art.width && y < art.height) {
			if (action == MotionEvent.ACTION_DOWN) {
				startx = x;
				starty = y;
			}
			draw(action, x, y);
			invalidate();
		}
		// A release ends the stroke even off the art, so everything drawn during it becomes one
		// history entry.
		if (action == MotionEvent.ACTION_UP) {
			art.history.add();
			art.drawer.scheduleUIRedraw();
		} else if (action == MotionEvent.ACTION_CANCEL) {
			art.history.cancel();
		}
		return true;
	}
	
	void draw(int action, int x, int y) {
		int color = state.selectedColor;
		switch (state.mode) {
		case PixelArtState.PENCIL:
		// Pencil and draw behave the same, setting the single cell under the finger.
		case PixelArtState.DRAW:
			art.setColor(x, y, color);
			break;
		case PixelArtState.ERASER:
			art.setColor(x, y, 0);
			break;
		case PixelArtState.BUCKET:
			// The fill runs only on the press, so moves and the release do not fill again.
			if (action == MotionEvent.ACTION_DOWN) art.fill(x, y, color);
			break;
		case PixelArtState.LINE:
			art.history.cancel(); //shapes follow the finger: only the last one stays
			art.drawLine(startx, starty, x, y, color);
			break;
		case PixelArtState.RECTANGLE:
		case PixelArtState.RECTANGLE_FILL:
			art.history.cancel();
			art.drawRect(startx, starty, x, y, color, state.mode == PixelArtState.RECTANGLE_FILL);
			break;
		case PixelArtState.CIRCLE:
		case PixelArtState.CIRCLE_FILL:
			art.history.cancel();
			art.drawCircle(startx, starty, x, y, color, state.mode == PixelArtState.CIRCLE_FILL);
			break;
		}
	}
}
