/*
 * Restores the most recently removed item: the last StickerView on undoStack goes back into
 * placedItems and Delete is re-enabled. Once the stack is empty, the undo button is dimmed and
 * made unclickable. Any exception during the restore is caught and ignored.
 */
package galsavio.horror_photo_frames;

import android.view.View;
import android.widget.ImageView;

class UndoClickListener implements View.OnClickListener{
	final MainActivity activity;
	
	UndoClickListener(MainActivity activity){
		this.activity=activity;
	}
	
	@Override
	public void onClick(View view) {
		int undoStackSize = activity.undoStack.size();
		try{ 
			if(undoStackSize>0){

				// The stack is used last-in, first-out. For example, with three entries the one at
				// index 2 is restored.
				StickerView sticker = (StickerView)activity.undoStack.get(undoStackSize-1);

				// Placed, image and text stickers are re-attached to frameLayer. Any other sticker
				// is only redrawn when it kept an originalBitmap, which is shown again with its
				// saved imageMatrix.
				if(sticker.isPlaced||sticker.isImage||sticker.isText){
					activity.frameLayer.addView(sticker);
					if(!activity.deleteButton.isClickable()){
						activity.deleteButton.setAlpha(255);
						activity.deleteButton.setClickable(true);}
					activity.itemCount++;
					activity.placedItems.add(activity.undoStack.remove(undoStackSize-1));
				}
				else{
					activity.placedItems.add(activity.undoStack.get(undoStackSize-1));
					sticker = (StickerView)activity.undoStack.remove(undoStackSize-1);
					if(sticker.originalBitmap!=null){
						sticker.setImageBitmap(sticker.originalBitmap);
						sticker.isPlaced=true;
						if(!activity.deleteButton.isClickable()){
							activity.deleteButton.setAlpha(255);
							activity.deleteButton.setClickable(true);}
						activity.itemCount++;
						sticker.setScaleType(ImageView.ScaleType.MATRIX);
						sticker.setImageMatrix(sticker.imageMatrix);
						activity.workspace.invalidate();}
				}
				sticker.invalidate();
				activity.frameLayer.invalidate();
				if(activity.undoStack.size()<=0){						
					activity.undoButton.setAlpha(100);
					activity.undoButton.setClickable(false);}
				if(activity.placedItems.size()>0){
					activity.deleteButton.setAlpha(255);
					activity.deleteButton.setClickable(true);
				}
			}
		}
		catch(Exception e){}
	}

}
