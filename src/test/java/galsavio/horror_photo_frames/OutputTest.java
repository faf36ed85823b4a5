/*
 * Robolectric tests for the three ways a picture leaves the app: saving it to external storage,
 * sharing it through a chooser, and setting it as the live wallpaper. The save tests check the
 * folder, file naming, the media-scan broadcast, the toast, and that a failed save is not reported
 * as a success. The wallpaper test also renders ServiceClass's engine onto an offscreen bitmap and
 * compares it with the saved file.
 */
package galsavio.horror_photo_frames;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.view.View;

import java.io.File;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/**
 * Native graphics mode gives bitmaps real pixel data, which sameAs and getPixel need for
 * meaningful comparisons.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OutputTest {

	@Test
	public void saveWritesPngAndAnnouncesIt() {
		MainActivity activity = MainActivityTest.start();
		activity.saveButton.performClick();
		File[] files = new File(Environment.getExternalStorageDirectory(), "Horror Photo Frames").listFiles();
		assertEquals(1, files.length);
		// The saved file must be named Image-, then digits, then .png.
		assertTrue(files[0].getName().matches("Image-\\d+\\.png"));
		assertNotNull(BitmapFactory.decodeFile(files[0].getPath()));
		List<Intent> broadcasts = shadowOf(activity.getApplication()).getBroadcastIntents();
		Intent scan = broadcasts.get(broadcasts.size() - 1);
		assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
		// The scan broadcast carries a file URI for the saved path.
		assertEquals(Uri.parse("file://" + files[0]), scan.getData());
		assertEquals("Image is saved", ShadowToast.getTextOfLatestToast());
		// The bottom bar must be visible again after saving.
		assertEquals(View.VISIBLE, activity.bottomLayout.getVisibility());
	}

	@Test
	public void saveKeepsEarlierImages() throws Exception {
		File dir = new File(Environment.getExternalStorageDirectory(), "Horror Photo Frames");
		dir.mkdirs();
		// Files Image-0 to Image-9999 already exist; the save must add exactly one new file and
		// overwrite none of them.
		for (int i = 0; i < 10000; i++) {
			new File(dir, "Image-" + i + ".png").createNewFile();
		}
		MainActivityTest.start().saveButton.performClick();
		assertEquals(10001, dir.list().length);
	}

	@Test
	public void failedSaveIsNotReportedAsSaved() throws Exception {
		Environment.getExternalStorageDirectory().mkdirs();
		// An ordinary file sits where the folder should be, so the save cannot succeed, and the
		// success toast must not appear.
		new File(Environment.getExternalStorageDirectory(), "Horror Photo Frames").createNewFile();
		MainActivityTest.start().saveButton.performClick();
		assertNotEquals("Image is saved", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void sendSharesInsertedPicture() {
		MainActivity activity = MainActivityTest.start();
		activity.sendButton.performClick();
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("image/png", send.getType());
		Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
		// The shared stream URI must resolve to a row through the content resolver.
		assertNotNull(activity.getContentResolver().query(stream, null, null, null, null));
	}

	@Test
	public void wallpaperShowsSavedPicture() {
		MainActivity activity = MainActivityTest.start();
		activity.setAsWallButton.performClick();
		String path = PreferenceManager.getDefaultSharedPreferences(activity).getString("wall", null);
		// The preference must hold the fixed wallpaper.png path that the engine reads later.
		assertEquals(new File(Environment.getExternalStorageDirectory(), "Love Photo Frames/Photo Frames/wallpaper.png").getPath(), path);
		Intent preview = shadowOf(activity).getNextStartedActivityForResult().intent;
		assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, preview.getAction());
		assertEquals(new ComponentName(activity, ServiceClass.class), preview.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT));

		Bitmap saved = BitmapFactory.decodeFile(path);
		Bitmap drawn = Bitmap.createBitmap(saved.getWidth(), saved.getHeight(), Bitmap.Config.ARGB_8888);
		ServiceClass service = Robolectric.setupService(ServiceClass.class);
		((ServiceClass.PictureEngine) service.onCreateEngine()).draw(new Canvas(drawn));
		assertTrue(saved.sameAs(drawn));
		// An opaque centre pixel shows that a picture was actually drawn there.
		assertEquals(255, Color.alpha(drawn.getPixel(drawn.getWidth() / 2, drawn.getHeight() / 2)));
	}
}
