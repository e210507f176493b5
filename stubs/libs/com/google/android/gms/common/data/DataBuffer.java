// Stand-in for Google Play services common data (DataBuffer): a list of results that is released when done with.
package com.google.android.gms.common.data;

public interface DataBuffer<T> extends Iterable<T> {
    int getCount();

    T get(int position);

    void release();

    boolean isClosed();
}
