package com.kbeanie.multipicker.api;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.kbeanie.multipicker.api.callbacks.ImagePickerCallback;
import com.kbeanie.multipicker.api.entity.ChosenImage;

import java.util.Collections;

/**
 * Stand-in for the image picker of the multipicker library. getPickImageIntent() is the pick intent
 * (ACTION_GET_CONTENT image/*); submit(Intent) turns the picked result into a ChosenImage and hands it
 * to the callback.
 */
public class ImagePicker {
    private ImagePickerCallback callback;

    public ImagePicker(Activity activity) {
    }

    public void setImagePickerCallback(ImagePickerCallback callback) {
        this.callback = callback;
    }

    /** This picker reads no metadata. */
    public void shouldGenerateMetadata(boolean generate) {
    }

    /** This picker makes no thumbnails. */
    public void shouldGenerateThumbnails(boolean generate) {
    }

    /** The intent that lets the user pick an image. */
    public Intent getPickImageIntent() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        return intent;
    }

    /** Takes the picker's result. */
    public void submit(Intent data) {
        Uri uri = data == null ? null : data.getData();
        if (callback == null) {
            return;
        }
        if (uri == null) {
            callback.onError("No image picked");
            return;
        }
        String path = "file".equals(uri.getScheme()) ? uri.getPath() : uri.toString();
        callback.onImagesChosen(Collections.singletonList(new ChosenImage(path)));
    }
}
