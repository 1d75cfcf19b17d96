package com.ss.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.widget.ImageView;

import java.io.InputStream;

/**
 * Shows an image from a local path or a file/content/android.resource URI in an ImageView. There is no
 * network: an http(s) url, like a missing or unreadable image, shows the placeholder.
 */
public final class WrapImageLoader {
    private static final WrapImageLoader INSTANCE = new WrapImageLoader();

    public static WrapImageLoader getInstance() {
        return INSTANCE;
    }

    private WrapImageLoader() {
    }

    public void displayImage(String url, ImageView view) {
        displayImage(url, 0, view);
    }

    public void displayImage(String url, int placeholderRes, ImageView view) {
        if (view == null) {
            return;
        }
        Bitmap bitmap = url == null ? null : load(view.getContext(), url);
        if (bitmap != null) {
            view.setImageBitmap(bitmap);
        } else if (placeholderRes != 0) {
            view.setImageResource(placeholderRes);
        }
    }

    private static Bitmap load(Context context, String url) {
        try {
            if (url.startsWith("/")) {
                return BitmapFactory.decodeFile(url);
            }
            Uri uri = Uri.parse(url);
            String scheme = uri.getScheme();
            if ("file".equals(scheme) || "content".equals(scheme) || "android.resource".equals(scheme)) {
                try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                    return BitmapFactory.decodeStream(in);
                }
            }
        } catch (Exception e) {
            // unreadable: the placeholder shows
        }
        return null;
    }
}
