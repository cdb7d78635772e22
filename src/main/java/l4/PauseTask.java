/*
 * Immutable message carrying one boolean; true asks to pause, false to resume.
 */
package l4;

/**
 * Pauses or resumes the status pages' video playback and progress.
 */
public class PauseTask {
    public final boolean paused;

    public PauseTask(boolean paused) {
        this.paused = paused;
    }
}
