package w4;

import util.DelayedHandler;

/**
 * The main-thread {@link DelayedHandler} under the name CreateWishImageActivity uses for its
 * image load retries.
 */
public class DelayHandler extends DelayedHandler {
}
