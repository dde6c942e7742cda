// A plain stand-in for AndEngine (GLES2) and its Box2D extension, which no registry serves: see README.md.
package org.andengine.util.level;

import android.content.res.AssetManager;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParserFactory;

import org.andengine.entity.IEntity;
import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Stands in for AndEngine's LevelLoader: reads a level asset with SAX; each element goes to the
 * IEntityLoader registered for its name, and the entity made is attached to the entity of the
 * element around it.
 */
public class LevelLoader {

	private final HashMap<String, IEntityLoader> mEntityLoaders = new HashMap<String, IEntityLoader>();
	private String mAssetBasePath = "";

	public void setAssetBasePath(final String pAssetBasePath) {
		this.mAssetBasePath = pAssetBasePath;
	}

	public void registerEntityLoader(final String pEntityName, final IEntityLoader pEntityLoader) {
		this.mEntityLoaders.put(pEntityName, pEntityLoader);
	}

	public void loadLevelFromAsset(final AssetManager pAssetManager, final String pAssetPath) throws IOException {
		final ArrayList<IEntity> openEntities = new ArrayList<IEntity>();
		final DefaultHandler handler = new DefaultHandler() {
			@Override
			public void startElement(final String pUri, final String pLocalName, final String pQualifiedName, final Attributes pAttributes) {
				final IEntity parent = openEntities.isEmpty() ? null : openEntities.get(openEntities.size() - 1);
				final IEntityLoader entityLoader = LevelLoader.this.mEntityLoaders.get(pQualifiedName);
				final IEntity entity = entityLoader == null ? null : entityLoader.onLoadEntity(pQualifiedName, pAttributes);
				if (entity != null && parent != null) {
					parent.attachChild(entity);
				}
				openEntities.add(entity == null ? parent : entity);
			}

			@Override
			public void endElement(final String pUri, final String pLocalName, final String pQualifiedName) {
				openEntities.remove(openEntities.size() - 1);
			}
		};
		try (InputStream in = pAssetManager.open(this.mAssetBasePath + pAssetPath)) {
			SAXParserFactory.newInstance().newSAXParser().parse(in, handler);
		} catch (final SAXException | ParserConfigurationException e) {
			throw new IOException(e);
		}
	}
}
