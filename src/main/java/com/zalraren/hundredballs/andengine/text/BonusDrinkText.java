/*
 * Shows a drink's bonus multiplier as a small label attached to that drink's sprite, and refreshes
 * it whenever the drink flags a bonus change.
 */
package com.zalraren.hundredballs.andengine.text;

import com.zalraren.hundredballs.andengine.resource.ResourceManager;
import com.zalraren.hundredballs.data.Drink;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.text.Text;
import org.andengine.util.color.Color;

public class BonusDrinkText implements IUpdateHandler {

    private ResourceManager mResourceManager;
	
	private float mXCenter;
	private float mYCenter;
	
	private Text mBonusDrinkText;
	
	private Drink mDrink;
	
	public BonusDrinkText(Drink drink) {
		mResourceManager = ResourceManager.getInstance();
		
		// The three-character placeholder sizes the label's character capacity, so values such as
		// x10 still fit after setText.
		mBonusDrinkText = new Text(0, 0, mResourceManager.mPauseFont, "x10", mResourceManager.mVbom);
		mBonusDrinkText.setScale(0.4f);
	    mBonusDrinkText.setText("x2");
	    mBonusDrinkText.setColor(Color.WHITE);
	    
	    mDrink = drink;
	    mDrink.getSprite().attachChild(mBonusDrinkText);
	}
	

	public void setPosition(float x, float y) {
		mXCenter = x;
		mYCenter = y;
		
		// Centres the label horizontally on x using its current width; the coordinates are
		// relative to the drink sprite, which is its parent.
		mBonusDrinkText.setPosition(mXCenter - mBonusDrinkText.getWidth()/2,  
				mYCenter);
	}

	@Override
	public void reset() {
	}

	@Override
	public void onUpdate(float pSecondsElapsed) {
		updateText();
	}

	public synchronized void updateText() {
		// Clears the drink's change flag so the text is rebuilt once per change. A bonus of 1
		// hides the label, and any other value shows it.
		if(mDrink.isBonusUpdate()) {
			
			mBonusDrinkText.setText("x" + mDrink.getBonus());
			mBonusDrinkText.setColor(mDrink.getColor());
			
			if(mDrink.getBonus() == 1) 
				mBonusDrinkText.setVisible(false);
			else 
				mBonusDrinkText.setVisible(true);
				
				
			mDrink.setBonusUpdate(false);
		}
	}
}
