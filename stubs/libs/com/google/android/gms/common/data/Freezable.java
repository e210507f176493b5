// Stand-in for Google Play services common data (Freezable): an item of a DataBuffer that can be copied out to outlive the buffer.
package com.google.android.gms.common.data;

public interface Freezable<T> {
    T freeze();
}
