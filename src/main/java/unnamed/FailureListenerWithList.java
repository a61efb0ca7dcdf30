/*
 * A Huawei task failure listener whose onFailure body is empty, so a failed task causes no action
 * here. The list is only held in a public field.
 */
package unnamed;

import com.huawei.hmf.tasks.OnFailureListener;

import java.util.List;

public final class FailureListenerWithList implements OnFailureListener {
    public final List entries;

    public FailureListenerWithList(List entries) {
        this.entries = entries;
    }

    @Override
    public final void onFailure(Exception e) {
    }
}
