/*
 * Robolectric tests of the editing screen, plus helpers the other test classes reuse. start builds
 * the activity and drains the main looper. pick and pickPhoto fake the gallery with a content
 * provider registered under the "gallery" authority. addSticker drives the sticker dialog. touch
 * and translation inject gestures and read an item's image offset. Each test starts from a new
 * activity, but GalleryProvider.path is static, so every pick call sets it again.
 */
package galsavio.horror_photo_frames;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	/** The gallery's answer: one row whose DATA column is the path of the picked file, or no cursor without a path. */
	public static class GalleryProvider extends ContentProvider {
		/**
		 * Static because Robolectric creates the provider instance itself; the test sets the path
		 * before registering the provider.
		 */
		static String path;

		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
			// A null cursor stands for a gallery that gives no answer, which is the case
			// pickWithoutCursorLeavesSlotEmpty checks.
			if (path == null) {
				return null;
			}
			// The single DATA column carries the file path of the picked picture.
			MatrixCursor cursor = new MatrixCursor(new String[] { MediaStore.Images.Media.DATA });
			cursor.addRow(new Object[] { path });
			return cursor;
		}

		@Override
		public String getType(Uri uri) {
			return "image/png";
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] selectionArgs) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
			return 0;
		}
	}

	static MainActivity start() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Runs tasks queued on the main looper during setup, so posted work has finished before
		// any assertion.
		shadowOf(Looper.getMainLooper()).idle();
		return activity;
	}

	static Bitmap bitmapOf(ImageView view) {
		// The cast fails with ClassCastException unless the view is showing a BitmapDrawable.
		return ((BitmapDrawable) view.getDrawable()).getBitmap();
	}

	static Bitmap resource(int id) {
		// Decodes through the application's resources to get a reference bitmap, which tests
		// compare pixel by pixel with sameAs.
		return BitmapFactory.decodeResource(org.robolectric.RuntimeEnvironment.getApplication().getResources(), id);
	}

	/** Taps the slot and answers the gallery with a PNG copied from sticker_1. */
	static Intent pickPhoto(MainActivity activity) throws Exception {
		// Copying sticker_1 into a temporary .png file gives the activity a real image file to
		// decode.
		File photo = File.createTempFile("photo", ".png");
		try (InputStream in = activity.getResources().openRawResource(R.drawable.sticker_1)) {
			Files.copy(in, photo.toPath(), StandardCopyOption.REPLACE_EXISTING);
		}
		return pick(activity, photo.getPath());
	}

	static Intent pick(MainActivity activity, String path) {
		GalleryProvider.path = path;
		Robolectric.setupContentProvider(GalleryProvider.class, "gallery");
		// Clicking the slot starts the pick; the intent it starts is read back and answered with
		// RESULT_OK.
		activity.currentItem.performClick();
		Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
		shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://gallery/1")));
		return pick;
	}

	static StickerView addSticker(MainActivity activity, int cell) {
		activity.findViewById(R.id.stickers).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		GridView grid = (GridView) dialog.findViewById(R.id.gridview_stickers);
		// Taps cell with id 0, expects the dialog to close, and takes the new sticker to be the
		// last entry in placedItems.
		grid.performItemClick(grid.getAdapter().getView(cell, null, grid), cell, 0);
		assertFalse(dialog.isShowing());
		return (StickerView) activity.placedItems.get(activity.placedItems.size() - 1);
	}

	static void touch(View view, int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		// A single-pointer event with meta state 0 at the current time. MotionEvents are pooled,
		// so the event is recycled after dispatch.
		MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
		view.dispatchTouchEvent(event);
		event.recycle();
	}

	static float[] translation(StickerView sticker) {
		float[] values = new float[9];
		sticker.getImageMatrix().getValues(values);
		// fit builds each matrix as a scale followed by a translation, so MTRANS_X and MTRANS_Y
		// read back exactly imageX and imageY.
		return new float[] { values[Matrix.MTRANS_X], values[Matrix.MTRANS_Y] };
	}

	@Test
	public void startShowsFirstFrameAndEmptySlot() {
		MainActivity activity = start();
		assertTrue(resource(R.mipmap.frame_1).sameAs(bitmapOf(activity.frameBackground)));
		assertEquals(1, activity.placedItems.size());
		StickerView slot = (StickerView) activity.placedItems.get(0);
		// getCreatedFromResId shows which resource the drawable was loaded from.
		assertEquals(R.drawable.plus, shadowOf(slot.getDrawable()).getCreatedFromResId());
		assertEquals(activity.getResources().getColor(R.color.Olive), ((ColorDrawable) slot.getBackground()).getColor());
		assertSame(slot, activity.workspace.getChildAt(0));
		// 100 is the dimmed alpha and 255 the enabled one, the same values the delete and undo
		// handling uses.
		assertEquals(100, activity.deleteButton.getImageAlpha());
		assertFalse(activity.deleteButton.isClickable());
		assertEquals(100, activity.undoButton.getImageAlpha());
		assertFalse(activity.undoButton.isClickable());
	}

	@Test
	public void pickedPhotoFillsSlotOnce() throws Exception {
		MainActivity activity = start();
		Intent pick = pickPhoto(activity);
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pick.getData());
		StickerView slot = activity.currentItem;
		assertTrue(slot.isPlaced);
		assertSame(slot.originalBitmap, bitmapOf(slot));
		// Pins the decoded photo's width at 64 / 3, which integer division makes 21.
		assertEquals(64 / 3, slot.originalBitmap.getWidth());
		assertTrue(activity.deleteButton.isClickable());
		// Once the slot holds a photo, clicking it must not start another pick.
		slot.performClick();
		assertNull(shadowOf(activity).getNextStartedActivityForResult());
	}

	@Test
	public void pickWithoutCursorLeavesSlotEmpty() throws Exception {
		MainActivity activity = start();
		pickPhoto(activity);
		// Deleting empties the slot so it can be clicked again. The next pick then gets no cursor.
		activity.deleteButton.performClick();
		pick(activity, null);
		assertEquals(R.drawable.plus, shadowOf(activity.currentItem.getDrawable()).getCreatedFromResId());
		assertFalse(activity.currentItem.isPlaced);
		// The count is back at zero after the delete, and a failed pick must not raise it again.
		assertFalse(activity.deleteButton.isClickable());
	}

	@Test
	public void stickersGoOnFrameLayer() {
		MainActivity activity = start();
		activity.findViewById(R.id.stickers).performClick();
		GridView grid = (GridView) ShadowDialog.getLatestDialog().findViewById(R.id.gridview_stickers);
		// Twenty cells. Cells 2 and 7 give sticker_3 and sticker_8, so a cell index is one below
		// the resource number.
		assertEquals(20, grid.getAdapter().getCount());
		StickerView first = addSticker(activity, 2);
		StickerView second = addSticker(activity, 7);
		assertTrue(resource(R.drawable.sticker_3).sameAs(bitmapOf(first)));
		assertTrue(resource(R.drawable.sticker_8).sameAs(bitmapOf(second)));
		assertTrue(first.isImage);
		// Stickers are added to frameLayer while the slot stays in workspace. placedItems still
		// counts the slot, and each item's position equals its index.
		assertEquals(2, activity.frameLayer.getChildCount());
		assertEquals(3, activity.placedItems.size());
		for (int i = 0; i < 3; i++) {
			assertEquals(i, ((StickerView) activity.placedItems.get(i)).position);
		}
	}

	@Test
	public void dragMovesTouchedItemAndBringsItToFront() throws Exception {
		MainActivity activity = start();
		pickPhoto(activity);
		StickerView slot = activity.currentItem;
		StickerView sticker = addSticker(activity, 0);
		// Lets layout run so getLeft and getTop return real values before the touch points are
		// worked out.
		shadowOf(Looper.getMainLooper()).idle();
		// The lower right corner of the slot's image lies beyond the sticker's image at 0, 0.
		float x = slot.getLeft() + activity.screenWidth / 4 - 5, y = slot.getTop() + activity.screenHeight / 4 - 5;
		// Touches are sent to mainLayout, so child hit testing picks the item. The sticker lies
		// above, but its image misses this point, so the slot receives it.
		touch(activity.mainLayout, MotionEvent.ACTION_DOWN, x, y);
		touch(activity.mainLayout, MotionEvent.ACTION_MOVE, x + 30, y + 20);
		touch(activity.mainLayout, MotionEvent.ACTION_UP, x + 30, y + 20);
		// The slot's offset equals the drag, 30 and 20, and the sticker does not move.
		assertEquals(30f, translation(slot)[0], 0.01);
		assertEquals(20f, translation(slot)[1], 0.01);
		assertEquals(0f, translation(sticker)[0], 0.01);
		// The touched item is moved to the end of placedItems and renumbered, so the slot is now
		// at index 1.
		assertSame(slot, activity.placedItems.get(1));
		assertEquals(1, slot.position);

		// The point 5, 5 lies on the sticker's image at the origin, so the sticker takes the drag,
		// moves by 10 and becomes last.
		touch(activity.mainLayout, MotionEvent.ACTION_DOWN, 5, 5);
		touch(activity.mainLayout, MotionEvent.ACTION_MOVE, 15, 5);
		assertEquals(10f, translation(sticker)[0], 0.01);
		assertSame(sticker, activity.placedItems.get(1));

		// Near the right edge at mid height, the point lies on neither image, so both offsets must
		// stay unchanged.
		int far = activity.layoutWidth - 5;
		touch(activity.mainLayout, MotionEvent.ACTION_DOWN, far, activity.layoutHeight / 2);
		touch(activity.mainLayout, MotionEvent.ACTION_MOVE, far - 50, activity.layoutHeight / 2);
		assertEquals(10f, translation(sticker)[0], 0.01);
		assertEquals(30f, translation(slot)[0], 0.01);
	}

	@Test
	public void deleteThenUndoRestoresEveryItem() throws Exception {
		MainActivity activity = start();
		pickPhoto(activity);
		Bitmap photo = activity.currentItem.originalBitmap;
		StickerView first = addSticker(activity, 2);
		StickerView second = addSticker(activity, 7);
		View delete = activity.findViewById(R.id.delete), undo = activity.findViewById(R.id.undo);
		// Deletes remove the newest item first: the two stickers go, leaving frameLayer empty.
		// Delete stays enabled because the slot still counts.
		delete.performClick();
		delete.performClick();
		assertEquals(0, activity.frameLayer.getChildCount());
		assertTrue(activity.deleteButton.isClickable());
		// The third delete empties the slot, leaving three entries on undoStack and Delete
		// disabled.
		delete.performClick();
		assertEquals(R.drawable.plus, shadowOf(activity.currentItem.getDrawable()).getCreatedFromResId());
		assertFalse(activity.currentItem.isPlaced);
		assertFalse(activity.deleteButton.isClickable());
		assertEquals(3, activity.undoStack.size());
		assertTrue(activity.undoButton.isClickable());

		// Undo works in reverse order. It first restores the slot with the very same photo bitmap,
		// then the stickers in their original layer order.
		undo.performClick();
		assertSame(photo, bitmapOf(activity.currentItem));
		assertTrue(activity.currentItem.isPlaced);
		assertTrue(activity.undoButton.isClickable());
		undo.performClick();
		undo.performClick();
		assertSame(first, activity.frameLayer.getChildAt(0));
		assertSame(second, activity.frameLayer.getChildAt(1));
		assertTrue(activity.deleteButton.isClickable());
		// Undo dims and disables itself once undoStack is empty.
		assertEquals(100, activity.undoButton.getImageAlpha());
		assertFalse(activity.undoButton.isClickable());
	}

	@Test
	public void optionPanelOpensAndCloses() {
		MainActivity activity = start();
		// The option button and its panel swap visibility, and the back button swaps them back.
		activity.optionButton.performClick();
		assertEquals(View.VISIBLE, activity.optionLayout.getVisibility());
		assertEquals(View.INVISIBLE, activity.optionButton.getVisibility());
		activity.backButton.performClick();
		assertEquals(View.INVISIBLE, activity.optionLayout.getVisibility());
		assertEquals(View.VISIBLE, activity.optionButton.getVisibility());
	}
}
