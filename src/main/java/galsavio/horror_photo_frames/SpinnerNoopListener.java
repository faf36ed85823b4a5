/*
 * Ignores spinner selection events. The chosen font only matters when AddTextClickListener reads
 * the spinner's selected position on Add.
 */
package galsavio.horror_photo_frames;

import android.view.View;
import android.widget.AdapterView;

class SpinnerNoopListener implements AdapterView.OnItemSelectedListener{
	final MainActivity activity;
	
	SpinnerNoopListener(MainActivity activity){
		this.activity=activity;
	}
	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {
		
	}
	@Override
	public void onNothingSelected(AdapterView<?> parent) {
		
	}


	
}
