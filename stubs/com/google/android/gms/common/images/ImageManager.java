/* Stand-in for Google Play services (stubs/): loads an image uri into an ImageView, synchronously. */
package com.google.android.gms.common.images;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.widget.ImageView;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class ImageManager {

    private final Context mContext;

    private ImageManager(Context context) {
        mContext = context.getApplicationContext();
    }

    public static ImageManager create(Context context) {
        return new ImageManager(context);
    }

    // Shows the placeholder, then the uri's image if it can be read (content, file or a bare path).
    public void loadImage(ImageView imageView, Uri uri, int placeholderResId) {
        imageView.setImageResource(placeholderResId);
        try (InputStream in = uri.getScheme() == null ? new FileInputStream(uri.getPath())
                : mContext.getContentResolver().openInputStream(uri)) {
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            if (bitmap != null) {
                imageView.setImageBitmap(bitmap);
            }
        } catch (IOException e) {
            // unreadable: the placeholder stays
        }
    }
}
