/*
 * Wraps a function taking two Ints and returning Int, passing it to LambdaAdapterBase.
 */
package unnamed

class Function2Adapter(
    function: Function2<in Int, in Int, Int>
) : LambdaAdapterBase(function)
