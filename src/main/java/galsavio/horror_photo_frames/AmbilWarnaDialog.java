/*
 * Builds a colour-picker dialog from three seek bars for hue, saturation and value, and repaints a
 * preview swatch whenever any bar changes. The constructor first sets the bars from the starting
 * colour and only then registers this object as their listener. After that, getColor always reads
 * the colour straight back from the bars. The OK button's listener receives this object, so it can
 * call getColor and reach the dialog and the listener.
 */
package galsavio.horror_photo_frames;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.SeekBar;

/**
 * Colour picker: hue, saturation and value bars, a preview of the colour and an OK button that
 * reports it to the listener.
 */
class AmbilWarnaDialog implements SeekBar.OnSeekBarChangeListener {
	final Dialog dialog;
	final ColorChangeListener listener;
	final boolean supportsAlpha;
	/**
	 * Taken from the starting colour and used only when supportsAlpha is true; otherwise getColor
	 * always returns a fully opaque colour.
	 */
	final int alpha;
	final SeekBar hue, saturation, value;
	final View preview;

	AmbilWarnaDialog(MainActivity activity, Context context, int color, boolean supportsAlpha, ColorChangeListener listener){
		this.listener = listener;
		this.supportsAlpha = supportsAlpha;
		alpha = Color.alpha(color);
		View layout = LayoutInflater.from(context).inflate(R.layout.color_picker, null);
		preview = layout.findViewById(R.id.color_preview);
		hue = layout.findViewById(R.id.color_hue);
		saturation = layout.findViewById(R.id.color_saturation);
		value = layout.findViewById(R.id.color_value);
		float[] hsv = new float[3];
		Color.colorToHSV(color, hsv);
		// The bars hold hue in whole degrees and saturation and value as percents, rounded. Pure
		// red gives HSV 0, 1, 1, so the bars become 0, 100 and 100. Rounding means a starting
		// colour can come back slightly changed.
		hue.setProgress(Math.round(hsv[0]));
		saturation.setProgress(Math.round(hsv[1] * 100));
		value.setProgress(Math.round(hsv[2] * 100));
		// The preview is painted here by hand because the listeners are attached only afterwards,
		// so the setProgress calls above do not trigger onProgressChanged.
		preview.setBackgroundColor(getColor());
		hue.setOnSeekBarChangeListener(this);
		saturation.setOnSeekBarChangeListener(this);
		value.setOnSeekBarChangeListener(this);
		layout.findViewById(R.id.color_ok).setOnClickListener(new ConfirmClickListener(this));
		dialog = new Dialog(activity);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(layout);
	}

	int getColor() {
		// Reverses the scaling: bars at 0, 100 and 100 give HSV 0, 1, 1, which HSVToColor with
		// alpha 255 turns into opaque red.
		float[] hsv = { hue.getProgress(), saturation.getProgress() / 100f, value.getProgress() / 100f };
		return Color.HSVToColor(supportsAlpha ? alpha : 255, hsv);
	}

	void show() {
		dialog.show();
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		// Runs for user drags and for setProgress calls made in code.
		preview.setBackgroundColor(getColor());
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
	}
}
