/*
 * Positions an image through a matrix that is rebuilt from scratch on every change. fit() scales
 * the drawable's intrinsic size to the requested width and height, then translates it by the
 * stored offset. setSize, moveTo, setImageBitmap and dragging all go through fit, so the order of
 * these calls does not affect the result. The three flags mark the item's kind and decide whether
 * it can be dragged at all.
 */
package galsavio.horror_photo_frames;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * An item on the picture: the photo slot, a sticker or a text. Its image is drawn through
 * imageMatrix, at the size given by setSize, and is moved by dragging it.
 */
class StickerView extends ImageView {
	final MainActivity activity;
	int position;
	String text;
	int color;
	boolean isText = false;
	boolean isImage = false;
	boolean isPlaced = false;
	Bitmap originalBitmap;
	Matrix imageMatrix = new Matrix();
	/**
	 * Both stay 0 until setSize is called; until then fit draws the drawable at its natural size.
	 */
	private int imageWidth, imageHeight;
	private float imageX, imageY, lastX, lastY;

	StickerView(MainActivity activity, Context context){
		super(context);
		this.activity = activity;
		setScaleType(ScaleType.MATRIX);
	}

	void setPosition(int position) {
		this.position = position;
	}

	void setSize(int width, int height) {
		imageWidth = width;
		imageHeight = height;
		fit();
	}

	void moveTo(int x, int y) {
		imageX = x;
		imageY = y;
		fit();
	}

	void initText(String text, int color, Typeface typeface, Bitmap bitmap) {
		this.text = text;
		this.color = color;
		setImageBitmap(bitmap);
	}

	@Override
	public void setImageBitmap(Bitmap bitmap) {
		originalBitmap = bitmap;
		super.setImageBitmap(bitmap);
		// super.setImageBitmap runs first so that getDrawable, called inside fit, sees the new
		// bitmap.
		fit();
	}

	private void fit() {
		Drawable drawable = getDrawable();
		imageMatrix.reset();
		if (drawable != null && imageWidth > 0 && imageHeight > 0) {
			// Width and height are scaled separately, so the aspect ratio is not kept. A 100 by 50
			// drawable with setSize(200, 200) is scaled by 2 and by 4.
			imageMatrix.setScale((float) imageWidth / drawable.getIntrinsicWidth(), (float) imageHeight / drawable.getIntrinsicHeight());
		}
		// The translation is applied after scaling, so imageX and imageY are view pixels and do
		// not change with the size.
		imageMatrix.postTranslate(imageX, imageY);
		setImageMatrix(imageMatrix);
	}

	/**
	 * A touch on the image brings the item to the front and drags its image; a touch beside it
	 * goes on to the views beneath. The photo slot stays a click until a photo is placed in it.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!isImage && !isText && !isPlaced) {
			return super.onTouchEvent(event);
		}
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			Drawable drawable = getDrawable();
			if (drawable == null) {
				return false;
			}
			// The drawable's bounds are mapped through the matrix, so only a touch on the drawn
			// image claims the gesture. Returning false lets the parent try the views beneath.
			RectF bounds = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
			imageMatrix.mapRect(bounds);
			if (!bounds.contains(event.getX(), event.getY())) {
				return false;
			}
			activity.bringToFront(this);
			bringToFront();
			break;
		case MotionEvent.ACTION_MOVE:
			// Adds the movement since the previous event. lastX and lastY are updated after DOWN
			// too, so a touch at 100 that moves to 130 shifts the image by 30.
			imageX += event.getX() - lastX;
			imageY += event.getY() - lastY;
			fit();
			break;
		}
		lastX = event.getX();
		lastY = event.getY();
		return true;
	}
}
