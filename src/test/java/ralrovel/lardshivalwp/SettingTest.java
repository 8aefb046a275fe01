/*
 * Robolectric tests for Setting: the background preview, the banner and interstitial ads, and the
 * round trip through Galleryac. The ad stubs finish loading on a main-looper post, so the tests
 * idle the looper before checking ad effects.
 */
package ralrovel.lardshivalwp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.GridView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SettingTest {
	/**
	 * These are the top-left ARGB pixels of the backgrounds at backpos 2, 4 and 10. PIC_3 is what
	 * shows when nothing is stored.
	 */
	static final int PIC_3 = 0xff806e26, PIC_5 = 0xff4a8026, PIC_11 = 0xff262680;

	static int preview(Setting setting) {
		// Assumes the preview always holds a BitmapDrawable.
		return ((BitmapDrawable) setting.previewimg.getDrawable()).getBitmap().getPixel(0, 0);
	}

	@Test
	public void previewShowsStoredBackgroundAndPic3ByDefault() {
		assertEquals(PIC_3, preview(Robolectric.setupActivity(Setting.class)));
		LiveWallpaperTest.prefs("background").edit().putInt("backpos", 10).commit();
		assertEquals(PIC_11, preview(Robolectric.setupActivity(Setting.class)));
	}

	@Test
	public void bannerSitsInAdtopAndLoadsOnlyWhileSettingLives() {
		Setting setting = Robolectric.setupActivity(Setting.class);
		assertSame(setting.findViewById(R.id.adtop), setting.mAdView.getParent());
		assertNotNull(setting.mAdView.getBackground());

		Setting left = Robolectric.buildActivity(Setting.class).create().destroy().get();
		shadowOf(Looper.getMainLooper()).idle();
		// Destroying before the looper runs lets the stub drop its pending load, so the banner
		// never gets its grey background.
		assertNull(left.mAdView.getBackground());
	}

	@Test
	public void interstitialShowsOnceLoadedUnlessBackWasPressed() {
		ActivityController<Setting> early = Robolectric.buildActivity(Setting.class).create();
		// Back is pressed before the load completes; no dialog may appear afterwards, so Setting
		// must skip showing once back was pressed.
		early.get().onBackPressed();
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(ShadowDialog.getLatestDialog());

		Robolectric.setupActivity(Setting.class);
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void selectOpensGalleryacWhosePickSettingPreviews() {
		ActivityController<Setting> controller = Robolectric.buildActivity(Setting.class).setup();
		Setting setting = controller.get();
		setting.selectimg.performClick();
		Intent started = shadowOf(setting).getNextStartedActivity();
		assertEquals(Galleryac.class.getName(), started.getComponent().getClassName());

		Galleryac gallery = Robolectric.buildActivity(Galleryac.class, started).setup().get();
		GridView grid = gallery.findViewById(R.id.gallery);
		// Clicking position 4 must store 4 and finish Galleryac.
		grid.performItemClick(grid.getChildAt(4), 4, 4);
		assertTrue(gallery.isFinishing());
		assertEquals(4, gallery.shareback.getInt("backpos", -1));

		// Setting must re-read backpos during this lifecycle return to show PIC_5.
		controller.pause().stop().restart().start().resume();
		assertEquals(PIC_5, preview(setting));
	}
}
