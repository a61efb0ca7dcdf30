/*
 * Turns an application event into a timestamped, encoded record and hands it to the scheduler held
 * by the runtime holder. send builds a request from the stored transport context, name, encoding
 * and transformer. It then stamps wall-clock and uptime readings, serializes the payload and
 * schedules the record with the caller's exception callback.
 */
package unnamed;

import java.util.HashMap;

public final class TransportSender<T> implements EventTransport<T> {
    public final TransportContext transport;
    public final String transportName;
    public final Encoding encoding;
    public final Transformer<T, byte[]> transformer;
    public final TransportRuntimeHolder config;

    public TransportSender(TransportContext transport, String str, Encoding encoding, Transformer transformer, TransportRuntimeHolder transportRuntimeHolder) {
        this.transport = transport;
        this.transportName = str;
        this.encoding = encoding;
        this.transformer = transformer;
        this.config = transportRuntimeHolder;
    }

    public final void send(Event event, ExceptionCallback exceptionCallback) {
        Transformer<T, byte[]> transformer = this.transformer;
        // A null transformer or a null transport name is passed to NullChecks.fail, and in those
        // cases send schedules nothing.
        if (transformer != null) {
            SendRequest sendRequest = new SendRequest(this.transport, this.transportName, event, transformer, this.encoding);
            TransportRuntimeHolder transportRuntimeHolder = this.config;
            EventScheduler scheduler = transportRuntimeHolder.scheduler;
            BaseTransportContext transportContext = sendRequest.transportContext;
            Event requestEvent = sendRequest.event;
            // Scheduling uses the context that carries the event's priority rather than the stored
            // context.
            TransportContext context = transportContext.withPriority(requestEvent.priority);
            MediaRequest.Builder builder = new MediaRequest.Builder();
            builder.autoMetadata = new HashMap<>();
            // Both clocks are read before the payload is transformed, so the time spent on
            // serialization is not part of the timestamps.
            builder.eventMillis = transportRuntimeHolder.wallClock.getTime();
            builder.uptimeMillis = transportRuntimeHolder.monotonicClock.getTime();
            String str = sendRequest.transportName;
            if (str != null) {
                builder.transportName = str;
                // The transformer runs on the caller's thread, and any exception it throws leaves
                // send before scheduling.
                byte[] bytes = (byte[]) ((Transformer) sendRequest.transformer).apply(requestEvent.payload);
                Encoding payloadEncoding = sendRequest.encoding;
                builder.encodedPayload = new EncodedPayload(payloadEncoding, bytes);
                builder.code = null;
                ProductData productData = requestEvent.productData;
                // The product id is set only when both the product data and its id are non-null.
                // Otherwise the builder leaves it unset.
                if (productData != null && productData.getProductId() != null) {
                    builder.productId = requestEvent.productData.getProductId();
                }
                scheduler.schedule(context, builder.build(), exceptionCallback);
                return;
            }
            NullChecks.fail("Null transportName");
            return;
        }
        NullChecks.fail("Null transformer");
    }
}
