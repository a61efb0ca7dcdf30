package unnamed

/** Wrapper coroutine helper. */
public suspend fun KeyedRunner.runSuspending(name: String) {
    // Each call passes a new ResultExtractor together with the given name.
    this.execute(name, ResultExtractor())
}
