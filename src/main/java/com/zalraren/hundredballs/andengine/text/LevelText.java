/*
 * Draws the current level label on the game scene. When GameHelper flags a level change, the label
 * is rewritten, re-centred and used to unlock a level achievement through the activity. onUpdate
 * polls that flag on each update it receives, and updateText clears it after handling, so each
 * change is handled once.
 */
package com.zalraren.hundredballs.andengine.text;

import com.zalraren.hundredballs.R;
import com.zalraren.hundredballs.andengine.resource.ResourceManager;
import com.zalraren.hundredballs.andengine.scene.GameScene;
import com.zalraren.hundredballs.helper.GameHelper;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.text.Text;

public class LevelText implements IUpdateHandler {

    private ResourceManager mResourceManager;
	private GameHelper mGameHelper;
	
	private float mXCenter;
	private float mYCenter;
	
	private Text mLevelText;
	
	public LevelText(GameScene scene) {
		mResourceManager = ResourceManager.getInstance();
		mGameHelper = GameHelper.getInstance();
		
		// Formatting with 10000 reserves character capacity for the widest level label; the real
		// text for level 1 is set right after.
		mLevelText = new Text(0, 0, mResourceManager.mPauseFont, 
				String.format(mResourceManager.mActivity.getString(R.string.level), 10000), 
				mResourceManager.mVbom);
		mLevelText.setScale(1.3f);
	    mLevelText.setText(String.format(mResourceManager.mActivity.getString(R.string.level), 1));
	    mLevelText.setColor(0.45f, 0.45f, 0.45f);
	    
	    scene.attachChild(mLevelText);
	}
	

	public void setPosition(float x, float y) {
		mXCenter = x;
		mYCenter = y;
		
		centerText();
	}

	public float getX() {
		return mLevelText.getX();
	}

	public float getWidth() {
		return mLevelText.getWidth();
	}
	
	public float getHeight() {
		return mLevelText.getHeight();
	}
	
	@Override
	public void reset() {
	}

	@Override
	public void onUpdate(float pSecondsElapsed) {
		updateText();
	}

	public synchronized void updateText() {
		if(mGameHelper.isLevelChange()) {
			mLevelText.setText(String.format(mResourceManager.mActivity.getString(R.string.level), mGameHelper.getLevel()));
			centerText();
			
			// Runs inside the change branch, so an achievement is reported on the change that
			// reaches its level and not on every frame.
			unlockChallenge();
			
			mGameHelper.setLevelChange(false);
			
		}
	}
	
	private void unlockChallenge() {
		// Only levels 10, 20, 50, 100, 200 and 1000 unlock anything; every other level falls
		// through with no call.
		if(mGameHelper.getLevel() == 10)
			mResourceManager.mActivity.setChallengeUnlock(R.string.achievement_level_10);
		else if(mGameHelper.getLevel() == 20)
			mResourceManager.mActivity.setChallengeUnlock(R.string.achievement_level_20);
		else if(mGameHelper.getLevel() == 50)
			mResourceManager.mActivity.setChallengeUnlock(R.string.achievement_level_50);
		else if(mGameHelper.getLevel() == 100)
			mResourceManager.mActivity.setChallengeUnlock(R.string.achievement_level_100);
		else if(mGameHelper.getLevel() == 200)
			mResourceManager.mActivity.setChallengeUnlock(R.string.achievement_level_200);
		else if(mGameHelper.getLevel() == 1000)
			mResourceManager.mActivity.setChallengeUnlock(R.string.achievement_level_1000);
	}
	
	private void centerText() {
		
		// Center x
		if(mGameHelper.getLevel() == 1 || mGameHelper.getLevel() == 10 ||
				mGameHelper.getLevel() == 100 || mGameHelper.getLevel() == 1000 ||
				mGameHelper.getLevel() == 10000)
			mLevelText.setPosition(mXCenter - mLevelText.getWidth()/2, mYCenter + 25);
	}
}
