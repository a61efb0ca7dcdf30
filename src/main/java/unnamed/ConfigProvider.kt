/*
 * Contract for anything that hands out a Coil DataSource on request.
 */
package unnamed

import coil.decode.DataSource

interface ConfigProvider {
    fun getDataSource(): DataSource

}
