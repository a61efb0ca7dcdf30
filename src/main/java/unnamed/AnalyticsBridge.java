/*
 * Implements three unrelated one-method interfaces, each by forwarding to a static helper or a
 * fixed answer, and adds a static helper for RecyclerView labels; the class keeps no state.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import io.appmetrica.analytics.impl.Al;
import io.appmetrica.analytics.impl.J0;
import io.appmetrica.analytics.impl.Wd;

public final class AnalyticsBridge implements EvaluationRules.Rule, io.appmetrica.analytics.impl.ge, yads.z95 {

    /**
     * Returns the whole builder contents after appending, not only the label.
     */
    public static String appendExceptionLabel(RecyclerView view, StringBuilder builder) {
        builder.append(view.exceptionLabel());
        return builder.toString();
    }

    @Override
    public boolean a_5(Object object) {
        // A non-Long argument throws ClassCastException at the cast.
        return yads.r11.a((Long) object);
    }

    @Override
    public boolean evaluate(int n, int n2, int n3, int n4, int n5) {
        return false;
    }

    @Override
    public Al a(J0 j) {
        return Wd.a(j);
    }
}
