/*
 * Binds an array of drawable ids to 64 dp square image tiles and routes each tap through
 * onTileClick. By default that shows the drawable in the activity's previewView; subclasses
 * override it to act differently on the same tiles.
 */
package helpers.editor.tools.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.sylevik.advance.activity.EditImageActivity;

/**
 * A tile per drawable; a tap shows that drawable over the photo, in the activity's previewView.
 */
public class ImageListAdapter extends RecyclerView.Adapter<ImageListAdapter.TileHolder> {
    public final EditImageActivity activity;
    public final int[] imageIds;

    public ImageListAdapter(EditImageActivity activity, int[] imageIds) {
        this.activity = activity;
        this.imageIds = imageIds;
    }

    @Override
    public TileHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TileHolder(parent);
    }

    @Override
    public void onBindViewHolder(final TileHolder holder, int position) {
        holder.image.setImageResource(imageIds[position]);
        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at tap time, not captured at bind time, so a tile still
                // reports its current index after items shift.
                onTileClick(holder.getAdapterPosition());
            }
        });
    }

    public void onTileClick(int position) {
        activity.previewView.setImageResource(imageIds[position]);
    }

    @Override
    public int getItemCount() {
        return imageIds.length;
    }

    /** One square tile of a strip or of the sticker grid. */
    public static class TileHolder extends RecyclerView.ViewHolder {
        public final ImageView image;

        public TileHolder(ViewGroup parent) {
            // The tile is a bare ImageView built in code; no layout is inflated.
            super(new ImageView(parent.getContext()));
            image = (ImageView) itemView;
            // 64 dp rounded to whole pixels, which is 128 on a density-2 screen.
            int size = Math.round(64 * parent.getResources().getDisplayMetrics().density);
            image.setLayoutParams(new RecyclerView.LayoutParams(size, size));
            image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        }
    }
}
