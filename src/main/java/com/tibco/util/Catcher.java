package com.tibco.util;

/**
 * Install a Debug enabled Exception Catcher to catch assertions.
 *
 */
public interface Catcher {
  /**
   * 
   * @param failure is the caught Exception.
   */
  public void catchException (Exception failure);

  /**
   * 
   * @param failure is the caught Throwable.
   */
  public void catchThrowable (Throwable failure);
}
