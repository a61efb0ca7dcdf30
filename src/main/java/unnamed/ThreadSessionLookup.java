/*
 * Function0 whose kind selects the result: kind 0 looks up SQLiteDatabase's declared no-argument
 * getThreadSession by reflection and returns it made accessible, or null when the lookup or
 * setAccessible throws anything; every other kind returns Unit.INSTANCE.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;

import java.lang.reflect.Method;

import kotlin.Unit;

public final class ThreadSessionLookup implements kotlin.jvm.functions.Function0 {
    public final int kind;

    public ThreadSessionLookup(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                try {
                    Method method = SQLiteDatabase.class.getDeclaredMethod("getThreadSession");
                    method.setAccessible(true);
                    return method;
                } catch (Throwable ignored) {
                    return null;
                }
        }
        return Unit.INSTANCE;
    }
}
