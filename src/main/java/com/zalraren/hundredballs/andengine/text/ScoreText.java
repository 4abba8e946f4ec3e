/*
 * Displays the total score on the game scene and rewrites it when GameHelper flags a score change.
 * It re-centres the text only at 0 and as the score first passes 10, 100, 1000, 10000 and 100000.
 * The five boolean fields record which thresholds have already triggered a re-centre.
 */
package com.zalraren.hundredballs.andengine.text;

import com.zalraren.hundredballs.andengine.resource.ResourceManager;
import com.zalraren.hundredballs.andengine.scene.GameScene;
import com.zalraren.hundredballs.helper.GameHelper;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.text.Text;

public class ScoreText implements IUpdateHandler {

    private ResourceManager mResourceManager;
	private GameHelper mGameHelper;
	
	private float mXCenter;
	private float mYCenter;
	
	/**
	 * Each flag turns true at most once and none is reset here, so each threshold re-centres at
	 * most once per instance.
	 */
	private boolean is100000Pass = false;
	private boolean is10000Pass = false;
	private boolean is1000Pass = false;
	private boolean is100Pass = false;
	private boolean is10Pass = false;
	
	private Text mScoreText;
	
	public ScoreText(GameScene scene) {
		mResourceManager = ResourceManager.getInstance();
		mGameHelper = GameHelper.getInstance();
		
		// The six-character placeholder reserves capacity before the real text "0" is set.
		mScoreText = new Text(0, 0, mResourceManager.mPauseFont, "100000", mResourceManager.mVbom);
		mScoreText.setScale(1.7f);
	    mScoreText.setText("0");
	    mScoreText.setColor(0.78f, 0.78f, 0.78f);
	    
	    scene.attachChild(mScoreText);
	}
	

	public void setPosition(float x, float y) {
		mXCenter = x;
		mYCenter = y;
		
		centerText();
	}

	public float getX() {
		return mScoreText.getX();
	}

	public float getHeight() {
		return mScoreText.getHeight();
	}
	
	
	@Override
	public void reset() {
	}

	@Override
	public void onUpdate(float pSecondsElapsed) {
		updateText();
	}

	public synchronized void updateText() {
		if(mGameHelper.isScoreChange()) {
			mScoreText.setText(String.valueOf(mGameHelper.getScore()));
			centerText();
			
			mGameHelper.setScoreChange(false);
			
		}
	}
	
	private void centerText() {
		
		// Center x
		if(mGameHelper.getScore() == 0 || (mGameHelper.getScore() > 10 && !is10Pass) 
				|| (mGameHelper.getScore() > 100 && !is100Pass) 
				|| (mGameHelper.getScore() > 1000 && !is1000Pass)
				|| (mGameHelper.getScore() > 10000 && !is10000Pass)
				|| (mGameHelper.getScore() > 100000 && !is100000Pass)) {
			mScoreText.setPosition(mXCenter - mScoreText.getWidth()/2, mYCenter);
			
			// Only one flag is set per call. A jump from 0 to 150 sets only is10Pass, so the next
			// change that is still above 100 re-centres again and sets is100Pass.
			if(mGameHelper.getScore() > 10 && !is10Pass)
				is10Pass = true;
			else if(mGameHelper.getScore() > 100 && !is100Pass)
				is100Pass = true;
			else if(mGameHelper.getScore() > 1000 && !is1000Pass)
				is1000Pass = true;
			else if(mGameHelper.getScore() > 10000 && !is10000Pass)
				is10000Pass = true;
			else if(mGameHelper.getScore() > 100000 && !is100000Pass)
				is100000Pass = true;
		}
			
	}
}
