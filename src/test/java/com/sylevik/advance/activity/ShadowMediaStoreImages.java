/*
 * Makes MediaStore.Images.Media.getBitmap return the actual pixels of the Uri's content in
 * Robolectric tests, read through the caller's ContentResolver.
 */
package com.sylevik.advance.activity;

import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.IOException;
import java.io.InputStream;

/**
 * Robolectric answers getBitmap with a blank 100x100 bitmap; this decodes the Uri's image instead,
 * and throws IOException, as Android does, where it holds no image.
 */
@Implements(MediaStore.Images.Media.class)
public class ShadowMediaStoreImages {
    @Implementation
    protected static Bitmap getBitmap(ContentResolver cr, Uri url) throws IOException {
        // A missing file makes openInputStream throw FileNotFoundException, which is an
        // IOException; try-with-resources closes the stream on every path.
        try (InputStream in = cr.openInputStream(url)) {
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            // decodeStream returns null for bytes that hold no image.
            if (bitmap == null) {
                throw new IOException("not an image: " + url);
            }
            return bitmap;
        }
    }
}
