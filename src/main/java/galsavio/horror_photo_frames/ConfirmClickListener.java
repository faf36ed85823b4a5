/*
 * Confirms the picker: the dialog's current color goes to its listener first, then the dialog is
 * dismissed.
 */
package galsavio.horror_photo_frames;

import android.view.View;

class ConfirmClickListener implements View.OnClickListener{
	final AmbilWarnaDialog owner;
	
	ConfirmClickListener(AmbilWarnaDialog d){
		this.owner=d;
	}
	
	@Override
	public void onClick(View v) {
		owner.listener.onColorChanged(owner, owner.getColor());
		owner.dialog.dismiss();
	}

}
