/*
 * Lists dentists by name and address and narrows them with a text query. Two lists are kept:
 * places is the full set passed in and is never modified, while filteredPlaces is what the
 * RecyclerView shows. getItemCount and onBindViewHolder read only filteredPlaces. getFilter
 * returns a Filter: performFiltering builds a new list of matches from places, and publishResults
 * swaps it in and calls notifyDataSetChanged. Row taps go through onClick to the Callback with the
 * tapped Dentist.
 */
package com.weldarel.dsasta.view.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weldarel.dsasta.R;
import com.weldarel.dsasta.model.entity.Dentist;
import com.weldarel.dsasta.utility.UiUtil;

import java.util.ArrayList;
import java.util.List;

public class SearchPlaceResultListAdapter extends RecyclerView.Adapter<SearchPlaceResultListAdapter.ViewHolder> implements View.OnClickListener, Filterable {
    private Callback callback;
    private LayoutInflater inflater;
    private List<Dentist> filteredPlaces;
    private List<Dentist> places;
    private int padding;

    public SearchPlaceResultListAdapter(Context context, List<Dentist> places, Callback callback) {
        inflater = LayoutInflater.from(context);
        this.callback = callback;
        this.places = places;
        // A separate list, so filtering never changes the caller's list. It starts with every
        // entry, so the full list shows before any query.
        filteredPlaces = new ArrayList<>(this.places);

        // 30 dp, converted to pixels once here, used as top padding for the first row only.
        padding = UiUtil.dpToPx(context, 30);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_search_place_result_list, null);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Dentist dentist = filteredPlaces.get(position);
        // The first row gets the extra top padding, and every other row is set back to 0. A
        // recycled holder that last showed position 0 would otherwise keep the padding.
        int topPadding = position == 0 ? padding : 0;

        holder.root.setPadding(0, topPadding, 0, 0);

        holder.name.setText(dentist.getName());
        holder.address.setText(dentist.getAddress());

        holder.root.setTag(dentist);
        holder.root.setOnClickListener(this);
    }

    @Override
    public int getItemCount() {
        return filteredPlaces.size();
    }

    @NonNull
    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults results = new FilterResults();
                ArrayList<Dentist> placeList = new ArrayList<>();

                // Matching is a case-insensitive substring test on name or address, lower-cased
                // with the default locale. For example, the query "Main" gives "main", which
                // matches the address "12 main st" even if the name has no match.
                constraint = constraint.toString().toLowerCase();

                for (Dentist dentist : places) {
                    String name = dentist.getName();
                    String address = dentist.getAddress();

                    boolean isInName = name.toLowerCase().contains(constraint.toString());
                    boolean isInAddress = address.toLowerCase().contains(constraint.toString());

                    if (isInName || isInAddress) {
                        placeList.add(dentist);
                    }
                }

                // A new list is built on every run, so publishResults replaces filteredPlaces
                // rather than editing it.
                results.count = placeList.size();
                results.values = placeList;

                return results;
            }

            @SuppressWarnings("unchecked")
            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // Android's Filter calls publishResults on the UI thread. Swapping the list here
                // and then notifying keeps the RecyclerView's reads in step with the count it is
                // given.
                filteredPlaces = (List<Dentist>) results.values;

                notifyDataSetChanged();
            }
        };
    }

    @Override
    public void onClick(View v) {
        // The tag is set in onBindViewHolder to the Dentist shown in that row.
        Dentist dentist = (Dentist) v.getTag();

        // If no callback is set, the tap is ignored.
        if (callback != null) {
            callback.onItemClick(dentist);
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout root;
        private TextView name;
        private TextView address;

        public ViewHolder(View itemView) {
            super(itemView);

            root = itemView.findViewById(R.id.vgRoot);
            name = itemView.findViewById(R.id.tvName);
            address = itemView.findViewById(R.id.tvAddress);
        }
    }

    public interface Callback {
        void onItemClick(Dentist dentist);
    }
}
