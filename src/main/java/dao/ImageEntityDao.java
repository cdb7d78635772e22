/*
 * Declares one write and one read by id; a missing id reads as null.
 */
package dao;

import k4.LogoEntity;

/**
 * The logo layer kept while no profile exists (IMAGE_ENTITY), keyed by IMAGE_ID.
 */
public interface ImageEntityDao {

    void insertLogo(LogoEntity logo);

    LogoEntity getLogo(int id);
}
