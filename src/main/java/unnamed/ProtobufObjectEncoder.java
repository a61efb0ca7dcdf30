/*
 * Firebase ObjectEncoder that casts the second argument to ObjectEncoderContext and hands both
 * arguments to the static ProtobufEncoder.Builder.a.
 */
package unnamed;

import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.ProtobufEncoder;

public final class ProtobufObjectEncoder implements ObjectEncoder {
    @Override
    public final void encode(Object obj, Object obj2) {
        ProtobufEncoder.Builder.a(obj, (ObjectEncoderContext) obj2);
    }
}
