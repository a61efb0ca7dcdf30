/*
 * Contract that reports whether a class is supported and supplies MessageInfo for a class.
 */
package unnamed;

public abstract interface MessageInfoRegistry
{
  public abstract boolean isSupported(Class<?> paramClass);
  
  public abstract MessageInfo messageInfoFor(Class<?> paramClass);
}
