/*
 * Runs one round of a two-tank game on a 960×540 screen. The player drives a physics-backed tank
 * with an on-screen stick and fires by touching the scene, while the enemy tank has no physics
 * body: it follows grid paths, aims and fires on timers. onCreateResources loads the textures,
 * fonts and sound; onCreateScene then builds the map, walls, both five-rocket pools, the tanks and
 * the obstacles from a level asset chosen by Globalne.IZBRANI_LEVEL, and registers the contact
 * listener, the timers and the per-frame handler that drive play. Obstacles exist twice: as static
 * bodies from the level file, which block the car and, through the contact listener, remove
 * rockets, and as the 9×16 matrices used for paths, hiding spots, pickup spots and line tests.
 * Hits are found by sprite overlap in the frame handler, which lowers energy and starts
 * regeneration stopwatches; at zero it calls KonecIgre, which moves the static level number on and
 * shows a button that restarts the activity.
 */
package com.alravex.tanki3;

import android.content.Intent;
import android.graphics.Point;
import android.graphics.Typeface;
import android.opengl.GLES20;
import android.view.MotionEvent;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.Manifold;
import com.alravex.tanki3.UI.NajkrajsaPot;
import com.alravex.tanki3.UI.Node;
import com.alravex.tanki3.objekti.Izstrelek;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.Random;

import org.andengine.audio.sound.Sound;
import org.andengine.audio.sound.SoundFactory;
import org.andengine.engine.camera.Camera;
import org.andengine.engine.camera.hud.controls.AnalogOnScreenControl;
import org.andengine.engine.camera.hud.controls.AnalogOnScreenControl.IAnalogOnScreenControlListener;
import org.andengine.engine.camera.hud.controls.BaseOnScreenControl;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.ParallelEntityModifier;
import org.andengine.entity.modifier.PathModifier;
import org.andengine.entity.modifier.PathModifier.Path;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.background.Background;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.sprite.TiledSprite;
import org.andengine.entity.text.Text;
import org.andengine.entity.util.FPSLogger;
import org.andengine.extension.physics.box2d.FixedStepPhysicsWorld;
import org.andengine.extension.physics.box2d.PhysicsConnector;
import org.andengine.extension.physics.box2d.PhysicsFactory;
import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.andengine.extension.physics.box2d.util.Vector2Pool;
import org.andengine.extension.physics.box2d.util.constants.PhysicsConstants;
import org.andengine.input.touch.TouchEvent;
import org.andengine.input.touch.controller.MultiTouch;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.font.FontFactory;
import org.andengine.opengl.font.StrokeFont;
import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.ui.activity.SimpleBaseGameActivity;
import org.andengine.util.SAXUtils;
import org.andengine.util.color.Color;
import org.andengine.util.debug.Debug;
import org.andengine.util.level.IEntityLoader;
import org.andengine.util.level.LevelLoader;
import org.andengine.util.math.MathUtils;
import org.xml.sax.Attributes;

/**
 * AndEngine calls onCreateEngineOptions, onCreateResources and onCreateScene in that order, so
 * every texture and font used while building the scene is loaded first; all round state lives in
 * this activity's fields and is rebuilt when ponovniZagon starts a fresh instance.
 */
public class GlavnaIgra extends SimpleBaseGameActivity {
    // ===========================================================
    // Constants
    // ===========================================================

    private static final int CAMERA_WIDTH = 960;
    /**
     * 960 by 540 is exactly 16 by 9 cells of OBSTACLE_SIZE, the column and row counts of the
     * MATRIKA_MAPE arrays, so an on-screen pixel position divided by 60 gives a valid cell.
     */
    private static final int CAMERA_HEIGHT = 540;
    /**
     * Both tanks are 50 pixels square, which is why the aiming and line-of-sight code uses the
     * enemy's half-size to find the player's centre as well.
     */
    private static final int CAR_SIZE = 50;
    /**
     * Side of one grid cell in pixels; pixel to cell is integer division, e.g. the enemy's start x
     * 910 / 60 = 15.16 truncates to column 15, and cell to pixel multiplies back to the cell's
     * top-left corner.
     */
    private static final int OBSTACLE_SIZE = 60;

    /**
     * Element and attribute names read from the level XML; each entity element needs all five
     * attributes, because the loader reads them with the OrThrow getters.
     */
    private static final String TAG_ENTITY = "entity";
    private static final String TAG_ENTITY_ATTRIBUTE_X = "x";
    private static final String TAG_ENTITY_ATTRIBUTE_Y = "y";
    private static final String TAG_ENTITY_ATTRIBUTE_WIDTH = "width";
    private static final String TAG_ENTITY_ATTRIBUTE_HEIGHT = "height";
    private static final String TAG_ENTITY_ATTRIBUTE_TYPE = "type";

    /**
     * Declared as Object but assigned String literals, so type.equals compares the attribute text;
     * any other type value makes the entity loader throw.
     */
    private static final Object TAG_ENTITY_ATTRIBUTE_TYPE_VALUE_BETON = "beton";
    private static final Object TAG_ENTITY_ATTRIBUTE_TYPE_VALUE_LES = "les";

    /**
     * Tag put on every obstacle body and sprite by the level loader; beginContact compares against
     * this same field by reference, so it has to remain the same String object.
     */
    private String OVIRA_ID = "ovira";
    /**
     * Rocket pools, five each, filled once by iniIzstrelek and initIzstrelekSovraznik; list index
     * i holds the rocket whose body tag ends in i, which the contact listener relies on when it
     * hides rocket i.
     */
    private ArrayList<Izstrelek> magazin = new ArrayList<Izstrelek>();
    private ArrayList<Izstrelek> magazinSovraznik = new ArrayList<Izstrelek>();

    /**
     * Rockets still ready; the next shot uses index count - 1, so a full pool fires 4, 3, 2, 1, 0,
     * and reaching 0 schedules a 3-second refill back to 5.
     */
    private int magazinCount = 5;
    private int magazinCountSovraznik = 5;

    /**
     * Player energy: starts at 100, loses 25 per enemy hit, gains 10 each time 5 s pass on its
     * stopwatch after a hit, capped at 100, and a pickup sets it to 100.
     */
    private int energijaCount = 100;
    /**
     * Enemy energy stays 0 until onCreateScene sets it to the level cap of 100, 150 or 200, the
     * same caps used by regeneration and by the pickup.
     */
    private int energijaCountSovraznik = 0;
    private int izstreljeni = 0;
    /**
     * Waypoint counter for the enemy's current path, reset to 0 by premikanjeSovraznika and
     * advanced in onPathWaypointStarted to choose the next segment's heading.
     */
    private int stevecPremikov = 0;
    /**
     * Asset name under level/ set by nastaviMapo, which therefore has to run before the
     * LevelLoader reads it.
     */
    private String LEVEL_ZA_NALOZIT = "";

    /**
     * Grid of the field, indexed [row][column] with 9 rows of 60 px down and 16 columns across.
     * LineOfSight treats only 1 as an obstacle, and the hiding and pickup searches accept only 0
     * as free; the 2 and 3 sit on the start cells of the player (0,0) and the enemy (910,490, i.e.
     * column 15, row 8). Nothing here derives these arrays from the level files that create the
     * obstacle bodies, so the two are kept in step by hand.
     */
    private int[][] MATRIKA_MAPE1 = {		 //Mapa 1
            {2,0,1,0,0,0,0,0,0,0,0,0,0,0,0,1},
            {0,0,1,0,0,0,0,1,1,0,0,0,0,0,0,0},
            {0,0,0,0,0,1,1,0,0,0,0,0,1,1,0,0},
            {0,0,0,0,0,1,1,0,0,0,0,0,0,1,0,1},
            {0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,1},
            {0,0,1,1,1,1,0,0,0,0,1,0,0,0,0,1},
            {1,0,1,1,0,0,0,0,0,0,0,0,0,0,0,1},
            {1,0,0,0,0,1,1,0,0,0,0,0,1,1,0,0},
            {1,0,0,0,0,1,1,0,0,0,1,0,0,0,0,3}
    };

    private int[][] MATRIKA_MAPE2 = {			//Mapa 2
            {2,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0},
            {0,0,0,0,0,0,1,1,1,1,1,0,0,0,0,0},
            {1,1,1,0,0,0,1,1,1,1,0,0,0,0,0,0},
            {0,0,0,0,0,0,0,1,1,1,0,0,0,0,0,0},
            {0,0,0,1,0,0,0,1,1,1,1,0,0,1,0,0},
            {0,0,1,0,0,0,0,0,0,1,1,0,0,1,0,0},
            {1,0,0,0,0,0,1,1,0,0,0,0,1,1,0,0},
            {0,0,0,1,1,0,0,1,1,1,0,0,0,0,0,0},
            {0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,3}
    };

    private int[][] MATRIKA_MAPE3 = {			//Mapa 3
            {2,0,0,1,1,1,0,0,0,1,1,1,0,0,0,0},
            {0,0,0,0,0,0,0,0,0,1,1,0,0,0,0,0},
            {0,0,1,0,0,0,0,0,0,0,0,0,0,0,1,1},
            {0,0,0,0,0,0,0,1,0,0,0,0,0,0,0,0},
            {0,0,0,1,0,0,1,1,0,0,0,0,1,0,0,0},
            {0,0,1,0,0,0,0,0,0,0,0,0,0,1,1,0},
            {0,0,0,0,0,0,0,0,0,0,0,1,0,0,0,0},
            {0,0,0,1,0,0,0,0,1,1,0,1,0,0,0,0},
            {0,0,0,0,0,0,0,0,1,1,0,0,0,0,0,3}
    };

    private int prikazanaEksplozija = -1;

    /**
     * Enemy position seen at the previous seSovraznikPremika call; seeded in onCreateScene and
     * overwritten on every call.
     */
    private Vector2 staraPozicijaSovraznika = new Vector2(0,0);
    /**
     * Set once by KonecIgre; after that, firing, steering, scene touches and further KonecIgre
     * calls have no effect.
     */
    private boolean KONEC_IGRE = false;
    /**
     * While true the enemy wanders to random free cells instead of chasing; level 3 clears it at
     * start, levels 2 and 3 clear it when the enemy first fires, and level 1 keeps it.
     */
    private boolean NAKLJUCNI_MARS = true;

    /**
     * Regeneration stopwatches: restarted on each hit, and the frame handler adds energy and
     * resets them once 5 s have elapsed.
     */
    private StopWatch stoparicaSovraznik = new StopWatch();
    private StopWatch stoparica = new StopWatch();
    /**
     * True from skrijSovraznika until the hiding path finishes; while true the 0.5 s timer does
     * not fire at the player.
     */
    private boolean seSkriva = false;

    // ===========================================================
    // Fields
    // ===========================================================

    private Camera mCamera;


    /**
     * Created in onCreateScene before any body; obstacles, walls, the car and all rockets live in
     * it, the enemy tank does not.
     */
    private PhysicsWorld mPhysicsWorld;

    private Font mFont;
    private StrokeFont mKonecIgreFont;
    private StrokeFont mNadaljujFont;
    private Sound mExplosionSound;

    private BitmapTextureAtlas mOnScreenControlTexture;
    private ITextureRegion mOnScreenControlBaseTextureRegion;
    private ITextureRegion mOnScreenControlKnobTextureRegion;

    private BitmapTextureAtlas mVehiclesTexture;
    private TiledTextureRegion mVehiclesTextureRegion;
    private TiledSprite mCar;
    /**
     * Dynamic box body that moves the player; the joystick sets its velocity and angle and the
     * PhysicsConnector copies its position to mCar.
     */
    private Body mCarBody;

    private BitmapTextureAtlas mSovraznikAtlas;
    private TiledTextureRegion mSovraznikTextureRegion;
    /**
     * Enemy sprite with no physics body: it moves only through PathModifier, so walls and
     * obstacles do not stop it, and hits on it are found with collidesWith.
     */
    private TiledSprite mSovraznik;

    private BitmapTextureAtlas mIzstrelekAtlas;
    private TiledTextureRegion mIzstrelekTiledTextureRegion;

    /**
     * Health pickup; hidden means not on the field, and the frame handler places it again when
     * either side's energy is 50 or below.
     */
    private Sprite mLajfeki;
    private BitmapTextureAtlas mLajfekiAtlas;
    private ITextureRegion mLajfekiITextureRegion;

    private BitmapTextureAtlas eksplozijaAtlas;
    private TiledTextureRegion eksplozijaTextureRegion;
    /**
     * One shared explosion sprite; a new explosion is ignored while its animation is still
     * running.
     */
    private AnimatedSprite eksplozijaSprite;

    private BitmapTextureAtlas mBetonAtlas;
    private ITextureRegion mBetonTextureRegion;
    /**
     * Only the most recently loaded obstacle is kept in these two fields.
     */
    private Sprite ovira;
    private BitmapTextureAtlas mLesAtlas;
    private ITextureRegion mLesTextureRegion;
    private Body mOviraBody;
    private ITextureRegion mMapaTextureRegion;
    private BitmapTextureAtlas mMapaAtlas;


    private Text tockeText;
    private Text energijaText;
    private Text energijaSovraznikText;
    private Text konecIgreText;
    private Text nadaljujText;

    /**
     * Player heading in radians from the joystick, kept when the stick returns to centre so
     * rockets still leave along the last heading.
     */
    private float mTrenutnaRotacija;
    private Scene mScene;


    /**
     * Fixed landscape at 960×540; the ratio policy scales the view to the screen while keeping
     * 16:9. Multi-touch is requested so the joystick and a fire tap can be active at once.
     */
    @Override
    public EngineOptions onCreateEngineOptions() {
        mCamera = new Camera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);

        final EngineOptions engineOptions = new EngineOptions(true, ScreenOrientation.LANDSCAPE_FIXED, new RatioResolutionPolicy(CAMERA_WIDTH, CAMERA_HEIGHT), this.mCamera);
        engineOptions.getTouchOptions().setNeedsMultiTouch(true);
        engineOptions.getAudioOptions().setNeedsSound(true);
        if(MultiTouch.isSupported(this)) {
            MultiTouch.isSupportedDistinct(this);
        }
        return engineOptions;
    }

    /**
     * Loads everything onCreateScene uses; each atlas gets its regions before load() uploads it,
     * and paths are relative to the mfx/ and gfx/ base paths set here.
     */
    @Override
    public void onCreateResources() {
        /* Sound */
        SoundFactory.setAssetBasePath("mfx/");
        try {
            this.mExplosionSound = SoundFactory.createSoundFromAsset(this.mEngine.getSoundManager(), this, "explosion.ogg");
        } catch (final IOException e) {
            Debug.e(e);
        }

        /* Load the font we are going to use. */
        this.mFont = FontFactory.create(this.getFontManager(), this.getTextureManager(), 256, 256, TextureOptions.BILINEAR, Typeface.createFromAsset(this.getAssets(), "font/6809CHAR.TTF"), 39, Color.WHITE_ARGB_PACKED_INT);
        this.mFont.load();

        // Define the texture for the font
        final ITexture konecIgreFontTexture = new BitmapTextureAtlas(this.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR);
        // A 170 px stroked font for the ZMAGA or PORAZ title, hence its 1024×1024 atlas; the
        // NADALJUJ font below is 60 px on a 512×512 atlas.
        this.mKonecIgreFont = new StrokeFont(this.getFontManager(), konecIgreFontTexture, Typeface.createFromAsset(this.getAssets(), "font/SaucerBB.ttf"), 170, true, Color.WHITE, 1, Color.WHITE);
        this.mKonecIgreFont.load();

        final ITexture nadaljujFontTexture = new BitmapTextureAtlas(this.getTextureManager(), 512, 512, TextureOptions.BILINEAR);
        this.mNadaljujFont = new StrokeFont(this.getFontManager(), nadaljujFontTexture, Typeface.createFromAsset(this.getAssets(), "font/SaucerBB.ttf"), 60, true, Color.WHITE, 1, Color.WHITE);
        this.mNadaljujFont.load();

        /* Textures. */
        BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");

        this.mLajfekiAtlas = new BitmapTextureAtlas(this.getTextureManager(), 64, 64, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        this.mLajfekiITextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mLajfekiAtlas, this, "life.png", 0, 0);
        this.mLajfekiAtlas.load();

        this.eksplozijaAtlas = new BitmapTextureAtlas(this.getTextureManager(), 512, 64, TextureOptions.BILINEAR);
        // Six explosion frames side by side in a 512×64 atlas; prikaziEksplozijo plays them once.
        this.eksplozijaTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.eksplozijaAtlas, this, "eksplozija.png", 0, 0, 6, 1);
        this.eksplozijaAtlas.load();

        this.mVehiclesTexture = new BitmapTextureAtlas(this.getTextureManager(), 128, 128, TextureOptions.BILINEAR);
        // Two tank tiles: tile 0 normally, tile 1 while a finger is down and a rocket is left, set
        // by the scene touch listener.
        this.mVehiclesTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.mVehiclesTexture, this, "tank_tile.png", 0, 0, 2, 1);
        this.mVehiclesTexture.load();

        this.mSovraznikAtlas = new BitmapTextureAtlas(this.getTextureManager(), 256, 64, TextureOptions.BILINEAR);
        this.mSovraznikTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.mSovraznikAtlas, this, "sovrazni_tank_tile.png", 0, 0, 4, 1);
        this.mSovraznikAtlas.load();

        this.mIzstrelekAtlas = new BitmapTextureAtlas(this.getTextureManager(), 128, 128, TextureOptions.BILINEAR);
        // Six rocket tiles; iniIzstrelek and initIzstrelekSovraznik give each rocket a deepCopy of
        // this region.
        this.mIzstrelekTiledTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.mIzstrelekAtlas, this, "rakete.png", 0, 0, 6, 1);
        this.mIzstrelekAtlas.load();

        this.mMapaAtlas = new BitmapTextureAtlas(this.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR);
        this.mMapaTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mMapaAtlas, this, "slo.jpg", 0, 0);
        this.mMapaAtlas.load();

        this.mOnScreenControlTexture = new BitmapTextureAtlas(this.getTextureManager(), 256, 128, TextureOptions.BILINEAR);
        this.mOnScreenControlBaseTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mOnScreenControlTexture, this, "onscreen_control_base.png", 0, 0);
        // Base at x 0 and knob at x 128 share one 256×128 atlas.
        this.mOnScreenControlKnobTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mOnScreenControlTexture, this, "onscreen_control_knob.png", 128, 0);
        this.mOnScreenControlTexture.load();

        this.mBetonAtlas = new BitmapTextureAtlas(this.getTextureManager(), 64, 64, TextureOptions.BILINEAR);
        this.mLesAtlas = new BitmapTextureAtlas(this.getTextureManager(), 64, 64, TextureOptions.BILINEAR);

        // Textures for the beton and les obstacle types of the level file.
        this.mBetonTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBetonAtlas, this, "betonska_ovira.png", 0,0);
        this.mLesTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mLesAtlas, this, "box.png", 0,0);

        this.mBetonAtlas.load();
        this.mLesAtlas.load();

    }

    /**
     * Builds the whole round and registers what drives it: the fire touch listener, the contact
     * listener, two repeating enemy timers and a per-frame handler for pickups, hits, ramming and
     * regeneration.
     */
    @Override
    public Scene onCreateScene() {
        this.mEngine.registerUpdateHandler(new FPSLogger());

        this.mScene = new Scene();
        // Touch areas are tried front to back, so the topmost registered area gets a touch first.
        mScene.setOnAreaTouchTraversalFrontToBack();
        this.mScene.setBackground(new Background(0, 0, 0));

        // 30 fixed steps per second, zero gravity for a top-down field, sleeping disabled, 8
        // velocity and 1 position iterations.
        this.mPhysicsWorld = new FixedStepPhysicsWorld(30, new Vector2(0, 0), false, 8, 1);
        // Levels 1, 2 and 3 give the enemy 100, 150 and 200 energy, i.e. 2, 3 or 4 hits of 50 when
        // no regeneration happens between them.
        switch (Globalne.IZBRANI_LEVEL)
        {
            case 1:
                energijaCountSovraznik = 100;
                break;
            case 2:
                energijaCountSovraznik = 150;
                break;
            case 3:
                energijaCountSovraznik = 200;
                break;
        }

        if(Globalne.IZBRANI_LEVEL == 3)
            NAKLJUCNI_MARS = false;

        // nastaviMapo must precede the LevelLoader call, the physics world must exist before the
        // init calls create bodies, and iniMapa attaches the background first so everything
        // attached later draws on top of it.
        nastaviMapo();
        iniMapa();
        initRacetrackBorders();
        iniIzstrelek();
        initIzstrelekSovraznik();
        initCar();
        initSovraznik();
        // Seeds the stored position so the first seSovraznikPremika call compares against the
        // start position.
        staraPozicijaSovraznika.x = mSovraznik.getX();
        staraPozicijaSovraznika.y = mSovraznik.getY();
        // Attached at the very end of this method, so the explosion draws above tanks and
        // obstacles.
        eksplozijaSprite = new AnimatedSprite(0, 0, this.eksplozijaTextureRegion, this.getVertexBufferObjectManager());
        eksplozijaSprite.setVisible(false);

        LevelLoader levelLoader = new LevelLoader();
        levelLoader.setAssetBasePath("level/");
        // Root element of the level XML; returning mScene makes the scene the level's root, and
        // the OrThrow getters make width and height required.
        levelLoader.registerEntityLoader("level", new IEntityLoader() {
            @Override
            public IEntity onLoadEntity(final String pEntityName, final Attributes pAttributes) {
                final int width = SAXUtils.getIntAttributeOrThrow(pAttributes, "width");
                final int height = SAXUtils.getIntAttributeOrThrow(pAttributes, "height");

                GlavnaIgra.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                    }
                });

                return GlavnaIgra.this.mScene;
            }
        });

        // Each entity element becomes a textured sprite with a static box body tagged OVIRA_ID;
        // beton and les differ only in texture.
        levelLoader.registerEntityLoader(TAG_ENTITY, new IEntityLoader() {
            @Override
            public IEntity onLoadEntity(final String pEntityName, final Attributes pAttributes) {
                final int x = SAXUtils.getIntAttributeOrThrow(pAttributes, TAG_ENTITY_ATTRIBUTE_X);
                final int y = SAXUtils.getIntAttributeOrThrow(pAttributes, TAG_ENTITY_ATTRIBUTE_Y);
                final int width = SAXUtils.getIntAttributeOrThrow(pAttributes, TAG_ENTITY_ATTRIBUTE_WIDTH);
                final int height = SAXUtils.getIntAttributeOrThrow(pAttributes, TAG_ENTITY_ATTRIBUTE_HEIGHT);
                final String type = SAXUtils.getAttributeOrThrow(pAttributes, TAG_ENTITY_ATTRIBUTE_TYPE);

                final VertexBufferObjectManager vertexBufferObjectManager = GlavnaIgra.this.getVertexBufferObjectManager();
                // Density 1, elasticity 0.5, friction 0.5; the bodies are static, so only
                // elasticity and friction affect what hits them.
                final FixtureDef oviraFixtureDef = PhysicsFactory.createFixtureDef(1, 0.5f, 0.5f);


                if(type.equals(TAG_ENTITY_ATTRIBUTE_TYPE_VALUE_BETON))
                {
                    GlavnaIgra.this.ovira = new Sprite(x, y, width, height, GlavnaIgra.this.mBetonTextureRegion, vertexBufferObjectManager);
                    // Static box sized from the sprite; the connector syncs position only.
                    GlavnaIgra.this.mOviraBody = PhysicsFactory.createBoxBody(GlavnaIgra.this.mPhysicsWorld, ovira, BodyType.StaticBody, oviraFixtureDef);
                    GlavnaIgra.this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(ovira, mOviraBody, true, false));
                    GlavnaIgra.this.mOviraBody.setUserData(OVIRA_ID);
                    GlavnaIgra.this.ovira.setUserData(OVIRA_ID);
                } else if(type.equals(TAG_ENTITY_ATTRIBUTE_TYPE_VALUE_LES)) {
                    GlavnaIgra.this.ovira = new Sprite(x, y, width, height, GlavnaIgra.this.mLesTextureRegion, vertexBufferObjectManager);
                    GlavnaIgra.this.mOviraBody = PhysicsFactory.createBoxBody(GlavnaIgra.this.mPhysicsWorld, ovira, BodyType.StaticBody, oviraFixtureDef);
                    GlavnaIgra.this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(ovira, mOviraBody, true, false));
                    GlavnaIgra.this.mOviraBody.setUserData(OVIRA_ID);
                    GlavnaIgra.this.ovira.setUserData(OVIRA_ID);
                } else {
                    // Any type other than beton or les fails the load here.
                    throw new IllegalArgumentException();
                }

                return GlavnaIgra.this.ovira;
            }
        });

        try {
            // A read failure is only logged, and the matrices still guide the enemy even if no
            // obstacle bodies were created.
            levelLoader.loadLevelFromAsset(this.getAssets(), LEVEL_ZA_NALOZIT);
        } catch (final IOException e) {
            Debug.e(e);
        }

        // Registering the physics world as an update handler makes it step as the scene updates.
        this.initOnScreenControls();
        this.mScene.registerUpdateHandler(this.mPhysicsWorld);

        // ACTION_DOWN shows the firing tile and plays the sound only when a rocket is left, then
        // Izstreli checks the pool again itself; ACTION_UP restores tile 0. After the game ends
        // the listener returns false and does nothing.
        this.mScene.setOnSceneTouchListener(new IOnSceneTouchListener() {
            @Override
            public boolean onSceneTouchEvent(final Scene pScene, final TouchEvent pSceneTouchEvent) {
                if(!KONEC_IGRE) {
                    if (pSceneTouchEvent.getAction() == MotionEvent.ACTION_DOWN) {
                        if(magazinCount > 0) {
                            mCar.setCurrentTileIndex(1);
                            mExplosionSound.play();
                        }
                        Izstreli();
                    }

                    if (pSceneTouchEvent.getAction() == MotionEvent.ACTION_UP) {
                        mCar.setCurrentTileIndex(0);
                    }
                    return true;
                } else {
                    return false;
                }
            }
        });

        // Only beginContact acts. Rocket fixtures are sensors, so they pass through obstacles
        // physically; this listener is what removes a rocket that touches one.
        ContactListener contactListener = new ContactListener() {

            @Override
            public void postSolve(Contact contact, ContactImpulse impulse) {
            }

            @Override
            public void preSolve(Contact contact, Manifold oldManifold) {
            }

            @Override
            public void endContact(Contact contact) {
            }

            @Override
            public void beginContact(Contact contact) {
                // Every body in this world carries either a String tag or no user data (walls,
                // car), so the casts hold; untagged bodies give null and match none of the checks.
                String fixtureA = (String) contact.getFixtureA().getBody().getUserData();
                String fixtureB = (String) contact.getFixtureB().getBody().getUserData();

                // == compares references, so these checks match only because the body tags set in
                // iniIzstrelek, initIzstrelekSovraznik and the level loader are these same
                // literals and the OVIRA_ID field. Box2D may give either body as A, so an obstacle
                // on the A side is swapped to B and the A side is tested as the rocket.
                if (fixtureA == OVIRA_ID) {
                    fixtureA = fixtureB;
                    fixtureB = OVIRA_ID;
                }
                // A player rocket touching an obstacle is hidden and its sprite moved to
                // (1000,600), beyond the 960×540 view, so the frame handler no longer counts it as
                // a hit.
                if(fixtureA == "izstrelek0") {
                    if (fixtureB == OVIRA_ID) {
                        prikaziEksplozijo(0);
                        magazin.get(0).getSprite().setVisible(false);
                        magazin.get(0).getSprite().setPosition(1000,600);
                    }

                }
                if(fixtureA == "izstrelek1") {
                    if (fixtureB == OVIRA_ID) {
                        prikaziEksplozijo(1);
                        magazin.get(1).getSprite().setVisible(false);
                        magazin.get(1).getSprite().setPosition(1000,600);
                    }

                }
                if(fixtureA == "izstrelek2") {
                    if (fixtureB == OVIRA_ID) {
                        prikaziEksplozijo(2);
                        magazin.get(2).getSprite().setVisible(false);
                        magazin.get(2).getSprite().setPosition(1000,600);
                    }

                }
                if(fixtureA == "izstrelek3") {
                    if (fixtureB == OVIRA_ID) {
                        prikaziEksplozijo(3);
                        magazin.get(3).getSprite().setVisible(false);
                        magazin.get(3).getSprite().setPosition(1000,600);
                    }

                }
                if(fixtureA == "izstrelek4") {
                    if (fixtureB == OVIRA_ID) {
                        prikaziEksplozijo(4);
                        magazin.get(4).getSprite().setVisible(false);
                        magazin.get(4).getSprite().setPosition(1000,600);
                    }

                }
                // Enemy rockets are removed the same way, without an explosion call.
                if(fixtureA == "izstrelekS0") {
                    if (fixtureB == OVIRA_ID) {
                        magazinSovraznik.get(0).getSprite().setVisible(false);
                        magazinSovraznik.get(0).getSprite().setPosition(1000,600);
                    }

                }
                if(fixtureA == "izstrelekS1") {
                    if (fixtureB == OVIRA_ID) {
                        magazinSovraznik.get(1).getSprite().setVisible(false);
                        magazinSovraznik.get(1).getSprite().setPosition(1000,600);
                    }

                }
                if(fixtureA == "izstrelekS2") {
                    if (fixtureB == OVIRA_ID) {
                        magazinSovraznik.get(2).getSprite().setVisible(false);
                        magazinSovraznik.get(2).getSprite().setPosition(1000,600);
                    }

                }
                if(fixtureA == "izstrelekS3") {
                    if (fixtureB == OVIRA_ID) {
                        magazinSovraznik.get(3).getSprite().setVisible(false);
                        magazinSovraznik.get(3).getSprite().setPosition(1000,600);
                    }

                }
                if(fixtureA == "izstrelekS4") {
                    if (fixtureB == OVIRA_ID) {
                        magazinSovraznik.get(4).getSprite().setVisible(false);
                        magazinSovraznik.get(4).getSprite().setPosition(1000,600);
                    }

                }
            }

        };
        this.mPhysicsWorld.setContactListener(contactListener);

        // Every 5 s: when an obstacle lies between the tank centres and the enemy has not moved
        // since the previous check, plan a new path.
        mScene.registerUpdateHandler(new TimerHandler(5f, true, new ITimerCallback(){
            @Override
            public void onTimePassed(TimerHandler pTimerHandler) {
                if(LineOfSight(true) == true && seSovraznikPremika() == false) {
                    premikanjeSovraznika();
                }
            }
        }));

        // Every 0.5 s: with no obstacle between the tanks, more than 50 energy and no hiding in
        // progress, the enemy drops its path, turns to the player and fires; otherwise a standing
        // enemy gets a new path. Both timers call seSovraznikPremika, which rewrites the shared
        // stored position, so each call changes what the next one compares against.
        mScene.registerUpdateHandler(new TimerHandler(0.5f, true, new ITimerCallback(){
            @Override
            public void onTimePassed(TimerHandler pTimerHandler) {
                if(LineOfSight(true) == false && energijaCountSovraznik > 50 && seSkriva == false)
                {
                    mSovraznik.clearEntityModifiers();
                    // The enemy's half-size also serves for the player, both being CAR_SIZE, so
                    // deltax and deltay run centre to centre.
                    float widthD2 = mSovraznik.getWidth() / 2.0f;
                    float heightD2 = mSovraznik.getHeight() / 2.0f;
                    final float deltax = mCar.getX() + widthD2 - (mSovraznik.getX() + widthD2);
                    final float deltay = mCar.getY() + heightD2 - (mSovraznik.getY() + heightD2);

                    final float radiani = (float) Math.atan2(deltay, deltax);
                    // Degrees plus 450 equals plus 90 modulo 360: a target straight right (atan2 =
                    // 0) gives 450, drawn as 90, and one straight below gives 540, drawn as 180,
                    // the same convention as the joystick heading.
                    final float kot = (float) ((180*radiani)/Math.PI) + 450;
                    mSovraznik.setRotation(kot);
                    IzstreliSovraznik();
                    // From the first shot on, levels 2 and 3 chase or hide instead of wandering.
                    if(Globalne.IZBRANI_LEVEL == 2 || Globalne.IZBRANI_LEVEL == 3)
                        NAKLJUCNI_MARS = false;
                }
                else if(seSovraznikPremika() == false) {
                    premikanjeSovraznika();
                }
            }
        }));

        // Each Text can hold only as many characters as its template string: 8 for the rocket
        // count and 12 for the energy texts.
        this.tockeText = new Text(700, 20, this.mFont, "RAKETE 5", "RAKETE X".length(), this.getVertexBufferObjectManager());
        this.energijaText = new Text(380, 20, this.mFont, "ENERGIJA 100", "ENERGIJA XXX".length(), this.getVertexBufferObjectManager());
        this.energijaSovraznikText = new Text(680, 490, this.mFont, "ENERGIJA 100", "ENERGIJA XXX".length(), this.getVertexBufferObjectManager());
        this.energijaSovraznikText.setColor(Color.RED);
        this.energijaSovraznikText.setText("ENERGIJA " + energijaCountSovraznik);

        // End texts start fully transparent; the alpha blend function lets KonecIgre fade them in.
        konecIgreText = new Text(160, 170, this.mKonecIgreFont, "ZMAGA", "ZMAGA".length(), this.getVertexBufferObjectManager());
        // NADALJUJ turns red on press; on release it restarts the activity while
        // Globalne.IZBRANI_LEVEL is above 0, which after KonecIgre means the next level after a
        // win on level 1 or 2 or the same level after a loss, and calls onBackPressed after a
        // level-3 win set it to 0. Other actions get the default handling.
        nadaljujText = new Text(280, 420, this.mNadaljujFont, "NADALJUJ", "NADALJUJ".length(), this.getVertexBufferObjectManager()) {
            @Override
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                if(pSceneTouchEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    this.setColor(new Color(1, 0, 0));
                } else if(pSceneTouchEvent.getAction() == MotionEvent.ACTION_UP) {
                    this.setColor(new Color(1, 1, 1));
                    if(Globalne.IZBRANI_LEVEL > 0)
                        ponovniZagon();
                    else
                        onBackPressed();
                } else {
                    return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
                }
                return true;
            }
        };
        // Registered as a touch area so its onAreaTouched override receives touches.
        mScene.registerTouchArea(nadaljujText);

        konecIgreText.setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
        nadaljujText.setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
        konecIgreText.setAlpha(0);
        nadaljujText.setAlpha(0);
        mScene.attachChild(konecIgreText);
        mScene.attachChild(nadaljujText);
        mScene.attachChild(this.tockeText);
        mScene.attachChild(this.energijaText);
        mScene.attachChild(this.energijaSovraznikText);

        // Runs every frame: pickup spawning and collection, rocket hits, ramming and energy
        // regeneration, in that order.
        mScene.registerUpdateHandler(new IUpdateHandler() {


            @Override
            public void reset() {
            }

            @Override
            public void onUpdate(float pSecondsElapsed) {
                // A pickup appears at a random free cell as soon as either side is at 50 or below
                // and none is shown.
                if((energijaCount <= 50 || energijaCountSovraznik <= 50) && mLajfeki.isVisible() == false)
                    postaviLajfeke(randomLajfekKoordinate());

                if(mLajfeki.isVisible()) {
                    // The player is checked first; while the player overlaps the pickup the enemy
                    // check is skipped, and a player already at 100 leaves the pickup in place.
                    if(mCar.collidesWith(mLajfeki))
                    {
                        if(energijaCount < 100) {
                            energijaCount = 100;
                            mLajfeki.setVisible(false);
                            energijaText.setText("ENERGIJA " + energijaCount);
                        }
                    } else if(mSovraznik.collidesWith(mLajfeki) && energijaCountSovraznik < 100) {
                        // The enemy refills to its level cap rather than to 100.
                        switch (Globalne.IZBRANI_LEVEL)
                        {
                            case 1:
                                energijaCountSovraznik = 100;
                                break;
                            case 2:
                                energijaCountSovraznik = 150;
                                break;
                            case 3:
                                energijaCountSovraznik = 200;
                                break;
                        }
                        energijaSovraznikText.setText("ENERGIJA " + energijaCountSovraznik);
                        mLajfeki.setVisible(false);
                    }
                }

                // Checks rocket pairs from index 4 down; a player rocket is tested against the
                // enemy before the enemy rocket of the same index against the player. Rockets are
                // sensors, so hits come from sprite overlap, not from the contact listener.
                for(int i = 4; i >= 0; i--)
                {
                    if(magazin.get(i).getSprite().isVisible() && magazin.get(i).getSprite().collidesWith(mSovraznik)) { //NASO ZADEL!!!!!
                        magazin.get(i).getSprite().setVisible(false);
                        // Minus 50 per hit: level 1 starts at 100, so 100 → 50 → 0 ends the game
                        // on the second hit.
                        energijaCountSovraznik = energijaCountSovraznik - 50;
                        energijaSovraznikText.setText("ENERGIJA " + energijaCountSovraznik);
                        if(energijaCountSovraznik <= 0) {
                            energijaSovraznikText.setText("ENERGIJA " + energijaCountSovraznik);
                            mSovraznik.setVisible(false);
                            KonecIgre(true);
                        }
                        prikaziEksplozijo(6);
                        stoparicaSovraznik.reset();
                        stoparicaSovraznik.start();
                        // Returning ends this frame's work after one hit, so at most one hit
                        // counts per frame and the ram and regeneration checks wait for the next
                        // frame.
                        return;
                    } else if(magazinSovraznik.get(i).getSprite().isVisible() && magazinSovraznik.get(i).getSprite().collidesWith(mCar)) { //NASI ZADEL!!!!!
                        magazinSovraznik.get(i).getSprite().setVisible(false);
                        // Minus 25 per hit: 100 → 75 → 50 → 25 → 0, four hits when no regeneration
                        // happens between them.
                        energijaCount = energijaCount - 25;
                        energijaText.setText("ENERGIJA " + energijaCount);
                        if(energijaCount <= 0) {
                            energijaText.setText("ENERGIJA " + energijaCount);
                            mCar.setVisible(false);
                            KonecIgre(false);

                        }
                        prikaziEksplozijo(7);
                        stoparica.reset();
                        stoparica.start();
                        return;
                    }
                }

                // Overlap of the two tanks while both are visible destroys the player and ends the
                // round as a loss.
                if(mSovraznik.isVisible() && mCar.isVisible() == true && mSovraznik.collidesWith(mCar))
                {
                    mCar.setVisible(false);
                    prikaziEksplozijo(6);
                    KonecIgre(false);
                }

                // Once 5 s have elapsed on the enemy's stopwatch it gains 10, 15 or 20 by level,
                // capped at 100, 150 or 200; e.g. level 2 at 50 becomes 65. The reset makes the
                // next gain wait another 5 s.
                if(stoparicaSovraznik.getElapsedTimeSecs() >= 5) {
                    switch(Globalne.IZBRANI_LEVEL) {
                        case 1:
                            energijaCountSovraznik = energijaCountSovraznik + 10;
                            if(energijaCountSovraznik > 100) energijaCountSovraznik = 100;
                            break;
                        case 2:
                            energijaCountSovraznik = energijaCountSovraznik + 15;
                            if(energijaCountSovraznik > 150) energijaCountSovraznik = 150;
                            break;
                        case 3:
                            energijaCountSovraznik = energijaCountSovraznik + 20;
                            if(energijaCountSovraznik > 200) energijaCountSovraznik = 200;
                            break;
                    }

                    stoparicaSovraznik.reset();
                    energijaSovraznikText.setText("ENERGIJA " + energijaCountSovraznik);
                }
                // Same for the player: plus 10, capped at 100.
                if(stoparica.getElapsedTimeSecs() >= 5) {
                    energijaCount = energijaCount + 10;
                    if(energijaCount > 100) energijaCount = 100;
                    energijaText.setText("ENERGIJA " + energijaCount);
                    stoparica.reset();
                }

            }
        });
        mScene.attachChild(eksplozijaSprite);
        return this.mScene;


    }


    /**
     * Picks a hiding cell along the enemy's row or column. When the tanks are at least as far
     * apart vertically as horizontally it scans the enemy's row, from column 15 down to the
     * enemy's column if that column is below 7, else from column 0 up; otherwise it scans the
     * enemy's column, from row 8 down if its row is below 4, else from row 0 up. The first 0 cell
     * is returned in pixels, keeping the enemy's own pixel value on the other axis. Level 1, enemy
     * (910,490), player (0,0): 910 > 490, column 15 from row 0; row 0 holds 1, row 1 holds 0,
     * giving (910, 60).
     */
    private Vector2 skrijSovraznika() {
        Vector2 koo;
        int[][] matrika = new int[9][16];
        switch(Globalne.IZBRANI_LEVEL) {
            case 1:
                // clone copies only the outer array and the rows stay shared; this method only
                // reads them.
                matrika = MATRIKA_MAPE1.clone();
                break;
            case 2:
                matrika = MATRIKA_MAPE2.clone();
                break;
            case 3:
                matrika = MATRIKA_MAPE3.clone();
                break;
        }
        float deltax = Math.abs(mCar.getX() - mSovraznik.getX());
        float deltay = Math.abs(mCar.getY() - mSovraznik.getY());

        seSkriva = true;
        int x = (int) (mSovraznik.getX() / OBSTACLE_SIZE);
        int y = (int) (mSovraznik.getY() / OBSTACLE_SIZE);
        koo = new Vector2(x,y);

        if(deltax <= deltay) {
            if(x < 7) {
                for (int i = 15; i >= x; i--) {
                    if (matrika[y][i] == 0) {
                        koo.y = mSovraznik.getY();
                        koo.x = i * OBSTACLE_SIZE;
                        return koo;
                    }
                }
                return koo;
            } else {
                for(int i = 0; i <= x; i++) {
                    if(matrika[y][i] == 0) {
                        koo.y = mSovraznik.getY();
                        koo.x = i * OBSTACLE_SIZE;
                        return koo;
                    }
                }
                return koo;
            }
        } else {
            if(y < 4) {
                for (int i = 8; i >= y; i--) {
                    if (matrika[i][x] == 0) {
                        koo.x = mSovraznik.getX();
                        koo.y = i * OBSTACLE_SIZE;
                        return koo;
                    }
                }
                return koo;
            } else {
                for(int i = 0; i <= y; i++) {
                    if(matrika[i][x] == 0) {
                        koo.x = mSovraznik.getX();
                        koo.y = i * OBSTACLE_SIZE;
                        break;
                    }
                }
                return koo;
            }
        }
    }


    /**
     * Places the pickup at pLokacija, a top-left pixel position, and fades it from alpha 0 to 1
     * over 0.7 s; old modifiers are cleared first so an earlier fade cannot act on the new
     * placement.
     */
    private void postaviLajfeke(Vector2 pLokacija) {
        mLajfeki.clearEntityModifiers();
        Debug.i("Postavljam na lokacijo: X: " + pLokacija.x + " Y: " + pLokacija.y);
        mLajfeki.setPosition(pLokacija.x, pLokacija.y);
        mLajfeki.setAlpha(0);
        mLajfeki.setVisible(true);
        final AlphaModifier alphaModifier = new AlphaModifier(0.7f, 0.0f, 1.0f);
        mLajfeki.registerEntityModifier(alphaModifier);
    }


    /**
     * Restarts the round by finishing this activity and starting it again with its own launch
     * intent; the zero transitions and FLAG_ACTIVITY_NO_ANIMATION suppress the switch animation.
     * Globalne.IZBRANI_LEVEL is static, so the new instance sees the level set by KonecIgre.
     */
    private void ponovniZagon() {
        Intent intent = getIntent();
        overridePendingTransition(0, 0);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        finish();
        overridePendingTransition(0, 0);
        startActivity(intent);
    }

    /**
     * Reports whether the enemy's position differs from the one stored at the previous call, then
     * stores the current one; two calls with no movement between them make the second return false
     * even if the first returned true.
     */
    private boolean seSovraznikPremika() {
        float novaPozicijaX = mSovraznik.getX();
        float novaPozicijaY = mSovraznik.getY();
        boolean razlicno;

        if(staraPozicijaSovraznika.x == novaPozicijaX && staraPozicijaSovraznika.y == novaPozicijaY)
            razlicno = false;
        else
            razlicno = true;

        staraPozicijaSovraznika.x = novaPozicijaX;
        staraPozicijaSovraznika.y = novaPozicijaY;

        return (razlicno);
    }


    /**
     * Plays the shared explosion at the enemy's position for 6 or the player's for 7; other values
     * read that rocket's sprite position and return without animating. Nothing happens while an
     * animation is already running. animate(30, false) shows each of the six frames once for 30
     * ms, about 180 ms, and the listener hides the sprite afterwards.
     */
    private void prikaziEksplozijo(int raketa) {
        float X, Y;

        if (!eksplozijaSprite.isAnimationRunning()) {
            //KOJA RAKETA GA JE ZADELA???
            if (raketa == 6) {
                X = mSovraznik.getX();
                Y = mSovraznik.getY();
            } else if (raketa == 7) {
                X = mCar.getX();
                Y = mCar.getY();
            } else {
                X = magazin.get(raketa).getSprite().getX();
                Y = magazin.get(raketa).getSprite().getY();
                return;
            }
            eksplozijaSprite.setPosition(X, Y);
            eksplozijaSprite.setVisible(true);
            eksplozijaSprite.animate(30, false, new AnimatedSprite.IAnimationListener() {
                @Override
                public void onAnimationStarted(AnimatedSprite pAnimatedSprite, int pInitialLoopCount) {
                }

                @Override
                public void onAnimationLoopFinished(AnimatedSprite pAnimatedSprite, int pRemainingLoopCount, int pInitialLoopCount) {
                }

                @Override
                public void onAnimationFrameChanged(AnimatedSprite pAnimatedSprite, int pOldFrameIndex, int pNewFrameIndex) {
                }

                @Override
                public void onAnimationFinished(AnimatedSprite pAnimatedSprite) {
                    eksplozijaSprite.setVisible(false);
                }
            });
        }


    }

    /**
     * Maps level 1, 2 and 3 to 11.lvl, 22.lvl and 33.lvl; other values leave the field unchanged.
     */
    private void nastaviMapo()
    {
        switch(Globalne.IZBRANI_LEVEL)
        {
            case 1:
                LEVEL_ZA_NALOZIT = "11.lvl";
                break;
            case 2:
                LEVEL_ZA_NALOZIT = "22.lvl";
                break;
            case 3:
                LEVEL_ZA_NALOZIT = "33.lvl";
                break;
        }
    }

    /**
     * Gives the enemy a new PathModifier route, only while both tanks are visible. The target is a
     * random free cell while NAKLJUCNI_MARS is set; with 50 energy or less, a visible pickup and
     * the player above 25 it is a hiding cell or the pickup; otherwise the player's cell. hitrost
     * is seconds per pixel: 0.01, 0.0085 and 0.007 give about 100, 118 and 143 pixels per second
     * on levels 1 to 3.
     */
    private void premikanjeSovraznika() {
        float hitrost = 0;
        if(mSovraznik.isVisible() && mCar.isVisible()) {
            stevecPremikov=0;
            mSovraznik.clearEntityModifiers();
            LinkedList<Node> pot;
            NajkrajsaPot astar = new NajkrajsaPot();

            switch(Globalne.IZBRANI_LEVEL) {
                case 1:
                    astar.setMatrika(MATRIKA_MAPE1);
                    hitrost = 0.0100f;
                    break;
                case 2:
                    astar.setMatrika(MATRIKA_MAPE2);
                    hitrost = 0.00850f;
                    break;
                case 3:
                    astar.setMatrika(MATRIKA_MAPE3);
                    hitrost = 0.00700f;
                    break;
            }

            try {
                if (NAKLJUCNI_MARS) {
                    Vector2 nakljucni = randomLajfekKoordinate();
                    // searchPath gets the target cell as its first argument and the enemy's cell
                    // as its second; pixel positions become cells by dividing by 60.
                    pot = astar.searchPath(new Point((int) (nakljucni.x / OBSTACLE_SIZE), (int) (nakljucni.y / OBSTACLE_SIZE)), new Point((int) (mSovraznik.getX() / OBSTACLE_SIZE), (int) (mSovraznik.getY() / OBSTACLE_SIZE)));
                } else if (energijaCountSovraznik <= 50 && mLajfeki.isVisible() && energijaCount > 25) {
                    // LineOfSight(false) tests the segment from the player to the pickup: with no
                    // obstacle on it the enemy hides via skrijSovraznika, otherwise it heads for
                    // the pickup.
                    if (LineOfSight(false) == false) {
                        Vector2 koo = skrijSovraznika();//Skrivanje
                        Debug.i("S K R I V A N J E     X: " + koo.x + " Y: " + koo.y);
                        pot = astar.searchPath(new Point((int) (koo.x / OBSTACLE_SIZE), (int) (koo.y / OBSTACLE_SIZE)), new Point((int) (mSovraznik.getX() / OBSTACLE_SIZE), (int) (mSovraznik.getY() / OBSTACLE_SIZE)));
                    } else
                        pot = astar.searchPath(new Point((int) (mLajfeki.getX() / OBSTACLE_SIZE), (int) (mLajfeki.getY() / OBSTACLE_SIZE)), new Point((int) (mSovraznik.getX() / OBSTACLE_SIZE), (int) (mSovraznik.getY() / OBSTACLE_SIZE)));
                } else {
                    pot = astar.searchPath(new Point((int) (mCar.getX() / OBSTACLE_SIZE), (int) (mCar.getY() / OBSTACLE_SIZE)), new Point((int) (mSovraznik.getX() / OBSTACLE_SIZE), (int) (mSovraznik.getY() / OBSTACLE_SIZE)));
                }
                float[] kooX = new float[pot.size()];
                float[] kooY = new float[pot.size()];

                for (int i = 0; i < pot.size(); i++) {
                    if (i == 0) {
                        // Entry 0 becomes the enemy's exact pixel position, so the path starts
                        // where the sprite is rather than at its cell's corner.
                        kooX[i] = mSovraznik.getX();
                        kooY[i] = mSovraznik.getY();
                    } else {
                        // Later entries are cell corners: cell (3,2) becomes (180,120), the
                        // sprite's top-left; the 50 px tank fits inside the 60 px cell.
                        kooX[i] = pot.get(i).pozicija.x * OBSTACLE_SIZE;
                        kooY[i] = pot.get(i).pozicija.y * OBSTACLE_SIZE;
                    }
                }
                final Path path = new Path(kooX, kooY);
                // Duration is path length times hitrost, e.g. 300 px on level 1 takes 3 s; the
                // null is the entity modifier listener and the path listener follows.
                mSovraznik.registerEntityModifier(new PathModifier(path.getLength() * hitrost, path, null, new PathModifier.IPathModifierListener() {
                    @Override
                    public void onPathStarted(PathModifier pPathModifier, IEntity pEntity) {
                    }

                    @Override
                    public void onPathWaypointStarted(PathModifier pPathModifier, IEntity pEntity, int pWaypointIndex) {
                        Debug.d("onPathWaypointStarted:  " + pWaypointIndex);
                        final float[] tX = pPathModifier.getPath().getCoordinatesX();
                        final float[] tY = pPathModifier.getPath().getCoordinatesY();

                        // Turns the enemy toward the next waypoint using stevecPremikov rather
                        // than pWaypointIndex; the last waypoint has no successor, so no turn is
                        // made there. The angle uses the same +450 convention as the aiming timer.
                        if (stevecPremikov + 1 < pPathModifier.getPath().getSize()) //ge preveri ce imamo se kake tocke
                        {
                            final float deltaX = tX[stevecPremikov + 1] - tX[stevecPremikov];
                            final float deltaY = tY[stevecPremikov + 1] - tY[stevecPremikov];

                            final float radiani = (float) Math.atan2(deltaY, deltaX);
                            final float kot = (float) ((180 * radiani) / Math.PI) + 450;
                            mSovraznik.setRotation(kot);
                        }
                        stevecPremikov++;
                    }

                    @Override
                    public void onPathWaypointFinished(PathModifier pPathModifier, IEntity pEntity, int pWaypointIndex) {
                    }

                    @Override
                    public void onPathFinished(PathModifier pPathModifier, IEntity pEntity) {
                        // Ends hiding so the 0.5 s timer may fire again.
                        seSkriva = false;
                    }
                }));
            } catch (Exception e) {}
        }
    }

    @Override
    public void onGameCreated() {
    }

    /**
     * Bottom-left analog stick, set as a child scene of mScene. Each change sets the car's
     * velocity to 5 times the stick value (range -1 to 1) and, for a non-zero value, turns body
     * and sprite toward the stick direction; after the game ends it only zeroes the velocity.
     */
    private void initOnScreenControls() {
        final AnalogOnScreenControl analogOnScreenControl = new AnalogOnScreenControl(0, CAMERA_HEIGHT - this.mOnScreenControlBaseTextureRegion.getHeight(), this.mCamera, this.mOnScreenControlBaseTextureRegion, this.mOnScreenControlKnobTextureRegion, 0.1f, this.getVertexBufferObjectManager(), new IAnalogOnScreenControlListener() {

            @Override
            public void onControlChange(final BaseOnScreenControl pBaseOnScreenControl, final float pValueX, final float pValueY) {
                final Body carBody = GlavnaIgra.this.mCarBody;
                final Vector2 velocity = Vector2Pool.obtain(pValueX * 5, pValueY * 5);
                if(!KONEC_IGRE) {

                    if (pValueX == 0 && pValueY == 0) {
                        carBody.setLinearVelocity(velocity);
                    } else {
                        carBody.setLinearVelocity(velocity);
                        Vector2Pool.recycle(velocity);
                        // atan2(x, -y) makes up 0 with y growing downward: right (1,0) gives π/2,
                        // i.e. 90°, and down (0,1) gives π, i.e. 180°.
                        final float rotationInRad = (float) Math.atan2(pValueX, -pValueY);
                        GlavnaIgra.this.mTrenutnaRotacija = rotationInRad;
                        // The body turns in place about its world centre, and the sprite rotation
                        // is set directly because the connector was built not to copy rotation.
                        carBody.setTransform(carBody.getWorldCenter(), rotationInRad);
                        GlavnaIgra.this.mCar.setRotation(MathUtils.radToDeg(rotationInRad));
                    }
                } else {
                    carBody.setLinearVelocity(new Vector2(0,0));
                }
            }

            @Override
            public void onControlClick(final AnalogOnScreenControl pAnalogOnScreenControl) {
            }
        });
        analogOnScreenControl.getControlBase().setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
        // Half-transparent base; the blend function set above lets its alpha take effect.
        analogOnScreenControl.getControlBase().setAlpha(0.5f);
        analogOnScreenControl.refreshControlKnobPosition();

        mScene.setChildScene(analogOnScreenControl);
    }

    /**
     * Enemy starts at (910,490), the bottom-right cell (15,8), rotated 135°, showing tile 0 of its
     * four; it gets no body.
     */
    private void initSovraznik() {
        this.mSovraznik = new TiledSprite(910, 490, CAR_SIZE,
                CAR_SIZE, mSovraznikTextureRegion, getVertexBufferObjectManager());
        this.mSovraznik.setCurrentTileIndex(0);
        this.mSovraznik.setUserData("sovraznik");
        this.mSovraznik.setRotation(135);
        this.mScene.attachChild(this.mSovraznik);
    }



    /**
     * Player tank at (0,0) with a dynamic box body of density 1; the connector copies body
     * position but not rotation to the sprite.
     */
    private void initCar() {
        this.mCar = new TiledSprite(0, 0, CAR_SIZE,
                CAR_SIZE, mVehiclesTextureRegion, getVertexBufferObjectManager());
        this.mCar.setCurrentTileIndex(0);
        final FixtureDef carFixtureDef = PhysicsFactory.createFixtureDef(1, 0.5f, 0.5f);
        this.mCarBody = PhysicsFactory.createBoxBody(this.mPhysicsWorld, this.mCar, BodyType.DynamicBody, carFixtureDef);
        this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(this.mCar, this.mCarBody, true, false));
        this.mScene.attachChild(this.mCar);
    }

    /**
     * The background is attached before anything else so it draws beneath; the pickup sprite,
     * created hidden right after, draws above the map and below everything attached later.
     */
    private void iniMapa() {
        Sprite mapa = new Sprite(0,0,mMapaTextureRegion,getVertexBufferObjectManager());
        mScene.attachChild(mapa);
        mLajfeki = new Sprite(0,0,mLajfekiITextureRegion,getVertexBufferObjectManager());
        mLajfeki.setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
        mLajfeki.setVisible(false);
        mScene.attachChild(mLajfeki);
    }

    /**
     * Builds the five enemy rockets, hidden, at (50,50). Their fixtures are sensors, so a rocket
     * passes through bodies while Box2D still reports its contacts to beginContact; body and
     * sprite share a tag from izstrelekS0 to izstrelekS4, which the listener matches by reference,
     * and index i in magazinSovraznik holds the rocket tagged i.
     */
    private void initIzstrelekSovraznik() {
        for(int i=0; i<5; i++) {
            TiledSprite mIzstrelek = new TiledSprite(50, 50, mIzstrelekTiledTextureRegion.deepCopy(), getVertexBufferObjectManager());
            mIzstrelek.setCurrentTileIndex(0);
            FixtureDef izstrelekFixtureDef = PhysicsFactory.createFixtureDef(1, 0.5f, 0.5f);
            izstrelekFixtureDef.isSensor = true;
            Body mIzstrelekBody = PhysicsFactory.createBoxBody(mPhysicsWorld, mIzstrelek, BodyType.DynamicBody, izstrelekFixtureDef);
            switch (i) {
                case 0:
                    mIzstrelekBody.setUserData("izstrelekS0");
                    mIzstrelek.setUserData("izstrelekS0");
                    break;
                case 1:
                    mIzstrelekBody.setUserData("izstrelekS1");
                    mIzstrelek.setUserData("izstrelekS1");
                    break;
                case 2:
                    mIzstrelekBody.setUserData("izstrelekS2");
                    mIzstrelek.setUserData("izstrelekS2");
                    break;
                case 3:
                    mIzstrelekBody.setUserData("izstrelekS3");
                    mIzstrelek.setUserData("izstrelekS3");
                    break;
                case 4:
                    mIzstrelekBody.setUserData("izstrelekS4");
                    mIzstrelek.setUserData("izstrelekS4");
                    break;
            }
            mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(mIzstrelek, mIzstrelekBody, true, false));
            mIzstrelek.setVisible(false);
            Izstrelek izstrelek = new Izstrelek(mIzstrelek, mIzstrelekBody);
            magazinSovraznik.add(izstrelek);
            mScene.attachChild(mIzstrelek);
        }
    }

    /**
     * Same as initIzstrelekSovraznik for the player's pool, tagged izstrelek0 to izstrelek4 and
     * stored in magazin.
     */
    private void iniIzstrelek() {
        for(int i=0; i<5; i++) {
            TiledSprite mIzstrelek = new TiledSprite(50, 50, mIzstrelekTiledTextureRegion.deepCopy(), getVertexBufferObjectManager());
            mIzstrelek.setCurrentTileIndex(0);
            FixtureDef izstrelekFixtureDef = PhysicsFactory.createFixtureDef(1, 0.5f, 0.5f);
            izstrelekFixtureDef.isSensor = true;
            Body mIzstrelekBody = PhysicsFactory.createBoxBody(mPhysicsWorld, mIzstrelek, BodyType.DynamicBody, izstrelekFixtureDef);
            switch (i) {
                case 0:
                    mIzstrelekBody.setUserData("izstrelek0");
                    mIzstrelek.setUserData("izstrelek0");
                    break;
                case 1:
                    mIzstrelekBody.setUserData("izstrelek1");
                    mIzstrelek.setUserData("izstrelek1");
                    break;
                case 2:
                    mIzstrelekBody.setUserData("izstrelek2");
                    mIzstrelek.setUserData("izstrelek2");
                    break;
                case 3:
                    mIzstrelekBody.setUserData("izstrelek3");
                    mIzstrelek.setUserData("izstrelek3");
                    break;
                case 4:
                    mIzstrelekBody.setUserData("izstrelek4");
                    mIzstrelek.setUserData("izstrelek4");
                    break;
            }
            mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(mIzstrelek, mIzstrelekBody, true, false));
            mIzstrelek.setVisible(false);
            Izstrelek izstrelek = new Izstrelek(mIzstrelek, mIzstrelekBody);
            magazin.add(izstrelek);
            mScene.attachChild(mIzstrelek);
        }
    }

    /**
     * Shows the result and updates the level number; the KONEC_IGRE guard makes only the first
     * call count, so a later hit or ram cannot replace ZMAGA with PORAZ. The title scales from 3
     * to 1 while fading in over 0.7 s, and NADALJUJ fades in after a 1.5 s delay. A win on level 1
     * or 2 raises the level by one, a win on level 3 sets it to 0, and a loss leaves it unchanged.
     */
    private void KonecIgre(boolean zmaga) {
        if(!KONEC_IGRE) {
            konecIgreText.clearEntityModifiers();
            nadaljujText.clearEntityModifiers();
            final SequenceEntityModifier konecIgreModifier = new SequenceEntityModifier(new ParallelEntityModifier(new ScaleModifier(0.7f, 3, 1), new AlphaModifier(0.7f, 0.0f, 1.0f)));
            final SequenceEntityModifier nadaljujModifier = new SequenceEntityModifier(new DelayModifier(1.5f), new AlphaModifier(0.7f, 0.0f, 1.0f));

            if(zmaga == true) konecIgreText.setText("ZMAGA");
            else konecIgreText.setText("PORAZ");

            konecIgreText.registerEntityModifier(konecIgreModifier);
            nadaljujText.registerEntityModifier(nadaljujModifier);
            KONEC_IGRE = true;

            if(Globalne.IZBRANI_LEVEL < 3 && zmaga == true) Globalne.IZBRANI_LEVEL++;
            else if(Globalne.IZBRANI_LEVEL == 3 && zmaga == true) Globalne.IZBRANI_LEVEL = 0;
        }
    }

    /**
     * Draws random cells until one is 0 in a copy of the level matrix where both tanks' cells were
     * first marked 2, and returns that cell's top-left pixel. x ranges 0 to 7 and indexes the row,
     * y ranges 0 to 14 and indexes the column, so row 8 and column 15 are never drawn. Example: x
     * = 3, y = 10 gives (600, 180) when that cell is free.
     */
    private Vector2 randomLajfekKoordinate() {
        Vector2 vector2 = new Vector2(0,0);
        int[][] matrika = new int[9][16];
        boolean nasel = false;

        switch(Globalne.IZBRANI_LEVEL) {
            case 1:
                matrika = MATRIKA_MAPE1.clone();
                break;
            case 2:
                matrika = MATRIKA_MAPE2.clone();
                break;
            case 3:
                matrika = MATRIKA_MAPE3.clone();
                break;
        }
        // copy the rows too, so the markers below leave the map itself untouched
        for (int i = 0; i < matrika.length; i++)
            matrika[i] = matrika[i].clone();

        int xTanka = (int) (mCar.getX() / OBSTACLE_SIZE);
        int yTanka = (int) (mCar.getY() / OBSTACLE_SIZE);
        int xSovraznika = (int) (mSovraznik.getX() / OBSTACLE_SIZE);
        int ySovraznika = (int) (mSovraznik.getY() / OBSTACLE_SIZE);

        Debug.i("LOKACIJA TANKA: " + xTanka + " " + yTanka);

        Debug.i("LOKACIJA SOVRAZNIKA: " + xSovraznika + " " + ySovraznika);

        matrika[yTanka][xTanka] = 2; //ZA IZOGIB
        matrika[ySovraznika][xSovraznika] = 2; //ZA IZOGIB

        Random randX = new Random();
        Random randY = new Random();

        while(!nasel) {
            int x = randX.nextInt(8);
            int y = randY.nextInt(15);
            Debug.i("RANDOOOOOOOM: " + x + " " + y);
            if (matrika[x][y] == 0) {
                vector2 = new Vector2(y * OBSTACLE_SIZE, x * OBSTACLE_SIZE);
                return vector2;
            }
        }

        return vector2;
    }



    /**
     * Segment test between (x1,y1)-(x2,y2) and (x3,y3)-(x4,y4). Zero-length segments never
     * intersect. Otherwise alphaNumerator/commonDenominator and betaNumerator/commonDenominator
     * must both lie in 0..1, checked by sign-aware comparisons without dividing. Example:
     * (0,0)-(2,2) against (0,2)-(2,0) gives denominator -8 and both numerators -4, i.e. 0.5 each,
     * so true. A zero denominator means parallel segments, which count only when collinear with
     * overlapping x and y ranges.
     */
    private static boolean linesIntersect(double x1, double y1, double x2, double y2,
                                                 double x3, double y3, double x4, double y4)
    {
        boolean sekata = true;
        // Ce je katerakoli dolzina 0, je to tocka in ne linija.
        if ( (x1 == x2 && y1 == y2) || (x3 == x4 && y3 == y4) )
            sekata = false;
        else {
            // Dobimo dolzine premic
            double ax = x2 - x1;
            double ay = y2 - y1;
            double bx = x3 - x4;
            double by = y3 - y4;
            double cx = x1 - x3;
            double cy = y1 - y3;

            double alphaNumerator = by*cx - bx*cy;
            double commonDenominator = ay*bx - ax*by;
            if (commonDenominator > 0) {
                if (alphaNumerator < 0 || alphaNumerator > commonDenominator)
                    sekata = false;
            } else if (commonDenominator < 0) {
                if (alphaNumerator > 0 || alphaNumerator < commonDenominator)
                    sekata = false;
            }
            double betaNumerator = ax*cy - ay*cx;
            if (commonDenominator > 0) {
                if (betaNumerator < 0 || betaNumerator > commonDenominator)
                    sekata = false;
            } else if (commonDenominator < 0) {
                if (betaNumerator > 0 || betaNumerator < commonDenominator)
                    sekata = false;
            }

            if (commonDenominator == 0) {
                double y3LessY1  = y3 - y1;
                double collinearityTestForP3 = x1*(y2-y3) + x2*y3LessY1  + x3*(y1-y2);
                // ker so kolinearni
                if (collinearityTestForP3 == 0) {
                    // Collinear
                    if ( (x1 >= x3 && x1 <= x4) || (x1 <= x3 && x1 >= x4) ||
                            (x2 >= x3 && x2 <= x4) || (x2 <= x3 && x2 >= x4) ||
                            (x3 >= x1 && x3 <= x2) || (x3 <= x1 && x3 >= x2) ) {

                        if ( (y1 >= y3 && y1 <= y4) || (y1 <= y3 && y1 >= y4) ||
                                (y2 >= y3 && y2 <= y4) || (y2 <= y3 && y2 >= y4) ||
                                (y3 >= y1 && y3 <= y2) || (y3 <= y1 && y3 >= y2)) {
                            sekata = true;
                        } else
                            sekata = false;
                    } else
                        sekata = false;

                } else
                    sekata = false;
            }
        }
        return sekata;
    }


    /**
     * True when the segment p1-p2 crosses any of the four edges of r; a segment lying wholly
     * inside r touches no edge and gives false.
     */
    public boolean LineIntersectsRect(Point p1, Point p2, Rectangle r) {
        return linesIntersect(p1.x, p1.y, p2.x, p2.y, r.getX(), r.getY(), r.getX() + r.getWidth(), r.getY()) ||
                    linesIntersect(p1.x, p1.y, p2.x, p2.y, r.getX() + r.getWidth(), r.getY(), r.getX() + r.getWidth(), r.getY() + r.getHeight()) ||
                    linesIntersect(p1.x, p1.y, p2.x, p2.y, r.getX() + r.getWidth(), r.getY() + r.getHeight(), r.getX(), r.getY() + r.getHeight()) ||
                    linesIntersect(p1.x, p1.y, p2.x, p2.y, r.getX(), r.getY() + r.getHeight(), r.getX(), r.getY());

    }

    /**
     * Returns true as soon as the square of any 1 cell is crossed: with medTankoma by the segment
     * between the two tank centres, otherwise by the segment from the player's centre to the
     * pickup position offset by the enemy's half-size, and then only while the pickup is visible.
     * false means no obstacle lies on the tested segment.
     */
    private boolean LineOfSight(boolean medTankoma) {
        int[][] matrika = new int[9][16];
        float widthD2 = mSovraznik.getWidth() / 2.0f;
        float heightD2 = mSovraznik.getHeight() / 2.0f;

        switch(Globalne.IZBRANI_LEVEL) {
            case 1:
                matrika = MATRIKA_MAPE1.clone();
                break;
            case 2:
                matrika = MATRIKA_MAPE2.clone();
                break;
            case 3:
                matrika = MATRIKA_MAPE3.clone();
                break;
        }

        // The 9 by 16 loops match the matrix size; each 1 cell becomes a 60 px square at (j*60,
        // i*60).
        for(int i = 0; i < 9; i++)
            for(int j = 0; j < 16; j++)
                if(matrika[i][j] == 1) {
                    if (medTankoma) {
                        if (LineIntersectsRect(
                                new Point((int) (mCar.getX() + widthD2), (int) (mCar.getY() + heightD2)),
                                new Point((int) (mSovraznik.getX() + widthD2), (int) (mSovraznik.getY() + heightD2)),
                                new Rectangle(j * OBSTACLE_SIZE, i * OBSTACLE_SIZE, OBSTACLE_SIZE, OBSTACLE_SIZE, getVertexBufferObjectManager()))
                                ) {
                            return true;
                        }
                    } else { //ZA LAJF PAKETE
                        if (mLajfeki.isVisible() && LineIntersectsRect(
                                new Point((int) (mCar.getX() + widthD2), (int) (mCar.getY() + heightD2)),
                                new Point((int) (mLajfeki.getX() + widthD2), (int) (mLajfeki.getY() + heightD2)),
                                new Rectangle(j * OBSTACLE_SIZE, i * OBSTACLE_SIZE, OBSTACLE_SIZE, OBSTACLE_SIZE, getVertexBufferObjectManager()))
                                ) {
                            return true;
                        }
                    }
                }
        return false;
    }

    /**
     * Fires the enemy rocket at index magazinCountSovraznik - 1 from the enemy's centre along its
     * sprite rotation, only while rockets are left, the player is visible and the round runs;
     * emptying the pool schedules a one-shot 3 s refill that shows all five again and resets the
     * count to 5.
     */
    private void IzstreliSovraznik() {

        if(magazinCountSovraznik > 0 && mCar.isVisible() && !KONEC_IGRE) {
            mExplosionSound.play();
            Izstrelek izstrelek = magazinSovraznik.get(magazinCountSovraznik - 1);
            float rotacijaSovraznika = MathUtils.degToRad(mSovraznik.getRotation());

            float widthD2 = mSovraznik.getWidth() / 2.0f;
            float heightD2 = mSovraznik.getHeight() / 2.0f;
            // Body positions are in metres, so the pixel centre is divided by the pixel-to-metre
            // ratio.
            final Vector2 v2 = Vector2Pool.obtain((mSovraznik.getX() + widthD2) / PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT, (mSovraznik.getY() + heightD2) / PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT);
            izstrelek.getBody().setTransform(v2, rotacijaSovraznika);
            Vector2Pool.recycle(v2);

            izstrelek.getSprite().setVisible(true);
            /* Za raketo pridobim "hitrostni vector v smeri obrnjenosti tanka" */
            float theta = (float) (rotacijaSovraznika + (Math.PI / 2));
            Debug.i("KOT V STOPINJAH: " + rotacijaSovraznika);
            // With theta = rot + π/2, the velocity (-cos theta, -sin theta)·15 equals (15 sin rot,
            // -15 cos rot): rotation 0 flies up at (0,-15) and 90° flies right at (15,0), matching
            // the tank's heading.
            float deltax = (float) (1 * Math.cos(theta));
            float deltay = (float) (1 * Math.sin(theta)); //Jaz sem zamenjal predznake!!!
            final Vector2 velocity = Vector2Pool.obtain(-deltax * 15, -deltay * 15);
            izstrelek.getBody().setLinearVelocity(velocity);
            Vector2Pool.recycle(velocity);

            izstrelek.getBody().setTransform(izstrelek.getBody().getWorldCenter(), rotacijaSovraznika);
            izstrelek.getSprite().setRotation(MathUtils.radToDeg(rotacijaSovraznika));

            magazinCountSovraznik--;

            if(magazinCountSovraznik == 0) {
                mScene.registerUpdateHandler(new TimerHandler(3f, false, new ITimerCallback() {
                    @Override
                    public void onTimePassed(final TimerHandler pTimerHandler) {
                        for (int i = 0; i < 5; i++) {
                            magazinSovraznik.get(i).getSprite().setVisible(true);
                        }
                        magazinCountSovraznik = 5;
                    }
                }));

            }
        }
    }

    /**
     * Player counterpart of IzstreliSovraznik, aiming with mTrenutnaRotacija and updating the
     * RAKETE text; the refill timer also sets that text back to 5.
     */
    private void Izstreli() {
        if(magazinCount > 0 && mCar.isVisible() && !KONEC_IGRE) {
            Izstrelek izstrelek = magazin.get(magazinCount - 1);


            float widthD2 = mCar.getWidth() / 2.0f;
            float heightD2 = mCar.getHeight() / 2.0f;
            final Vector2 v2 = Vector2Pool.obtain((mCar.getX() + widthD2) / PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT, (mCar.getY() + heightD2) / PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT);
            izstrelek.getBody().setTransform(v2, mTrenutnaRotacija);
            Vector2Pool.recycle(v2);

            izstrelek.getSprite().setVisible(true);
            /* Za raketo pridobim "hitrostni vector v smeri obrnjenosti tanka" */
            float theta = (float) (mTrenutnaRotacija + (Math.PI / 2));
            Debug.i("KOT V STOPINJAH: " + mTrenutnaRotacija);
            // Same direction formula as the enemy's shot, so the rocket leaves along the joystick
            // heading.
            float deltax = (float) (1 * Math.cos(theta));
            float deltay = (float) (1 * Math.sin(theta)); //Jaz sem zamenjal predznake!!!
            final Vector2 velocity = Vector2Pool.obtain(-deltax * 15, -deltay * 15);
            izstrelek.getBody().setLinearVelocity(velocity);
            Vector2Pool.recycle(velocity);

            izstrelek.getBody().setTransform(izstrelek.getBody().getWorldCenter(), mTrenutnaRotacija);
            izstrelek.getSprite().setRotation(MathUtils.radToDeg(mTrenutnaRotacija));



            magazinCount--;
            tockeText.setText("RAKETE " + magazinCount);


            if(magazinCount == 0) {
                mScene.registerUpdateHandler(new TimerHandler(3f, false, new ITimerCallback() {
                    @Override
                    public void onTimePassed(final TimerHandler pTimerHandler) {
                        for(int i=0; i<5; i++) {
                            magazin.get(i).getSprite().setVisible(true);
                        }
                        magazinCount = 5;
                        tockeText.setText("RAKETE " + magazinCount);
                    }
                }));
            }
        }
    }

    /**
     * Four 2 px static rectangles along the screen edges keep the player's body inside the 960×540
     * view; density 0 does not matter for static bodies, and the bodiless enemy is not held by
     * them.
     */
    private void initRacetrackBorders()
    {

        final VertexBufferObjectManager vertexBufferObjectManager = getVertexBufferObjectManager();

        final Rectangle bottomOuter = new Rectangle(0, CAMERA_HEIGHT - 2, CAMERA_WIDTH, 2, vertexBufferObjectManager);
        final Rectangle topOuter = new Rectangle(0, 0, CAMERA_WIDTH, 2, vertexBufferObjectManager);
        final Rectangle leftOuter = new Rectangle(0, 0, 2, CAMERA_HEIGHT, vertexBufferObjectManager);
        final Rectangle rightOuter = new Rectangle(CAMERA_WIDTH - 2, 0, 2, CAMERA_HEIGHT, vertexBufferObjectManager);


        final FixtureDef wallFixtureDef = PhysicsFactory.createFixtureDef(0, 0.5f, 0.5f);
        PhysicsFactory.createBoxBody(this.mPhysicsWorld, bottomOuter, BodyType.StaticBody, wallFixtureDef);
        PhysicsFactory.createBoxBody(this.mPhysicsWorld, topOuter, BodyType.StaticBody, wallFixtureDef);
        PhysicsFactory.createBoxBody(this.mPhysicsWorld, leftOuter, BodyType.StaticBody, wallFixtureDef);
        PhysicsFactory.createBoxBody(this.mPhysicsWorld, rightOuter, BodyType.StaticBody, wallFixtureDef);

        this.mScene.attachChild(bottomOuter);
        this.mScene.attachChild(topOuter);
        this.mScene.attachChild(leftOuter);
        this.mScene.attachChild(rightOuter);
    }

}
