/*
 * Exposes one static Otto Bus created when the class loads. Every caller of getBus shares it, so
 * registrations and posts from all screens meet on the same instance.
 */
package bus;

import com.squareup.otto.Bus;

/**
 * Holds the app's one event bus (Otto). Screens register in their create/resume step and
 * unregister in the matching destroy/pause step; handlers are the public methods annotated with
 * {@code com.squareup.otto.Subscribe}. Posting has to happen on the main thread.
 */
public final class BusProvider {

    private static final Bus BUS = new Bus();

    private BusProvider() {
    }

    public static Bus getBus() {
        return BUS;
    }
}
