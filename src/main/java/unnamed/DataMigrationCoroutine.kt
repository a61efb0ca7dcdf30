/*
 * A suspend function object that hands its migrations to runMigrations with the api it is invoked
 * with.
 */
package unnamed

class DataMigrationCoroutine(val migrations: List<DataMigration<Any>>) : suspend (InitializerApi<Any>) -> Unit {

    override suspend fun invoke(api: InitializerApi<Any>) {
        migrations.runMigrations(api)
    }

}
