/*
 * Adds nothing to ShadowResetClickListener. It passes the wish screen's blur, left/right and
 * up/down bars unchanged to its constructor.
 */
package s4;

import android.widget.SeekBar;

/**
 * The wish text's shadow Reset: no blur and no offset, as the editor's (ShadowResetClickListener).
 */
public class WishShadowResetListener extends ShadowResetClickListener {

    public WishShadowResetListener(SeekBar blur, SeekBar leftRight, SeekBar upDown) {
        super(blur, leftRight, upDown);
    }
}
