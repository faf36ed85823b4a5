/*
 * Hides the options panel and shows the option button in its place. The panel keeps its layout
 * space because it is made INVISIBLE, not GONE, and ShowControlsClickListener reverses this.
 */
package galsavio.horror_photo_frames;

import android.view.View;

class HideControlsClickListener implements View.OnClickListener{
	final MainActivity activity;
	
	HideControlsClickListener(MainActivity activity){
		this.activity=activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.optionLayout.setVisibility(View.INVISIBLE);
		activity.optionButton.setVisibility(View.VISIBLE);
		activity.optionButton.invalidate();
		activity.optionLayout.invalidate();
		
	}

}
