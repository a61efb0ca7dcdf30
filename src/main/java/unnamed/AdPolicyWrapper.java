/*
 * Wraps one yads.rd0 in a public final field, under the yads.ck5 type.
 */
package unnamed;

public final class AdPolicyWrapper implements yads.ck5 {
    public final yads.rd0 policy;

    public AdPolicyWrapper(yads.rd0 policy) {
        this.policy = policy;
    }
}
