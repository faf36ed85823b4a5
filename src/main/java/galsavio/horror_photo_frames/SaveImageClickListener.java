package galsavio.horror_photo_frames;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Random;

class SaveImageClickListener implements View.OnClickListener{
	final MainActivity activity;

	SaveImageClickListener(MainActivity activity){
		this.activity=activity;
	}

	@Override
	public void onClick(View view) {
		// Controls are hidden for the capture and restored afterwards.
		activity.bottomLayout.setVisibility(View.GONE);
		activity.optionButton.setVisibility(View.GONE);
		activity.optionLayout.setVisibility(View.GONE);
		activity.mainLayout.invalidate();
		activity.mainLayout.setDrawingCacheEnabled(true);
		activity.mainLayout.buildDrawingCache();
		Bitmap bitmap = activity.mainLayout.getDrawingCache();
		if(bitmap!=null){
			try {

				String extStorage	  = Environment.getExternalStorageDirectory().toString();
				File myDir            = new File(extStorage +"/Horror Photo Frames");
				myDir.mkdirs();
				// The name gets a random number from 0 to 9999, e.g. Image-4821.png. An existing
				// file with that name is replaced.
				Random gen            = new Random();
				int n                 = 10000;
				n = gen.nextInt(n);
				String fname = "Image-"+ n +".png";
				File file = new File (myDir, fname);
				if (file.exists ()) file.delete (); 
				try {
					FileOutputStream out = new FileOutputStream(file);
					bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
					out.flush();
					out.close();
					// The media scanner broadcast makes the new file visible to gallery apps.
					activity.sendBroadcast(new Intent(
							Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri
							.parse("file://"
									+ file.toString()))); 

				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			catch(Exception e){}
			// The toast appears whenever a bitmap was captured, whatever the outcome of the write.
			Toast.makeText(activity.getApplicationContext(), "Image is saved", Toast.LENGTH_SHORT).show();
		}
		activity.bottomLayout.setVisibility(View.VISIBLE);
		activity.optionLayout.setVisibility(View.VISIBLE);

	}
}
