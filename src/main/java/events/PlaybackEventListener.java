package events;

import com.google.android.exoplayer2.Player;

/**
 * The player listener of a video page: it reacts to no event.
 */
public class PlaybackEventListener implements Player.Listener {
}
