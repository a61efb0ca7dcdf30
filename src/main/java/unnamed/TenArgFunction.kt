/*
 * Declares a callable typed by nine parameter types and a non-null result.
 */
package unnamed

public interface TenArgFunction<
        out P1, out P2, out P3, out P4, out P5,
        out P6, out P7, out P8, out P9, out R : Any,
> : CallableFunction<R>
