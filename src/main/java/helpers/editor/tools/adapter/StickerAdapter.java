/*
 * Uses the same tiles as ImageListAdapter but sends a tapped drawable to the activity's addSticker
 * instead of the preview.
 */
package helpers.editor.tools.adapter;

import com.sylevik.advance.activity.EditImageActivity;

/** A tile per sticker drawable; a tap adds that sticker to the photo. */
public class StickerAdapter extends ImageListAdapter {

    public StickerAdapter(EditImageActivity activity, int[] stickerIds) {
        super(activity, stickerIds);
    }

    @Override
    public void onTileClick(int position) {
        activity.addSticker(imageIds[position]);
    }
}
