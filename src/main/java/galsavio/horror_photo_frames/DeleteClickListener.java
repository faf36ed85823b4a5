/*
 * Handles the Delete button. It empties or removes the most recently placed item, records it on
 * undoStack, then updates itemCount and the Delete and Undo buttons. The shared changed flag tells
 * the counting step whether anything was actually removed. It is cleared at the start of every
 * click that finds an item.
 */
package galsavio.horror_photo_frames;

import android.graphics.Matrix;
import android.view.View;

class DeleteClickListener implements View.OnClickListener{
	final MainActivity activity;
	
	DeleteClickListener(MainActivity activity){
		this.activity=activity;
	}
	
	@Override
	public void onClick(View view) {
		
		int itemsOnStage = activity.placedItems.size();

		// Delete acts on the last entry of placedItems. With an empty list, only the button states
		// below are updated.
		if(itemsOnStage > 0){

			// Every entry in placedItems is cast to StickerView.
			StickerView sticker = (StickerView)activity.placedItems.get(itemsOnStage-1);
			activity.changed = false;
			// Image and text stickers leave the frame layer and move to undoStack. A placed slot
			// is instead pushed, reset to the plus image and kept in placedItems.
			if(sticker.isImage){
				// The view is removed before it is recorded. If removeView throws, the catch skips
				// the push and the list removal, so both collections stay as they were.
				try{activity.frameLayer.removeView(sticker);
					activity.undoStack.add(activity.placedItems.get(itemsOnStage-1));
					activity.changed=true;
					activity.placedItems.remove(itemsOnStage-1);}
				catch(Exception e){}}
				else
				if(sticker.isText){
					try{
						activity.frameLayer.removeView(sticker);
						activity.changed=true;
						activity.undoStack.add(activity.placedItems.get(itemsOnStage-1));						
						activity.placedItems.remove(itemsOnStage-1);
					}
					catch(Exception e){}
				}
				else
					if(sticker.isPlaced){
						// The same view object is pushed and its originalBitmap is left untouched.
						// Only isPlaced and the shown image change.
						activity.undoStack.add(sticker);
						sticker.isPlaced = false;
						activity.changed = true;
						sticker.setImageResource(R.drawable.plus);
						// Sends the slot back to a quarter of the screen on each axis; a 1080 by
						// 1920 screen gives 270 and 480.
						sticker.moveTo(activity.screenWidth/4, activity.screenHeight/4);
						sticker.invalidate();
					}
					else{
						// This is a slot that holds no photo. changed stays false, so itemCount
						// and undoStack are not touched, but the image and the position are reset
						// anyway.
						sticker.setImageResource(R.drawable.plus);
						activity.currentItem.moveTo(activity.screenWidth/4, activity.screenHeight/4);
						sticker.setImageMatrix(new Matrix());						
						sticker.invalidate();
					}
		}
		// itemCount drops only when something was actually deleted, and only from 1 or more. At
		// zero, Delete is dimmed and disabled.
		if((activity.itemCount>=1)&(activity.changed)){
			activity.itemCount--;                        
			if(activity.itemCount==0){						
				activity.deleteButton.setAlpha(100);
				activity.deleteButton.setClickable(false);}							
		}
		// Undo becomes enabled whenever undoStack holds anything, including entries left from
		// earlier clicks.
		if(activity.undoStack.size()>0){
			activity.undoButton.setAlpha(255);
			activity.undoButton.setClickable(true);}
		activity.frameLayer.invalidate();
		activity.workspace.invalidate();

	}
}
