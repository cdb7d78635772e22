package s4;

import android.widget.SeekBar;

/**
 * The wish text's shadow Reset: no blur and no offset, as the editor's (ShadowResetClickListener).
 */
public class z5_2 extends ShadowResetClickListener {

    public z5_2(SeekBar blur, SeekBar leftRight, SeekBar upDown) {
        super(blur, leftRight, upDown);
    }
}
