/*
 * Holds one shared set of game fonts, textures, engine handles and screen bounds for the whole
 * app. init must run first: it stores the activity, engine, camera and vertex buffer manager, sets
 * the asset folders that every later load resolves file names against, and copies the bounds from
 * mActivity.crp. After that, each load method builds an atlas, places one image or font in it and
 * uploads it, and its matching unload releases it. An unload only works after its load has run,
 * because the atlas or font field is assigned only there.
 */
package com.zalraren.hundredballs.andengine.resource;

import android.graphics.Color;

import com.zalraren.hundredballs.andengine.custom.GradientFontFactory;
import com.zalraren.hundredballs.andengine.custom.GradientStrokeFont;
import com.zalraren.hundredballs.ui.GameActivity;

import org.andengine.engine.Engine;
import org.andengine.engine.camera.Camera;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.font.FontFactory;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.bitmap.BitmapTextureFormat;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class ResourceManager {

	/**
	 * Created eagerly when the class loads, so getInstance never returns null, but the fields stay
	 * unset until init.
	 */
	private static final ResourceManager sInstance = new ResourceManager();

	public GradientStrokeFont mFontBtn;
	public Font mScoreFont;
	public Font mPauseFont;
	public Font mPointFont;
	public Font mLevelFont;
	

	public TextureRegion mBallTextureRegion;
	private BitmapTextureAtlas mBallBitmapTextureAtlas;
	
	public TextureRegion mDrinkTextureRegion;
	private BitmapTextureAtlas mDrinkBitmapTextureAtlas;
	
	public TextureRegion mBackgroundTexture;
	private BitmapTextureAtlas mBackgroundTextureAtlas;
	
	public TextureRegion mTableTextureRegion;
	private BitmapTextureAtlas mTableBitmapTextureAtlas;
	
	public TextureRegion mGroundTextureRegion;
	private BitmapTextureAtlas mGroundBitmapTextureAtlas;
	
	public TextureRegion mStructureRightTextureRegion;
	private BitmapTextureAtlas mStructureRightBitmapTextureAtlas;
	
	public TextureRegion mStructureLeftTextureRegion;
	private BitmapTextureAtlas mStructureLeftBitmapTextureAtlas;
	
	public TextureRegion mGateClosedTextureRegion;
	private BitmapTextureAtlas mGateClosedBitmapTextureAtlas;
	
	public TextureRegion mGateOpenedTextureRegion;
	private BitmapTextureAtlas mGateOpenedBitmapTextureAtlas;
	
	public TextureRegion mPauseTextureRegion;
	private BitmapTextureAtlas mPauseBitmapTextureAtlas;

	public Camera mCamera;
	public Engine mEngine;
	public GameActivity mActivity;
	public VertexBufferObjectManager mVbom;
	
	/**
	 * Fixed starting values that init does not change, unlike left, bottom, right and top.
	 */
	public float centerX = 225;
	public float centerY = 300;
	public float left;
	public float bottom;
	public float right;
	public float top;
	
	private ResourceManager() {

	}

	public static ResourceManager getInstance() {
		return sInstance;
	}

	/**
	 * Must be called before any load method, since all of them read mEngine and mActivity.
	 */
	public void init(GameActivity activity) {
		mActivity = activity;
		mEngine = activity.getEngine();
		mCamera = mEngine.getCamera();
		mVbom = mEngine.getVertexBufferObjectManager();

		// File names passed to later createFromAsset calls are resolved under these folders, so
		// "bckg.png" is read from gfx/bckg.png.
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
		GradientFontFactory.setAssetBasePath("font/");
		FontFactory.setAssetBasePath("font/");
		
		// The bounds are copied once, so a later change in crp is not seen here unless init runs
		// again.
		left = mActivity.crp.getLeft();
		bottom = mActivity.crp.getBottom();
		right = mActivity.crp.getRight();
		top = mActivity.crp.getTop();
		
	}

	public void loadGradientFont() {
		// This glyph atlas is kept in no field; it is reached only through mFontBtn, which is why
		// the unload method goes through the font.
		BitmapTextureAtlas mainFontBtnTexture = new BitmapTextureAtlas(
				mEngine.getTextureManager(), 256, 256,
				TextureOptions.BILINEAR);
		mFontBtn = GradientFontFactory.createStrokeFromAsset(
				mEngine.getFontManager(), mainFontBtnTexture,
				mActivity.getAssets(), "ball.ttf", 26, true,
				0xFFFF9000, 0xFFFF9000, 1,
				0xFFFF9000);
		mFontBtn.load();
	}

	/**
	 * Needs loadGradientFont to have run first, or mFontBtn is still null.
	 */
	public void unloadGradientFont() {
		this.mFontBtn.unload();
	}

	public void loadBackground() {
		// RGB_565 stores 16 bits per pixel with no alpha channel, half the memory of the default
		// 32-bit format, so the background cannot be transparent.
		mBackgroundTextureAtlas = new BitmapTextureAtlas(mEngine
				.getTextureManager(), 450, 800, BitmapTextureFormat.RGB_565,
				TextureOptions.NEAREST);
		// Each region here is placed at (0,0) in its own atlas, so the atlas width and height must
		// be at least the image's pixel size or the image won't fit.
		mBackgroundTexture = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(mBackgroundTextureAtlas, mActivity,
						"bckg.png", 0, 0);
		this.mBackgroundTextureAtlas.load();
	}

	public void unloadBackground() {
		this.mBackgroundTextureAtlas.unload();
	}

	public void loadVerreTexture() {
		// NEAREST picks the closest texel with no smoothing, while BILINEAR, used for the ground,
		// structures and gate, blends neighbouring texels when scaled.
		mDrinkBitmapTextureAtlas = new BitmapTextureAtlas(mEngine
				.getTextureManager(), 38, 50,
				TextureOptions.NEAREST);
		mDrinkTextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(mDrinkBitmapTextureAtlas, mActivity, "verre.png",
						0, 0);
		this.mDrinkBitmapTextureAtlas.load();
	}

	public void unloadVerreTexture() {
		this.mDrinkBitmapTextureAtlas.unload();
	}

	public void loadBallTexture() {
		mBallBitmapTextureAtlas = new BitmapTextureAtlas(mEngine
				.getTextureManager(), 7, 7,
				TextureOptions.NEAREST);
		mBallTextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(mBallBitmapTextureAtlas, mActivity, "ball.png",
						0, 0);
		this.mBallBitmapTextureAtlas.load();
	}

	public void unloadBallTexture() {
		this.mBallBitmapTextureAtlas.unload();
	}

	public void loadTableTexture() {
		mTableBitmapTextureAtlas = new BitmapTextureAtlas(mEngine
				.getTextureManager(), 320, 470,
				TextureOptions.NEAREST);
		mTableTextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(mTableBitmapTextureAtlas, mActivity,
						"table.png", 0, 0);
		this.mTableBitmapTextureAtlas.load();
	}

	public void unloadTableTexture() {
		this.mTableBitmapTextureAtlas.unload();
	}

	public void loadGroundTexture() {
		mGroundBitmapTextureAtlas = new BitmapTextureAtlas(mEngine
				.getTextureManager(), 600, 150,
				TextureOptions.BILINEAR);
		mGroundTextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(mGroundBitmapTextureAtlas, mActivity,
						"ground.png", 0, 0);
		this.mGroundBitmapTextureAtlas.load();
	}

	public void unloadGroundTexture() {
		this.mGroundBitmapTextureAtlas.unload();
	}

	/**
	 * Loads both structure sides at once into two atlases that are sized separately, 160x253 and
	 * 160x254, so unloadStructureTexture releases them as a pair.
	 */
	public void loadStructureTexture() {
		mStructureLeftBitmapTextureAtlas = new BitmapTextureAtlas(mEngine
				.getTextureManager(), 160, 253,
				TextureOptions.BILINEAR);
		mStructureLeftTextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(mStructureLeftBitmapTextureAtlas, mActivity,
						"structure_left.png", 0, 0);
		this.mStructureLeftBitmapTextureAtlas.load();
		
		mStructureRightBitmapTextureAtlas = new BitmapTextureAtlas(mEngine
				.getTextureManager(), 160, 254,
				TextureOptions.BILINEAR);
		mStructureRightTextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(mStructureRightBitmapTextureAtlas, mActivity,
						"structure_right.png", 0, 0);
		this.mStructureRightBitmapTextureAtlas.load();
	}

	public void unloadStructureTexture() {
		this.mStructureLeftBitmapTextureAtlas.unload();
		this.mStructureRightBitmapTextureAtlas.unload();
	}
	
	/**
	 * Closed and open gate images get separate same-sized atlases, so switching between the two
	 * regions requires neither image to be reloaded.
	 */
	public void loadGateTexture() {
		mGateClosedBitmapTextureAtlas = new BitmapTextureAtlas(mEngine
				.getTextureManager(), 46, 40,
				TextureOptions.BILINEAR);
		mGateClosedTextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(mGateClosedBitmapTextureAtlas, mActivity,
						"gate.png", 0, 0);
		this.mGateClosedBitmapTextureAtlas.load();
		
		mGateOpenedBitmapTextureAtlas = new BitmapTextureAtlas(mEngine
				.getTextureManager(), 46, 40,
				TextureOptions.BILINEAR);
		mGateOpenedTextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(mGateOpenedBitmapTextureAtlas, mActivity,
						"gate_open.png", 0, 0);
		this.mGateOpenedBitmapTextureAtlas.load();
	}

	public void unloadGateTexture() {
		this.mGateClosedBitmapTextureAtlas.unload();
		this.mGateOpenedBitmapTextureAtlas.unload();
	}
	
	public void loadPauseFont() {
		mPauseBitmapTextureAtlas = new BitmapTextureAtlas(mEngine
				.getTextureManager(), 46, 47,
				TextureOptions.BILINEAR);
		mPauseTextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(mPauseBitmapTextureAtlas, mActivity,
						"pause_btn_no_press.png", 0, 0);
		this.mPauseBitmapTextureAtlas.load();
		
		// AndEngine builds this font from ball.ttf at size 21, anti-aliased and light grey, and
		// gives it its own 256x256 texture.
		this.mPauseFont = FontFactory.createFromAsset(mEngine.getFontManager(),
				mEngine.getTextureManager(), 256, 256, mActivity.getAssets(),
				"ball.ttf", 21, true, Color.LTGRAY);
		this.mPauseFont.load();
	}
	
	public void unloadPauseFont() {
		// Releases the font and the pause-button atlas that loadPauseFont created.
		this.mPauseFont.unload();
		this.mPauseBitmapTextureAtlas.unload();
	}
	
	public void loadGradientPlayerFont() {

	}

	public void unloadGradientPlayerFont() {
	}
}
