package com.kbeanie.multipicker.api.entity;

/** Stand-in for the multipicker library's ChosenImage: getOriginalPath() is the picked image's path or URI. */
public class ChosenImage {
    private final String originalPath;

    public ChosenImage(String originalPath) {
        this.originalPath = originalPath;
    }

    public String getOriginalPath() {
        return originalPath;
    }
}
