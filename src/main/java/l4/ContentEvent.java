/*
 * Immutable event carrying one FooterContent reference; the constructor keeps the object itself,
 * not a copy.
 */
package l4;

import k4.FooterContent;

/**
 * The business profile the footers print; posted whenever the selected profile changes.
 */
public class ContentEvent {
    public final FooterContent content;

    public ContentEvent(FooterContent content) {
        this.content = content;
    }
}
