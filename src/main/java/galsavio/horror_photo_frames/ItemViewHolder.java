/*
 * Holds one list row's title, description and image views, looked up once when the row is
 * inflated.
 */
package galsavio.horror_photo_frames;

import android.widget.ImageView;
import android.widget.TextView;

class ItemViewHolder {
	final ItemListAdapter owner;
	TextView title;
	TextView description;
	ImageView image;
	ItemViewHolder(ItemListAdapter adapter){
		this.owner = adapter;
	}
}
