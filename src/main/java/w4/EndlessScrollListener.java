package w4;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * {@link utils.EndlessScrollListener} under the name CreateWishImageActivity's banner strip uses.
 */
public abstract class EndlessScrollListener extends utils.EndlessScrollListener {

    public EndlessScrollListener(LinearLayoutManager layoutManager) {
        super(layoutManager);
    }
}
