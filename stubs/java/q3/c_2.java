/*
 * Stand-in for the text entity type of the motion view library (com.csiw.motionview, served by no
 * registry) under the name BannerTutorialsActivity tests for: every TextEntity is one.
 */
package q3;

public interface c_2 {
}
