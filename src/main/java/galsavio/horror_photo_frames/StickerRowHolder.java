/*
 * Caches a sticker grid cell's caption and image views so recycled cells skip findViewById.
 */
package galsavio.horror_photo_frames;

import android.widget.ImageView;
import android.widget.TextView;

class StickerRowHolder {
	final StickerGridAdapter adapter;
	TextView title;
	ImageView image;
	
	StickerRowHolder(StickerGridAdapter adapter){
		this.adapter=adapter;
	}
}
