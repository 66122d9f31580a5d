/*
 * Hosts the drawing screen: it builds a DrawingView inside the layout, routes the toolbar buttons
 * through one click switch, and keeps the brush choice, two brush colors, symmetry and background
 * choices in one private SharedPreferences store that many methods read and write. The brush
 * controller comes from the Application object only when loadDrawingController runs, and until
 * then the brush-related methods find it null. On each focus gain the chosen background is
 * rendered into an ImageView, captured and handed to the DrawingView. Saving, sharing and the
 * editor then paint the drawing over that background. Banner, interstitial and rewarded ads are
 * loaded at creation, and the rewarded ad follows the activity's pause and resume.
 */
package com.jallavo.activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.util.Log;
import android.view.MenuInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.Toast;

import app.color.ColorModel;
import app.picker.BackgroundDialog;
import app.picker.ColorChooserDialog;
import app.picker.DialogHolder;
import app.picker.ImageFiles;
import app.picker.SymmetryDialog;
import app.tools.media.BackgroundImageLoader;
import app.tools.pro.ProUpgrader;

import com.burhanrashid52.imageeditor.EditImageActivity;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.jallavo.magicdrawingart.Application;
import com.jallavo.magicdrawingart.DrawingView;
import com.jallavo.magicdrawingart.EffectFactory;
import com.jallavo.magicdrawingart.EffectStarter;
import com.jallavo.magicdrawingart.R;
import com.jallavo.magicdrawingart.drawing.Brush;
import com.jallavo.magicdrawingart.drawing.DrawingBoard;
import com.jallavo.magicdrawingart.drawing.Setting;

import java.io.File;
import java.util.List;
import java.util.Random;

import yuku.ambilwarna.AmbilWarnaDialog;

/**
 * Main activity
 */
public class MainActivity extends AppCompatActivity implements View.OnClickListener {

	/**
	 * Setting cards toggled in onClick: the setting button shows or hides the horizontal and
	 * bottom cards together and also hides the brush card, while the eraser button toggles the
	 * eraser card.
	 */
	private CardView brushSettingCard, bottomSettingCard, horizontalSettingCard;
	CardView eraserSettingCard;

	/**
	 * brushOptionsLayout lives inside the inflated brush chooser view, not the activity layout,
	 * while eraserOptionsLayout comes from the activity layout; populateBrushOptions clears and
	 * refills either one.
	 */
	private LinearLayout brushOptionsLayout, eraserOptionsLayout;
	
	private ImageButton shareButton, optionsButton, newButton, clearButton, saveButton, redoButton, proButton;
	private ImageButton undoButton, settingButton, drawButton;
	private ImageButton symmetryButton, eraserButton, editorButton;
	
	/**
	 * The two color buttons show the primary and secondary colors as their backgrounds;
	 * selectedColorButton1 and 2 remember which swatch carries the pressed drawable for each slot.
	 */
	ImageButton colorBrushButton1, colorBrushButton2, selectedColorButton1, selectedColorButton2;
	
	private DialogHolder dialogHolder;

	/**
	 * The brush button currently showing the pressed drawable; brushClicked and
	 * refreshBrushSelection restore the normal drawable on it before moving the highlight.
	 */
	private ImageButton selectedBrushButton;
	DrawingView drawingView;
	/**
	 * Stays null until loadDrawingController fetches it from the Application; several methods
	 * check it for null before use.
	 */
	DrawingBoard drawingController;
	View brushChooserView;
	
	/**
	 * Single private store named MyMagicDrawingArt; the color keys, CURRENT_BRUSH,
	 * SAME_BRUSHES_COLOR, current_symmetry_type, the background keys and the select background
	 * counter all go through it.
	 */
	SharedPreferences prefs;

	/**
	 * Request code passed when the background settings activity is launched from onClick.
	 */
	int requestCode = 31;

	private Bitmap backgroundBitmap;
	private SymmetryDialog symmetryDialog;

	// Assume the color one is always selected
	boolean colorOneSelected = true;
	/**
	 * Mirrors SAME_BRUSHES_COLOR; when true, a color picked for either slot is written to both
	 * slots in the brush, the buttons and the preferences.
	 */
	boolean sameBrushesColor = false;

	/**
	 * Maps brush index to button id, so indexes 0 to 23 match btn0 to btn23 and the switch in
	 * brushClicked; refreshBrushSelection indexes it with the stored brush, so a stored value
	 * outside 0 to 23 throws ArrayIndexOutOfBoundsException.
	 */
	private static final int []brushButtonIds = new int[]{
			R.id.btn0, R.id.btn1, R.id.btn2, R.id.btn3, R.id.btn4, R.id.btn5, R.id.btn6, R.id.btn7,
			R.id.btn8, R.id.btn9, R.id.btn10, R.id.btn11,
			R.id.btn12, R.id.btn13, R.id.btn14, R.id.btn15, R.id.btn16, R.id.btn17, R.id.btn18,
			R.id.btn19, R.id.btn20, R.id.btn21, R.id.btn22, R.id.btn23
			};
	/**
	 * Static, so the selected brush index is shared across instances; 23 is the index selectEraser
	 * uses for the eraser.
	 */
	public static int currentBrush = 1;
	private ImageView backgroundImage;
	ColorChooserDialog colorDialog;
	BackgroundDialog backgroundDialog;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Ads are initialized before any ad request is built later in this method.
		MobileAds.initialize(this, getString(R.string.app_id_ads));

		// requestWindowFeature must run before setContentView or Android throws; the fullscreen
		// flag hides the status bar.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		setContentView(R.layout.activity_main);

		// The DrawingView is created in code and appended to the content container rather than
		// declared in the layout.
		LinearLayout contentLayout = findViewById(R.id.content);
		
		drawingView = new DrawingView(this);
		contentLayout.addView(drawingView);
				
		// bindViews needs the layout set above, and it also inflates the brush chooser view so
		// brushOptionsLayout exists before any brush is shown.
		bindViews();
			
		prefs = getSharedPreferences("MyMagicDrawingArt", MODE_PRIVATE);

		AdView adViewBanner = this.findViewById(R.id.adView);

		AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
		// Requests are tagged with the test device id from resources; the same builder setup
		// repeats in both reload methods.
		adRequestBuilder.addTestDevice(getString(R.string.test_device));

		adViewBanner.loadAd(adRequestBuilder.build());

		// interstitialAd and rewardAd are created here, so the click and pause paths that use them
		// depend on onCreate having run.
		loadInterstitialAd();
		loadRewardAd();
	}
	
	/**
	 * Creates the interstitial once; later loads reuse this object through
	 * loadInterstitialAdRequest.
	 */
	private void loadInterstitialAd(){
		interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId(getString(R.string.interestial_ads));
		loadInterstitialAdRequest();
	}
	
	/**
	 * Rewarded ads use the shared MobileAds instance with a listener that receives this activity.
	 */
	private void loadRewardAd(){
		rewardAd = MobileAds.getRewardedVideoAdInstance(this);
		rewardAd.setRewardedVideoAdListener(new RewardAdListener(this));
		loadRewardAdRequest();
	}
	
	private void showAdIfReady(){
		// nextInt(2) gives 0 or 1, adding one gives 1 or 2, and modulo two gives 1 or 0, so the ad
		// is tried about half the time; for example 1 + 1 = 2 gives 0 and shows the ad if it is
		// loaded.
		int rand = (new Random().nextInt(2) + 1) % 2;
		if (rand == 0) if (interstitialAd.isLoaded()) 
			interstitialAd.show();
		// A new request follows every call, whether or not an ad was shown.
		loadInterstitialAdRequest();
	}
	
	private InterstitialAd interstitialAd;
	
	private RewardedVideoAd rewardAd;
	
	/**
	 * Turns on the ImageView drawing cache and takes its bitmap before removing the image source,
	 * so the ImageView no longer holds the loaded image; any background color or resource set on
	 * the view stays in place. onWindowFocusChanged passes the result to the DrawingView.
	 */
	private Bitmap captureBackgroundBitmap(){
		backgroundImage.setDrawingCacheEnabled(true);
		backgroundImage.setDrawingCacheQuality(ImageView.DRAWING_CACHE_QUALITY_HIGH);
		
		// Take the cached bitmap, then clear the image source
		Bitmap bitmap = backgroundImage.getDrawingCache();
		backgroundImage.setImageBitmap(null);
		backgroundImage.setImageResource(0);
		
		return bitmap;
	}
	
	/**
	 * Obtain reference to the brush chooser view.  This stems from the dialog 
	 * for selecting the brush and the view needs to be inflated if it hasn't 
	 * already
	 */
	private View getBrushChooserView()
	{
		 // Inflated once and reused; bindViews triggers the first inflation, so onClick can pass
		 // the brushChooserView field straight to the dialog.
		 if(null == brushChooserView)
		 { 
			brushChooserView = getLayoutInflater().inflate(R.layout.brush_chooser_view, null); 		
		}
		return brushChooserView;
	}
	
	/**
	 * Draws the controller bitmap at the origin over the background bitmap obtained from the
	 * DrawingView and returns that background bitmap. Canvas needs that bitmap to be mutable, and
	 * saveDrawingToFile composes the same way.
	 */
	private Bitmap getDrawingWithBackground(){
		Bitmap background = drawingView.getBitmapBackground();
		Canvas c = new Canvas(background);
		c.drawBitmap(drawingController.getBitmap(), 0, 0, null);
		
		return background;
	}

	private void bindViews()
	{
		settingButton = findViewById(R.id.setting_btn);
		drawButton = findViewById(R.id.draw_btn);
		undoButton = findViewById(R.id.undo_btn);
		redoButton = findViewById(R.id.redo_btn);
		optionsButton = findViewById(R.id.options_btn);
		newButton = findViewById(R.id.new_btn);
		clearButton = findViewById(R.id.clear_btn);
		saveButton = findViewById(R.id.save_btn);
		shareButton = findViewById(R.id.share_btn);
		proButton = findViewById(R.id.pro_btn);
		colorBrushButton1 = findViewById(R.id.color_brush_1);
		colorBrushButton2 = findViewById(R.id.color_brush_2);
		symmetryButton = findViewById(R.id.symmetry_btn);
		eraserButton = findViewById(R.id.eraser_btn);
		editorButton = findViewById(R.id.editor_btn);
		brushSettingCard = findViewById(R.id.llBrushSetting);
		eraserSettingCard = findViewById(R.id.llEraserSetting);
		horizontalSettingCard = findViewById(R.id.llSetting_horizontal);
		bottomSettingCard = findViewById(R.id.llSetting_Bottom);
		backgroundImage = findViewById(R.id.imgBackground);
		brushOptionsLayout = getBrushChooserView().findViewById(R.id.brush_options);
		eraserOptionsLayout = findViewById(R.id.eraser_options);

		// Every button routes to onClick, which dispatches on the view id.
		settingButton.setOnClickListener(this);
		drawButton.setOnClickListener(this);
		undoButton.setOnClickListener(this);
		redoButton.setOnClickListener(this);
		optionsButton.setOnClickListener(this);
		newButton.setOnClickListener(this);
		clearButton.setOnClickListener(this);
		saveButton.setOnClickListener(this);
		shareButton.setOnClickListener(this);
		proButton.setOnClickListener(this);
		colorBrushButton1.setOnClickListener(this);
		colorBrushButton2.setOnClickListener(this);
		symmetryButton.setOnClickListener(this);
		eraserButton.setOnClickListener(this);
		editorButton.setOnClickListener(this);

		// The dialog holder supplies the dialog that onClick shows for the draw button.
		dialogHolder = new DialogHolder();
	}

	/**
	 * Package-visible and final; builds a tagged request and loads the rewarded unit id from
	 * resources into rewardAd, which loadRewardAd must have created first.
	 */
	final void loadRewardAdRequest() {
		AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
		adRequestBuilder.addTestDevice(getString(R.string.test_device));
		rewardAd.loadAd(getString(R.string.reward_ads), adRequestBuilder.build());
	}

	private void loadInterstitialAdRequest(){
		AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
		adRequestBuilder.addTestDevice(getString(R.string.test_device));
		AdRequest adRequest = adRequestBuilder.build();
		interstitialAd.loadAd(adRequest);
	}

	/**
	 * Load any restorable data from shared preferences
	 */
	private void restorePreferences()
	{
		// checkBoxChanged, applyColorsToDrawing and paintCustomClicked use the same default
		// colors, so a change to one default must be made in every place.
		int primaryColor = prefs.getInt("key_color_1", -10616995);
		int secondaryColor = prefs.getInt("key_color_2", -41635);
		colorBrushButton1.setBackgroundColor(primaryColor);
		colorBrushButton2.setBackgroundColor(secondaryColor);
		// Only the index is restored here; the brush button highlight and the options list are
		// refreshed by refreshBrushSelection.
		currentBrush = prefs.getInt("CURRENT_BRUSH", 1);
		sameBrushesColor = prefs.getBoolean("SAME_BRUSHES_COLOR", false);
	}
	
	/**
	 * Composes the drawing onto the background like getDrawingWithBackground and hands the result
	 * to ImageFiles.saveToGallery; the share path in onClick treats a null return as a failed
	 * save.
	 */
	private File saveDrawingToFile()
	{
		Bitmap background = drawingView.getBitmapBackground();
		Canvas c = new Canvas(background);
		c.drawBitmap(drawingController.getBitmap(), 0, 0, null);
		return ImageFiles.saveToGallery(MainActivity.this, background);
	}

	/**
	 * Forces brush index 23, fills the eraser card's options and stores the index, without moving
	 * the highlight in the brush chooser. The close button listener is attached again on each
	 * call.
	 */
	private void selectEraser(){
		MainActivity.currentBrush = 23;
		populateBrushOptions(MainActivity.currentBrush, eraserOptionsLayout);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putInt("CURRENT_BRUSH", MainActivity.currentBrush);
		editor.apply();

		((Button) findViewById(R.id.closeEraser)).setOnClickListener(new HideClickListener(this));
	}
	
	/**
	 * Only asks for confirmation; ConfirmDialogListener handles Yes and CancelDialogListener
	 * handles No.
	 */
	public void Clear(View view)
	{
		AlertDialog.Builder alert = new AlertDialog.Builder(this);
		alert.setTitle(getString(R.string.clear_current_drawing));
		alert.setMessage(getString(R.string.are_you_sure));
		alert.setNegativeButton(getString(R.string.no), new CancelDialogListener(this));
		alert.setPositiveButton(getString(R.string.yes), new ConfirmDialogListener(this));
		alert.create().show();
	}

	/**
	 * Requires drawingController to be loaded; refreshDrawing then flushes the controller's dirty
	 * tiles.
	 */
	public void Undo(View view)
	{
		drawingController.undo();
		refreshDrawing();
	}

	/**
	 * Click event for when the dialog button for the background is pressed
	 */
	public void backgroundClick(View view)
	{
		// Handles the two buttons of the background dialog. The dialog is dismissed after either
		// one, so backgroundDialog must already have been created by the new-drawing path.
		switch (view.getId()) 
		{
		case R.id.btnBuyProVersion:
			ProUpgrader.upgrade(this);
			break;	
		case R.id.btnWatchAds:
			// Without a loaded rewarded ad, the user sees a notice to turn on the internet.
			if(rewardAd.isLoaded())
				rewardAd.show();
			else Toast.makeText(this, getString(R.string.turn_on_internet_notice), Toast.LENGTH_LONG).show();
			break;
		}
		backgroundDialog.dismiss();
	}
	
	/**
	 * A brush is clicked in the control panel
	 */
	public void brushClicked(View view)
	{
		// If we have not already selected this brush
		if (view != selectedBrushButton)
		{
			// The brush index follows the button id, so btn7 sets 7; an unknown id leaves
			// currentBrush unchanged, but the highlight still moves and the index is still saved.
			ImageButton btn = (ImageButton) view;
			switch (view.getId()) 
			{
			case R.id.btn0:
				currentBrush = 0;
				break;
			case R.id.btn1:
				currentBrush = 1;
				break;
			case R.id.btn2:
				currentBrush = 2;
				break;
			case R.id.btn3:
				currentBrush = 3;
				break;
			case R.id.btn4:
				currentBrush = 4;
				break;
			case R.id.btn5:
				currentBrush = 5;
				break;
			case R.id.btn6:
				currentBrush = 6;
				break;
			case R.id.btn7:
				currentBrush = 7;
				break;
			case R.id.btn8:
				currentBrush = 8;
				break;
			case R.id.btn9:
				currentBrush = 9;
				break;
			case R.id.btn10:
				currentBrush = 10;
				break;
			case R.id.btn11:
				currentBrush = 11;
				break;
			case R.id.btn12:
				currentBrush = 12;
				break;
			case R.id.btn13:
				currentBrush = 13;
				break;
			case R.id.btn14:
				currentBrush = 14;
				break;
			case R.id.btn15:
				currentBrush = 15;
				break;
			case R.id.btn16:
				currentBrush = 16;
				break;
			case R.id.btn17:
				currentBrush = 17;
				break;
			case R.id.btn18:
				currentBrush = 18;
				break;
			case R.id.btn19:
				currentBrush = 19;
				break;
			case R.id.btn20:
				currentBrush = 20;
				break;
			case R.id.btn21:
				currentBrush = 21;
				break;
			case R.id.btn22:
				currentBrush = 22;
				break;
			case R.id.btn23:
				currentBrush = 23;
				break;
			default:
				break;
			}

			// The new button is highlighted before the old one is cleared, then remembered so the
			// next click can restore it.
			btn.setImageDrawable(getResources().getDrawable(R.drawable.brush_pressed));
			//deselect the previous brush
			if(selectedBrushButton != null) {
				selectedBrushButton.setImageDrawable(getResources().getDrawable(R.drawable.brush));
			}
			selectedBrushButton = btn;
			// Rebuilds the settings list for the chosen brush inside the chooser view before the
			// index is saved.
			updateBrushOptions(currentBrush);
			
			//store the brush
			SharedPreferences.Editor editor = prefs.edit();
			editor.putInt("CURRENT_BRUSH", currentBrush);
			editor.apply();
		}
	}

	/**
	 * Color change event in the dialog
	 */
	public void checkBoxChanged(View view)
	{
		boolean isChecked = ((CheckBox)view).isChecked();

		switch (view.getId()) 
		{
		case R.id.cbIsSameColor:

			//update whether the brushes will be the same color
			sameBrushesColor = isChecked;
			// All edits go into one editor that is applied once after the branch, so the flag and
			// any copied color are stored together. Reading the brush requires drawingController
			// to be loaded.
			SharedPreferences.Editor editor = prefs.edit();
			editor.putBoolean("SAME_BRUSHES_COLOR", isChecked);			
			Brush brush = drawingController.getBrush();

			if (null != brush && isChecked) 
			{
				if (colorOneSelected) 
				{
					//if the color one is selected, then change the color two to the same
					//color
					brush.getColors().secondary = brush.getColors().primary;
					// The secondary slot now refers to the same ColorModel object as the primary.
					// The button and the stored key_color_2 take the stored key_color_1 value
					// rather than a value read from the brush.
					int keyColor2 = prefs.getInt("key_color_1", -10616995);
					colorBrushButton2.setBackgroundColor(keyColor2);
					editor.putInt("key_color_2", keyColor2);

				} else {
					//otherwise change color one to the same color
					brush.getColors().primary = brush.getColors().secondary;
					int keyColor = prefs.getInt("key_color_2", -41635);
					colorBrushButton1.setBackgroundColor(keyColor);
					editor.putInt("key_color_1", keyColor);
				}
			}
			editor.apply();

			break;
		}
	}

	/**
	 * Reads the stored index, clears the old highlight, highlights the matching button through
	 * brushButtonIds and rebuilds the options; a stored 5 highlights btn5. populateBrushOptions
	 * reads the brush, so drawingController must already be set.
	 */
	public void refreshBrushSelection(){
		currentBrush = prefs.getInt("CURRENT_BRUSH", 1);

		if(selectedBrushButton != null) selectedBrushButton.setImageDrawable(getResources().getDrawable(R.drawable.brush));
		ImageButton btn = getBrushChooserView().findViewById(brushButtonIds[currentBrush]);
		btn.setImageDrawable(getResources().getDrawable(R.drawable.brush_pressed));
		selectedBrushButton = btn;
		updateBrushOptions(currentBrush);
	}

	/**
	 * Copies both stored colors into new ColorModel objects on the brush; nothing happens while
	 * drawingController is null.
	 */
	public void applyColorsToDrawing(){
		int primaryColor = prefs.getInt("key_color_1", -10616995);
		int secondaryColor = prefs.getInt("key_color_2", -41635);

		if (null != drawingController)
		{
			Brush brush = drawingController.getBrush();
			brush.getColors().primary = new ColorModel(primaryColor);
			brush.getColors().secondary = new ColorModel(secondaryColor);
		}
	}
	
	@Override
	public void onClick(View view) {
		switch(view.getId()){
		case R.id.draw_btn:
			// brushChooserView is non-null here because bindViews inflated it; the highlight is
			// refreshed after the dialog is shown.
			dialogHolder.getDialog(MainActivity.this, brushChooserView).show();
			refreshBrushSelection();
			break;
		case R.id.setting_btn:
			// Hiding closes the brush card too, but showing opens only the horizontal and bottom
			// cards.
			if(horizontalSettingCard.getVisibility() == View.VISIBLE){
				horizontalSettingCard.setVisibility(View.INVISIBLE);
				bottomSettingCard.setVisibility(View.INVISIBLE);
				brushSettingCard.setVisibility(View.INVISIBLE);
			} else {
				horizontalSettingCard.setVisibility(View.VISIBLE);
				bottomSettingCard.setVisibility(View.VISIBLE);
			}
			break;
		case R.id.eraser_btn:
			// The eraser card toggles, yet selectEraser runs in both cases, so the eraser becomes
			// the active brush even when the card is closed.
			if(eraserSettingCard.getVisibility() == View.VISIBLE){
				eraserSettingCard.setVisibility(View.INVISIBLE);
			} else {
				eraserSettingCard.setVisibility(View.VISIBLE);
				brushSettingCard.setVisibility(View.INVISIBLE);
			}
			selectEraser();
			break;
		case R.id.clear_btn:
			Clear(view);
			break;
		case R.id.undo_btn:
			Undo(view);
			break;
		case R.id.save_btn:
			// The returned file is not used by the save button.
			saveDrawingToFile();
			break;
		case R.id.share_btn:
			File file = saveDrawingToFile();
			if(file!=null)
				startActivity(Intent.createChooser(ImageFiles.createShareIntent(MainActivity.this, file), "Share"));
			break;
		case R.id.new_btn:
			// select background counts remaining uses of the background settings screen. At zero
			// or below, the dialog offering pro or a rewarded ad appears; otherwise one use is
			// spent and stored before the screen opens, so a count of 2 becomes 1.
			int backgroundRewards = prefs.getInt("select background", 0);
			if(backgroundRewards<1){
				backgroundDialog = new BackgroundDialog();
				backgroundDialog.show(getFragmentManager(), "Background");
			}else {
				backgroundRewards--;
				prefs.edit().putInt("select background", backgroundRewards).apply();
				startActivityForResult(new Intent(MainActivity.this, BackgroundSettingActivity.class), requestCode);
			}
			break;
		case R.id.options_btn:
			// Items of the popup menu are handled by PopupMenuListener with this activity.
			PopupMenu popup = new PopupMenu(this, view);
			MenuInflater inflater = popup.getMenuInflater();
			inflater.inflate(R.menu.main_menu, popup.getMenu());
			popup.setOnMenuItemClickListener(new PopupMenuListener(this));
			popup.show();

			break;
		case R.id.symmetry_btn:
			// A new dialog is made each time, and the field keeps it so symmetryClicked can
			// dismiss it.
			symmetryDialog = new SymmetryDialog();
			symmetryDialog.show(getFragmentManager(), "Symmetry");
			break;
		case R.id.pro_btn:
			ProUpgrader.upgrade(this);
			break;
		case R.id.editor_btn:
			// The composed drawing is written to a temp file, and its absolute path is passed to
			// the editor activity as the bitmap_image extra; an interstitial may then appear.
			File editorFile = ImageFiles.saveTempDrawing(this, getDrawingWithBackground());
			Intent intent = new Intent(MainActivity.this, EditImageActivity.class);
			intent.putExtra("bitmap_image", editorFile.getAbsolutePath());
			startActivity(intent);
			showAdIfReady();
			break;
		case R.id.color_brush_1:
			// colorOneSelected decides which slot paintClicked and paintCustomClicked update. The
			// dialog learns the slot through current_color_type 1 or 2, and the field keeps the
			// dialog so paintClicked can dismiss it.
			colorOneSelected = true;

			colorDialog = new ColorChooserDialog();
			Bundle args = new Bundle();
			args.putInt("current_color_type", 1);
			colorDialog.setArguments(args);
			colorDialog.show(getFragmentManager(), "Dialog");

			break;
		case R.id.color_brush_2:
			colorOneSelected = false;

			colorDialog = new ColorChooserDialog();
			Bundle args2 = new Bundle();
			args2.putInt("current_color_type", 2);
			colorDialog.setArguments(args2);
			colorDialog.show(getFragmentManager(), "Dialog");
			break;
		}
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();
		// Releases the model held by the Application once the activity is torn down.
		Application.getInstance().releaseModel();
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);

		// Losing focus does nothing; each focus gain applies the stored background again.
		if(!hasFocus) return;

		// BACKGROUND_MODE 1 is a plain color, 2 a pattern from
		// BackgroundSettingActivity.patternIds and 3 a loaded image; any other value leaves the
		// view as it is before the capture.
		int backgroundMode = prefs.getInt("BACKGROUND_MODE", 1);
		
		switch(backgroundMode){
		case 1:
			int backgroundColor = prefs.getInt("BACKGROUND_COLOR", Color.BLACK);
			backgroundImage.setImageBitmap(null);
			backgroundImage.setBackgroundResource(0);
			backgroundImage.setBackgroundColor(backgroundColor);
			Log.d("SketcherDrawing", "Background color: " +backgroundColor);
			break;
			
		case 2:
			backgroundImage.setImageBitmap(null);
			int patternIndex = prefs.getInt("BACKGROUND_PATTERN", 0);
			backgroundImage.setBackgroundResource(BackgroundSettingActivity.patternIds[patternIndex]);
			break;
			
		case 3:
			// The previous image bitmap is recycled before a new one loads, so nothing else may
			// use it afterwards.
			if(backgroundBitmap!=null) {
				if(!backgroundBitmap.isRecycled())
					backgroundBitmap.recycle();
			}
			
			backgroundBitmap = BackgroundImageLoader.load(this);
			backgroundImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
			backgroundImage.setImageBitmap(backgroundBitmap);

			break;
		}
		
		// The capture happens after the background is set, so the DrawingView receives the current
		// choice.
		if (null != drawingView) 
			drawingView.setBitmapBackground(captureBackgroundBitmap());
	}

	@Override
	protected void onPause()
	{
		// The rewarded ad is paused with the activity and resumed in onResume, with a null check
		// in both places.
		super.onPause();
		releaseResources();

		if(rewardAd != null){
			rewardAd.pause(this);
		}
	}

	@Override
	public void onResume()
	{
		super.onResume();
		// Restores the button colors and brush index before flushing; the flush does nothing until
		// a controller is loaded.
		restorePreferences();
		refreshDrawing();
		if(rewardAd != null)
			rewardAd.resume(this);
	}

	private void releaseResources()
	{
	}
	
	/**
	 * Applies the stored symmetry type to the button icon and, if a controller is loaded, to the
	 * controller; symmetryClicked does the same and also stores the choice.
	 */
	public void updateSymmetry() {
		int symmetryType = prefs.getInt("current_symmetry_type", 0);
		symmetryButton.setImageResource(symmetryIconFor(symmetryType));
		
		DrawingBoard.MirrorMode mode = symmetryModeFor(symmetryType);
		if(drawingController != null)
			drawingController.setMirrorMode(mode);
	}
	
	public void paintClicked(View view) {
		// Set the brush colors
		Brush brush = null;
		try {
			brush = drawingController.getBrush();
		} catch (NullPointerException e) {
			finish();
		}

		SharedPreferences.Editor editor = prefs.edit();
		// The flag is read again from preferences here rather than taken from the field.
		sameBrushesColor = prefs.getBoolean("SAME_BRUSHES_COLOR", false);
				
		if(colorDialog!=null) colorDialog.deselectColorButton();
		if (colorOneSelected)
		{
			// Clicking the swatch already highlighted for slot one changes no color, though the
			// dialog is still dismissed and the editor applied.
			if (view != selectedColorButton1) {

				ImageButton btn = (ImageButton)view;
				// The swatch tag must be a color string that Color.parseColor accepts, such as
				// #RRGGBB, or it throws IllegalArgumentException.
				int buttonColor = Color.parseColor(view.getTag().toString());
				editor.putInt("key_color_1", buttonColor);
				colorBrushButton1.setBackgroundColor(buttonColor);
				
				if (null != brush) {
					brush.getColors().primary = new ColorModel(buttonColor);
					// When brush colors are shared, slot two follows slot one in the brush, the
					// preference and the button, but only while a brush exists.
					if (sameBrushesColor)
					{
						brush.getColors().secondary = new ColorModel(buttonColor);
						editor.putInt("key_color_2", buttonColor);
						colorBrushButton2.setBackgroundColor(buttonColor);
					}
				}

				btn.setImageDrawable(getResources().getDrawable(R.drawable.color_pressed_material));
				if(selectedColorButton1!=null){
					selectedColorButton1.setImageDrawable(getResources().getDrawable(R.drawable.color_material)); 
				}
				selectedColorButton1 = btn;
			}
		} else if(view != selectedColorButton2) {

			// Slot two follows the same steps as slot one with the roles swapped.
			ImageButton btn = (ImageButton)view;
			int buttonColor = Color.parseColor(view.getTag().toString());
			editor.putInt("key_color_2", buttonColor);
			colorBrushButton2.setBackgroundColor(buttonColor);
			// Set the color for the brush
			if (null != brush) {
				brush.getColors().secondary = new ColorModel(buttonColor);
				if (sameBrushesColor)
				{
					brush.getColors().primary = new ColorModel(buttonColor);
					editor.putInt("key_color_1", buttonColor);
					colorBrushButton1.setBackgroundColor(buttonColor);
				}
			}
			btn.setImageDrawable(getResources().getDrawable(R.drawable.color_pressed_material));
			if(selectedColorButton2!=null){
				selectedColorButton2.setImageDrawable(getResources().getDrawable(R.drawable.color_material)); 
			}
			selectedColorButton2 = btn;

		}
		
		if(colorDialog != null) colorDialog.dismiss();
		
		// Every color key written above is stored in this single apply.
		editor.apply();
	}
	
	public void paintCustomClicked(View view) {

		// The brush and editor go to DualColorPickerListener, which handles the picker's result;
		// the picker opens on the stored color of the active slot.
		Brush brush = drawingController.getBrush();

		SharedPreferences.Editor editor = prefs.edit();
		sameBrushesColor = prefs.getBoolean("SAME_BRUSHES_COLOR", false);
				
		if(colorDialog!=null) colorDialog.deselectColorButton();
		//show color picker
		int currentColor;
		if(colorOneSelected){
			currentColor = prefs.getInt("key_color_1", -10616995);
		}else {
			currentColor = prefs.getInt("key_color_2", -41635);
		}
		DualColorPickerListener listener = new DualColorPickerListener(this, editor, brush);

		// The colorDialog field still refers to the ColorChooserDialog.
		AmbilWarnaDialog pickerDialog = new AmbilWarnaDialog(this, currentColor, listener);
		pickerDialog.show();

	}
	
	public void symmetryClicked(View view) {
		// An unmatched id keeps type 0, which maps to No_Mirror and the default icon.
		int symmetryType = 0;
		switch (view.getId()) 
		{
		case R.id.btnSym1:
			symmetryType = 1;
			break;
		case R.id.btnSym2:
			symmetryType = 2;
			break;
		case R.id.btnSym3:
			symmetryType = 3;
			break;
		}
		symmetryButton.setImageResource(symmetryIconFor(symmetryType));
		
		DrawingBoard.MirrorMode mode = symmetryModeFor(symmetryType);
		if(drawingController != null)
			drawingController.setMirrorMode(mode);
		
		// Store the current symmetry type in shared preferences
		SharedPreferences.Editor editor = prefs.edit();
		editor.putInt("current_symmetry_type", symmetryType);
		editor.apply();
		
		if(symmetryDialog!=null) symmetryDialog.dismiss();
	}
	
	/**
	 * Static mapping: 0 is none, 1 horizontal, 2 vertical, and any other value, including
	 * negatives, is diagonal.
	 */
	public static DrawingBoard.MirrorMode symmetryModeFor(int symmetryType) {
		DrawingBoard.MirrorMode mode;
		switch(symmetryType){
		case 0:
			mode = DrawingBoard.MirrorMode.No_Mirror;
			break;
		case 1:
			mode = DrawingBoard.MirrorMode.Mirror_Horizontal;
			break;
		case 2:
			mode = DrawingBoard.MirrorMode.Mirror_Vertical;
			break;
		default:
			mode = DrawingBoard.MirrorMode.Mirror_Diagonal;
			break;
		}
		return mode;
	}
	
	private void updateBrushOptions(int selection)
	{
		// Looks the layout up again in the chooser view before filling it.
		brushOptionsLayout = getBrushChooserView().findViewById(R.id.brush_options);
		populateBrushOptions(selection, brushOptionsLayout);
	}
	
	/**
	 * drawingController must be set before refreshBrushSelection, because populateBrushOptions
	 * reads its brush. Colors are applied before startWorker() and the redraw.
	 */
	public void loadDrawingController() {
		drawingController = Application.getInstance().getModel();
		refreshBrushSelection();

		applyColorsToDrawing();
		drawingController.startWorker();
		refreshDrawing();
	}
	
	/**
	 * Does nothing while no controller is loaded.
	 */
	public void refreshDrawing() {
		if(drawingController != null) {
			drawingController.flushDirtyTiles();
		}
	}
	
	/**
	 * Builds an EffectStarter for the effect type at the brush index and refreshes it, then
	 * replaces the layout's children with one view per setting of the current brush. The effect
	 * list is indexed by brush number, so it needs an entry for each index up to 23, and any
	 * exception while building the views ends the activity.
	 */
	private void populateBrushOptions(int selectedBrush, LinearLayout layout){
		
		EffectFactory.EffectType effectType = EffectFactory.getEffectTypes().get(selectedBrush);
    	EffectStarter starter = new EffectStarter(effectType);
    	starter.refresh();
    	
		LinearLayout inflatedLayout = layout;
		// The linear layout for the setting list
		List<Setting> settings = null;
		Brush brush = null;
		
		try { 
			brush = drawingController.getBrush();
		} catch (NullPointerException e) {
			e.printStackTrace();
			finish();
		}
		
		if (null == brush)
		{
			finish();
		}
		
		try
		{
			inflatedLayout.removeAllViews();
			settings = brush.getSettings();

			//add the settings to the screen
			for(int i=0; i< settings.size(); i++)
			{
				Setting setting = settings.get(i);
				View view = setting.createView(this);
				inflatedLayout.addView(view);
			}
			
		} catch (Exception e) {
			e.printStackTrace();
			finish();
		}
	}
	
	/**
	 * Returns the icon for each symmetry type, with the same fallback as symmetryModeFor for
	 * values other than 0 to 2.
	 */
	private int symmetryIconFor(int symmetryType){
		switch(symmetryType){
		case 0:
			return R.drawable.ic_lens_white_24dp;
		case 1:
			return R.drawable.icon_sym_vertical;
		case 2:
			return R.drawable.icon_sym_horizontal;
		default:
			return R.drawable.icon_sym_diagonal;
		}
	}
}
