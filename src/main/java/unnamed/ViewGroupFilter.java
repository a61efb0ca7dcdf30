/*
 * Serves two interfaces. a_5 tests a Long with gp0.a when variant is 1, and otherwise tests a
 * String with q31.a. Method a builds an it1 from a view group, config and listener. appendMessage
 * appends a throwable's message and returns the builder's text.
 */
package unnamed;

import android.view.ViewGroup;

public final class ViewGroupFilter implements yads.z95, yads.be2 {
    public final int variant;

    public ViewGroupFilter(int i) {
        this.variant = i;
    }

    public static String appendMessage(Throwable th, StringBuilder sb) {
        sb.append(th.getMessage());
        return sb.toString();
    }

    @Override
    public boolean a_5(Object obj) {
        switch (this.variant) {
            case 1:
                return yads.gp0.a((Long) obj);
            default:
                return yads.q31.a((String) obj);
        }
    }

    @Override
    public yads.gk5 a(ViewGroup viewGroup, yads.ae2 viewConfig, yads.zd2 viewListener) {
        return new yads.it1(viewGroup, viewConfig, viewListener);
    }
}
