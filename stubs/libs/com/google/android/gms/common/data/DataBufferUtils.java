// Stand-in for Google Play services common data (DataBufferUtils): copies a buffer's items out and releases it.
package com.google.android.gms.common.data;

import java.util.ArrayList;

public final class DataBufferUtils {
    private DataBufferUtils() {
    }

    public static <T, E extends Freezable<T>> ArrayList<T> freezeAndClose(AbstractDataBuffer<E> buffer) {
        ArrayList<T> frozen = new ArrayList<>(buffer.getCount());
        try {
            for (E item : buffer) {
                frozen.add(item.freeze());
            }
        } finally {
            buffer.release();
        }
        return frozen;
    }
}
