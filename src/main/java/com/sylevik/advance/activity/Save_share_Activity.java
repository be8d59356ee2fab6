/*
 * Shows the image saved on the edit screen, read from the static EditImageActivity.savedImagePath,
 * and offers three ways on: two buttons open Main2Activity and one opens EditImageActivity.
 */
package com.sylevik.advance.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.sylevik.advance.R;

public class Save_share_Activity extends AppCompatActivity {
    public FrameLayout backButton;
    public FrameLayout backHomeButton;
    public FrameLayout tryEffectButton;
    public ImageView previewImage;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_save_share_);

        tryEffectButton = findViewById(R.id.tryeffect);
        previewImage = findViewById(R.id.preview);
        backHomeButton = findViewById(R.id.btn_back_home);
        backButton=findViewById(R.id.btn_back);

        // The path string is parsed as a URI each time this screen is created, so it must already
        // be set when this activity starts.
        previewImage.setImageURI(Uri.parse(EditImageActivity.savedImagePath));
        // Each button starts a new activity instance without finishing this one or setting flags,
        // so every tap adds another screen to the back stack.
        backHomeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Save_share_Activity.this, Main2Activity.class);
                startActivity(intent);

            }
        });
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Save_share_Activity.this, EditImageActivity.class);
                startActivity(intent);

            }
        });
        tryEffectButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Save_share_Activity.this, Main2Activity.class);
                startActivity(intent);

            }
        });
    }
}
