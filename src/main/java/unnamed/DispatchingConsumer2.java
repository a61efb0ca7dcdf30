/*
 * Stores a type code and two captured values and, when invoked with a receiver, routes them by
 * type: type 0 sends the event and Metadata to MetadataDispatcher with the receiver as a
 * PlaybackListener, and any other type passes them to yads.nh0.b.
 */
package unnamed;

import androidx.media3.common.Metadata;

public final class DispatchingConsumer2 implements ListenerEvents.ListenerConsumer, yads.d03 {
    public final int type;
    public final Object first;
    public final Object second;

    public DispatchingConsumer2(int i, Object obj, Object obj2) {
        this.type = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public final void invoke(Object obj) {
        int i = this.type;
        Object obj2 = this.second;
        Object obj3 = this.first;
        // The captured values are only cast here, so a type code that does not match its values
        // fails at invoke time with ClassCastException.
        switch (i) {
            case 0:
                MetadataDispatcher.dispatchMetadata((PlaybackListener.Event) obj3, (Metadata) obj2, (PlaybackListener) obj);
                return;
            default:
                yads.nh0.b((yads.ge) obj3, (String) obj2, (yads.ie) obj);
                return;
        }
    }
}
