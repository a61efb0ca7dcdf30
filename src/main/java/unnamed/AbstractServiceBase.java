/*
 * Abstract subclass of ServiceBase that adds no members or behavior.
 */
package unnamed;

public abstract class AbstractServiceBase extends ServiceBase {
}
