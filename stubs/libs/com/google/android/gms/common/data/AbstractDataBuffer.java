// Stand-in for Google Play services common data (AbstractDataBuffer): a DataBuffer over a list; released, it holds nothing.
package com.google.android.gms.common.data;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class AbstractDataBuffer<T> implements DataBuffer<T> {
    private List<T> items;

    protected AbstractDataBuffer(List<T> items) {
        this.items = new ArrayList<>(items);
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public T get(int position) {
        return items.get(position);
    }

    @Override
    public void release() {
        items = null;
    }

    @Override
    public boolean isClosed() {
        return items == null;
    }

    @Override
    public Iterator<T> iterator() {
        return items == null ? new ArrayList<T>().iterator() : new ArrayList<>(items).iterator();
    }
}
