/*
 * Runnable that by kind either posts a ServiceTask of kind 1, built from the target's service
 * dependencies, onto their logger, or for any other kind calls h() on the target.
 */
package unnamed;

public final class ScheduledAction implements Runnable {
    public final int kind;
    public final Object target;

    public ScheduledAction(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void run() {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 0:
                ServiceDependencies serviceDependencies = (ServiceDependencies) obj;
                serviceDependencies.logger.post(new ServiceTask(serviceDependencies, 1));
                return;
            default:
                ((com.monetization.ads.exo.source.dash.i) obj).h();
                return;
        }
    }
}
