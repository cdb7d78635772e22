/*
 * Plain holder of five ints; a fresh object has every field 0 until filled.
 */
package k4;

/**
 * The chosen footer design and colours: one row of FOOTER.
 */
public class FooterSettings {

    public int id; // ID
    public int profileId; // PROFILE_ID
    public int pagerPosition; // FOOTER_POSITION
    public int footerColorPosition; // FOOTER_COLOR_POSITION
    public int textColorPosition; // FOOTER_TEXT_COLOR_POSITION
}
