/*
 * Anything that can run a suspending health check returning a HealthResult.
 */
package unnamed

interface HealthCheckable {
    suspend fun checkHealth(): HealthResult
}
