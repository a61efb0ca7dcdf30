package unnamed;

import android.database.sqlite.SQLiteDatabase;

import java.lang.reflect.Method;

import yads.a64;

public final class ThreadSessionLookup implements Function0 {
    public final int kind;

    public ThreadSessionLookup(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                try {
                    // Reflective lookup of a hidden method. Any failure, whether missing or
                    // blocked, returns null, so callers must handle null.
                    Method method = SQLiteDatabase.class.getDeclaredMethod("getThreadSession");
                    method.setAccessible(true);
                    return method;
                } catch (Throwable ignored) {
                    return null;
                }
            default:
                // Every kind other than 0 delegates to `a64.a()`.
                return a64.a();
        }
    }
}
