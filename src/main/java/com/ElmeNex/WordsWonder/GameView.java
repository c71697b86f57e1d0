/*
 * Draws a seven-letter wheel and turns taps on its letters into selections: a centre disc with six
 * coloured 60-degree wedges around it. onSizeChanged works out the centre (cX, cY) and each
 * letter's position, and both onDraw and processTouch read those values. A down touch is
 * hit-tested in processTouch, which marks the letter used and reports its index to the hosting
 * WordsWonderActivity. updateLetters and updateLettersClicked only change the arrays and do not
 * call invalidate, so the caller has to request a redraw.
 */
package com.ElmeNex.WordsWonder;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

class GameView extends View {
	private static final String TAG = "GAME_VIEW";
	
	private Context mContext;
	private int mCanvasWidth;	
	private int mCanvasHeight;
	private int cX;
	private int cY;
	/**
	 * Screen positions of the seven letters, with index 0 as the centre; onSizeChanged fills them.
	 */
	private float [] letX = new float[7];
	private float [] letY = new float[7];
	/**
	 * Only indices 0 to 6 are drawn and hit-tested.
	 */
	char [] let = {'a','b','c','d','e','f','g','h'};
	
	
	/**
	 * A true entry paints the letter's cell brown, and processTouch ignores taps on it until
	 * updateLettersClicked clears the flag.
	 */
	boolean [] letClicked = {false,false,false,false,false,false,false};
	
	public GameView(Context context, AttributeSet attrs) {
		super(context, attrs);
		Log.d(TAG, "GameView Constructor");
	}
	
	/**
	 * The hit box is a square reaching cX/4 each way from the letter centre on both axes. A view
	 * 800 wide (cX 400) gives a box of ±100 pixels. The cast means the view must be hosted by a
	 * WordsWonderActivity.
	 */
	private void processTouch(float x, float y) {
		for(int i = 0; i<=6; i++) {
			if(!letClicked[i])
				if(x > (letX[i]-cX/4) && x < (letX[i]+cX/4))
					if(y > (letY[i]-cX/4) && y < (letY[i]+cX/4)) {
						Log.d(TAG, "touch event letter clicked " + i);
						letClicked[i] = true;
						((WordsWonderActivity)getContext()).letterSelect(i);
					}
		}
		invalidate();
	}
	
    public void updateLetters(int i, char c) {
    	let[i]=c;
    }
    public void updateLettersClicked(int i, boolean c) {
    	letClicked[i]=c;
    }

	@SuppressLint("ResourceAsColor")
	@Override 
	protected void onDraw(Canvas canvas) {
		if(canvas == null) {
			Log.d(TAG, "canvas is null - return");
			return;
		}
		Paint defaultPaint = new Paint();
		canvas.drawColor(Color.TRANSPARENT);
		
		defaultPaint.setColor(getResources().getColor(R.color.BROWN));
		defaultPaint.setStyle(Paint.Style.STROKE);
		defaultPaint.setStrokeWidth(4);
		RectF rec = new RectF();
		// Square bounds of half-side cX-4 around the centre, used for the wedges. For width 800
		// they run from x 4 to x 796.
		rec.set(cX-(cX-4), cY-(cX-4), cX+(cX-4), cY+(cX-4));
		// The outline radius cX-3 sits just outside the wedge radius cX-4.
		canvas.drawCircle(cX, cY, cX-3, defaultPaint);
		
		// Runs from 6 down to 0, so the centre disc (i=0) is painted last, over the wedges.
		for(int i = 6; i>=0; i--) {
			
			defaultPaint.setStrokeWidth(2);
			defaultPaint.setStyle(Paint.Style.FILL);
			// Used letters lose their colour. Opposite wedges (1 and 4, 2 and 5, 3 and 6) share a
			// colour.
			if(letClicked[i])
				defaultPaint.setColor(getResources().getColor(R.color.BROWN));
			else
				switch(i) {
				case 0: defaultPaint.setColor(getResources().getColor(R.color.ORANGE)); break;
				case 1: defaultPaint.setColor(getResources().getColor(R.color.SKYBLUE)); break;
				case 2: defaultPaint.setColor(getResources().getColor(R.color.VIOLET)); break;
				case 3: defaultPaint.setColor(getResources().getColor(R.color.GREEN)); break;
				case 4: defaultPaint.setColor(getResources().getColor(R.color.SKYBLUE)); break;
				case 5: defaultPaint.setColor(getResources().getColor(R.color.VIOLET)); break;
				case 6: defaultPaint.setColor(getResources().getColor(R.color.GREEN)); break;
				}
			if(i == 0) {
				canvas.drawCircle(cX, cY, cX/2, defaultPaint);
		    }
			else {
				// A 60 degree wedge centred on the letter, which sits i*60 degrees clockwise from
				// 3 o'clock.
				canvas.drawArc(rec, i*60-30, 60f, true, defaultPaint);
				
			}
			// Text size scales with the width. Shifting the text by size/2 left and down roughly
			// centres the glyph: cX 400 gives size 66, drawn from x-33 with its baseline at y+33.
			int size = cX/6;
			defaultPaint.setColor(Color.BLACK);
			defaultPaint.setStyle(Paint.Style.FILL);
			defaultPaint.setTextSize(size);
			defaultPaint.setStrokeWidth(2);
			canvas.drawText(String.valueOf(let[i]).toUpperCase(), letX[i]-size/2, letY[i]+size/2, defaultPaint);
		}

	}
	
	/**
	 * Returns true for every event so the view keeps receiving the gesture, but only a down touch
	 * selects a letter.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		
		final int action = event.getAction();
		Log.d(TAG, "touch event ");
		if (action == MotionEvent.ACTION_DOWN) {
			final float x = event.getX();
			final float y = event.getY();
			Log.d(TAG, "touch coordinates "+x+" "+y);
			processTouch(x, y);
		}
		return true;
	}
	
	
	/************************************************************************/
	/* @param width : The screen width										*/
	/* @param height : the screen height										*/
	/* @param oldw : old screen width										*/
	/* @param oldh : old screen height										*/
	/* 																		*/
	/* Places the seven letters: one in the centre, six around it.			*/
	/************************************************************************/
	@Override
	public void onSizeChanged(int width, int height, int oldw, int oldh) {
		mCanvasWidth = width;
		mCanvasHeight = height;
		Log.d(TAG, "width = " + mCanvasWidth+ " height = " + mCanvasHeight);
		
		cX = mCanvasWidth/2;
		cY = mCanvasHeight/2;
		Log.d(TAG, "cX = " + cX+ " cY = " + cY);
		
		
		letX[0]=cX;
		letY[0]=cY;
		// Ring letters are placed every 60 degrees, from i=1 at 60 degrees round to i=6 at 3
		// o'clock, going clockwise because screen y grows downward. The radii are 3*cX/4 across
		// and 3*cY/4 down, in integer maths, so a non-square view gives an ellipse: cX 400 and cY
		// 500 put letter 1 at about (550, 825).
		for(int i = 1; i<=6; i++) {
			letX[i] = (float)(cX+3*cX/4*Math.cos(Math.toRadians(i*60)));
			letY[i] = (float)(cY+3*cY/4*Math.sin(Math.toRadians(i*60)));
		}
		// Redraws with the new positions.
		invalidate();
	}
}
