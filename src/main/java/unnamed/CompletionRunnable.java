/*
 * Runnable that carries four untyped values and, when run, hands them to one of two static
 * callbacks chosen by taskType. One is a personalize-request completion and the other a
 * user-metadata update.
 */
package unnamed;

import com.google.firebase.crashlytics.internal.metadata.UserMetadata;
import com.my.tracker.personalize.PersonalizeApiClient;
import com.my.tracker.personalize.PersonalizeRequest;
import com.my.tracker.personalize.PersonalizeResponse;

import java.util.List;
import java.util.Map;

public final class CompletionRunnable implements Runnable {

    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final int taskType;
    /**
     * Argument order is first, second, third, fourth, then taskType, and run() casts each value by
     * its position.
     */
    public CompletionRunnable(Object first, Object second, Object third, Object fourth, int taskType) {
        this.taskType = taskType;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    @Override
    public final void run() {
        int taskType = this.taskType;
        Object fourth = this.fourth;
        Object third = this.third;
        Object second = this.second;
        Object first = this.first;
        // Only 0 takes the personalize branch; any other taskType takes the metadata branch. Each
        // cast assumes matching types were passed, otherwise ClassCastException.
        switch (taskType) {
            case 0:
                PersonalizeApiClient.c((PersonalizeApiClient) first, (PersonalizeApiClient.OnCompleteListener) second, (PersonalizeRequest) third, (PersonalizeResponse) fourth);
                break;
            default:
                UserMetadata.c((UserMetadata) first, (String) second, (Map) third, (List) fourth);
                break;
        }
    }
}
