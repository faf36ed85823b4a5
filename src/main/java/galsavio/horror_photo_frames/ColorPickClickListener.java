/*
 * Opens a color picker seeded with the activity's current textColor; the chosen color comes back
 * through a ColorPickedListener tied to this listener.
 */
package galsavio.horror_photo_frames;

import android.view.View;

class ColorPickClickListener implements View.OnClickListener{
	final MainActivity activity;
	
	ColorPickClickListener(MainActivity activity){
		this.activity=activity;
	}
	
	@Override
	public void onClick(View v) {
		new AmbilWarnaDialog(activity, activity.getApplicationContext(), activity.textColor, false, new ColorPickedListener(this)).show();
		
	}
}
