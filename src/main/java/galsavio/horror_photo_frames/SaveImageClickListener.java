/*
 * Saves the visible composition as a PNG under a "Horror Photo Frames" folder in external storage.
 * The controls are hidden, mainLayout's drawing cache is captured, and the bitmap is written to a
 * file with a name not yet taken. The media scanner is then told about the file so galleries can
 * list it. A toast reports success or failure; afterwards the bottom bar and options panel are
 * shown again while the option button stays gone.
 */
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
		// The controls are hidden before the drawing cache is built so they don't appear in the
		// saved image.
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
				// The name gets a random number from 0 to 9999, e.g. Image-4821.png. While a file
				// has that name, the number goes up by one.
				Random gen            = new Random();
				int n                 = 10000;
				n = gen.nextInt(n);
				String fname = "Image-"+ n +".png";
				File file = new File (myDir, fname);
				while (file.exists ()) file = new File (myDir, "Image-"+ (++n) +".png");
				try {
					FileOutputStream out = new FileOutputStream(file);
					try {
						// PNG is lossless, so the quality argument 100 has no effect. The finally
						// block closes the stream even when compress or flush throws.
						bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
						out.flush();
					} finally {
						out.close();
					}
					activity.sendBroadcast(new Intent(
							Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri
							.parse("file://"
									+ file.toString()))); 
					Toast.makeText(activity.getApplicationContext(), "Image is saved", Toast.LENGTH_SHORT).show();

				} catch (Exception e) {
					e.printStackTrace();
					Toast.makeText(activity.getApplicationContext(), "Error saving Image", Toast.LENGTH_SHORT).show();
				}
			}
			catch(Exception e){}
		}
		activity.bottomLayout.setVisibility(View.VISIBLE);
		activity.optionLayout.setVisibility(View.VISIBLE);

	}
}
