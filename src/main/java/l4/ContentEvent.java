package l4;

import k4.FooterContent;

/**
 * The business profile the footers print; posted whenever the selected profile changes.
 */
public class ContentEvent {
    public final FooterContent content;
    // the names the editor and some footer designs read it under
    public final FooterContent profile, footer, quote;

    public ContentEvent(FooterContent content) {
        this.content = content;
        this.profile = this.footer = this.quote = content;
    }
}
