package galsavio.horror_photo_frames;

import android.view.View;

/**
 * Forwards the click straight to the activity's text dialog.
 */
class MainButtonClickListener implements View.OnClickListener{
	final MainActivity activity;
	
	MainButtonClickListener(MainActivity activity){
		this.activity=activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.showTextDialog();
		
	}

}
