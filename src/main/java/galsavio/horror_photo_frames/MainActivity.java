/*
 * Builds a photo collage screen: a decorative frame image fills the background, a tappable
 * placeholder in the workspace receives a photo picked from the gallery, and stickers are layered
 * on top in frameLayer. Separate listener classes get this activity and act on its package-visible
 * fields, so those fields are shared state. loadFrame resets the whole composition and must run
 * before onActivityResult places a photo, because the photo goes into the placeholder that
 * loadFrame creates. placedItems records every placed view in stacking order, and each view's
 * position equals its index in that list.
 */
package galsavio.horror_photo_frames;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Random;

public class MainActivity extends Activity implements SharedPreferences.OnSharedPreferenceChangeListener, View.OnTouchListener {

	ImageButton framesButton, saveButton, deleteButton, optionButton, sendButton, backButton;

	private ImageButton stickersButton;

	ImageButton textButton, setAsWallButton;

	/**
	 * onActivityResult places a decoded photo only while this is 1, and then sets it back to 0.
	 */
	int pickMode = 0;

	Bitmap frameBitmap;

	String[] textSlots = { "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "" };

	/**
	 * Twenty drawable ids in the same order as the addSticker switch, so list index n and
	 * addSticker(n) refer to the same sticker.
	 */
	Integer[] stickerIds = { R.drawable.sticker_1, R.drawable.sticker_2, R.drawable.sticker_3, R.drawable.sticker_4, R.drawable.sticker_5, R.drawable.sticker_6, R.drawable.sticker_7, R.drawable.sticker_8, R.drawable.sticker_9, R.drawable.sticker_10, R.drawable.sticker_11, R.drawable.sticker_12, R.drawable.sticker_13, R.drawable.sticker_14, R.drawable.sticker_15, R.drawable.sticker_16, R.drawable.sticker_17, R.drawable.sticker_18, R.drawable.sticker_19, R.drawable.sticker_20 };

	/**
	 * Eleven font names passed to StyleSpinnerAdapter as the entries of the font spinner in the
	 * text dialog.
	 */
	String[] fontNames = { "Adler", "CHLORINR", "Got_Heroin", "green fuz", "MetalMacabre", "musicals", "PAINP", "punk kid", "Quikhand", "shlop rg", "Shoguns Clan" };

	LinearLayout bottomLayout, optionLayout;

	/**
	 * workspace holds the photo placeholder, and frameLayer holds stickers. frameLayer is a
	 * separate layer, so stickers can be cleared or redrawn without touching the photo slot.
	 */
	RelativeLayout workspace, frameLayer, mainLayout;

	ImageView frameBackground;

	ImageButton undoButton;

	/**
	 * frameParams is rebuilt on every loadFrame call with margins that belong to the chosen frame.
	 * stickerParams is shared by every sticker that addSticker creates.
	 */
	RelativeLayout.LayoutParams frameParams, stickerParams;


	/**
	 * Full display size in pixels, read once in onCreate. loadFrame sizes the photo placeholder
	 * from these values.
	 */
	int screenHeight, screenWidth;

	/**
	 * Workspace size that loadFrame uses for margins and addSticker uses for sticker size. While
	 * both are 0, every margin and sticker size computed from them is also 0.
	 */
	protected int layoutWidth, layoutHeight;

	Animation slideInAnimation;

	SharedPreferences prefs;

	private SharedPreferences.Editor prefsEditor;
	Typeface typeface;

	boolean changed = false;

	protected StickerView currentItem;

	TextView textView;

	StickerView textItem;

	Dialog textDialog = null;

	Button colorButton;

	int textColor;

	/**
	 * Raw list of StickerView items in stacking order. An item's position field must equal its
	 * index, because bringToFront removes items by that position.
	 */
	ArrayList placedItems = new ArrayList();

	/**
	 * Emptied by loadFrame and by each addSticker call, so a new frame or a new sticker discards
	 * any earlier undo history.
	 */
	ArrayList undoStack = new ArrayList();

	private String imagePath;

	/**
	 * Index of the frame last loaded. onActivityResult compares it with Frames.selectedFrame to
	 * decide whether a cancelled pick must reload the frame.
	 */
	private int selectedPosition = 0;

	/**
	 * Count of placed items. loadFrame sets it to 0, and it rises by one for each sticker added
	 * and for each photo placed.
	 */
	int itemCount = 0;

	public static Bitmap cachedBitmap;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		workspace = findViewById(R.id.workspace);

		frameBackground = findViewById(R.id.framebackground);

		saveButton = findViewById(R.id.save_button);

		bottomLayout = findViewById(R.id.bottom_layout);

		framesButton = findViewById(R.id.frames);

		textButton = findViewById(R.id.text);

		setAsWallButton = findViewById(R.id.setaswall);

		deleteButton = findViewById(R.id.delete);

		undoButton = findViewById(R.id.undo);

		// This instance is replaced with null as soon as showTextDialog opens.
		textItem = new StickerView(this, getApplicationContext());

		frameLayer = findViewById(R.id.framelayout);

		stickersButton = findViewById(R.id.stickers);

		prefs = PreferenceManager.getDefaultSharedPreferences(this);
		// The activity registers itself for preference changes, but onSharedPreferenceChanged does
		// nothing with them.
		prefs.registerOnSharedPreferenceChangeListener(MainActivity.this);

		optionButton = findViewById(R.id.option);

		sendButton = findViewById(R.id.send_button);

		backButton = findViewById(R.id.back_button);

		mainLayout = findViewById(R.id.mainlayoutfor);

		prefsEditor = prefs.edit();

		optionLayout = findViewById(R.id.option_layout);

		// Slide-in animation loaded once here so listeners can reuse it without reloading.
		slideInAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_left_in);

		framesButton.setOnClickListener(new OpenFramesClickListener(MainActivity.this));

		optionButton.setOnClickListener(new ShowControlsClickListener(MainActivity.this));

		sendButton.setOnClickListener(new ShareClickListener(MainActivity.this));

		backButton.setOnClickListener(new HideControlsClickListener(MainActivity.this));

		stickersButton.setOnClickListener(new StickerDialogClickListener(MainActivity.this));

		// Display metrics give the physical screen size. The workspace's own size only exists
		// after layout.
		DisplayMetrics metrics = getResources().getDisplayMetrics();

		screenWidth = metrics.widthPixels;
		screenHeight = metrics.heightPixels;

		// A global layout listener on workspace is notified once the view tree has been laid out,
		// the first point at which the workspace has real measured dimensions.
		ViewTreeObserver viewTreeObserver = workspace.getViewTreeObserver();
		viewTreeObserver.addOnGlobalLayoutListener(new LayoutReadyListener(MainActivity.this));

		deleteButton.setOnClickListener(new DeleteClickListener(MainActivity.this));

		undoButton.setOnClickListener(new UndoClickListener(MainActivity.this));

		saveButton.setOnClickListener(new SaveImageClickListener(MainActivity.this));

		textButton.setOnClickListener(new TextDialogClickListener(MainActivity.this));

		setAsWallButton.setOnClickListener(new WallpaperClickListener(MainActivity.this));

	}


	/**
	 * Clears every item and view, then shows frame number frameNumber (0 to 19) as the background,
	 * with a placeholder positioned inside the frame's opening. Each case sets four margins (left,
	 * top, right, bottom) as fractions of the workspace size. For example, with layoutWidth 800
	 * and layoutHeight 1200, case 0 gives margins 100, 200, 100, 200. On a 1080×1920 screen the
	 * placeholder is then 270×480.
	 */
	final void loadFrame(int frameNumber) {

		currentItem = new StickerView(MainActivity.this, getApplicationContext());

		currentItem.setImageResource(R.drawable.plus);

		selectedPosition = frameNumber;

		try {
			// Calling removeAll with the list itself empties it. Any exception during the reset is
			// swallowed, so loading a frame continues.
			undoStack.removeAll(undoStack);
			placedItems.removeAll(placedItems);
			workspace.removeAllViews();
			frameLayer.removeAllViews();
			frameLayer.invalidate();
			workspace.invalidate();
		} catch (Exception e) {

		}

		// Any number outside 0 to 19 matches no case: frameBitmap keeps the previous frame, and
		// the placeholder gets no layout params.
		switch (frameNumber) {

		case 0:
			frameBitmap = BitmapFactory
					.decodeResource(getResources(), R.mipmap.frame_1);

			frameParams = new RelativeLayout.LayoutParams(layoutWidth, layoutHeight);
			currentItem.setSize(screenWidth / 4, screenHeight / 4);
			frameParams.setMargins(layoutWidth / 8, layoutHeight / 6, layoutWidth / 8, layoutHeight / 6);
			currentItem.setLayoutParams(frameParams);
			break;

		case 1:
			frameBitmap = BitmapFactory
					.decodeResource(getResources(), R.mipmap.frame_2);

			frameParams = new RelativeLayout.LayoutParams(layoutWidth, layoutHeight);
			// Case 1 sets the same size before and after applying its params, so the second call
			// changes nothing.
			currentItem.setSize(screenWidth / 4, screenHeight / 4);

			frameParams.setMargins(layoutWidth / 6, layoutHeight / 8, layoutWidth / 7, layoutHeight / 7);
			currentItem.setLayoutParams(frameParams);

			currentItem.setSize(screenWidth / 4, screenHeight / 4);
			break;
		case 2:
			frameBitmap = BitmapFactory
					.decodeResource(getResources(), R.mipmap.frame_3);

			frameParams = new RelativeLayout.LayoutParams(layoutWidth, layoutHeight);

			frameParams.setMargins(layoutWidth / 6, layoutHeight / 8, layoutWidth / 8, layoutHeight / 7);
			currentItem.setLayoutParams(frameParams);

			currentItem.setSize(screenWidth / 4, screenHeight / 4);
			break;
		case 3:

			frameBitmap = BitmapFactory
					.decodeResource(getResources(), R.mipmap.frame_4);

			frameParams = new RelativeLayout.LayoutParams(layoutWidth, layoutHeight);

			frameParams.setMargins(layoutWidth / 9, layoutHeight / 5, layoutWidth / 10, layoutHeight / 4);
			currentItem.setLayoutParams(frameParams);

			currentItem.setSize(screenWidth / 4, screenHeight / 4);
			break;

		case 4:

			frameBitmap = BitmapFactory
					.decodeResource(getResources(), R.mipmap.frame_5);

			frameParams = new RelativeLayout.LayoutParams(layoutWidth, layoutHeight);

			frameParams.setMargins(layoutWidth / 8, layoutHeight / 4, layoutWidth / 8, layoutHeight / 4);
			currentItem.setLayoutParams(frameParams);

			// Some frames, including this one, use a third of the screen width instead of a
			// quarter, which gives a wider placeholder.
			currentItem.setSize(screenWidth / 3, screenHeight / 4);
			break;
		case 5:

			frameBitmap = BitmapFactory
					.decodeResource(getResources(), R.mipmap.frame_6);

			frameParams = new RelativeLayout.LayoutParams(layoutWidth, layoutHeight);

			frameParams.setMargins(layoutWidth / 8, layoutHeight / 7, layoutWidth / 9, layoutHeight / 6);

			currentItem.setLayoutParams(frameParams);

			currentItem.setSize(screenWidth / 4, screenHeight / 4);
			break;
		case 6:
			frameBitmap = BitmapFactory
					.decodeResource(getResources(), R.mipmap.frame_7);

			frameParams = new RelativeLayout.LayoutParams(layoutWidth, layoutHeight);

			frameParams.setMargins(layoutWidth / 8, layoutHeight / 5, layoutWidth / 8, layoutHeight / 5);
			currentItem.setLayoutParams(frameParams);

			currentItem.setSize(screenWidth / 4, screenHeight / 4);
			break;

		case 7:
			frameBitmap = BitmapFactory
					.decodeResource(getResources(), R.mipmap.frame_8);

			frameParams = new RelativeLayout.LayoutParams(layoutWidth, layoutHeight);

			frameParams.setMargins(layoutWidth / 5, layoutHeight / 6, layoutWidth / 7, layoutHeight / 6);
			currentItem.setLayoutParams(frameParams);

			currentItem.setSize(screenWidth / 4, screenHeight / 4);
			break;

		case 8:

			frameBitmap = BitmapFactory
					.decodeResource(getResources(), R.mipmap.frame_9);

			frameParams = new RelativeLayout.LayoutParams(layoutWidth, layoutHeight);

			frameParams.setMargins(layoutWidth / 8, layoutHeight / 6, layoutWidth / 8, layoutHeight / 3);
			currentItem.setLayoutParams(frameParams);

			currentItem.setSize(screenWidth / 3, screenHeight / 4);
			break;
		case 9:

			frameBitmap = BitmapFactory
					.decodeResource(getResources(), R.mipmap.frame_10);

			frameParams = new RelativeLayout.LayoutParams(layoutWidth, layoutHeight);

			frameParams.setMargins(layoutWidth / 8, layoutHeight / 6, layoutWidth / 9, layoutHeight / 8);
			currentItem.setLayoutParams(frameParams);

			currentItem.setSize(screenWidth / 4, screenHeight / 4);
			break;

		case 10:
			frameBitmap = BitmapFactory
					.decodeResource(getResources(), R.mipmap.frame_11);
			frameParams = new RelativeLayout.LayoutParams(layoutWidth, layoutHeight);

			frameParams.setMargins(layoutWidth / 8, layoutHeight / 4, layoutWidth / 8, layoutHeight / 4);

			currentItem.setLayoutParams(frameParams);

			currentItem.setSize(screenWidth / 4, screenHeight / 4);
			break;
		case 11:
			frameBitmap = BitmapFactory
					.decodeResource(getResources(), R.mipmap.frame_12);
			frameParams = new RelativeLayout.LayoutParams(layoutWidth, layoutHeight);
			frameParams.setMargins(layoutWidth / 9, layoutHeight / 7, layoutWidth / 10, layoutHeight / 3);

			currentItem.setLayoutParams(frameParams);

			currentItem.setSize(screenWidth / 3, screenHeight / 4);
			break;

		case 12:
			frameBitmap = BitmapFactory
					.decodeResource(getResources(), R.mipmap.frame_13);
			frameParams = new RelativeLayout.LayoutParams(layoutWidth, layoutHeight);
			frameParams.setMargins(layoutWidth / 8, layoutHeight / 7, layoutWidth / 10, layoutHeight / 4);

			currentItem.setLayoutParams(frameParams);

			currentItem.setSize(screenWidth / 4, screenHeight / 4);
			break;
		case 13:
			frameBitmap = BitmapFactory
					.decodeResource(getResources(), R.mipmap.frame_14);

			frameParams = new RelativeLayout.LayoutParams(layoutWidth, layoutHeight);
			frameParams.setMargins(layoutWidth / 12, layoutHeight / 7, layoutWidth / 10, layoutHeight / 6);

			currentItem.setLayoutParams(frameParams);

			currentItem.setSize(screenWidth / 3, screenHeight / 4);
			break;

		case 14:
			frameBitmap = BitmapFactory
					.decodeResource(getResources(), R.mipmap.frame_15);
			frameParams = new RelativeLayout.LayoutParams(layoutWidth, layoutHeight);
			frameParams.setMargins(layoutWidth / 10, layoutHeight / 10, layoutWidth / 12, layoutHeight / 6);

			currentItem.setLayoutParams(frameParams);

			currentItem.setSize(screenWidth / 3, screenHeight / 4);
			break;

		case 15:
			frameBitmap = BitmapFactory
					.decodeResource(getResources(), R.mipmap.frame_16);
			frameParams = new RelativeLayout.LayoutParams(layoutWidth, layoutHeight);
			frameParams.setMargins(layoutWidth / 9, layoutHeight / 6, layoutWidth / 11, layoutHeight / 5);

			currentItem.setLayoutParams(frameParams);

			currentItem.setSize(screenWidth / 3, screenHeight / 4);
			break;

		case 16:
			frameBitmap = BitmapFactory
					.decodeResource(getResources(), R.mipmap.frame_17);
			frameParams = new RelativeLayout.LayoutParams(layoutWidth, layoutHeight);
			frameParams.setMargins(layoutWidth / 8, layoutHeight / 5, layoutWidth / 12, layoutHeight / 4);

			currentItem.setLayoutParams(frameParams);

			currentItem.setSize(screenWidth / 3, screenHeight / 4);
			break;
		case 17:
			frameBitmap = BitmapFactory
					.decodeResource(getResources(), R.mipmap.frame_18);

			frameParams = new RelativeLayout.LayoutParams(layoutWidth, layoutHeight);

			frameParams.setMargins(layoutWidth / 6, layoutHeight / 5, layoutWidth / 7, layoutHeight / 5);

			currentItem.setLayoutParams(frameParams);

			currentItem.setSize(screenWidth / 4, screenHeight / 4);
			break;
		case 18:
			frameBitmap = BitmapFactory
					.decodeResource(getResources(), R.mipmap.frame_19);

			frameParams = new RelativeLayout.LayoutParams(layoutWidth, layoutHeight);

			frameParams.setMargins(layoutWidth / 6, layoutHeight / 5, layoutWidth / 7, layoutHeight / 5);

			currentItem.setLayoutParams(frameParams);

			currentItem.setSize(screenWidth / 4, screenHeight / 4);
			break;
		case 19:
			frameBitmap = BitmapFactory
					.decodeResource(getResources(), R.mipmap.frame_20);
			frameParams = new RelativeLayout.LayoutParams(layoutWidth, layoutHeight);

			frameParams.setMargins(layoutWidth / 6, layoutHeight / 5, layoutWidth / 7, layoutHeight / 8);

			currentItem.setLayoutParams(frameParams);

			currentItem.setSize(screenWidth / 3, screenHeight / 4);
			break;

		}

		// The placeholder gets no touch handler, so it cannot be dragged. It reacts only to
		// clicks.
		currentItem.setOnTouchListener(null);

		// The olive fill marks the empty photo slot until a picked photo replaces the plus image.
		currentItem.setBackgroundColor(getResources().getColor(R.color.Olive));

		frameBackground.setImageBitmap(frameBitmap);

		// Clicking the placeholder hands control to PickImageClickListener. The chosen photo comes
		// back through onActivityResult.
		currentItem.setOnClickListener(new PickImageClickListener(MainActivity.this));

		workspace.addView(currentItem);

		// placedItems was emptied above, so the placeholder always gets position 0 and index 0.
		currentItem.setPosition(placedItems.size());

		placedItems.add(currentItem);

		// Through ImageView.setAlpha(int), 100 of 255 dims the icon to about 39%. Together with
		// setClickable(false), this shows that there is nothing to delete or undo after a reset.
		deleteButton.setAlpha(100);
		deleteButton.setClickable(false);
		undoButton.setAlpha(100);
		undoButton.setClickable(false);

		itemCount = 0;

		workspace.invalidate();

	}

	/**
	 * Builds and shows the text-entry dialog. It has a prompt, an input field, a colour button and
	 * a font spinner, and its OK and Cancel buttons are wired to listener classes that get the
	 * views they need.
	 */
	void showTextDialog() {

		textItem = null;

		textView = new TextView(MainActivity.this);

		textDialog = null;

		Random random = new Random();

		// nextInt(4) returns 0 to 3, one value per case. The default branch repeats case 3.
		int animationStyle = random.nextInt(4);

		switch (animationStyle) {
			case 0:
				textDialog = new Dialog(MainActivity.this, R.style.DialogSlideAnimationDown);
				break;

			case 1:
				textDialog = new Dialog(MainActivity.this, R.style.DialogSlideAnimationRight);
				break;

			case 2:
				textDialog = new Dialog(MainActivity.this, R.style.DialogSlideAnimationLeft);
				break;

			case 3:
				textDialog = new Dialog(MainActivity.this, R.style.DialogSlideAnimationTop);
				break;

			default:
				textDialog = new Dialog(MainActivity.this, R.style.DialogSlideAnimationTop);
				break;
		}
		// This is the dialog that is inflated and shown; it always uses the left slide style.
		final Dialog dialog = new Dialog(MainActivity.this, R.style.DialogSlideAnimationLeft);

		// Window features have to be requested before setContentView; a request made after content
		// is added throws.
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

		View promptView = ((LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.text_dialog, null);

		DisplayMetrics metrics = getResources().getDisplayMetrics();

		dialog.setContentView(promptView);

		// The dialog window is 20 px narrower than the screen, for example 1060 px on a 1080 px
		// display.
		dialog.getWindow().getAttributes().width = metrics.widthPixels - 20;

		// The transparent background lets the inflated layout supply the dialog's look.
		dialog.getWindow().setGravity(Gravity.CENTER);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

		dialog.setCancelable(true);
		dialog.setCanceledOnTouchOutside(true);

		TextView text_for = dialog.findViewById(R.id.text_for_text);
		text_for.setText("Enter Your Text:");
		text_for.setPadding(10, 10, 10, 10);
		text_for.setGravity(Gravity.CENTER);
		text_for.setTextSize(20);

		final EditText input = dialog.findViewById(R.id.text_enter);

		input.setHint("click here");

		if (textItem != null) {
			input.setText(textItem.text);
		}

		TextView text_for_color = dialog.findViewById(R.id.text_color);
		text_for_color.setText("Select Text Color :");
		text_for_color.setPadding(10, 20, 10, 10);
		text_for_color.setGravity(Gravity.CENTER);
		text_for_color.setTextSize(20);

		colorButton = dialog.findViewById(R.id.textcolorbutton);

		if (textItem != null)
			textColor = textItem.color;
		textColor = Color.WHITE;

		// The colour button's background previews the current text colour.
		colorButton.setBackgroundColor(textColor);

		colorButton.setOnClickListener(new ColorPickClickListener(MainActivity.this));

		TextView text_for_style = dialog.findViewById(R.id.text_style);
		text_for_style.setText("Select Text Style :");
		text_for_style.setPadding(10, 20, 10, 10);
		text_for_style.setGravity(Gravity.CENTER);
		text_for_style.setTextSize(20);

		Spinner fonts = dialog.findViewById(R.id.spinner3);

		// The adapter gets fontNames so that each spinner row can correspond to one font name.
		StyleSpinnerAdapter styleSpinnerAdapter = new StyleSpinnerAdapter(this, MainActivity.this, R.layout.custom_spinner,
				fontNames);

		fonts.setAdapter(styleSpinnerAdapter);

		fonts.setOnItemSelectedListener(new SpinnerNoopListener(MainActivity.this));

		ImageButton ok = dialog.findViewById(R.id.button_ok);
		ImageButton cancel = dialog.findViewById(R.id.button_cancel);

		// OK gets the input field, font spinner and dialog, so the listener has access to the
		// entered text, the chosen font and the dialog.
		ok.setOnClickListener(new AddTextClickListener(MainActivity.this, input, fonts, dialog));

		cancel.setOnClickListener(new CancelClickListener(MainActivity.this, dialog));

		dialog.show();
	}

	/**
	 * Adds sticker id (0 to 19) to frameLayer at a quarter of the workspace size and appends it to
	 * placedItems. For example, a workspace of 800×1200 gives a 200×300 sticker. An id outside
	 * that range decodes nothing and adds no view, but the undo history is still cleared.
	 */
	void addSticker(int id) {

		Bitmap stickerBitmap = null;

		switch (id) {

		case 0:
			stickerBitmap = BitmapFactory
					.decodeResource(getResources(), R.drawable.sticker_1);
			break;

		case 1:
			stickerBitmap = BitmapFactory
					.decodeResource(getResources(), R.drawable.sticker_2);
			break;

		case 2:
			stickerBitmap = BitmapFactory
					.decodeResource(getResources(), R.drawable.sticker_3);
			break;
		case 3:

			stickerBitmap = BitmapFactory
					.decodeResource(getResources(), R.drawable.sticker_4);
			break;

		case 4:

			stickerBitmap = BitmapFactory
					.decodeResource(getResources(), R.drawable.sticker_5);
			break;
		case 5:

			stickerBitmap = BitmapFactory
					.decodeResource(getResources(), R.drawable.sticker_6);
			break;
		case 6:
			stickerBitmap = BitmapFactory
					.decodeResource(getResources(), R.drawable.sticker_7);
			break;

		case 7:
			stickerBitmap = BitmapFactory
					.decodeResource(getResources(), R.drawable.sticker_8);
			break;

		case 8:

			stickerBitmap = BitmapFactory
					.decodeResource(getResources(), R.drawable.sticker_9);
			break;
		case 9:

			stickerBitmap = BitmapFactory
					.decodeResource(getResources(), R.drawable.sticker_10);
			break;

		case 10:
			stickerBitmap = BitmapFactory
					.decodeResource(getResources(), R.drawable.sticker_11);
			break;
		case 11:
			stickerBitmap = BitmapFactory
					.decodeResource(getResources(), R.drawable.sticker_12);
			break;

		case 12:
			stickerBitmap = BitmapFactory
					.decodeResource(getResources(), R.drawable.sticker_13);
			break;

		case 13:
			stickerBitmap = BitmapFactory
					.decodeResource(getResources(), R.drawable.sticker_14);
			break;

		case 14:
			stickerBitmap = BitmapFactory
					.decodeResource(getResources(), R.drawable.sticker_15);
			break;

		case 15:
			stickerBitmap = BitmapFactory
					.decodeResource(getResources(), R.drawable.sticker_16);
			break;

		case 16:
			stickerBitmap = BitmapFactory
					.decodeResource(getResources(), R.drawable.sticker_17);
			break;
		case 17:
			stickerBitmap = BitmapFactory
					.decodeResource(getResources(), R.drawable.sticker_18);
			break;
		case 18:
			stickerBitmap = BitmapFactory
					.decodeResource(getResources(), R.drawable.sticker_19);
			break;
		case 19:
			stickerBitmap = BitmapFactory
					.decodeResource(getResources(), R.drawable.sticker_20);
			break;
		}

		undoStack.removeAll(undoStack);

		// The list was just emptied, so this check passes on every call and the undo icon is
		// dimmed.
		if (undoStack.size() == 0) {
			undoButton.setAlpha(100);
		}

		if (stickerBitmap != null) {

			StickerView newSticker = new StickerView(this, getApplicationContext());

			newSticker.setImageBitmap(stickerBitmap);

			newSticker.setSize(layoutWidth / 4, layoutHeight / 4);

			newSticker.isImage = true;

			newSticker.setLayoutParams(stickerParams);

			// The position is set before the add, so it equals the index the sticker is about to
			// take.
			newSticker.setPosition(placedItems.size());

			frameLayer.addView(newSticker);

			newSticker.invalidate();

			frameLayer.invalidate();

			if (newSticker != null) {
				placedItems.add(newSticker);
				// The delete button is enabled only on the first item added after a reset; later
				// additions find it already clickable.
				if (!deleteButton.isClickable()) {
					deleteButton.setAlpha(255);
					deleteButton.setClickable(true);
				}
				itemCount++;
			}

		}

	}

	/**
	 * Moves src to the end of placedItems, which is the top of the stacking order, and renumbers
	 * every item. For example, [A0, B1, C2] with B as src becomes [A, C, B], renumbered as A0, C1,
	 * B2. If src.position is out of range, remove throws, the exception is swallowed, and the list
	 * stays unchanged.
	 */
	public void bringToFront(StickerView src) {
		if (placedItems.size() > 0) {

			try {

				placedItems.add(placedItems.remove(src.position));

			} catch (Exception e) {

			}
			// The check uses the old position against the new size. Renumbering runs only when
			// that position is a valid index.
			if (src.position >= 0 && src.position < placedItems.size()) {

				for (int i = 0; i < placedItems.size(); i++) {

					((StickerView) placedItems.get(i)).setPosition(i);

				}

			}

		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		Bitmap photoBitmap = null;

		// Request code 2 marks a gallery pick. The returned content Uri is converted to a file
		// path through the MediaStore DATA column.
		if (requestCode == 2) {
			if (resultCode == RESULT_OK && null != data) {
				Uri selectedImage = data.getData();
				String[] filePathColumn = { MediaStore.Images.Media.DATA };

				Cursor cursor = getContentResolver().query(selectedImage, filePathColumn, null, null, null);
				imagePath = null;
				if (cursor != null) {
					// The cursor is closed in finally, so it is released even if reading the row
					// throws. A missing column or an empty result leaves imagePath null.
					try {
						int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
						if (cursor.moveToFirst() && columnIndex >= 0)
							imagePath = cursor.getString(columnIndex);
					} finally {
						cursor.close();
					}
				}

				if (imagePath != null) {

					BitmapFactory.Options options = new BitmapFactory.Options();
					// Subsampling shrinks each dimension of large photos to save memory. If
					// decoding fails, including running out of memory, photoBitmap stays null and
					// nothing is placed.
					options.inSampleSize = 3;
					try {
						photoBitmap = BitmapFactory.decodeFile(imagePath, options);

					} catch (OutOfMemoryError e) {

					} catch (Exception e) {

					}

				}
			}
		}

		// A cancelled pick reloads the frame only when Frames has selected a different frame than
		// the one loaded, and only when Frames.sizeAdjusted is set.
		if (resultCode == RESULT_CANCELED) {

			if (selectedPosition != Frames.selectedFrame && Frames.sizeAdjusted) {
				loadFrame(Frames.selectedFrame);
			}

		}

		if (photoBitmap != null) {
			// The photo replaces the placeholder image in currentItem, the slot that loadFrame
			// created. It is marked as placed and counts as one item for the delete button and
			// itemCount.
			if (pickMode == 1) {

				currentItem.setImageBitmap(photoBitmap);

				currentItem.invalidate();

				if (!deleteButton.isClickable()) {
					deleteButton.setAlpha(255);
					deleteButton.setClickable(true);
				}

				itemCount++;

				// Setting pickMode back to 0 stops a later result from overwriting the placed
				// photo unless pickMode is set to 1 again.
				pickMode = 0;

				currentItem.isPlaced = true;

			}

		}

	}

	@Override
	public void onPause() {

		super.onPause();
	}

	@Override
	public void onResume() {

		super.onResume();

	}

	@Override
	public void onBackPressed() {

		super.onBackPressed();

	}

	/**
	 * Preference changes are received through the registration in onCreate but ignored.
	 */
	@Override
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {

	}

	/**
	 * Returning false leaves the touch unconsumed, so the view's own touch and click handling
	 * still runs.
	 */
	@Override
	public boolean onTouch(View view, MotionEvent motionEvent) {
		return false;
	}

}
