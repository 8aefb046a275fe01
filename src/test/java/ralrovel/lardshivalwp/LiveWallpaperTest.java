/*
 * Robolectric tests for LiveWallpaper's engine. Each test builds a fresh service, takes its engine
 * and calls drawPattern directly on a small bitmap. It then checks pixels and the engine's fields.
 * The tests steer the engine through the "background"/"backpos" and "MyPref"/"isbabulechecked"
 * preferences, and take the expected colours from SettingTest.
 */
package ralrovel.lardshivalwp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.WallpaperInfo;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.service.wallpaper.WallpaperService;

import java.time.Duration;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LiveWallpaperTest {
	/**
	 * The 40-pixel height is the bottom edge that the flower test checks positions against.
	 */
	final Bitmap frame = Bitmap.createBitmap(100, 40, Bitmap.Config.ARGB_8888);
	final Canvas canvas = new Canvas(frame);

	static SharedPreferences prefs(String name) {
		return RuntimeEnvironment.getApplication().getSharedPreferences(name, Context.MODE_PRIVATE);
	}

	static LiveWallpaper.TestPatternEngine engine() {
		// A new service per call means preferences written beforehand are seen at engine creation,
		// which the bubble test relies on.
		return (LiveWallpaper.TestPatternEngine) Robolectric.setupService(LiveWallpaper.class).onCreateEngine();
	}

	void draw(LiveWallpaper.TestPatternEngine engine, int frames) {
		for (int i = 0; i < frames; i++) engine.drawPattern(canvas);
	}

	/** The stretched background may round a channel by one. */
	static void assertNear(int expected, int pixel) {
		// Shifts 0, 8, 16 and 24 compare blue, green, red and alpha each within 1. For example, an
		// expected red of 0x4a accepts 0x49 to 0x4b.
		for (int shift = 0; shift < 32; shift += 8) assertEquals(expected >> shift & 0xff, pixel >> shift & 0xff, 1);
	}

	@Test
	public void wallpaperPickerFindsServiceAndItsSettings() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		ResolveInfo service = app.getPackageManager().queryIntentServices(
				new Intent(WallpaperService.SERVICE_INTERFACE), PackageManager.GET_META_DATA).get(0);
		// The wallpaper picker only lists the service if it is guarded by BIND_WALLPAPER and its
		// metadata names Setting as the settings screen.
		assertEquals(Manifest.permission.BIND_WALLPAPER, service.serviceInfo.permission);
		assertEquals(Setting.class.getName(), new WallpaperInfo(app, service).getSettingsActivity());
	}

	@Test
	public void frameShowsChosenBackgroundOverWholeCanvas() {
		// Index 4 should show PIC_5. Checking opposite corners proves the picture is stretched
		// over the whole 100x40 canvas.
		prefs("background").edit().putInt("backpos", 4).commit();
		draw(engine(), 1);
		assertNear(SettingTest.PIC_5, frame.getPixel(0, 0));
		assertNear(SettingTest.PIC_5, frame.getPixel(99, 39));
	}

	@Test
	public void flowersSpawnFallAndGoPastTheBottom() {
		LiveWallpaper.TestPatternEngine engine = engine();
		Flower seed = engine.flowers.get(0);
		Set<Flower> seen = new HashSet<>();
		for (int i = 0; i < 300; i++) {
			draw(engine, 1);
			for (Flower flower : engine.flowers) {
				assertTrue(flower.y <= 40);
				// A flower first seen with y equal to its speed has fallen exactly one step from y
				// 0 since it spawned.
				if (seen.add(flower)) assertEquals(flower.speed, flower.y);
			}
		}
		assertTrue(seen.size() > 4);
		// After 300 frames the first flower must have been removed, which only happens once it
		// passes the bottom.
		assertFalse(engine.flowers.contains(seed));
	}

	@Test
	public void drawLoopRunsWhileVisible() {
		LiveWallpaper.TestPatternEngine engine = engine();
		engine.onCreate(engine.holder);
		engine.onSurfaceCreated(engine.holder);
		engine.onSurfaceChanged(engine.holder, 0, 100, 40);
		engine.onVisibilityChanged(true);
		// While visible, the next frame is posted 25 ms ahead; hiding the wallpaper or destroying
		// the surface must leave no task queued.
		assertEquals(SystemClock.uptimeMillis() + 25, shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime().toMillis());
		engine.onVisibilityChanged(false);
		assertEquals(Duration.ZERO, shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime());
		engine.onVisibilityChanged(true);
		engine.onSurfaceDestroyed(engine.holder);
		assertEquals(Duration.ZERO, shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime());
	}

	@Test
	public void storedBackgroundReloadsAtOnce() {
		LiveWallpaper.TestPatternEngine engine = engine();
		assertEquals(SettingTest.PIC_3, engine.background.getPixel(0, 0));
		prefs("background").edit().putInt("backpos", 10).commit();
		// No draw or re-creation happens in between, so the engine must react to the preference
		// change itself.
		assertEquals(SettingTest.PIC_11, engine.background.getPixel(0, 0));
	}

	@Test
	public void bubblesSpawnUnlessTurnedOff() {
		LiveWallpaper.TestPatternEngine engine = engine();
		// After 31 frames with bubbles on by default, more than one bubble must exist; with the
		// switch off, the count stays at 1.
		draw(engine, 31);
		assertTrue(engine.babules1.size() > 1);

		prefs("MyPref").edit().putBoolean("isbabulechecked", false).commit();
		engine = engine();
		draw(engine, 31);
		assertEquals(1, engine.babules1.size());
	}
}
