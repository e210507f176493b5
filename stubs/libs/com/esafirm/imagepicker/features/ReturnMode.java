// Stand-in for the esafirm image picker's return modes (com.github.esafirm.android-image-picker), not served by any registry here.
package com.esafirm.imagepicker.features;

/**
 * Only ALL exists in this stub; the library defines further modes, NONE among them.
 */
public enum ReturnMode {
    ALL
}
