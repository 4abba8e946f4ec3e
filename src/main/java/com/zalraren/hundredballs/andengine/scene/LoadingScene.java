/*
 * Shows a black screen with a centred, localised loading message. It loads and unloads only the
 * gradient font, and its lifecycle hooks do nothing.
 */
package com.zalraren.hundredballs.andengine.scene;

import com.zalraren.hundredballs.R;
import com.zalraren.hundredballs.config.Config;

import org.andengine.entity.scene.background.Background;
import org.andengine.entity.text.Text;
import org.andengine.util.color.Color;

public class LoadingScene extends AbstractScene {
	
	@Override
	public void loadResources() {
		mResourceManager.loadGradientFont();
	}

	@Override
	public void create() {
		setBackground(new Background(Color.BLACK));
		
		// The text is measured after it is built, so its position follows the translated string's
		// own size.
		Text loadingTxt = new Text(0, 0, mResourceManager.mFontBtn,
				mResourceManager.mActivity.getString(R.string.ldg),
				mResourceManager.mVbom);
		// Center the text on the 450x600 screen
		loadingTxt.setPosition(
				(Config.WIDTH - loadingTxt.getWidth()) / 2,
				(Config.HEIGHT - loadingTxt.getHeight()) / 2);

		attachChild(loadingTxt);
	}
	
	@Override
	public void unloadResources() {
		mResourceManager.unloadGradientFont();
	}
	
	@Override
	public void destroy() {
		
	}

	@Override
	public void onBackKeyPressed() {
		
	}

	@Override
	public void onPause() {
		
	}

	@Override
	public void onResume() {
		
	}

	@Override
	public void onSceneSetted() {
		
	}
}
