/*
 * Provides creation extras that default to EmptyCreationExtras unless overridden.
 */
package unnamed

interface HasDefaultViewModelExtras {
    val defaultViewModelCreationExtras: CreationExtras
        get() = EmptyCreationExtras
}
