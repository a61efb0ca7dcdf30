/*
 * Holds one JSON scalar, a Boolean, Number or String, and converts it between those forms on
 * request. getAsString and hashCode go through getAsNumber for numeric values. Numeric equality
 * compares two integral values as longs and any other pair of numbers as doubles. A string holding
 * a number is exposed as a number through LazyNumber.
 */
package unnamed;

import java.io.Serializable;
import java.math.BigInteger;
import java.util.Objects;

public final class JsonPrimitive2 extends JsonTreeElement
{
    /**
     * Set only by the three constructors, each of which rejects null, so it is always a Boolean,
     * Number or String.
     */
    public final Serializable value;

    public JsonPrimitive2(Boolean paramBoolean)
    {
        Objects.requireNonNull(paramBoolean);
        this.value = paramBoolean;
    }

    public JsonPrimitive2(Number paramNumber)
    {
        Objects.requireNonNull(paramNumber);
        this.value = paramNumber;
    }

    public JsonPrimitive2(String paramString)
    {
        Objects.requireNonNull(paramString);
        this.value = paramString;
    }

    /**
     * Counts only BigInteger, Long, Integer, Short and Byte as integral. Double, Float and any
     * other Number subclass return false.
     */
    public static boolean isIntegral(JsonPrimitive2 paramJsonPrimitive2)
    {
        Serializable localSerializable = paramJsonPrimitive2.value;
        if (!(localSerializable instanceof Number)) {
            return false;
        }
        Number localNumber = (Number)localSerializable;
        return ((localNumber instanceof BigInteger)) || ((localNumber instanceof Long)) || ((localNumber instanceof Integer)) || ((localNumber instanceof Short)) || ((localNumber instanceof Byte));
    }

    public final boolean getAsBoolean()
    {
        Serializable localSerializable = this.value;
        if ((localSerializable instanceof Boolean)) {
            return ((Boolean)localSerializable).booleanValue();
        }
        // A non-Boolean value goes through its string form, which gives true only for "true" in
        // any letter case; the number 1 gives "1" and so false.
        return Boolean.parseBoolean(getAsString());
    }

    public final Number getAsNumber()
    {
        Object localObject = this.value;
        if ((localObject instanceof Number)) {
            return (Number)localObject;
        }
        if ((localObject instanceof String))
        {
            // The string is passed unchanged to LazyNumber.
            return new LazyNumber((String)localObject);
        }
        // Reached when the value is a Boolean. The error is reported and null is returned.
        Logger2.reportError("Primitive is neither a number nor a string");
        return null;
    }

    @Override
    public final String getAsString()
    {
        Serializable localSerializable = this.value;
        if ((localSerializable instanceof String)) {
            return (String)localSerializable;
        }
        if ((localSerializable instanceof Number)) {
            // getAsNumber returns the stored Number itself here, so this is that number's own
            // toString.
            return getAsNumber().toString();
        }
        if (!(localSerializable instanceof Boolean)) {
            throw new AssertionError("Unexpected value type: " + String.valueOf(localSerializable.getClass()));
        }
        return ((Boolean)localSerializable).toString();
    }

    public final int hashCode()
    {
        Object localObject = this.value;
        if (localObject == null) {
            return 31;
        }
        long l;
        if (isIntegral(this))
        {
            l = getAsNumber().longValue();
            // Folds the high 32 bits into the low 32 bits, so Integer 5 and Long 5 both hash to 5.
            return (int)(l >>> 32 ^ l);
        }
        if ((localObject instanceof Number))
        {
            // Other numbers hash by their double bit pattern, so Float 1.0f and Double 1.0 hash
            // alike.
            l = Double.doubleToLongBits(getAsNumber().doubleValue());
            return (int)(l >>> 32 ^ l);
        }
        return localObject.hashCode();
    }

    public final boolean equals(Object paramObject)
    {
        if (this == paramObject) {
            return true;
        }
        if (paramObject == null) {
            return false;
        }
        if (getClass() != paramObject.getClass()) {
            return false;
        }
        paramObject = (JsonPrimitive2)paramObject;
        Object localObject1 = this.value;
        Object localObject2 = ((JsonPrimitive2)paramObject).value;
        if (localObject1 == null) {
            return localObject2 == null;
        } else if ((isIntegral(this)) && (isIntegral((JsonPrimitive2)paramObject))) {
            // Two integral values compare as longs, so Integer 7 equals Long 7.
            return getAsNumber().longValue() == ((JsonPrimitive2)paramObject).getAsNumber().longValue();
        }
        if (((localObject1 instanceof Number)) && ((localObject2 instanceof Number)))
        {
            double d1 = getAsNumber().doubleValue();
            double d2 = ((JsonPrimitive2)paramObject).getAsNumber().doubleValue();
            // NaN is treated as equal to NaN here, unlike plain double ==; Integer 1 against
            // Double 1.0 reaches this branch and compares equal.
            return (d1 == d2) || ((Double.isNaN(d1)) && (Double.isNaN(d2)));
        }
        // Strings and Booleans use their own equals, so the string "5" never equals the number 5.
        return localObject1.equals(localObject2);
    }
}
