/*
 * Shares the visible composition: with the controls hidden, mainLayout's drawing cache is inserted
 * into MediaStore and offered to other apps through an ACTION_SEND chooser. Afterwards the bottom
 * bar and options panel come back and the option button is left INVISIBLE, the same state
 * ShowControlsClickListener leaves.
 */
package galsavio.horror_photo_frames;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

class ShareClickListener implements View.OnClickListener{
	final MainActivity activity;
	
	ShareClickListener(MainActivity activity){
		this.activity=activity;
	}
	
	@Override
	public void onClick(View v) {
		Log.d("", "send");

		activity.bottomLayout.setVisibility(View.GONE);
		activity.optionButton.setVisibility(View.GONE);
		activity.optionLayout.setVisibility(View.GONE);
		activity.mainLayout.setDrawingCacheEnabled(true);
		activity.mainLayout.buildDrawingCache();
		Bitmap bitmap = activity.mainLayout.getDrawingCache();
		// A null capture skips sharing without a message; the controls are restored either way.
		if(bitmap!=null){
			try {
				// The capture is inserted into MediaStore and shared by its content URI. Any
				// exception here skips sharing and says so.
				Uri uri = Uri.parse(MediaStore.Images.Media.insertImage(activity.getContentResolver(), bitmap, "Love Photo Frames", null));
				Intent share = new Intent(Intent.ACTION_SEND);
				// The chooser lets the user pick a target app each time, and EXTRA_STREAM carries
				// the MediaStore content URI rather than a file path.
				share.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				share.setType("image/png");
				share.putExtra(android.content.Intent.EXTRA_SUBJECT, "Lovely Frames");
				share.putExtra(android.content.Intent.EXTRA_STREAM, uri);
				activity.startActivity(Intent.createChooser(share, "Send via"));
			}
			catch (Exception e) {Toast.makeText(activity, "Error sharing Image", Toast.LENGTH_SHORT).show();}
		}
		activity.bottomLayout.setVisibility(View.VISIBLE);
		activity.optionButton.setVisibility(View.INVISIBLE);
		activity.optionLayout.setVisibility(View.VISIBLE);	
	}

}
