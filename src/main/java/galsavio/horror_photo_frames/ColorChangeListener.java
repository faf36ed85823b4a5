/*
 * Callback that receives the picker dialog and the colour it produced.
 */
package galsavio.horror_photo_frames;

interface ColorChangeListener {
	void onColorChanged(AmbilWarnaDialog dialog, int color);
}
