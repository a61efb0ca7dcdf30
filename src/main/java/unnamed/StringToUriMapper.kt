package unnamed

import android.net.Uri

class StringToUriMapper : Resolver<String> {
    /**
     * Uri.parse does not validate, so malformed strings still yield a Uri.
     */
    override fun resolve(t: String, ctx: ResolverContext): Any = Uri.parse(t)
}
