/*
 * Holds the identity of a function reference: receiver, owning class, name, signature, arity and
 * flag bits. It defines equality, hashing and owner lookup on those values. Two references are
 * equal only when all seven stored fields match, and hashCode mixes the same fields so equal
 * objects hash alike.
 */
package unnamed;

import java.io.Serializable;

import kotlin.reflect.KDeclarationContainer;

public class FunctionReferenceBase implements FunctionBase, Serializable {
    protected final Object receiver;
    private final Class owner;
    private final String name;
    private final String signature;
    private final boolean isTopLevel;
    private final int arity;
    private final int flags;

    public FunctionReferenceBase(int arity, Object receiver, Class owner, String name, String signature, int flags) {
        this.receiver = receiver;
        this.owner = owner;
        this.name = name;
        this.signature = signature;
        // Bit 0 of flags marks a top-level owner, and the remaining bits are stored shifted right.
        // Example: flags 5 gives isTopLevel true and stored flags 2.
        this.isTopLevel = (flags & 1) == 1;
        this.arity = arity;
        this.flags = flags >> 1;
    }

    public FunctionReferenceBase(int arity, Class owner, String name, String signature, int flags) {
        // Uses the shared NO_RECEIVER marker for references that have no bound receiver.
        this(arity, CallableReference.NO_RECEIVER, owner, name, signature, flags);
    }

    public KDeclarationContainer getOwner() {
        // A missing owner class gives null. A top-level owner is wrapped in TopLevelOwner, and any
        // other owner becomes a KClass-based container.
        if (owner == null) {
            return null;
        } else if (isTopLevel) {
            return new TopLevelOwner(owner);
        } else {
            return TypeReferences.createKClassType(owner);
        }
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof FunctionReferenceBase)) return false;

        FunctionReferenceBase that = (FunctionReferenceBase) other;
        // name and signature are dereferenced directly, so both must be non-null. receiver and
        // owner may be null.
        return isTopLevel == that.isTopLevel &&
                arity == that.arity &&
                flags == that.flags &&
                Intrinsics.areEqual(receiver, that.receiver) &&
                Intrinsics.areEqual(owner, that.owner) &&
                name.equals(that.name) &&
                signature.equals(that.signature);
    }

    @Override
    public int hashCode() {
        int result = (receiver != null ? receiver.hashCode() : 0);
        result = 31 * result + (owner != null ? owner.hashCode() : 0);
        result = 31 * result + name.hashCode();
        result = 31 * result + signature.hashCode();
        // 1231 and 1237 are the values Boolean.hashCode uses for true and false.
        result = 31 * result + (isTopLevel ? 1231 : 1237);
        result = 31 * result + arity;
        result = 31 * result + flags;
        return result;
    }

    @Override
    public String toString() {
        return LambdaRenderer.render(this);
    }

    @Override
    public int getArity() {
        return arity;

    }
}
