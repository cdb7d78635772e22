/*
 * Stand-in for the text layer of the motion view library (com.csiw.motionview, served by no
 * registry): the text an entity shows and its font.
 */
package r3;

public class TextLayer extends Layer {

    public String text;
    public Font font;
}
