/*
 * A closable connection that compiles SQL text into prepared statements.
 */
package unnamed

interface SqlConnection : AutoCloseable {
    
    public fun prepare(sql: String): SqlPreparedStatement
}
