/*
 * Queries images on the device's internal MediaStore volume through the use case's repository,
 * passing the resolver and callback straight through.
 */
package unnamed

import android.content.ContentResolver
import android.provider.MediaStore

internal class InternalImagesLoader(
    private val useCase: LoadImagesPathsUseCase,
    private val resolver: ContentResolver,
    private val onResult: () -> Unit
) {

    /**
     * Returns whatever queryImages returns; only the internal content URI is fixed here.
     */
    suspend operator fun invoke() =
        useCase.repository.queryImages(
            onResult = onResult,
            resolver = resolver,
            uri = MediaStore.Images.Media.INTERNAL_CONTENT_URI
        )
}
