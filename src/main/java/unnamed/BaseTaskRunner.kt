/*
 * Declares an abstract subclass of TaskRunner that adds no members of its own.
 */
package unnamed

abstract class BaseTaskRunner : TaskRunner()
