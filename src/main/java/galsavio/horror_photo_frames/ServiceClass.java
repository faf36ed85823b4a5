/*
 * Each engine redraws when its surface changes and when it becomes visible. It reads the
 * preference path again every time, so a newly saved picture shows up without restarting the
 * wallpaper. draw() locks the holder's canvas and always posts it back. draw(Canvas) does the
 * painting and can be called on any canvas, as the tests do with an offscreen bitmap.
 */
package galsavio.horror_photo_frames;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.preference.PreferenceManager;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

/**
 * The live wallpaper: draws the picture saved under the "wall" preference, scaled to the surface.
 */
public class ServiceClass extends WallpaperService {

	@Override
	public Engine onCreateEngine() {
		return new PictureEngine();
	}

	class PictureEngine extends Engine {

		@Override
		public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
			super.onSurfaceChanged(holder, format, width, height);
			draw();
		}

		@Override
		public void onVisibilityChanged(boolean visible) {
			if (visible) {
				draw();
			}
		}

		void draw() {
			SurfaceHolder holder = getSurfaceHolder();
			// lockCanvas can return null while the surface is not ready; in that case this pass
			// draws nothing.
			Canvas canvas = holder.lockCanvas();
			if (canvas != null) {
				try {
					draw(canvas);
				} finally {
					holder.unlockCanvasAndPost(canvas);
				}
			}
		}

		void draw(Canvas canvas) {
			String path = PreferenceManager.getDefaultSharedPreferences(ServiceClass.this).getString("wall", null);
			// If the preference is missing or the file cannot be decoded, the canvas is left as it
			// is.
			Bitmap bitmap = path == null ? null : BitmapFactory.decodeFile(path);
			if (bitmap != null) {
				// A null source rectangle takes the whole bitmap and stretches it to fill the
				// canvas, without keeping its aspect ratio.
				canvas.drawBitmap(bitmap, null, new Rect(0, 0, canvas.getWidth(), canvas.getHeight()), null);
			}
		}
	}
}
