/*
 * Sets pickMode to 1 and opens the gallery image picker with request code 2, but only when the
 * current item is not yet placed. For a placed item, the click changes pickMode and does nothing
 * else.
 */
package galsavio.horror_photo_frames;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

class PickImageClickListener implements View.OnClickListener{
	final MainActivity activity;
	
	PickImageClickListener(MainActivity activity){
		this.activity=activity;
	}
	
	@Override
	public void onClick(View v) {
		
		activity.pickMode = 1;
		if(!activity.currentItem.isPlaced){
			final Intent photoPickerIntent = new Intent(Intent.ACTION_PICK,
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			activity.startActivityForResult(photoPickerIntent, 2);
		}

	}

}
