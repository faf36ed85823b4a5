/*
 * Shows the options panel with the activity's slide-in animation and hides the option button,
 * undoing what HideControlsClickListener does.
 */
package galsavio.horror_photo_frames;

import android.view.View;

class ShowControlsClickListener implements View.OnClickListener{
	final MainActivity activity;

	ShowControlsClickListener(MainActivity activity){
		this.activity=activity;
	}
	
	@Override
	public void onClick(View view) {
		activity.optionLayout.setVisibility(View.VISIBLE);
		activity.optionLayout.setAnimation(activity.slideInAnimation);
		activity.optionButton.setVisibility(View.INVISIBLE);
		activity.optionButton.invalidate();
	}
}
