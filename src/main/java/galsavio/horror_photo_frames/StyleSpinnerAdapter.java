/*
 * Wraps the font-name array in an ArrayAdapter that inflates the given row layout once per name,
 * without adding behaviour.
 */
package galsavio.horror_photo_frames;

import android.content.Context;
import android.widget.ArrayAdapter;

/**
 * The font spinner's adapter: one custom_spinner row per font name.
 */
class StyleSpinnerAdapter extends ArrayAdapter<String> {

	StyleSpinnerAdapter(Context context, MainActivity activity, int layout, String[] names){
		super(context, layout, names);
	}
}
