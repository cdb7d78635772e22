package a8;

import com.squareup.otto.Bus;

/**
 * The app's one event bus ({@link bus.BusProvider}) under the name CreateWishImageActivity imports.
 */
public final class BusProvider {

    private BusProvider() {
    }

    public static Bus getInstance() {
        return bus.BusProvider.getBus();
    }
}
