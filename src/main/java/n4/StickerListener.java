/*
 * Callback that receives a view id and an image URL for the chosen sticker.
 */
package n4;

/**
 * Told when the user picks a sticker from the sticker list.
 */
public interface StickerListener {

    void loadImageFromUrl(int viewId, String imageUrl);
}
