/*
 * Callback contract with three hooks: start, stop and reset.
 */
package unnamed;

public interface ActionCallbacks {
    
    public void onStart();
    
    public void onStop();
    
    public void onReset();
}
