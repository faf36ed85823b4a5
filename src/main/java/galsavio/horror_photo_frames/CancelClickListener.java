/*
 * Closes the add-text dialog without adding anything and clears the activity's textItem, so no
 * pending text item remains.
 */
package galsavio.horror_photo_frames;

import android.app.Dialog;
import android.view.View;

class CancelClickListener implements View.OnClickListener{
	final MainActivity activity;
	final Dialog dialog;
	
	CancelClickListener(MainActivity activity, Dialog dialog){
		this.activity=activity;
		this.dialog = dialog;
	}
	@Override
	public void onClick(View view) {
		activity.textItem = null;
		dialog.dismiss();
		
	}
}
