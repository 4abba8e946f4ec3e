/* Stand-in for the AndEngine PhysicsEditor loader extension (stubs/), over the real gdx-box2d. */
package org.andlabs.andengine.extension.physicsloader;

import android.content.Context;
import android.util.Xml;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.andengine.entity.shape.IAreaShape;
import org.andengine.extension.physics.box2d.PhysicsConnector;
import org.andengine.extension.physics.box2d.PhysicsFactory;
import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.andengine.extension.physics.box2d.util.constants.PhysicsConstants;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Reads a PhysicsEditor (AndEngine exporter) shape file from the assets: bodies with a name and a
 * dynamic flag, fixtures with density, friction and restitution, each a convex polygon of at most
 * 8 vertices in pixels from the sprite's top-left. Each body is built at the shape's centre.
 */
public class PhysicsEditorLoader {

	private final Map<String, Body> mBodies = new HashMap<String, Body>();
	private String mAssetBasePath = "";

	public void setAssetBasePath(final String pAssetBasePath) {
		mAssetBasePath = pAssetBasePath;
	}

	public Body getBody(final String pName) {
		return mBodies.get(pName);
	}

	public void reset() {
		mBodies.clear();
	}

	public void load(final Context pContext, final PhysicsWorld pPhysicsWorld, final String pAssetPath,
			final IAreaShape pAreaShape, final boolean pUpdatePosition, final boolean pUpdateRotation) throws IOException {
		final InputStream in = pContext.getAssets().open(mAssetBasePath + pAssetPath);
		try {
			final XmlPullParser parser = Xml.newPullParser();
			parser.setInput(in, "UTF-8");
			Body body = null;
			FixtureDef fixtureDef = null;
			final List<Vector2> vertices = new ArrayList<Vector2>();
			// Only body, fixture, vertex and polygon elements are acted on here, so a circle, or a
			// fixture's sensor and filter settings, is skipped, whereas the PhysicsEditor loader
			// extension builds those too.
			for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
				final String tag = parser.getName();
				if (event == XmlPullParser.START_TAG && "body".equals(tag)) {
					body = PhysicsFactory.createBody(pPhysicsWorld, pAreaShape,
							"true".equals(parser.getAttributeValue(null, "dynamic")) ? BodyDef.BodyType.DynamicBody
									: BodyDef.BodyType.StaticBody);
					mBodies.put(parser.getAttributeValue(null, "name"), body);
				} else if (event == XmlPullParser.START_TAG && "fixture".equals(tag)) {
					fixtureDef = PhysicsFactory.createFixtureDef(floatAttribute(parser, "density"),
							floatAttribute(parser, "restitution"), floatAttribute(parser, "friction"));
				} else if (event == XmlPullParser.START_TAG && "vertex".equals(tag)) {
					vertices.add(new Vector2(
							(floatAttribute(parser, "x") - pAreaShape.getWidth() / 2) / PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT,
							(floatAttribute(parser, "y") - pAreaShape.getHeight() / 2) / PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT));
				} else if (event == XmlPullParser.END_TAG && "polygon".equals(tag)) {
					final PolygonShape polygonShape = new PolygonShape();
					polygonShape.set(vertices.toArray(new Vector2[vertices.size()]));
					fixtureDef.shape = polygonShape;
					body.createFixture(fixtureDef);
					polygonShape.dispose();
					vertices.clear();
				} else if (event == XmlPullParser.END_TAG && "body".equals(tag)
						&& (pUpdatePosition || pUpdateRotation)) {
					pPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(pAreaShape, body, pUpdatePosition,
							pUpdateRotation));
				}
			}
		} catch (final XmlPullParserException e) {
			throw new IOException("Malformed shape file " + pAssetPath, e);
		} finally {
			in.close();
		}
	}

	private static float floatAttribute(final XmlPullParser pParser, final String pName) {
		return Float.parseFloat(pParser.getAttributeValue(null, pName));
	}
}
