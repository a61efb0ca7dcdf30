/*
 * Lists three sign-in options, each paired with a lowercase text label.
 */
package unnamed

enum class SignInProvider(val label: String) {
    NONE("none"),
    GOOGLE("google"),
    REGISTERED("registered")
}
