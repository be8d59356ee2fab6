/*
 * Holds a single drawable id for one filter tile.
 */
package helpers.editor.tools.model;

/** One tile of the filter strip: the drawable that the tile shows. */
public class ItemModel {
    public int imageRes;
}
