/*
 * Opens a full-screen, title-less dialog showing every sticker in a grid; choosing one adds it
 * through the activity and closes the dialog. Each click builds a new dialog and a new
 * StickerGridAdapter. The dialog is passed to the item listener so that listener can dismiss it.
 */
package galsavio.horror_photo_frames;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.GridView;

class StickerDialogClickListener implements View.OnClickListener{
	final MainActivity activity;
	
	StickerDialogClickListener(MainActivity activity){
		this.activity=activity;
	}
	
	@Override
	public void onClick(View v) {
		
		final Dialog dialog = new Dialog(activity,R.style.DialogSlideAnimationTopDown);
		// The no-title feature has to be requested before setContentView, or the framework throws.
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View layout = inflater.inflate(R.layout.gridview_for_stickers, null);
		dialog.setContentView(layout);
		// Width and height are written straight into the window attributes so the dialog fills the
		// screen.
		dialog.getWindow().getAttributes().width = LayoutParams.MATCH_PARENT;
		dialog.getWindow().getAttributes().height=LayoutParams.MATCH_PARENT;
		dialog.getWindow().setGravity(Gravity.CENTER);
		dialog.getWindow().setBackgroundDrawableResource(android.R.color.holo_purple);
		GridView grid = layout.findViewById(R.id.gridview_stickers);
		StickerGridAdapter adapter = new StickerGridAdapter(activity,activity);
		grid.setAdapter(adapter);
		grid.setOnItemClickListener(new StickerItemClickListener(this,dialog));
		dialog.show();
		
	}

}
