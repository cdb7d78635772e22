/*
 * Declares one read; its implementation returns null when no row matches.
 */
package dao;

import k4.FooterSettings;

/**
 * Footer design and colours of the selected profile (FOOTER).
 */
public interface FooterDao {

    FooterSettings getFooterSettings();
}
