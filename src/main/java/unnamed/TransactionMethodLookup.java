/*
 * Reflective lookup action. With selector 0 it takes the method held by
 * SQLiteReflection.sessionMethod and returns the four-argument beginTransaction declared on that
 * method's return type. A null method, a null return type or any Throwable gives null. Other
 * selectors return yads.he2.a().
 */
package unnamed;

import android.database.sqlite.SQLiteTransactionListener;
import android.os.CancellationSignal;

import java.lang.reflect.Method;

public final class TransactionMethodLookup implements Function0 {
    public final int selector;

    public TransactionMethodLookup(int nSelector) {
        this.selector = nSelector;
    }

    @Override
    public final Object invoke() {
        Method obj;
        Class<?> rType;
        int i = this.selector;
        if (i == 0) {
            try {
                String[] names = SQLiteReflection.NAMES;
                obj = SQLiteReflection.sessionMethod.getValue();
                if (obj != null) {
                    rType = obj.getReturnType();
                    if (rType != null) {
                        //beginTransaction(int, SQLiteTransactionListener, int, CancellationSignal)
                        Class[] paramTypes = new Class[4];
                        paramTypes[0] = int.class;
                        paramTypes[1] = SQLiteTransactionListener.class;
                        paramTypes[2] = int.class;
                        paramTypes[3] = CancellationSignal.class;
                        return rType.getDeclaredMethod("beginTransaction", paramTypes);
                    }
                }
            } catch (Throwable ex) {
            }
            // Reached when the method or its return type is null, or when any Throwable, including
            // a linkage error, was caught above.
            return null;
        } else {
            return yads.he2.a();
        }
    }
}
