/*
 * A spinner adapter that recolors the text of the views ArrayAdapter builds. The closed spinner
 * shows the selected item in the light text color, and each drop-down row uses the dark text
 * color. Both overrides cast the superclass view to TextView, so the item resource passed to the
 * constructor must have a TextView as its root.
 */
package com.weldarel.dsasta.view.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.weldarel.dsasta.R;

import java.util.List;

public class UserTypeListSpinnerAdapter extends ArrayAdapter {
    private Context context;

    public UserTypeListSpinnerAdapter(@NonNull Context context, int resource, @NonNull List objects) {
        super(context, resource, objects);

        this.context = context;
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        TextView view = (TextView) super.getView(position, convertView, parent);

        // The color is set on every call because convertView may be a reused view.
        view.setTextColor(context.getResources().getColor(R.color.primary_light_text));

        return view;
    }

    @Override
    public View getDropDownView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        TextView view = (TextView) super.getDropDownView(position, convertView, parent);

        view.setTextColor(context.getResources().getColor(R.color.primary_dark_text));

        return view;
    }
}
