package unnamed

/**
 * The texts of the function preparation screen: loading headline and hint (a hint only where the
 * feature has one), then the result's title and description.
 */
class ResultTextConfig(
    val headline: Int?,
    val hint: Int?,
    val title: Int,
    val description: Int
)
