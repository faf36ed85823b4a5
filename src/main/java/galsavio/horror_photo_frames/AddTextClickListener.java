/*
 * Turns the add-text dialog's input into a text sticker on the frame. On click it copies the typed
 * text and MainActivity's textColor into the activity's shared textView, picks a font from the
 * spinner position, renders the textView into the static MainActivity.cachedBitmap, and hands
 * text, color, typeface and bitmap to a new StickerView. The sticker joins frameLayer and
 * placedItems, the undo history is cleared, Delete is enabled and the dialog closes. The
 * activity's textView only serves as a renderer here and is left invisible.
 */
package galsavio.horror_photo_frames;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

class AddTextClickListener implements View.OnClickListener{
	final MainActivity activity;
	/**
	 * Source of the sticker text, read twice: once for the textView and once for initText.
	 */
	final EditText text;
	final Spinner spinner;
	final Dialog dialog;
	
	AddTextClickListener(MainActivity activity, EditText text, Spinner spinner, Dialog dialog){
		this.activity=activity;
		this.text = text;
		this.spinner = spinner;
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View v) {
		
		activity.textView.setText(text.getText().toString());
		activity.textView.setTextColor(activity.textColor);
		// Positions 0 to 10 each load one font asset into activity.typeface. Any other position
		// keeps the typeface from the previous text, so activity.typeface carries over between
		// calls.
		if(spinner.getSelectedItemPosition()==0){
			activity.typeface =Typeface.createFromAsset(activity.getAssets(), "fonts/Adler.ttf");
			activity.textView.setTypeface(activity.typeface);}
			else
			if(spinner.getSelectedItemPosition()==1){
			activity.typeface =Typeface.createFromAsset(activity.getAssets(), "fonts/CHLORINR.TTF");
			activity.textView.setTypeface(activity.typeface);}
			else 
			if(spinner.getSelectedItemPosition()==2){
			activity.typeface =Typeface.createFromAsset(activity.getAssets(), "fonts/Got_Heroin.ttf");
			activity.textView.setTypeface(activity.typeface);}
			else if(spinner.getSelectedItemPosition()==3){
			activity.typeface =Typeface.createFromAsset(activity.getAssets(), "fonts/green fuz.ttf");
			activity.textView.setTypeface(activity.typeface);}
			else if(spinner.getSelectedItemPosition()==4){
			activity.typeface =Typeface.createFromAsset(activity.getAssets(), "fonts/MetalMacabre.ttf");
			activity.textView.setTypeface(activity.typeface);}
			else if(spinner.getSelectedItemPosition()==5){
			activity.typeface =Typeface.createFromAsset(activity.getAssets(), "fonts/musicals.ttf");
			activity.textView.setTypeface(activity.typeface);}
			else if(spinner.getSelectedItemPosition()==6){
			activity.typeface =Typeface.createFromAsset(activity.getAssets(), "fonts/PAINP___.TTF");
			activity.textView.setTypeface(activity.typeface);}
			else if(spinner.getSelectedItemPosition()==7){
			activity.typeface =Typeface.createFromAsset(activity.getAssets(), "fonts/punk kid.ttf");
			activity.textView.setTypeface(activity.typeface);}
			else if(spinner.getSelectedItemPosition()==8){
			activity.typeface =Typeface.createFromAsset(activity.getAssets(), "fonts/Quikhand.ttf");
			activity.textView.setTypeface(activity.typeface);}
			else if(spinner.getSelectedItemPosition()==9){
			activity.typeface =Typeface.createFromAsset(activity.getAssets(), "fonts/shlop rg.ttf");
			activity.textView.setTypeface(activity.typeface);}
			else if(spinner.getSelectedItemPosition()==10){
			activity.typeface =Typeface.createFromAsset(activity.getAssets(), "fonts/Shoguns Clan.ttf");
			activity.textView.setTypeface(activity.typeface);}
			// Clearing the undo history means items removed before this text can no longer be
			// restored. The undo button is dimmed to alpha 100 once the stack is empty.
			activity.undoStack.removeAll(activity.undoStack);
			if(activity.undoStack.size()==0)activity.undoButton.setAlpha(100);
			// The textView is laid out at 400 by 400 and drawn at the canvas origin, so the text
			// fills the top half of the 400 by 800 bitmap. The field is static, so each new text
			// replaces the bitmap reference held there.
			MainActivity.cachedBitmap = Bitmap.createBitmap(400,800,Bitmap.Config.ARGB_8888);
			Canvas canvas = new Canvas(MainActivity.cachedBitmap);
			activity.textView.layout(0, 0, 400, 400);
			activity.textView.setGravity(Gravity.CENTER_VERTICAL | Gravity.CENTER_HORIZONTAL);
			activity.textView.draw(canvas);
			activity.textView.setVisibility(View.INVISIBLE);
			StickerView sticker = new StickerView(activity, activity.getApplicationContext());
			sticker.isText=true;
			sticker.initText(text.getText().toString(),activity.textColor, activity.typeface, MainActivity.cachedBitmap);
			sticker.setLayoutParams(activity.stickerParams);
			// The sticker's position is the index it is about to take in placedItems. For example,
			// with two items already placed it gets 2 and is added at index 2.
			sticker.setPosition(activity.placedItems.size());
			activity.frameLayer.addView(sticker);
			activity.frameLayer.invalidate();
			sticker.invalidate();
			if(sticker!=null){
				activity.placedItems.add(sticker);
				// The first placed item re-enables Delete at full alpha. itemCount is what Delete
				// decrements.
				if(!activity.deleteButton.isClickable()){
					activity.deleteButton.setAlpha(255);
					activity.deleteButton.setClickable(true);}
				activity.itemCount++;}
			dialog.dismiss();
	}
}
