/*
 * Shows the bitmap picked on Main2Activity in a crop view; tapping done stores the cropped result
 * in a static field before opening EditImageActivity.
 */
package com.sylevik.advance.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.sylevik.advance.R;
import com.theartofdev.edmodo.cropper.CropImageView;

public class CropActivity extends AppCompatActivity {

    /**
     * Static, so both values outlive this activity and other screens reach them through the class;
     * croppedBitmap stays null until done is first tapped.
     */
    public static CropImageView cropView;
    public static Bitmap croppedBitmap;
    public TextView doneButton;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crop);

        doneButton = findViewById(R.id.done);
        cropView = findViewById(R.id.crop_image);

        // Reads the static bitmap Main2Activity set before starting this screen.
        cropView.setImageBitmap(Main2Activity.selectedBitmap);
        doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                croppedBitmap = cropView.getCroppedImage();

                Intent intent = new Intent(CropActivity.this, EditImageActivity.class);
                startActivity(intent);

            }
        });
    }
}
