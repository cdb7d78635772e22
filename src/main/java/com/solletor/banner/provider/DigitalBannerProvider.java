/*
 * Subclasses FileProvider without adding code, so all behavior comes from FileProvider.
 */
package com.solletor.banner.provider;

import androidx.core.content.FileProvider;

public class DigitalBannerProvider extends FileProvider {
}
