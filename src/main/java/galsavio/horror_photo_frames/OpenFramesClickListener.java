/*
 * Opens the Frames activity for a result with request code 5. It sets the static Frames.setAsMode
 * flag first, so the flag is in place before that activity starts.
 */
package galsavio.horror_photo_frames;

import android.content.Intent;
import android.view.View;

class OpenFramesClickListener implements View.OnClickListener{
	final MainActivity activity;
	
	OpenFramesClickListener(MainActivity activity){
		this.activity=activity;
	}
	@Override
	public void onClick(View v) {
		Frames.setAsMode=true;
    	Intent i = new Intent(activity,Frames.class);
		activity.startActivityForResult(i, 5);
	}
}
