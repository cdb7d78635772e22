/*
 * Stand-in for the entity base class of the motion view library (com.csiw.motionview, served by
 * no registry), as BannerTutorialsActivity takes it: every MotionEntity is one, and `a` is
 * its layer (the same object as MotionEntity.layer).
 */
package q3;

import r3.Layer;

public abstract class BaseEntity {

    public Layer a;
}
