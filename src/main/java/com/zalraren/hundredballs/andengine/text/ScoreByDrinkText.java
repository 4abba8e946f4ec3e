/*
 * Pops up a "+points" label for the score gained from a drink. When GameHelper flags a positive
 * score-by-drink change, the text, colour and position are refreshed, and an animation starts
 * unless one is already running. The animation fades the label in while sliding it 100 units left,
 * then fades it out, hides it and resets the score-by-drink value in GameHelper. onUpdate polls
 * the change flag, and updateText clears it.
 */
package com.zalraren.hundredballs.andengine.text;

import com.zalraren.hundredballs.andengine.custom.SequenceModifierSpeed;
import com.zalraren.hundredballs.andengine.resource.ResourceManager;
import com.zalraren.hundredballs.andengine.scene.GameScene;
import com.zalraren.hundredballs.helper.GameHelper;
import com.zalraren.hundredballs.helper.MusicHelper;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.FadeInModifier;
import org.andengine.entity.modifier.FadeOutModifier;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.MoveXModifier;
import org.andengine.entity.modifier.ParallelEntityModifier;
import org.andengine.entity.text.Text;
import org.andengine.util.modifier.IModifier;

public class ScoreByDrinkText implements IUpdateHandler {

    private ResourceManager mResourceManager;
	private GameHelper mGameHelper;
	
	private float mXCenter;
	private float mYCenter;
	
	private Text mScoreByDrinkText;
	
	private SequenceModifierSpeed mSequenceScoreEntityModifier;
	
	public ScoreByDrinkText(GameScene scene) {
		mResourceManager = ResourceManager.getInstance();
		mGameHelper = GameHelper.getInstance();
		
		// The six-character placeholder reserves capacity for values up to +10000. The label
		// starts hidden until an animation begins.
		mScoreByDrinkText = new Text(0, 0, mResourceManager.mPauseFont, "+10000", mResourceManager.mVbom);
		mScoreByDrinkText.setScale(0.7f);
		mScoreByDrinkText.setText("+1");
		mScoreByDrinkText.setVisible(false);
		mScoreByDrinkText.setColor(0.78f, 0.78f, 0.78f);
	    
	    scene.attachChild(mScoreByDrinkText);
	}
	

	public void setPosition(float x, float y) {
		mXCenter = x;
		mYCenter = y;
		
		mScoreByDrinkText.setPosition(mXCenter - mScoreByDrinkText.getWidth()/2,  
				mYCenter);
	}
	
	public void hide() {
	    mScoreByDrinkText.setVisible(false);
	}
	
	public float getWidth() {
		return mScoreByDrinkText.getWidth();
	}
	
	@Override
	public void reset() {
	}

	@Override
	public void onUpdate(float pSecondsElapsed) {
		updateText();
	}

	public synchronized void updateText() {
		if(mGameHelper.isScoreByDrinkChange() && mGameHelper.getScoreByDrink() > 0) {
			mScoreByDrinkText.setColor(mGameHelper.getScoreByDrinkColor());
			mScoreByDrinkText.setText("+" + mGameHelper.getScoreByDrink());			
			mScoreByDrinkText.setPosition(mXCenter - mScoreByDrinkText.getWidth()/2,  
					mYCenter);
					
			// While an earlier animation is still running, no new one is added. The running one
			// keeps the start x it captured when it was built, so only the text and colour change.
			if(mSequenceScoreEntityModifier == null 
					|| mSequenceScoreEntityModifier.isFinished())
				mScoreByDrinkText.registerEntityModifier(getTextMovement());
			
			mGameHelper.setScoreByDrinkChange(false);
		}
	}


	private SequenceModifierSpeed getTextMovement() {
		final FadeInModifier fadeInModifier = new FadeInModifier(1);
		// Moves from the current x to x minus 100 over 2 seconds. The fade-in lasts 1 second, so
		// the parallel step lasts 2 seconds, the length of its longest child.
		final MoveXModifier moveModifier = new MoveXModifier(2, mScoreByDrinkText.getX(), mScoreByDrinkText.getX() - 100, new IEntityModifier.IEntityModifierListener() {
			@Override public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
				// The bonus sound and visibility both start when the move starts, which keeps the
				// label hidden until the animation actually runs.
				MusicHelper.getInstance().playBonus();
				mScoreByDrinkText.setVisible(true);
			}
			@Override public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
			}
		});
		final ParallelEntityModifier parallelEntityModifier = new ParallelEntityModifier(fadeInModifier, moveModifier);

		final FadeOutModifier fadeOutModifier = new FadeOutModifier(0.6f, new IEntityModifier.IEntityModifierListener() {
			@Override public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
			}
			@Override public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
				mScoreByDrinkText.setVisible(false);
				// Resets the score-by-drink value only after the label has fully faded out.
				mGameHelper.resetScoreByDrink();
			}
		});

		
		// The parallel step and the fade-out are handed over in that order. The stored reference
		// is what updateText checks with isFinished.
		mSequenceScoreEntityModifier = new SequenceModifierSpeed(parallelEntityModifier, fadeOutModifier);
		
		return mSequenceScoreEntityModifier;
	}
}
