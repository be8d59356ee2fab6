/*
 * Shows a strip of ItemModel tiles using ImageListAdapter's tile holder. A tapped tile's position
 * is passed straight to the activity's applyColorFilter.
 */
package helpers.editor.tools.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.sylevik.advance.activity.EditImageActivity;

import helpers.editor.tools.model.ItemModel;

import java.util.List;

/** The filter strip: a tile per item showing its image; a tap on tile N applies filter N. */
public class ItemAdapter extends RecyclerView.Adapter<ImageListAdapter.TileHolder> {
    public final EditImageActivity activity;
    public final List<ItemModel> items;

    public ItemAdapter(EditImageActivity activity, List<ItemModel> items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public ImageListAdapter.TileHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ImageListAdapter.TileHolder(parent);
    }

    @Override
    public void onBindViewHolder(final ImageListAdapter.TileHolder holder, int position) {
        holder.image.setImageResource(items.get(position).imageRes);
        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The index itself chooses the filter, so the items list must stay in the same
                // order as the filter cases.
                activity.applyColorFilter(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
