/*
 * Runs one playable level of a bike game on a Box2D world. onReady shows a loading image and
 * schedules setupLevel, which loads a Tiled map, turns its objects into bodies and actors, joins
 * the rider to the bike with three hinges, and builds the buttons, HUD and dialogs. When a(delta)
 * runs, it steps the world through stepWorld, which removes bodies queued during contacts and
 * copies body poses to actors; onUpdate reads input, counts down time and eases the camera. The
 * contact listener routes collisions to onLand, onPlayerHit and onTntHit, which move the shared
 * int state from running to crashed or finished, and finishing writes stars and progress to
 * MainGame.settings.
 */
package com.elletor.crazybike.entities;

import com.badlogic.gdx.maps.tiled.TiledMap;
import com.badlogic.gdx.maps.tiled.TmxMapLoader;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.physics.box2d.joints.RevoluteJoint;
import com.badlogic.gdx.utils.Pool;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.assets.loaders.resolvers.InternalFileHandleResolver;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.maps.MapLayer;
import com.badlogic.gdx.maps.MapObject;
import com.badlogic.gdx.maps.MapProperties;
import com.badlogic.gdx.maps.objects.PolygonMapObject;
import com.badlogic.gdx.maps.objects.RectangleMapObject;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Polygon;
import com.badlogic.gdx.physics.box2d.Box2DDebugRenderer;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.RayCastCallback;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Array;
import com.ralronix.storage.AdEventListener;
import com.ralronix.engine.ActorFactory;
import com.ralronix.engine.Scheduler.Callback;
import com.ralronix.collision.PhysicsWorld;
import com.ralronix.engine.graphics.tiled.ImageLayerLoader;
import com.ralronix.engine.graphics.tiled.TileLayerActor;
import com.elletor.crazybike.GamePrefs;
import com.elletor.crazybike.MainGame;
import com.elletor.crazybike.ui.CoinCounter;
import com.elletor.crazybike.ui.PauseDialog;
import com.elletor.crazybike.ui.PictureDialog;
import com.elletor.crazybike.ui.ResultDialog;
import com.elletor.crazybike.ui.TimeCounter;
import com.elletor.crazybike.ui.TryAgainDialog;

import java.util.Iterator;

/**
 * Relies on inherited members such as scene, camera, schedule, addToOverlay, notifyListener and
 * the body collections touched in explodeBody.
 */
public final class LevelScreen extends PhysicsWorld
{
	/**
	 * Pixels per physics unit: body positions are multiplied by 30 for drawing and pixel offsets
	 * are divided by 30 for bodies, so a body at 10 becomes 300 px.
	 */
	static final float METER = 30.0f;

	// Player bike body entity and its controls.
	private Bike player;
	private ImageButton rightButton;
	private ImageButton leftButton;

	// Physics simulation state.
	private World world;
	/**
	 * Holds one of the STATE_ constants; nearly every handler acts only while it equals
	 * STATE_RUNNING.
	 */
	private int state;
	/**
	 * Set by failLevel and cleared in onUpdate, so the joints are broken once, outside any contact
	 * callback.
	 */
	private boolean crashed;
	/**
	 * Whole seconds shown on the timer, only ever lowered; the finish awards its second star only
	 * while this is above zero.
	 */
	private int secondsLeft;
	/**
	 * Seconds until the next bell sound; starts between 3 and 6 and is re-armed by speed in
	 * onUpdate.
	 */
	private float ringTimer;

	// Player's rider entities and various bone joints.
	private Rider rider;
	private RevoluteJoint frontJoint;
	private RevoluteJoint rearJoint;
	private RevoluteJoint seatJoint;

	// Level's tiled map.
	private TiledMap tiledMap;

	// Elapsed and remaining level time, and stars earned.
	private float elapsedTime = 0.0f;
	/**
	 * Starts at 40 and onReady adds 1, so the timer first shows 41 and drops to 40 on the first
	 * running update.
	 */
	private float timeLeft;
	/**
	 * Raised by every spawnStar call; showResults saves it as the level score.
	 */
	int starCount = 0;

	/**
	 * Set in setupLevel; when true, tilt replaces keyboard throttle and brake.
	 */
	private boolean useAccelerometer;
	private TryAgainDialog tryAgainDialog;
	ResultDialog ringMenu;

	// Level settings.
	int levelNumber;
	private float coinFraction; // Fraction of coins to collect for a star.

	/**
	 * Pixel size of the map, tile count times tile size, set in setupLevel.
	 */
	private int levelWidth;
	private int levelHeight;

	private FinishSign finishFlag;
	/**
	 * Static box made from the map's "finish" rectangle; it gets no EntityData, so contacts with
	 * it fall through to the finish check in onPlayerHit.
	 */
	private Body finishBody;

	// Collision sound cooldown timers.
	private float woodCooldown;
	/**
	 * After a sound plays its cooldown (0.3, 0.14 or 0.32 s) must run down in onUpdate before that
	 * sound plays again, so a burst of contacts gives one sound.
	 */
	private float boxCooldown;
	private float stoneCooldown;

	// Number of player's collected coins, coins needed for a star and total coin count.
	private int coinsCollected;
	/**
	 * Computed in setupLevel as (int)(totalCoins * coinFraction); with 15 coins and 0.9 this is
	 * 13.
	 */
	private int coinsNeeded;
	/**
	 * Counted once per "coin" object while the map is read.
	 */
	private int totalCoins;

	/**
	 * Shown by onReady while setupLevel waits on its 0.4 s schedule.
	 */
	private Image loadingImage;

	private CoinCounter coinCounter;
	private TimeCounter timeLabel;
	public Group hud;

	// All bodies of the world, refreshed after bodies are added or removed.
	private Array<Body> bodiesToDestroy =
		 new Array<Body>();
	// Queue of Box2D bodies scheduled for removal.
	private Array<Body> destroyQueue =
		 new Array<Body>();

	// Pool of explosion effects.
	private Pool<ExplosionEffect> debrisPool = new Pool()
	{
		@Override
		protected final Object a()
		{
			return new ExplosionEffect(LevelScreen.this.debrisPool);
		}
	};

	// Callback for when Box2D detects a collision or body separation.
	private final ContactListener contactListener =
		 new ContactListener()
	{
		// Checks tags in a fixed priority, land, then player, then tnt, passing the tagged body's
		// side first; a player part touching land goes to onLand and never to onPlayerHit, and a
		// TNT touching land never explodes.
		@Override
		public final void a(Contact contact)
		{
			final Body a = contact.b().a_4;
			final Body b = contact.c().a_4;

			// Either cast can yield null, as for the finish box, so every tag test checks for null
			// first.
			EntityData ed1 = (EntityData)a.d;
			EntityData ed2 = (EntityData)b.d;

			if(ed1 != null && ed1.tag == "land") { onLand(b); }
			else if(ed2 != null && ed2.tag == "land") { onLand(a); }
			else if(ed1 != null && ed1.tag == "player") { onPlayerHit(a, b); }
			else if(ed2 != null && ed2.tag == "player") { onPlayerHit(b, a); }
			else if(ed1 != null && ed1.tag == "tnt") { onTntHit(a, b); }
			else if(ed2 != null && ed2.tag == "tnt") { onTntHit(b, a); }
		}

		// Only leaving land is tracked, so together with onLand this keeps player.state as a count
		// of current land contacts.
		@Override
		public final void b(Contact contact)
		{
			final Body a = contact.b().a_4;
			final Body b = contact.c().a_4;

			EntityData ed1 = (EntityData)a.d;
			EntityData ed2 = (EntityData)b.d;

			if(ed1 != null && ed1.tag == "land") { onLandExit(b); }
			else if(ed2 != null && ed2.tag == "land") { onLandExit(a); }
		}
	};

	/**
	 * A rider head touching land fails the level; rider parts are tagged "player" too, so the same
	 * contact also raises player.state.
	 */
	private void onLand(Body body)
	{
		if(body == rider.headBody) { failLevel(); }

		EntityData ed = (EntityData)body.d;

		if(ed != null)
		{
			String tag = ed.tag;
			if(tag != null)
			{
				// Other tagged bodies resting on terrain, such as stones, leave the count
				// unchanged.
				if(!tag.equals("player")) { return; }

				player.state++;
			}
		}
	}

	private void onLandExit(Body body)
	{
		EntityData ed = (EntityData)body.d;

		if(ed != null)
		{
			String tag = ed.tag;
			if(tag != null)
			{
				if(!tag.equals("player")) { return; }

				// The guard keeps the count from going below zero.
				if(player.state > 0) { player.state--; }
			}
		}
	}

	/**
	 * playerBody may be the bike or any rider part. Bodies already queued for removal are skipped,
	 * so a coin touched by two rider parts in one step counts once.
	 */
	private void onPlayerHit(Body playerBody, Body impactBody)
	{
		if(destroyQueue.a(impactBody, true)) return;

		EntityData ed = (EntityData)impactBody.d;

		if(ed != null)
		{
			if(ed.tag == "coin")
			{
				// Coins touched after a crash or finish stay in place and are not counted.
				if(state != STATE_RUNNING) { return; }

				scheduleDestroy(impactBody);

				coinsCollected++;
				coinCounter.setCount(coinsCollected);

				MainGame.sound.play("coin.ogg", 1.0f);

				// Equality awards the coin star exactly once; with one coin in the map coinsNeeded
				// is (int)0.9 = 0, and the first pickup makes the count 1, so no star is given.
				if(coinsCollected == coinsNeeded)
					spawnStar(100, getHeight() - 40);

				return;
			}
			else if(ed.tag == "tnt")
			{
				explodeBody(impactBody);
				return;
			}
			else if(ed.tag == "box")
			{
				// Only the rider's head hitting a box fails the level; other parts just make the
				// sound.
				if(playerBody == rider.headBody)
					failLevel();

				if(boxCooldown > 0) { return; }
				boxCooldown = 0.14f;

				MainGame.sound.play("box.ogg", 1.0f);
				return;
			}
			else if(ed.tag == "loop_switch")
			{
				final BodyGroupLink link = (BodyGroupLink)ed.actor;
				// enabled is never cleared in this class, so each switch fires once.
				if(link.enabled)
					return;

				link.enabled = true;
				// After 0.1 s the bodies of the linked right group get a(true) and those of the
				// left group a(false).
				schedule(0.1f, new Callback() {
					@Override
					public void run() {
						for(Body body : link.rightGroup.bodies)
						{
							body.a(true);
						}

						for(Body body : link.leftGroup.bodies)
						{
							body.a(false);
						}
					}
				});

				return;
			}
			else if(ed.tag == "stick")
			{
				if(playerBody == rider.headBody)
					failLevel();

				if(woodCooldown > 0) { return; }
				woodCooldown = 0.3f;

				MainGame.sound.play("wood.ogg", 1.0f);
				return;
			}
			else if(ed.tag == "stone")
			{
				if(stoneCooldown > 0) { return; }
				stoneCooldown = 0.32f;

				MainGame.sound.play("stone.ogg", 1.0f);
				return;
			}
		}

		// Reached only when the impact body has no matching tag; a crash blocks finishing.
		if(impactBody == finishBody && state != STATE_CRASHED)
		{
			FinishSign.reset();

			// Later contacts with the finish return here, so stars and results are produced once.
			if(state != STATE_RUNNING) return;

			state = STATE_FINISHED;

			float x = (player.getBody().b().d * METER);
			float y = (player.getBody().b().e * METER);

			// Moves the player from level pixels to overlay pixels: offset from camera.a divided
			// by camera.m, plus half of camera.j and camera.k. With x 500, camera.a.a 400, m 2 and
			// j 800 this gives 50 + 400 = 450.
			float mx = (x - camera.a.a) / camera.m;
			float my = (y - camera.a.b) / camera.m;

			mx += camera.j / 2.0f;
			my += camera.k / 2.0f;

			// One star always comes from the player; a second flies from the top right only if
			// seconds remain, and the coin star may add a third.
			spawnStar(mx, my);
			if(secondsLeft > 0)
				spawnStar(getWidth() - 100, getHeight() - 40);

			rightButton.e = false;
			leftButton.e = false;

			scene.setTarget(null, 0);
			scene.startZoom(1.5f, Interpolation.smooth);

			// The 1.5 s delay lets the one-second star flights land before the result dialog
			// opens.
			schedule(1.5f, new Callback()
			{
				@Override
				public void run()
				{
					showResults();
				}
			});

			MainGame.sound.pause("music2.ogg");
			MainGame.sound.play("finish.ogg", 1.0f);
			MainGame.sound.stop("bike.ogg");
			MainGame.sound.playMusic("success.ogg", 1.0f, 1.0f);

			Gdx.app.log("Level", "Time : " + (int)elapsedTime);
		}
	}

	/**
	 * TNT explodes only against Stick, BoxObject or Stone actors; TNT hit by the player is
	 * exploded in onPlayerHit instead.
	 */
	private void onTntHit(Body tntBody, Body otherBody)
	{
		if(destroyQueue.a(tntBody, true)) return;

		EntityData ed = (EntityData)otherBody.d;

		if(ed != null)
		{
			if(ed.actor instanceof Stick)
			{
				explodeBody(tntBody);
			}
			else if(ed.actor instanceof BoxObject)
			{
				explodeBody(tntBody);
			}
			else if(ed.actor instanceof Stone)
			{
				explodeBody(tntBody);
			}
		}
	}

	/**
	 * Saves starCount under the key levelNumber + "rt" when it beats the stored value, and raises
	 * "pr" to levelNumber + 1, so finishing level 3 records progress 4.
	 */
	private void showResults()
	{
		final GamePrefs settings = MainGame.settings;

		int levelId = levelNumber;
		// Despite its name this holds the star count, not a duration.
		int time = starCount;

		String timeKey = levelId + "rt";

		if(time > settings.getBestTime(levelId))
		{
			settings.prefs.putInt(timeKey, time);
		}

		int levels = levelId+1;

		if(levels > settings.getProgress())
		{
			settings.prefs.putInt("pr", levels);
		}

		Iterator<Actor> actors = overlayStage.d.children.iterator();

		while(actors.hasNext())
		{
			((Actor)actors.next()).e = false;
		}

		ringMenu.showStars(time);

		addToOverlay(ringMenu);
	}

	private void showTryAgain()
	{
		addToOverlay(tryAgainDialog);

		scene.setTarget(null, 0);
	}

	/**
	 * Queues the TNT body for removal, takes an effect from the pool, places it at the TNT actor
	 * and registers it with the base collections the way an added body would be.
	 */
	private void explodeBody(Body body)
	{
		scheduleDestroy(body);

		ExplosionEffect debris = debrisPool.b();

		EntityData ed = (EntityData)body.d;
		debris.a(ed.actor.g_3, ed.actor.h_2);

		if(removeQueue.a(debris, true)) { removeQueue.c(debris, true); }
		if(!bodies.a(debris, true)) { bodies.a(debris); }

		if(group == null)
		{
			gameStage.a(debris);
		}
		else
		{
			group.b(debris);
			group.b(debris);
		}

		debris.setWorld(this);

		if(!debris.isStatic) debris.dirty = true;

		if(!debris.isStatic && !sleepingBodies.a(debris, true))
		{
			sleepingBodies.a(debris);
			debris.dirty = true;
		}

		if(!debris.disabled && !indexedBodies.a(debris, true))
		{
			indexedBodies.a(debris);

			if(quadTree != null) { rebuildCountdown = 0; }
		}

		if(useRegionCulling)
			stepTimer = 0.0f;

		MainGame.sound.play("explode.ogg", 1.0f);

		float dx = player.g_3 - debris.g_3;
		float dy = player.h_2 - debris.h_2;

		// 40000 is 200 squared, so only a player within 200 px is pushed and fails; with dx 120
		// and dy 150 the sum is 36900 and the blast hits.
		if(dx * dx + dy * dy > 40000) return;

		// The push follows the vector from the blast to the player, passed through impulse.b(120).
		impulse.d = dx;
		impulse.e = dy;
		impulse.b(120);

		player.body.a(player.body.e().d);
		player.body.a(impulse, player.body.d());

		failLevel();
	}

	/**
	 * Centres the star on (x, y), then slides it over one second into a row 60 px below the top:
	 * slots at the centre minus 40, the centre and the centre plus 40, chosen by starCount. On an
	 * 800 px screen with a 32 px star the first slot is 400 - 40 - 16 = 344.
	 */
	private void spawnStar(float x, float y)
	{
		starCount++;

		Image star = MainGame.createImage("star");

		star.b(x - star.i_2 / 2);
		star.c(y - star.j_2 / 2 - MainGame.scrollOffset);

		overlayStage.a(star);

		float hudY = getHeight() - 60 - MainGame.scrollOffset;

		float tx;

		if(starCount == 1)
		{
			tx = getWidth() / 2 - 40 - star.i_2 / 2;
		}
		else if(starCount == 2)
		{
			tx = getWidth() / 2 - star.i_2 / 2;
		}
		else
		{
			tx = getWidth() / 2 + 40 - star.i_2 / 2;
		}

		star.addAction(Actions.moveTo(tx, hudY, 1.0f, Interpolation.pow3Out));
	}

	/**
	 * STATE_MENU is only the value before setupLevel sets STATE_RUNNING; during it a(delta) skips
	 * the physics step.
	 */
	private static final int STATE_MENU = 0;
	private static final int STATE_RUNNING = 1;
	private static final int STATE_CRASHED = 3;
	private static final int STATE_FINISHED = 4;
	private static final int STATE_PAUSED = 2;

	/**
	 * Stores settings only; loading waits for onReady and setupLevel.
	 */
	public LevelScreen(int levelNumber)
	{
		this.levelNumber = levelNumber;
		coinFraction = 0.9f;
		timeLeft = 40.0f;
		ringTimer = MathUtils.random(3.0f, 6.0f);
	}

	/**
	 * Duplicates are dropped so stepWorld never destroys a body twice.
	 */
	private void scheduleDestroy(Body body)
	{
		if(destroyQueue.a(body, true)) { return; }
		destroyQueue.a(body);
	}

	/**
	 * The guard lets only the first failure count, whether from a head hit, a blast, a fall or
	 * crashListener, and none after finishing.
	 */
	private void failLevel()
	{
		if(state != STATE_RUNNING) return;

		state = STATE_CRASHED;
		crashed = true;

		scene.startZoom(1.0f, Interpolation.smooth);

		schedule(2, new Callback()
		{
			@Override
			public void run()
			{
				showTryAgain();
			}
		});

		rightButton.e = false;
		leftButton.e = false;

		MainGame.sound.pause("music2.ogg");
		MainGame.sound.play("crash.ogg", 1.0f);
		MainGame.sound.stop("bike.ogg");
		MainGame.sound.playMusic("failed.ogg", 1.0f, 2.0f);
	}

	private Array<BodyGroupLink> loopSwitches =
		 new Array<BodyGroupLink>();
	private Array<BodyGroup> loops =
		 new Array<BodyGroup>();

	/**
	 * Refills bodiesToDestroy through world.a, called after each map object and after each removal
	 * pass so stepWorld's pose loop sees current bodies.
	 */
	private void destroyQueued()
	{
		world.a(bodiesToDestroy);
	}

	/**
	 * The world must exist before map objects create bodies, and later steps expect the map to
	 * contain a player and a finish object. Loops and their switches may appear in either order;
	 * triggerLoop and triggerLoopSwitch each link against whatever already exists.
	 */
	private void setupLevel()
	{
		loadingImage.b();

		if(MainGame.skipMenus)
		{
			fitActor(MainGame.createImage("bgs/test_bg"), true);
		}
		else
		{
			fitActor(MainGame.createImage("bgs/level_bg"), true);
		}

		final Vector2 gravity = new Vector2(0, -15.0f);

		world = new com.badlogic.gdx.physics.box2d.World(gravity);
		world.a(contactListener);

		useAccelerometer = Gdx.input.isPeripheralAvailable(Input.Peripheral.Accelerometer);

		String levelFile = "tiled/" + levelNumber + "/level.tmx";

		TmxMapLoader.Parameters params =
			 new TmxMapLoader.Parameters();
		params.b = true;
		params.textureMinFilter = Texture.TextureFilter.MipMapLinearNearest;
		params.textureMagFilter = Texture.TextureFilter.Linear;

		if(MainGame.skipMenus)
		{
			tiledMap = new TmxMapLoader(new InternalFileHandleResolver()).load("tiledtest/test.tmx", params);
		}
		else
		{
			tiledMap = new ImageLayerLoader().load(levelFile, params);
		}

		MapProperties mapProperties = tiledMap.properties;

		int mapWidth = ((Integer)mapProperties.c("width")).intValue();
		int mapHeight = ((Integer)mapProperties.c("height")).intValue();
		int tileWidth = ((Integer)mapProperties.c("tilewidth")).intValue();
		int tileHeight = ((Integer)mapProperties.c("tileheight")).intValue();

		// For a map of 200 tiles of 32 px the level is 6400 px wide.
		levelWidth = mapWidth * tileWidth;
		levelHeight = mapHeight * tileHeight;

		scene.bounds = new Rectangle(0, 0, levelWidth, levelHeight);

		TileLayerActor layerActor = null;

		int layerIndex = 0;

		// Object layers create bodies; consecutive tile layers share one TileLayerActor through
		// appendTileIndex. An object layer resets layerActor, so the next tile layers get a new
		// actor added after those objects, keeping map order.
		for(MapLayer layer : tiledMap.a)
		{
			if(layer.objects.objects.size > 0)
			{
				for(MapObject object : layer.objects)
				{
					String name = object.a;

					// Unnamed polygons become land; named objects read their rectangle, which
					// stays null for polygon-only objects such as "loop".
					if(name == null)
					{
						if((object instanceof PolygonMapObject))
						{
							PolygonMapObject polygonObject = (PolygonMapObject)object;

							createTerrain(polygonObject.d);
						}
					}
					else
					{
						Rectangle region = null;

						if((object instanceof RectangleMapObject))
						{
							region = ((RectangleMapObject)object).rectangle;
						}

						// The bike is centred in its rectangle and the rider is placed 20 px left
						// and 28 px above that centre.
						if(name.equals("player"))
						{
							player = new Bike();
							player.a(region.c + (region.e - player.i_2) / 2,
								region.d + (region.f - player.j_2) / 2);
							addToGameStage(player);
							player.createBody(world, "player");

							float x = region.c + region.e / 2;
							float y = region.d + region.f / 2;

							rider = new Rider(this, player);
							addToGameStage(rider);
							rider.a(x - 20, y + 28);
							rider.createBody(world, "player");

							// Hinge anchors are pixel offsets from the bike divided by METER, so
							// -10 px becomes about -0.333; the seat hinge also gets -45 and 0.
							frontJoint = BodyFactory.createHinge(world, player.body, rider.lowerLegBody,
								new Vector2((player.g_3 - 10) / METER, (player.h_2 - 18) / METER));

							rearJoint = BodyFactory.createHinge(world, player.steering, rider.lowerArmBody,
								new Vector2((player.g_3 + 13) / METER, (player.h_2 + 19) / METER));

							seatJoint = BodyFactory.createHinge(world, player.body, rider.getBody(),
								new Vector2((player.g_3 - 22) / METER, (player.h_2 + 12) / METER),
								-45,
								0);

							seatJoint.a(true);
							seatJoint.b(30);
							seatJoint.a(3);

							player.a(crashListener);
						}
						else if(name.equals("coin"))
						{
							CoinEntity c = new CoinEntity();
							c.a(region.c + region.e / 2, region.d + region.f / 2);
							addToGameStage(c);
							c.createBody(world, "coin");

							totalCoins++;
						}
						else if(name.equals("stone"))
						{
							Stone s = new Stone();
							s.a(region.c + region.e / 2, region.d + region.f / 2);
							addToGameStage(s);
							s.createBody(world, "stone");
						}
						else if(name.equals("tnt"))
						{
							Tnt t = new Tnt();
							t.a(region.c + region.e / 2, region.d + region.f / 2);
							addToGameStage(t);
							t.createBody(world, "tnt");
						}
						else if(name.equals("finish"))
						{
							finishFlag = new FinishSign();
							gameStage.d.c(finishFlag);

							finishFlag.b(region.c);
							finishFlag.c(region.d);

							finishBody = BodyFactory.createBox(world, region, true);
							finishBody.b.a(0).c();
						}
						else if(name.equals("stick"))
						{
							Stick s = new Stick(region);
							s.a(region.c + region.e / 2, region.d + region.f / 2);

							// Tiled stores rotation in clockwise degrees; it is negated and turned
							// into radians with 3.14, so 90 becomes -1.57.
							if(object.c.a("rotation"))
							{
								Float f = (Float)object.c.c("rotation");
								s.f(-f * 3.14f / 180);
							}

							addToGameStage(s);
							s.createBody(world, "stick");
						}
						else if(name.equals("box"))
						{
							BoxObject s = new BoxObject(region);
							s.a(region.c + region.e / 2, region.d + region.f / 2);

							if(object.c.a("rotation"))
							{
								Float f = (Float)object.c.c("rotation");
								s.f(-f * 3.14f / 180);
							}

							addToGameStage(s);
							s.createBody(world, "box");
						}
						else if(name.equals("loop"))
						{
							// The "type" property sets the column, where 1 marks the left group
							// and anything else the right, and the required "id" must match a
							// switch's id.
							PolygonMapObject polygonObject = (PolygonMapObject)object;

							Array<Body> list = createTerrain(polygonObject.d);

							int column = 0;

							if(object.c.b("type") != null)
								column = Integer.parseInt(object.c.b("type").toString());

							int row = Integer.parseInt(object.c.b("id").toString());

							BodyGroup group = new BodyGroup();
							group.bodies = list;
							group.gridColumns = column;
							group.gridRows = row;

							loops.a(group);

							triggerLoop(group);
						}
						else if(name.equals("loop_switch"))
						{
							int id = Integer.parseInt(object.c.b("id").toString());

							BodyGroupLink link = new BodyGroupLink(id);
							loopSwitches.a(link);

							addToGameStage(link);

							triggerLoopSwitch(link);

							Body body = BodyFactory.createBox(world, region, true);
							body.b.a(0).c();
							body.d = new EntityData(link, "loop_switch");
						}
					}

					// Runs after every object so the pose list includes the bodies just made.
					destroyQueued();
				}

				layerActor = null;
			}
			else
			{
				if(layerActor == null)
				{
					layerActor = new TileLayerActor(camera, tiledMap, layerIndex, batch);
					addToGameStage(layerActor);
				}
				else
				{
					layerActor.appendTileIndex(layerIndex);
				}
			}

			layerIndex++;
		}

		// Truncation rounds down: 15 coins give 13.5, stored as 13.
		coinsNeeded = (int)(totalCoins * coinFraction);

		finishFlag.setup();

		addToGameStage(group = new Group());

		// A static box 32 px wide left of x = 0 covering the full level height closes the level's
		// left edge.
		BodyFactory.createBox(world, new Rectangle(-32.0f, 0, 32.0f, levelHeight), true);

		rightButton = new ImageButton(new TextureRegionDrawable(MainGame.getRegion("forward_btn")), new TextureRegionDrawable(
			MainGame.getRegion("forward_btn_down")));
		addToOverlay(rightButton);
		rightButton.b(getWidth() - rightButton.i_2 - 20);
		rightButton.c(20);

		TextureRegion mirroredUp = new TextureRegion(MainGame.getRegion("forward_btn"));
		mirroredUp.a(true, false);

		TextureRegion mirroredDown = new TextureRegion(MainGame.getRegion("forward_btn_down"));
		mirroredDown.a(true, false);

		leftButton = new ImageButton(new TextureRegionDrawable(mirroredUp), new TextureRegionDrawable(mirroredDown));
		addToOverlay(leftButton);

		leftButton.b(20);
		leftButton.c(20);

		tryAgainDialog = new TryAgainDialog(getWidth(), getHeight());
		tryAgainDialog.setListener(new AdEventListener()
		{
			@Override
			public final void onError(int n)
			{
				if(n == 1)
				{
					notifyListener(1);
				}

				if(n == 2)
				{
					notifyListener(2);
				}
			}
		});

		ringMenu = new ResultDialog(getWidth(), getHeight());
		// The result dialog renumbers its codes for notifyListener (1 to 3, 3 to 1, 2 unchanged),
		// while the retry dialog passes 1 and 2 through.
		ringMenu.setListener(new AdEventListener()
		{
			@Override
			public final void onError(int n)
			{
				if(n == 1)
					notifyListener(3);
				else if(n == 2)
					notifyListener(2);
				else if(n == 3)
					notifyListener(1);
			}
		});

		// Camera follows the rider.
		scene.setTarget(rider, 100);
		scene.smoothing = 10;

		// HUD with coin counter, level label and time counter.
		hud = new Group();
		hud.r_3 = false;

		addToOverlay(hud);

		hud.c(getHeight() - 60 - MainGame.scrollOffset);

		coinCounter = new CoinCounter();
		hud.b(coinCounter);
		coinCounter.a(15, 0);
		coinCounter.setCount(coinsCollected);

		Label levelLabel = ActorFactory.createLabel("Level "
			 + levelNumber, MainGame.mediumFont, new Color(255));

		hud.b(levelLabel);
		levelLabel.b(coinCounter.f() + 20);
		levelLabel.c(6);

		timeLabel = new TimeCounter();
		hud.b(timeLabel);
		timeLabel.b(getWidth() - timeLabel.i_2 - 15);
		timeLabel.c(0);
		timeLabel.setTime(secondsLeft);

		Gdx.app.log("Level", "Total coins = " + totalCoins);

		// Set before the settling steps so contacts during them run the normal handlers.
		state = STATE_RUNNING;

		// Force the physics world to step a few times before the first frame.
		stepWorld(0);

		// 120 steps of 0.0167 simulate about 2.0 s, so bodies settle on the terrain before the
		// first frame.
		for(int i = 0; i < 120; i++)
			stepWorld(0.0167f);

		// Clamp and center camera at start.
		scene.camera.a.a = rider.g_3;
		scene.camera.a.b = rider.h_2;
		scene.clampToBounds();

		String pictureFile = "instructions/level" + levelNumber + ".png";

		if(MainGame.strings.language == 1)
			pictureFile = "instructions/level" + levelNumber + "_id.png";

		// When an instruction picture exists the level pauses without a menu, and music starts
		// only after the dialog reports 1.
		if(Gdx.files.internal(pictureFile).exists())
		{
			pause(false);

			final PictureDialog picture = new PictureDialog(pictureFile,
				getWidth(), getHeight());
			addToOverlay(picture);
			picture.setListener(new AdEventListener()
			{
				@Override
				public final void onError(int n)
				{
					if(n == 1)
					{
						resume();
						picture.b();

						MainGame.sound.playMusic("music2.ogg");
					}
				}
			});
		}
		else
		{
			MainGame.sound.playMusic("music2.ogg");
		}
	}

	/**
	 * Links an existing loop whose id matches the switch; column 1 becomes the left group and any
	 * other value the right.
	 */
	private void triggerLoopSwitch(BodyGroupLink link)
	{
		for(BodyGroup group : loops)
		{
			if(group.gridRows == link.index)
			{
				if(group.gridColumns == 1)
				{
					link.setLeftGroup(group);
				}
				else
				{
					link.setRightGroup(group);
				}
			}
		}
	}

	/**
	 * Same linking from the loop's side, for switches read earlier in the map.
	 */
	private void triggerLoop(BodyGroup group)
	{
		for(BodyGroupLink link : loopSwitches)
		{
			if(link.index == group.gridRows)
			{
				if(group.gridColumns == 1)
				{
					link.setLeftGroup(group);
				}
				else
				{
					link.setRightGroup(group);
				}
			}
		}
	}

	// Builds terrain bodies from a polyline and tags them as land.
	private Array<Body> createTerrain(Polygon polyline)
	{
		BodyFactory.scaleToWorld(polyline);

		// Triangulated pieces become static bodies, returned so a loop can flip them as a group.
		Array<Polygon> segments = BodyFactory.triangulate(polyline);
		Array<Body> terrain = BodyFactory.createStaticPolygons(world, segments);

		Iterator<Body> iterator = terrain.iterator();

		while(iterator.hasNext())
		{
			iterator.next().d = new EntityData("land");
		}

		return terrain;
	}

	/**
	 * Delays setupLevel by 0.4 s after the loading image is centred.
	 */
	@Override
	public final void onReady()
	{
		loadingImage = MainGame.createImage("out/please_wait");

		addToGameStage(loadingImage);
		centerActor(loadingImage);

		schedule(0.4f, new Callback()
		{
			@Override
			public void run()
			{
				setupLevel();
			}
		});

		timeLeft += 1;
		secondsLeft = (int)timeLeft;
	}

	/**
	 * Target for camera.m, picked from speed each running update.
	 */
	private float speedFactor = 1.0f;

	@Override
	public final void onUpdate(float delta)
	{
		super.onUpdate(delta);

		if(woodCooldown > 0) woodCooldown -= delta;
		if(boxCooldown > 0) boxCooldown -= delta;
		if(stoneCooldown > 0) stoneCooldown -= delta;

		if(state == STATE_RUNNING)
		{
			elapsedTime += delta;
			timeLeft -= delta;

			// The label changes only when the whole-second part drops, and stops changing once it
			// would go negative.
			if((int)timeLeft < secondsLeft)
			{
				secondsLeft = (int)timeLeft;
				if(secondsLeft >= 0)
				{
					timeLabel.setTime(secondsLeft);
				}
			}

			boolean left = Gdx.input.isKeyPressed(29) || leftButton.isPressed();
			boolean right = Gdx.input.isKeyPressed(32) || rightButton.isPressed();

			boolean a = Gdx.input.isKeyPressed(40);
			boolean d = Gdx.input.isKeyPressed(39);

			// Left and right input call player.rearMount.b with -50 for right and +50 for left.
			float width = 50.0f;

			if(right)
				player.rearMount.b(-width);

			if(left)
				player.rearMount.b(width);

			if(useAccelerometer)
			{
				float x = Gdx.input.getAccelerometerX();

				// Tilt uses a dead zone of 1: x = -5 accelerates by 1.0, x = 3 brakes by 0.6, and
				// values between -1 and 1 do nothing; rotation above 180 flips the sign.
				if(Gdx.input.getRotation() > 180) x = -x;

				if(x < -1)
				{
					player.accelerate(-x / 5);
				}
				else if(x > 1)
				{
					player.brake(x / 5);
				}
			}
			else
			{
				if(d)
				{
					player.accelerate(1.0f);
				}
				else if(a)
				{
					player.brake(1.0f);
				}
			}

			// Falling below the level's bottom fails the level and stops the camera following.
			if(player.h_2 < 0)
			{
				failLevel();

				scene.setTarget(null, 0);
			}

			// The thresholds 2000 and 8000 pick both the camera target (1.0, 1.4, 1.8) and the
			// bell interval; above 10000 the engine loop plays.
			float speed = player.getBody().e().a() * METER;

			if(speed < 2000)
			{
				speedFactor = 1.0f;
			}
			else if(speed < 8000)
			{
				speedFactor = 1.4f;
			}
			else
			{
				speedFactor = 1.8f;
			}

			if(speed > 10000)
			{
				MainGame.sound.playMusic("bike.ogg", 1.0f, 0);
			}
			else
			{
				MainGame.sound.stop("bike.ogg");
			}

			ringTimer -= delta;

			if(ringTimer < 0)
			{
				if(speed < 2000)
				{
					ringTimer = MathUtils.random(12.0f, 15.0f);
				}
				else if(speed < 8000)
				{
					ringTimer = MathUtils.random(7.0f, 12.0f);
				}
				else
				{
					ringTimer = MathUtils.random(5.0f, 7.0f);
				}

				MainGame.sound.play("bike_ring.mp3", 1.0f);
			}

			// camera.m closes a fraction delta of the gap each update, so a gap of 0.4 at delta
			// 0.016 moves it by 0.0064, easing rather than snapping.
			float distance = speedFactor - this.camera.m;
			this.camera.m += distance * delta;

			scene.update(delta);
		}
		else if(state == STATE_FINISHED)
		{
			// After finishing, bodies freeze once the rider is within 64 px of the right edge.
			if(rider.g_3 >= levelWidth - 64)
			{
				freezeBodies();
			}
		}

		// Joints are broken here because failLevel can run inside a contact callback, where Box2D
		// does not allow destroying joints.
		if(crashed)
		{
			crashed = false;

			world.a(rearJoint);
			world.a(seatJoint);
			world.a(frontJoint);

			player.animation.setAnimation("destroyed");

			rider.crash();
		}
	}

	@Override
	public final void a(float delta)
	{
		if(state == STATE_MENU)
		{
			super.a(delta);
		}
		else
		{
			if(state != STATE_PAUSED)
			{
				// Capping the step at 0.033 keeps a long frame from making bodies jump; a 0.1 s
				// frame steps only 0.033. While paused the scene still draws.
				stepWorld(delta > 0.033f ? 0.033f : delta);
			}

			super.a(delta);

			if(debugRenderer != null)
			{
				Box2DDebugRenderer debugRenderer = this.debugRenderer;
				com.badlogic.gdx.physics.box2d.World world = this.world;

				Matrix4 mat = camera.f;
				Matrix4 temp = new Matrix4(mat);
				// Scaling by 30 lets the debug shapes, built in physics units, line up with the
				// pixel camera.
				temp.b[0] *= 30.0F;
				temp.b[5] *= 30.0F;
				temp.b[10] *= 30.0F;

				debugRenderer.a(world, temp);
			}
		}
	}

	@Override
	public final boolean a(int keycode)
	{
		// One pair of keycodes opens the pause menu; another toggles pause without a menu,
		// returning true when handled.
		if(keycode == 131 || keycode == 4)
		{
			pause(true);

			MainGame.sound.play("click.ogg", 1.0f);
		}
		else if(keycode == 44)
		{
			if(state == STATE_RUNNING)
			{
				pause(false);
				return true;
			}

			if(state == STATE_PAUSED)
			{
				resume();
				return true;
			}

			return super.a(keycode);
		}
		else
		{
			return super.a(keycode);
		}

		return true;
	}

	/**
	 * Only a running level can pause; bodies are frozen, and the menu's code 1 resumes while code
	 * 2 is forwarded as notifyListener(2).
	 */
	private void pause(boolean showMenu)
	{
		if(state != STATE_RUNNING) { return; }

		state = STATE_PAUSED;

		freezeBodies();

		if(showMenu)
		{
			final PauseDialog pauseDialog = new PauseDialog(getWidth(), getHeight());
			addToOverlay(pauseDialog);

			pauseDialog.setListener(new AdEventListener()
			{
				@Override
				public final void onError(int num)
				{
					if(num == 1)
					{
						pauseDialog.b();
						LevelScreen.this.resume();

						MainGame.sound.play("click.ogg", 1.0f);
					}
					else if(num == 2)
					{
						LevelScreen.this.notifyListener(2);
						MainGame.sound.play("click.ogg", 1.0f);
					}
				}
			});

			MainGame.sound.pause("music2.ogg");
		}
	}

	/**
	 * Sets running without checking the prior state; callers are the pause and picture dialogs.
	 */
	final void resume()
	{
		state = STATE_RUNNING;

		activateBodies();

		MainGame.sound.playMusic("music2.ogg", 1.0f, 0);
	}

	private Vector2 gravity = new Vector2(-56.0f, 3.0f);
	private Vector2 impulse = new Vector2();

	/**
	 * Bodies are destroyed only after world.a(delta) returns, since Box2D forbids destroying
	 * bodies during a step; each body's actor gets b() first, then the queue is cleared and the
	 * list refreshed.
	 */
	private void stepWorld(float delta)
	{
		world.a(delta);

		if(destroyQueue.size > 0)
		{
			for(Body body : destroyQueue)
			{
				EntityData ed = (EntityData)body.d;

				if(ed != null && ed.actor != null) ed.actor.b();

				world.a(body);
			}

			destroyQueue.d();

			destroyQueued();
		}

		for(int i = 0; i < bodiesToDestroy.size; i++)
		{
			Body body = bodiesToDestroy.a(i);

			EntityData ed = (EntityData)body.d;

			// Bodies whose EntityData has enabled false get their actor moved to the body's pose
			// in pixels and degrees; 1.57 becomes about 90.
			if(ed != null && !ed.enabled)
			{
				if(ed.actor != null)
				{
					ed.actor.a(body.b().d * METER, body.b().e * METER);
					ed.actor.f(body.c() * 180.0F / 3.14F);
				}
			}
		}
	}

	private Vector2 scratchA = new Vector2();
	private Vector2 scratchB = new Vector2();

	private Box2DDebugRenderer debugRenderer;

	private RayCastCallback rayCallback = new RayCastCallback()
	{
		@Override
		public final float reportRayFixture(Fixture fixture, Vector2 point)
		{
			short category = fixture.d().a;

			// Returning -1 ignores fixtures of category 2, 4 or 8 and lets the ray continue;
			// returning 0 stops at the first other fixture.
			if((category == 2) || (category == 4) || (category == 8))
				return -1.0f;

			System.out.println(point);

			if(scratchA.e - point.e > 3.0f)
			{
				rider.headVariantA.a(rider.headVariantB);
			}

			return 0.0f;
		}
	};

	/**
	 * Registered on the bike in setupLevel; code 1 fails the level.
	 */
	private AdEventListener crashListener = new AdEventListener()
	{
		@Override
		public final void onError(int num)
		{
			if(num == 1) failLevel();
		}
	};

	@Override
	public final void release ()
	{
		super.release ();

		if(debugRenderer != null)
		{
			debugRenderer.c();
			debugRenderer = null;
		}

		world.c();

		tiledMap.c();

		// Stops the result, failure and engine sounds started during play so they do not carry
		// over after release.
		MainGame.sound.stop("failed.ogg");
		MainGame.sound.stop("success.ogg");
		MainGame.sound.stop("bike.ogg");
	}
}
