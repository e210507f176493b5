/*
 * Shows devices in a two-column grid of image-and-name tiles, and passes the tapped Device to a
 * Callback. The constructor reads two padding sizes once. onCreateViewHolder inflates a tile, and
 * ViewHolder caches its views. onBindViewHolder chooses margins by column and row, fills in the
 * name and picture, and tags the tile with its Device. The single onClick listener shared by all
 * tiles turns that tag back into the item.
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
import com.weldarel.dsasta.model.entity.Device;
import com.weldarel.dsasta.view.widget.NetworkImageView;

import java.util.List;

public class DeviceGridAdapter extends RecyclerView.Adapter<DeviceGridAdapter.ViewHolder> implements View.OnClickListener {
    private LayoutInflater inflater;
    /**
     * Pixel sizes: mediumPadding for the edges of the grid, smallPadding between neighbouring
     * tiles.
     */
    private int mediumPadding;
    private int smallPadding;
    private Callback callback;
    private List<Device> devices;

    public DeviceGridAdapter(Context context, List<Device> devices, Callback callback) {
        inflater = LayoutInflater.from(context);
        this.callback = callback;
        this.devices = devices;

        mediumPadding = context.getResources().getDimensionPixelSize(R.dimen.medium_padding);
        smallPadding = context.getResources().getDimensionPixelSize(R.dimen.small_padding);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View rootView = inflater.inflate(R.layout.item_device_grid, null);

        return new ViewHolder(rootView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The cast assumes the tile root sits in a parent whose params extend MarginLayoutParams.
        // The params are changed in place.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) holder.root.getLayoutParams();
        Device device = devices.get(position);

        // Position parity picks the column: even is left, odd is right. The outer edge gets
        // mediumPadding and the inner edge smallPadding, so two neighbouring tiles are 2 ×
        // smallPadding apart. Only positions 0 and 1 get mediumPadding on top. For example,
        // position 3 gets (small, small, medium, small). All four margins are always set, because
        // recycled holders keep their earlier margins.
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

        holder.name.setText(device.getName());
        holder.image.setImageUrl(device.getPicture());

        // The tag lets the shared listener identify the Device; rebinding replaces it.
        holder.root.setTag(device);
        holder.root.setOnClickListener(this);
    }

    @Override
    public int getItemCount() {
        return devices.size();
    }

    @Override
    public void onClick(View v) {
        Device device = (Device) v.getTag();

        // If no callback is set, the tap is dropped.
        if (callback != null) {
            callback.onDeviceClick(device);
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout root;
        private NetworkImageView image;
        private TextView name;

        public ViewHolder(View itemView) {
            super(itemView);

            root = itemView.findViewById(R.id.llDevice);
            image = itemView.findViewById(R.id.ivDevice);
            name = itemView.findViewById(R.id.tvDevice);
        }
    }

    public interface Callback {
        void onDeviceClick(Device device);
    }
}
