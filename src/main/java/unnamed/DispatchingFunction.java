/*
 * One-argument function that switches on its type: 0 percent-encodes one byte onto the target
 * StringBuilder, and every other type delegates to a helper that takes target and argument.
 */
package unnamed;

public final class DispatchingFunction implements Function1 {
    public final int type;
    public final Object target;

    public DispatchingFunction(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override // unnamed.Function1
    public final Object invoke(Object obj) {
        int i = this.type;
        Object obj2 = this.target;
        switch (i) {
            case 0:
                StringBuilder sb = (StringBuilder) obj2;
                byte byteValue = ((Byte) obj).byteValue();
                // Space becomes "%20", never "+", so the bytes of "a b" yield "a%20b".
                if (byteValue == 32) {
                    sb.append("%20");
                } else if (UrlCodec.UNRESERVED_BYTES.contains(Byte.valueOf(byteValue)) || UrlCodec.EXTRA_SAFE_BYTES.contains(Byte.valueOf(byteValue))) {
                    sb.append((char) byteValue);
                } else {
                    sb.append(UrlCodec.percentEncode(byteValue));
                }
                return Unit.INSTANCE;
            case 1:
                return yads.f93.a((yads.f93) obj2, (yads.e93) obj);
            default:
                return yads.p41.a((yads.s41) obj2, (yads.s51) obj);
        }
    }
}
