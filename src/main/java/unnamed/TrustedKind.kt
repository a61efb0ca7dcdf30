package unnamed

import com.zenbevex.superapp.light.R

/** The kinds of trusted-list entries, with the icon and label of their row. */
enum class TrustedKind(val iconRes: Int, val titleRes: Int) {
    TRUSTED_FILE(R.drawable.droid, R.string.trusted_file),
    TRUSTED_APP(R.drawable.droid, R.string.trusted_app),
    TRUSTED_IMAGE(R.drawable.placeholder_gallery, R.string.trusted_image),
    TRUSTED_BIG_FILE(R.drawable.file, R.string.trusted_big_file),
}
