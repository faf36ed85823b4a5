/*
 * Robolectric tests of adding text. openTextDialog clicks the text button, takes the newest dialog
 * and fills in its text field and font spinner. The tests check that OK turns the entry into a
 * text sticker on frameLayer with the chosen font and colour, and that Cancel adds nothing. They
 * also check that the colour picker's OK paints the colour button and the next text.
 */
package galsavio.horror_photo_frames;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.Spinner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTypeface;

@RunWith(RobolectricTestRunner.class)
public class TextTest {

	static Dialog openTextDialog(MainActivity activity, String text, int font) {
		activity.textButton.performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		((EditText) dialog.findViewById(R.id.text_enter)).setText(text);
		((Spinner) dialog.findViewById(R.id.spinner3)).setSelection(font);
		return dialog;
	}

	@Test
	public void okAddsTextStickerCancelAddsNothing() {
		MainActivity activity = MainActivityTest.start();
		Dialog dialog = openTextDialog(activity, "Boo", 3);
		// Eleven fonts are offered.
		assertEquals(11, ((Spinner) dialog.findViewById(R.id.spinner3)).getAdapter().getCount());
		dialog.findViewById(R.id.button_ok).performClick();
		StickerView sticker = (StickerView) activity.placedItems.get(1);
		assertTrue(sticker.isText);
		assertEquals("Boo", sticker.text);
		// With no colour picked, text is white.
		assertEquals(Color.WHITE, sticker.color);
		// cachedBitmap is static on MainActivity, and the sticker holds that same bitmap object.
		assertSame(MainActivity.cachedBitmap, sticker.originalBitmap);
		assertEquals("fonts/green fuz.ttf", ((ShadowTypeface) Shadow.extract(activity.typeface)).getFontDescription().getFamilyName());
		// No stickers were added before, so the first text is child 0.
		assertSame(sticker, activity.frameLayer.getChildAt(0));
		assertFalse(dialog.isShowing());
		assertTrue(activity.deleteButton.isClickable());

		// A second text goes to index 2, after the slot and the first text.
		openTextDialog(activity, "Eek", 0).findViewById(R.id.button_ok).performClick();
		assertEquals("Eek", ((StickerView) activity.placedItems.get(2)).text);
		assertEquals(2, activity.frameLayer.getChildCount());

		dialog = openTextDialog(activity, "Gone", 1);
		dialog.findViewById(R.id.button_cancel).performClick();
		assertFalse(dialog.isShowing());
		// Cancel closes the dialog and adds nothing, so the count stays at 3.
		assertEquals(3, activity.placedItems.size());
	}

	@Test
	public void pickedColourPaintsButtonAndText() {
		MainActivity activity = MainActivityTest.start();
		Dialog dialog = openTextDialog(activity, "Red", 0);
		// The picker opens while the text dialog is still open, so it becomes the newest dialog.
		activity.colorButton.performClick();
		Dialog picker = ShadowDialog.getLatestDialog();
		((SeekBar) picker.findViewById(R.id.color_hue)).setProgress(0);
		((SeekBar) picker.findViewById(R.id.color_saturation)).setProgress(100);
		((SeekBar) picker.findViewById(R.id.color_value)).setProgress(100);
		picker.findViewById(R.id.color_ok).performClick();
		assertFalse(picker.isShowing());
		assertEquals(Color.RED, activity.textColor);
		assertEquals(Color.RED, ((ColorDrawable) activity.colorButton.getBackground()).getColor());
		// The picked colour carries over to the next text sticker.
		dialog.findViewById(R.id.button_ok).performClick();
		assertEquals(Color.RED, ((StickerView) activity.placedItems.get(1)).color);
	}
}
