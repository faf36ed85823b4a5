/*
 * Robolectric tests for choosing a frame. They open Frames through MainActivity's frame button,
 * then either tap a row or skip it, and deliver a cancelled result so MainActivity reacts as it
 * does when the list closes. The selection lives in static fields, so resetSelection restores them
 * after each test and no case leaks into the next.
 */
package galsavio.horror_photo_frames;

import static galsavio.horror_photo_frames.MainActivityTest.bitmapOf;
import static galsavio.horror_photo_frames.MainActivityTest.resource;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FramesTest {

	@After
	public void resetSelection() {
		Frames.selectedFrame = 0;
		Frames.selectedPosition = 0;
		Frames.sizeAdjusted = false;
	}

	/**
	 * Captures the intent that was started for a result and checks that it targets Frames; callers
	 * reuse the same intent to deliver the result.
	 */
	static Intent openFrames(MainActivity activity) {
		activity.framesButton.performClick();
		Intent intent = shadowOf(activity).getNextStartedActivityForResult().intent;
		assertEquals(Frames.class.getName(), intent.getComponent().getClassName());
		return intent;
	}

	@Test
	public void tappedFrameIsLoaded() {
		MainActivity activity = MainActivityTest.start();
		Intent intent = openFrames(activity);
		Frames frames = Robolectric.buildActivity(Frames.class, intent).setup().get();
		ListView list = frames.getListView();
		assertEquals(20, list.getAdapter().getCount());
		// Row 5 is the sixth frame, so frame_6 must be loaded.
		list.performItemClick(list.getAdapter().getView(5, null, list), 5, 5);
		assertTrue(frames.isFinishing());
		Object slot = activity.currentItem;
		// The code is RESULT_CANCELED because Frames never sets one; the frame still loads,
		// showing that the activity reads the statics.
		shadowOf(activity).receiveResult(intent, Activity.RESULT_CANCELED, null);
		assertTrue(resource(R.mipmap.frame_6).sameAs(bitmapOf(activity.frameBackground)));
		assertEquals(1, activity.placedItems.size());
		// Loading a frame replaces the slot with a new view, and that view is the only item left.
		assertNotSame(slot, activity.placedItems.get(0));
		assertSame(activity.currentItem, activity.placedItems.get(0));
	}

	@Test
	public void leavingWithoutTapKeepsFrame() {
		MainActivity activity = MainActivityTest.start();
		// With one sticker placed and no tap, both the first frame and both items must survive the
		// return.
		MainActivityTest.addSticker(activity, 0);
		Intent intent = openFrames(activity);
		shadowOf(activity).receiveResult(intent, Activity.RESULT_CANCELED, null);
		assertTrue(resource(R.mipmap.frame_1).sameAs(bitmapOf(activity.frameBackground)));
		assertEquals(2, activity.placedItems.size());
	}
}
