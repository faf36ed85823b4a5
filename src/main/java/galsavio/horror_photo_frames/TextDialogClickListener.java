/*
 * Keeps nothing but the activity reference, so one instance can serve any number of views;
 * MainActivity builds the dialog.
 */
package galsavio.horror_photo_frames;

import android.view.View;

/**
 * Forwards the click straight to the activity's text dialog.
 */
class TextDialogClickListener implements View.OnClickListener{
	final MainActivity activity;
	
	TextDialogClickListener(MainActivity activity){
		this.activity=activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.showTextDialog();
		
	}

}
