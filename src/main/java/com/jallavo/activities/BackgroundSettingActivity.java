/*
 * Lets the user choose a drawing background in one of three ways, each recorded under
 * BACKGROUND_MODE in the "MyMagicDrawingArt" preferences. Mode 1 is a color picked through
 * BackgroundColorListener, mode 2 is a pattern position chosen from the grid, and mode 3 is an
 * image loaded from the gallery or camera using ImagePickerActivity helpers. A completed choice
 * finishes the activity. onCreate must find the views before it wires any listener to them.
 */
package com.jallavo.activities;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageButton;

import com.jallavo.magicdrawingart.R;

import shared.common.ui.ImagePickerActivity;
import shared.common.ui.PatternAdapter;
import yuku.ambilwarna.AmbilWarnaDialog;

public class BackgroundSettingActivity extends ImagePickerActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
    /**
     * Opened in onCreate and shared with BackgroundColorListener, which writes the color choice
     * through it.
     */
    SharedPreferences prefs;
    // background pattern variable
    GridView patternGrid;
    PatternAdapter patternAdapter;
    /**
     * The adapter receives this array and onItemClick stores the clicked position. A saved value
     * is therefore an index into this list, for example 0 for pattern1 and 8 for pattern9, so
     * reordering the list changes which entry a saved value points at.
     */
    public static Integer[] patternIds = {
            R.drawable.pattern1
            , R.drawable.pattern2
            , R.drawable.pattern3
            , R.drawable.pattern4
            , R.drawable.pattern5
            , R.drawable.pattern6
            , R.drawable.pattern7
            , R.drawable.pattern8
            , R.drawable.pattern9
    };

    // pick color
    private Button colorPickerButton;
    /**
     * Package-private so that BackgroundColorListener can repaint it after a pick.
     */
    ImageButton colorPickerImage;
    private int backgroundColor;

    // pick background form gallery or camera
    private ImageButton galleryButton;
    private ImageButton cameraButton;

    /**
     * An empty intent, with no extras, that the color and pattern paths return along with
     * RESULT_OK.
     */
    Intent resultIntent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must come before initViews, because findViewById searches this inflated layout and
        // returns null before it exists.
        setContentView(R.layout.activity_background_setting);

        // Opens the same preferences file that the other screens are expected to read the
        // background choice from.
        prefs = getSharedPreferences("MyMagicDrawingArt", Context.MODE_PRIVATE);
        // Opaque white is used when no color was ever saved.
        backgroundColor = prefs.getInt("BACKGROUND_COLOR", Color.WHITE);

        // initialize all views
        initViews();

        // get drawable object of each pattern to show inside grid of ImageView
        patternAdapter = new PatternAdapter(BackgroundSettingActivity.this, R.layout.background_item, patternIds);
        // The grid's adapter and click listener are set here, so initViews must already have
        // assigned patternGrid.
        patternGrid.setAdapter(patternAdapter);
        patternGrid.setOnItemClickListener(BackgroundSettingActivity.this);

        // use to set background color
        colorPickerImage.setBackgroundColor(backgroundColor);
        colorPickerButton.setOnClickListener(BackgroundSettingActivity.this);

        // use to load background image from camera or gallery
        cameraButton.setOnClickListener(BackgroundSettingActivity.this);
        galleryButton.setOnClickListener(BackgroundSettingActivity.this);

        resultIntent = new Intent();
        // getSupportActionBar can return null, for example under a theme without an action bar.
        // The catch then logs the error and leaves the Up arrow off.
        try
        {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        } catch (NullPointerException ex)
        {
            Log.e("TAG", ex.toString());
        }
    }

    /**
     * Assigns every view field used afterwards. If an id is absent from the layout, its field
     * stays null and the listener wiring in onCreate throws.
     */
    public void initViews()
    {
        colorPickerImage = findViewById(R.id.imgColorPicker);
        colorPickerButton = findViewById(R.id.btnColorPicker);
        patternGrid = findViewById(R.id.gridView);

        galleryButton = findViewById(R.id.ibGallery);
        cameraButton = findViewById(R.id.ibCamera);
    }

    /**
     * position is the zero-based grid index. Tapping the third tile, for instance, stores 2 under
     * BACKGROUND_PATTERN alongside mode 2.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("BACKGROUND_MODE", 2);
        editor.putInt("BACKGROUND_PATTERN", position);
        editor.apply();
        setResult(RESULT_OK, resultIntent);
        finish();
    }

    /**
     * Both branches load the bitmap, save it, cache it through ImagePickerActivity.cacheBitmap,
     * record mode 3 and finish. Canceled results and other request codes leave the screen open.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        //Check if the result code is for gallery intent
        if (requestCode == galleryRequestCode && resultCode == RESULT_OK && data != null && data.getData() != null) {
            // get image from gallery
            Uri galleryUri = data.getData();
            // The gallery branch requires a non-null intent carrying a data Uri, because the
            // picked image is identified only by that Uri.
            Bitmap galleryBitmap = loadBitmap(galleryUri);
            saveBitmap(galleryBitmap);
            ImagePickerActivity.cacheBitmap(galleryBitmap);

            SharedPreferences.Editor editor = prefs.edit();
            editor.putInt("BACKGROUND_MODE", 3);
            editor.apply();
            finish();
        }
        // check if the result code is for camera intent
        else if (requestCode == cameraRequestCode && resultCode == RESULT_OK) {
            // The camera branch reads the image from the inherited cameraImageUri rather than from
            // data, so it does not check data at all.
            Uri imageUri = cameraImageUri;
            Log.d("SketcherDrawing", "" + imageUri);
            Bitmap cameraBitmap = loadBitmap(imageUri);
            saveBitmap(cameraBitmap);
            ImagePickerActivity.cacheBitmap(cameraBitmap);

            // save setting to shared preferences
            SharedPreferences.Editor editor = prefs.edit();
            editor.putInt("BACKGROUND_MODE", 3);
            editor.apply();
            finish();
        }
    }

    // pick color click
    @Override
    public void onClick(View view) {
        if (view == colorPickerButton) {
            // The stored color is re-read so the picker opens on the saved value, or on white if
            // none was saved.
            backgroundColor = prefs.getInt("BACKGROUND_COLOR", Color.WHITE);

            AmbilWarnaDialog colorDialog = new AmbilWarnaDialog(BackgroundSettingActivity.this, backgroundColor, new BackgroundColorListener(BackgroundSettingActivity.this));
            colorDialog.show();
        } else if (view == galleryButton)
            openGallery();
        else if (view == cameraButton)
            openCamera();
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home id is the Up arrow enabled in onCreate. It closes the screen without writing
        // any preference.
        int id = item.getItemId();
        switch (id) {
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }


}
