/*
 * Shows categories in a two-column grid of image-and-name tiles and reports taps through a
 * Callback. onCreateViewHolder inflates a tile, and ViewHolder looks up its views once.
 * onBindViewHolder sets the tile's margins from its position, fills in the name and image, and
 * tags the tile with its Category. onClick is shared by all tiles: it reads that tag back and
 * passes it on when a callback is set. Both padding sizes are read in the constructor, so binding
 * does no resource lookups.
 */
package com.weldarel.dsasta.view.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weldarel.dsasta.R;
import com.weldarel.dsasta.model.entity.Category;
import com.weldarel.dsasta.view.widget.NetworkImageView;

import java.util.List;

public class CategoryGridAdapter extends RecyclerView.Adapter<CategoryGridAdapter.ViewHolder> implements View.OnClickListener {
    private LayoutInflater inflater;
    /**
     * Pixel sizes: mediumPadding for the grid's outer edges, smallPadding for the gaps between
     * tiles.
     */
    private int mediumPadding;
    private int smallPadding;
    private Callback callback;
    private List<Category> categories;

    public CategoryGridAdapter(Context context, List<Category> categories, Callback callback) {
        inflater = LayoutInflater.from(context);
        this.callback = callback;
        this.categories = categories;

        mediumPadding = context.getResources().getDimensionPixelSize(R.dimen.medium_padding);
        smallPadding = context.getResources().getDimensionPixelSize(R.dimen.small_padding);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View rootView = inflater.inflate(R.layout.item_category_grid, null);

        return new ViewHolder(rootView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The cast requires the tile root's layout params to be MarginLayoutParams. They are
        // edited in place, not replaced.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) holder.root.getLayoutParams();
        Category category = categories.get(position);

        // Even positions are the left column and odd positions the right, which assumes exactly
        // two columns. The outer side gets mediumPadding and the inner side smallPadding, so two
        // neighbours leave a gap of 2 × smallPadding. Positions 0 and 1 form the top row and also
        // get mediumPadding on top. For example, position 4 gets (medium, small, small, small) and
        // position 1 gets (small, medium, medium, small). Every branch sets all four margins,
        // because a recycled holder still carries the margins of its last position.
        if (position % 2 == 0) {
            if (position == 0) {
                layoutParams.setMargins(mediumPadding, mediumPadding, smallPadding, smallPadding);
            } else {
                layoutParams.setMargins(mediumPadding, smallPadding, smallPadding, smallPadding);
            }
        } else {
            if (position == 1) {
                layoutParams.setMargins(smallPadding, mediumPadding, mediumPadding, smallPadding);
            } else {
                layoutParams.setMargins(smallPadding, smallPadding, mediumPadding, smallPadding);
            }
        }

        holder.name.setText(category.getName());
        holder.image.setImageUrl(category.getPicture());

        // onClick reads the tag to find the Category, and rebinding a recycled tile replaces it.
        holder.root.setTag(category);
        holder.root.setOnClickListener(this);
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    @Override
    public void onClick(View v) {
        Category category = (Category) v.getTag();

        // With no callback, taps do nothing.
        if (callback != null) {
            callback.onCategoryClick(category);
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout root;
        private NetworkImageView image;
        private TextView name;

        public ViewHolder(View itemView) {
            super(itemView);

            root = itemView.findViewById(R.id.llCategory);
            image = itemView.findViewById(R.id.ivCategory);
            name = itemView.findViewById(R.id.tvCategory);
        }
    }

    public interface Callback {
        void onCategoryClick(Category category);
    }
}
