package unnamed

import java.net.InetAddress
import java.net.UnknownHostException

class SystemDnsResolver : Dns {
    override fun lookup(hostname: String): List<InetAddress> {
        try {
            return InetAddress.getAllByName(hostname).toList()
        } catch (e: NullPointerException) {
            // A NullPointerException from the platform lookup becomes an UnknownHostException with
            // the original as cause, so callers handle one failure type.
            val unknownHostException =
                UnknownHostException("Broken system behaviour for dns lookup of $hostname")
            unknownHostException.initCause(e)
            throw unknownHostException
        }
    }

    companion object {
        @JvmStatic
        fun currentThreadId(): Long = Thread.currentThread().id

        // Invokes the content with the given receiver and a fixed flag of 1.
        @JvmStatic
        fun invokeContent(receiver: mu0, content: (mu0, Int) -> Any?) {
            content(receiver, 1)
        }
    }
}
