/*
 * Sets the current composition as a live wallpaper. The controls are hidden, and mainLayout's
 * drawing cache is captured and saved by saveBitmap to a fixed wallpaper.png whose path goes into
 * the "wall" preference. On success the system wallpaper screen is opened. Afterwards the bottom
 * bar and options panel are shown again while the option button stays gone.
 */
package galsavio.horror_photo_frames;

import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Environment;
import android.view.View;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;

class WallpaperClickListener implements View.OnClickListener{
	final MainActivity activity;

	WallpaperClickListener(MainActivity activity){
		this.activity=activity;
	}
	/**
	 * Writes the bitmap as a PNG and stores its absolute path under the "wall" preference. Returns
	 * whether it did.
	 */
	private boolean saveBitmap(String name, Bitmap bitmap){
		try {

			String extStorage	  = Environment.getExternalStorageDirectory().toString();
			File myDir            = new File(extStorage + "/Love Photo Frames/Photo Frames");
			myDir.mkdirs();

			File file = new File (myDir, "wallpaper.png");

			// Each save replaces the previous wallpaper.png, so only one wallpaper file is kept.
			if (file.exists ()) file.delete (); 

			try {

				FileOutputStream out = new FileOutputStream(file);
				try {
					bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
					out.flush();
				} finally {
					out.close();
				}
				SharedPreferences.Editor editor = activity.prefs.edit();
				editor.putString("wall", file.getAbsolutePath());
				// commit writes the preference synchronously, so the path is stored before the
				// wallpaper screen is started.
				editor.commit();
				return true;

			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		catch(Exception e){}
		return false;
	}
	@Override
	public void onClick(View v) {
		activity.bottomLayout.setVisibility(View.GONE);
		activity.optionLayout.setVisibility(View.GONE);
		activity.optionButton.setVisibility(View.GONE);
		activity.mainLayout.setDrawingCacheEnabled(true);
		activity.mainLayout.buildDrawingCache();
		activity.mainLayout.invalidate();
		Bitmap bitmap = activity.mainLayout.getDrawingCache();
		if(bitmap!=null){
		if(!saveBitmap("",bitmap)) Toast.makeText(activity, "Error setting Wallpaper", Toast.LENGTH_SHORT).show();
		else try{
				Intent intent = new Intent();
				// From API 16 the intent names ServiceClass, pointing the system straight at this
				// wallpaper. Older versions only get the generic live wallpaper chooser.
				if (Build.VERSION.SDK_INT > 15) {

					intent.setAction(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
					String pkg = ServiceClass.class.getPackage().getName();
					String cls = ServiceClass.class.getCanonicalName();
					intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, new ComponentName(pkg, cls));
				} else {

					intent.setAction(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER);
				}
				activity.startActivityForResult(intent, 0);
		}
		catch(Exception e){Toast.makeText(activity, "Error setting Wallpaper", Toast.LENGTH_SHORT).show();}
		}
		activity.bottomLayout.setVisibility(View.VISIBLE);
		activity.optionLayout.setVisibility(View.VISIBLE);

	}

}
