/*
 * Shows the twenty frame images as a list. A tap stores the chosen index in static fields and
 * closes the activity. No result intent is set, so the caller reads these statics after the list
 * closes, which is also why the tests reset them.
 */
package galsavio.horror_photo_frames;

import android.app.ListActivity;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import java.util.ArrayList;

public class Frames extends ListActivity {

	/**
	 * An index into frameIds: position 5 means frame_6.
	 */
	public static int selectedFrame = 0;

	public static int selectedPosition = 0;

	public static boolean sizeAdjusted = false;

	public static boolean setAsMode = false;

	Integer[] frameIds = { R.mipmap.frame_1, R.mipmap.frame_2, R.mipmap.frame_3, R.mipmap.frame_4, R.mipmap.frame_5, R.mipmap.frame_6, R.mipmap.frame_7, R.mipmap.frame_8, R.mipmap.frame_9, R.mipmap.frame_10, R.mipmap.frame_11, R.mipmap.frame_12, R.mipmap.frame_13, R.mipmap.frame_14, R.mipmap.frame_15, R.mipmap.frame_16, R.mipmap.frame_17, R.mipmap.frame_18, R.mipmap.frame_19, R.mipmap.frame_20 };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ArrayList items = new ArrayList();
		for (int i = 0; i < frameIds.length; i++) {
			// Titles count from one, so index 0 is labelled "Frame 1".
			items.add(new FrameItem(frameIds[i], "Frame " + (i + 1), "Horror photo frame"));
		}
		setListAdapter(new ItemListAdapter(this, items, getResources()));
	}

	/**
	 * Records the tapped frame and closes the list; MainActivity.onActivityResult loads it.
	 */
	@Override
	protected void onListItemClick(ListView list, View view, int position, long id) {
		// Without a setResult call the caller receives RESULT_CANCELED even after a tap.
		selectedFrame = position;
		selectedPosition = position;
		sizeAdjusted = true;
		finish();
	}
}
