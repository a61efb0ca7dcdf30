/*
 * One-argument callback selected by type code: 0 reacts to a readiness flag on a
 * duplicate-contacts fragment, 1 fills a serial descriptor for a polymorphic holder, and any other
 * code configures the RetryBuilder it receives while ignoring the payload. Each branch returns
 * Unit2.INSTANCE.
 */
package unnamed;

import kotlinx.serialization.descriptors.SerialDescriptor;

public final class ActionInvoker4 implements Function1 {
    public final int type;
    public final Object payload;

    public ActionInvoker4(Object payload, int type) {
        this.type = type;
        this.payload = payload;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.type) {
            case 0: {
                DuplicateContactsFragment fragment = (DuplicateContactsFragment) this.payload;
                // The argument is unboxed in the test below, so it must be a non-null Boolean.
                Boolean isReady = (Boolean) obj;
                // refreshState runs on every call. The timer starts only when the flag is true and
                // no result has been shown yet, and a null timer is skipped.
                fragment.refreshState();
                if (isReady && !fragment.resultShown) {
                    CountDownTimer2 timer = fragment.animationTimer;
                    if (timer != null) {
                        timer.start();
                    }
                }
                return Unit2.INSTANCE;
            }
            case 1: {
                PolymorphicSerializerHolder holder = (PolymorphicSerializerHolder) this.payload;
                DescriptorBuilder descriptorBuilder = (DescriptorBuilder) obj;
                // getClass serves as a null check and throws NullPointerException for a null
                // builder.
                descriptorBuilder.getClass();
                DescriptorBuilder.element(descriptorBuilder, "type", StringSerializer.descriptor);
                // The "value" element's descriptor name embeds the base class's simple name. For
                // example, a base class Shape gives "kotlinx.serialization.Polymorphic<Shape>",
                // with contextual kind and no child descriptors.
                DescriptorBuilder.element(descriptorBuilder, "value", DescriptorFactory.build("kotlinx.serialization.Polymorphic<" + holder.baseClass.getSimpleName() + ">", SerialKinds.Contextual.INSTANCE, new SerialDescriptor[0]));
                EmptyList emptyList = holder.annotations;
                emptyList.getClass();
                descriptorBuilder.annotations = emptyList;
                return Unit2.INSTANCE;
            }
            default: {
                RetryBuilder builder = (RetryBuilder) obj;
                builder.getClass();
                builder.retryPolicy = new DelayRetryPolicy(new RetryDelayFunction(1));
                builder.predicate = new RetryPredicate(true);
                RetryBackoff backoff = new RetryBackoff();
                // Retries are capped at 10 attempts, alongside the policy, predicate, backoff and
                // sink set in this branch.
                builder.maxAttempts = 10;
                builder.backoff = backoff;
                builder.sink = new com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.i();
                return Unit2.INSTANCE;
            }
        }
    }
}
