package unnamed

/**
 * Hands callers a DataSource through getDataSource().
 */
interface ConfigProvider {
    fun getDataSource(): DataSource

}
