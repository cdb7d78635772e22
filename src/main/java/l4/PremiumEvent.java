package l4;

/**
 * Posted when the user earned the reward that unlocks the premium template the screen is waiting
 * on.
 */
public class PremiumEvent {
}
