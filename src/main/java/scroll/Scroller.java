/*
 * Declares the operations of a scrolling animator: timed scrolls, bounded flings, spring-backs and
 * edge notifications, along with getters for current and target offsets and setters for friction,
 * mode, delta scale and interpolator.
 */
package scroll;

import android.view.animation.Interpolator;

public interface Scroller {
  public float getDeltaScale() ;

  public void abortAnimation() ;

  public int getCurrOffsetX() ;

  public int getCurrOffsetY() ;

  public boolean computeScrollOffset() ;

  public void setDeltaScale(final float f) ;

  public float getFriction() ;

  public int getTargetOffsetX() ;

  public void fling(final int startX, final int startY, final int velocityX, final int velocityY, final int minX, final int maxX, final int minY, final int maxY) ;

  /**
   * Differs from the previous fling only by the trailing overX and overY parameters.
   */
  public void fling(final int startX, final int startY, final int velocityX, final int velocityY, final int minX, final int maxX, final int minY, final int maxY, final int overX, final int overY) ;

  public int getTargetOffsetY() ;

  public void setFriction(final float friction) ;

  public void setMode(final int mode) ;

  public void setInterpolator(final Interpolator interpolator) ;

  public boolean isFinished() ;

  public void notifyHorizontalEdgeReached(final int startX, final int finalX, final int overX) ;

  public void notifyVerticalEdgeReached(final int startY, final int finalY, final int overY) ;

  /**
   * Of the motion-starting methods, only springBack returns a value.
   */
  public boolean springBack(final int startX, final int startY, final int minX, final int maxX, final int minY, final int maxY) ;

  public void startScroll(final int startX, final int startY, final int dx, final int dy) ;

  /**
   * Differs from the previous startScroll only by the added duration parameter.
   */
  public void startScroll(final int startX, final int startY, final int dx, final int dy, final int duration) ;
}
