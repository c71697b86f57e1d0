/*
 * Uses the same letter layout and tap handling as the wheel view, but draws only outlines. These
 * are an outer ring, an inner circle round the centre letter, and a brown dot behind each used
 * letter. onSizeChanged sets the letter positions, processTouch passes taps to the hosting
 * WordsWonderActivity, and the letter arrays are changed from outside without a redraw.
 */
package com.ElmeNex.WordsWonder;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

class GameView2 extends View {
	/**
	 * Shares its tag with GameView, so log lines from the two views cannot be told apart by tag.
	 */
	private static final String TAG = "GAME_VIEW";
	
	private Context mContext;
	private int mCanvasWidth;	
	private int mCanvasHeight;
	private int cX;
	private int cY;
	private float [] letX = new float[7];
	private float [] letY = new float[7];
	char [] let = {'a','b','c','d','e','f','g','h'};
	/**
	 * A true entry draws a brown dot behind the letter and makes processTouch skip it.
	 */
	boolean [] letClicked = {false,false,false,false,false,false,false};
	
	public GameView2(Context context, AttributeSet attrs) {
		super(context, attrs);
		Log.d(TAG, "GameView Constructor");
	}
	
	/**
	 * Each letter has a square hit box of ±cX/4 on both axes. A used letter does not fire again
	 * until its flag is cleared through updateLettersClicked.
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
		// Runs after the loop so that any newly used letters get their dot.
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
		int size;
		
		canvas.drawColor(Color.TRANSPARENT);
		
		defaultPaint.setColor(this.getResources().getColor(R.color.BROWN));
		defaultPaint.setStyle(Paint.Style.STROKE);
		defaultPaint.setStrokeWidth(4);
		// An outer ring at radius cX-4 keeps the 4-pixel stroke inside the view. The inner circle
		// of radius cX/2 encloses the centre letter.
		canvas.drawCircle(cX, cY, cX-4, defaultPaint);
		canvas.drawCircle(cX, cY, cX/2, defaultPaint);
		
		
		for(int i = 0; i<=6; i++) {
			if(letClicked[i]) {
				defaultPaint.setStyle(Paint.Style.FILL);
				defaultPaint.setColor(this.getResources().getColor(R.color.BROWN));
				// The dot radius equals the text size cX/6. The dot is drawn first, so the letter
				// lands on top of it.
				canvas.drawCircle(letX[i], letY[i], cX/6, defaultPaint);
			}
			size = cX/6;
			defaultPaint.setColor(Color.BLACK);
			defaultPaint.setStyle(Paint.Style.FILL);
			defaultPaint.setTextSize(size);
			defaultPaint.setStrokeWidth(2);
			canvas.drawText(String.valueOf(let[i]).toUpperCase(), letX[i]-size/2, letY[i]+size/2, defaultPaint);
		}

	}
	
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
		// Same placement as GameView: 60-degree steps starting from i=1, with radius 3*cX/4 across
		// and 3*cY/4 down.
		for(int i = 1; i<=6; i++) {
			letX[i] = (float)(cX+3*cX/4*Math.cos(Math.toRadians(i*60)));
			letY[i] = (float)(cY+3*cY/4*Math.sin(Math.toRadians(i*60)));
		}
		invalidate();
	}
}
