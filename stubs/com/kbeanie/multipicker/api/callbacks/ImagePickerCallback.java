package com.kbeanie.multipicker.api.callbacks;

import com.kbeanie.multipicker.api.entity.ChosenImage;

import java.util.List;

/** Stand-in for the multipicker library's ImagePickerCallback. */
public interface ImagePickerCallback {
    void onImagesChosen(List<? extends ChosenImage> images);

    void onError(String message);
}
