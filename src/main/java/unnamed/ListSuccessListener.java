/*
 * Success listener that appends each delivered task result to the list it was given, in callback
 * order.
 */
package unnamed;

import com.huawei.hmf.tasks.OnSuccessListener;

import java.util.List;

public final class ListSuccessListener implements OnSuccessListener {
    public final List results;

    public ListSuccessListener(List list) {
        this.results = list;
    }

    @Override
    public final void onSuccess(Object obj) {
        this.results.add(obj);
    }
}
