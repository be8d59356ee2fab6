/*
 * Lets the user pick a photo from the gallery or take one with the camera, then hands it to
 * CropActivity through the static selectedBitmap rather than through the intent. onCreate shows a
 * banner, asks for storage permission when it is not yet granted, and wires both buttons to
 * startActivityForResult with request code 1 for the gallery and 2 for the camera.
 * onActivityResult matches those codes, loads the bitmap and starts the crop screen.
 */
package com.sylevik.advance.activity;

import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.sylevik.advance.R;

import java.io.IOException;

public class Main2Activity extends AppCompatActivity {
    public ImageView cameraButton;
    public ImageView galleryButton;
    /**
     * Shared with CropActivity, which reads it in its onCreate, so it must be set before that
     * screen starts.
     */
    public static Bitmap selectedBitmap;
    /**
     * Tags the permission request; 1 is also the gallery request code, but the two arrive through
     * different callbacks.
     */
    public int permissionRequestCode = 1;
    public AdView bannerAd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main2);

        bannerAd = new AdView(this, "YOUR_BANNER_PLACEMENT_ID", AdSize.BANNER_HEIGHT_50);

        // As on the start screen, banner_container must be a LinearLayout in activity_main2.
        LinearLayout adContainer = findViewById(R.id.banner_container);

        adContainer.addView(bannerAd);

        bannerAd.loadAd();



        cameraButton = findViewById(R.id.camera);
        galleryButton = findViewById(R.id.gallery);


        // Storage permission is requested at runtime
        if (ContextCompat.checkSelfPermission(this, WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            //If permission not granted then we will request for permission from the user
            //Case 1: If an explanation should be shown, show a dialog before asking again
            if(ActivityCompat.shouldShowRequestPermissionRationale(this, WRITE_EXTERNAL_STORAGE)) {
                // Shown when the system reports the user already declined once; OK asks again with
                // the same request code, while Cancel only closes the dialog and leaves the
                // permission ungranted.
                new AlertDialog.Builder(this)
                        .setTitle("Permission Needed")
                        .setMessage("This Permission Is Needed Because Of This And That")
                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                ActivityCompat.requestPermissions(Main2Activity.this, new String[]{WRITE_EXTERNAL_STORAGE}, permissionRequestCode);
                            }
                        })
                        .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .create().show();
            } else {
                //Case 2: Request the permission normally
                ActivityCompat.requestPermissions(Main2Activity.this, new String[]{WRITE_EXTERNAL_STORAGE}, permissionRequestCode);

            }
        }

        // Request code 2 routes the result to the camera branch of onActivityResult.
        cameraButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //Creating Intent for taking photo from Camera
                Intent cameraIntent = new Intent();
                cameraIntent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
                startActivityForResult(cameraIntent, 2);
            }
        });

        galleryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //Creating Intent for selecting image from gallery
                Intent photoPickerIntent = new Intent();
                photoPickerIntent.setType("image/*");
                photoPickerIntent.setAction(Intent.ACTION_GET_CONTENT);
                startActivityForResult(photoPickerIntent, 1);
            }
        });
    }
    /**
     * Anything but RESULT_OK, such as the user backing out of the picker, does nothing, and a
     * request code other than 1 or 2 matches no case. Example: a gallery pick returns code 1 with
     * OK, the URI is decoded into selectedBitmap, and CropActivity starts.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if(resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:
                    //selected image from gallery
                    Uri selectedImage = data.getData();
                    try {
                        // On IOException the stack trace is printed and no crop screen starts;
                        // selectedBitmap keeps its previous value.
                        selectedBitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), selectedImage);
                    } catch (IOException e) {
                        e.printStackTrace();
                        break;
                    }
                    Intent intent = new Intent(Main2Activity.this, CropActivity.class);
                    startActivity(intent);

                    break;
                // With no output location given, ACTION_IMAGE_CAPTURE returns a small bitmap in
                // the data extra, so the crop screen gets that thumbnail rather than a full-size
                // photo.
                case 2:
                    //photo taken with the camera
                    selectedBitmap = (Bitmap) data.getExtras().get("data");

                    Intent intent2 = new Intent(Main2Activity.this, CropActivity.class);
                    startActivity(intent2);

                    break;
            }
        }
    }
}
