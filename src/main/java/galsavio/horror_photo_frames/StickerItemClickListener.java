/*
 * Adds the tapped sticker by handing its grid position to the activity's addSticker, then closes
 * the picker dialog. That position is the same index the grid adapter used into stickerIds.
 */
package galsavio.horror_photo_frames;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;

class StickerItemClickListener implements AdapterView.OnItemClickListener{
	final StickerDialogClickListener owner;
	final Dialog dialog;
	
	StickerItemClickListener(StickerDialogClickListener owner, Dialog dialog){
		this.owner=owner;
		this.dialog = dialog;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		owner.activity.addSticker(position);
		dialog.dismiss();
		
	}

}
