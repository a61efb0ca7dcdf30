/*
 * Abstract service base that exposes DEFAULT_FLAGS, which its static initializer sets to zero.
 */
package unnamed;

public abstract class BaseConstantHolder extends ServiceBase implements ServiceContract {

    public static final int DEFAULT_FLAGS;

    static {
        int flags = 0;
        DEFAULT_FLAGS = flags;
    }

}
