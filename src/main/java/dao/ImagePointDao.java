/*
 * Declares one write and one read by profile; a missing profile reads as null.
 */
package dao;

import k4.ImagePosition;

/**
 * The logo layer of each profile (IMAGE_POINT), keyed by PROFILE_ID.
 */
public interface ImagePointDao {

    void insert(ImagePosition position);

    ImagePosition getByProfile(int profileId);
}
