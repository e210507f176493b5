// Stand-in for the esafirm image picker's picked image (com.github.esafirm.android-image-picker), not served by any registry here.
package com.esafirm.imagepicker.model;

/**
 * Holds only a path here, while the library's Image also carries an id and a name.
 */
public class Image {
    private final String path;

    public Image(String path) {
        this.path = path;
    }

    /** A file path readable by the app. */
    public String getPath() {
        return path;
    }
}
