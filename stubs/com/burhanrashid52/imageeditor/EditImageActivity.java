package com.burhanrashid52.imageeditor;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.ImageView;

/**
 * Stand-in for the outside image editor, which no registry serves for this support library. It
 * opens the image file named by the "bitmap_image" extra and shows it.
 */
public class EditImageActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImageView image = new ImageView(this);
        image.setImageBitmap(BitmapFactory.decodeFile(getIntent().getStringExtra("bitmap_image")));
        setContentView(image);
    }
}
