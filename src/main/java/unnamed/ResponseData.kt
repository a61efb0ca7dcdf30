package unnamed

/** A backend reply: its HTTP status and body text. */
class ResponseData(val statusCode: Int, val body: String)
