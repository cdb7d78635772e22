/*
 * Stand-in for the text entity type of the motion view library (com.csiw.motionview, served by no
 * registry) that BannerTutorialsActivity tests for: every TextEntity is one, and only it opens
 * the text edit panel.
 */
package q3;

public interface EditableText {
}
