/*
 * Runs once after the workspace is first laid out, when its size is known. It unregisters itself,
 * records the measured width and height, builds sticker and frame layout params from them, then
 * loads the frame at Frames.selectedPosition.
 */
package galsavio.horror_photo_frames;

import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

class LayoutReadyListener implements ViewTreeObserver.OnGlobalLayoutListener{
	final MainActivity activity;
	
	LayoutReadyListener(MainActivity activity){
		this.activity=activity;
	}
	
	@Override
	public void onGlobalLayout() {
		activity.workspace.getViewTreeObserver().removeGlobalOnLayoutListener(this);
		activity.layoutWidth=activity.workspace.getMeasuredWidth();
		activity.layoutHeight=activity.workspace.getMeasuredHeight();
		// Sticker params take the laid-out height, while frame params take the measured height.
		int stickerHeight = activity.workspace.getHeight();
		activity.stickerParams= new RelativeLayout.LayoutParams(activity.layoutWidth,stickerHeight);
		activity.stickerParams.setMargins(0, 0, 0, 0);
		activity.frameParams = new RelativeLayout.LayoutParams(activity.layoutWidth,activity.layoutHeight);
		activity.loadFrame(Frames.selectedPosition);
		
	}

}
