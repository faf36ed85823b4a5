/*
 * Receives the picked color, stores it as the activity's textColor for the next text sticker and
 * paints the color button with it.
 */
package galsavio.horror_photo_frames;

class ColorPickedListener implements ColorChangeListener{
	final ColorPickClickListener owner;
	
	ColorPickedListener(ColorPickClickListener owner){
		this.owner=owner;
	}	
	@Override
	public void onColorChanged(AmbilWarnaDialog dialog, int color) {
		owner.activity.textColor = color;
		owner.activity.colorButton.setBackgroundColor(color);	
	}
}
