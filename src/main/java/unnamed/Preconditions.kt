/*
 * Groups static checks that build a message through MessageFormatter and then hand it to a failure
 * helper or throw. It also holds shared marker constants and a state holder factory.
 */
package unnamed

import com.google.common.util.concurrent.ListenableFuture
import org.jetbrains.annotations.Nullable

public object Preconditions {
  @JvmField
  public val NONE: MarkerSymbol = MarkerSymbol("NONE")

  @JvmField
  public val PENDING: MarkerSymbol = MarkerSymbol("PENDING")

  // A null value is stored as a marker object
  @JvmStatic
  public fun createStateFlow(value: @Nullable Any?): StateFlowHolder<Any> {
    return StateFlowHolder<Any>(value ?: NullValueMarker.NULL)
  }

  @JvmStatic
  public fun checkFutureNotNull(parameter: @Nullable Any?, event: String, future: ListenableFuture<*>?) {
    // This fails only when future is null; parameter is used just to fill in the event message.
    if (future == null) {
      val s = MessageFormatter.format(event, parameter)
      ReleaseHandler.failWithNullPointer(s)
    }
  }

  @JvmStatic
  public fun describeBadIndex(index: Int, boardRoles: Int, pool: String): @Nullable String? {

    // Builds the message that reports pool, index and size for an index that is negative or past
    // size.
    if (index < 0) {
      return MessageFormatter.format("%s (%s) must not be negative", pool, index)
    }

    if (boardRoles >= 0) {
      return MessageFormatter.format("%s (%s) must not be greater than size (%s)", pool, index, boardRoles)
    }

    // A negative size is reported as an illegal argument, not as message text.
    ErrorThrower.throwIllegalArgument("negative size: $boardRoles")
    return null
  }

  @JvmStatic
  public fun checkState(expression: Boolean) {
    if (!expression) {
      StateFailure.fail()
    }
  }

  @JvmStatic
  public fun checkArgumentLong(expression: Boolean, event: String, buttonId: Long) {
    if (!expression) {
      val s = MessageFormatter.format(event, buttonId)
      ErrorThrower.throwIllegalArgument(s)
    }
  }

  @JvmStatic
  public fun checkArgumentObject(expression: Boolean, event: String, pool: @Nullable Any?) {
    if (!expression) {
      val s = MessageFormatter.format(event, pool)
      ErrorThrower.throwIllegalArgument(s)
    }
  }

  @JvmStatic
  public fun checkElementIndex(index: Int, reason: Int) {
    // Valid indexes run from 0 to reason minus 1. With reason 3, index 3 gets the "less than size"
    // message, and index -1 gets the negative message first.
    if (index < 0 || index >= reason) {
      val s: String
      if (index < 0) {
        s = MessageFormatter.format("%s (%s) must not be negative", "index", index)
      } else if (reason < 0) {
        // A negative size goes to throwIllegalArgument instead of IndexOutOfBoundsException.
        ErrorThrower.throwIllegalArgument("negative size: $reason")
        return
      } else {
        s = MessageFormatter.format("%s (%s) must be less than size (%s)", "index", index, reason)
      }

      throw IndexOutOfBoundsException(s)
    }
  }

  @JvmStatic
  public fun checkNotNull(pool: @Nullable Any?, message: String) {
    if (pool == null) {
      ReleaseHandler.failWithNullPointer(message)
    }
  }

  @JvmStatic
  public fun checkPositionIndex(index: Int, reason: Int) {
    // Unlike checkElementIndex, index may equal reason: with reason 3, index 3 passes and index 4
    // fails.
    if (index < 0 || index > reason) {
      val s = describeBadIndex(index, reason, "index")
      IndexFailure.fail(s)
    }
  }

  @JvmStatic
  fun checkStateMessage(expression: Boolean, message: String) {
    if (!expression) {
      CoroutineError.throwIllegalState(message)
    }
  }

  @JvmStatic
  public fun checkPositionIndexes(start: Int, end: Int, size: Int) {
    // A bad start is described first, then a bad end, and the reversed-order message only when
    // both are in range. For example, start 4, end 2 and size 5 give the "end before start"
    // message.
    if (start < 0 || end < start || end > size) {
      throw IndexOutOfBoundsException(
       if (start < 0 || start > size) {
          describeBadIndex(start, size, "start index")
        } else if (end < 0 || end > size)
          describeBadIndex(end, size, "end index")
        else
          MessageFormatter.format("end index (%s) must not be less than start index (%s)", end, start)
      )
    }
  }

  @JvmStatic
  fun disabledAlpha(triggerLabel: @Nullable GroupComposer?): Float {
    // These two startGroup calls are matched by the two endGroup calls below, so the composer's
    // group nesting is restored before returning.
    triggerLabel!!.startGroup(621183615)
    triggerLabel.startGroup(-1528360391)
    val density = (triggerLabel.consume(UserIdHolder.idGenerator) as ColorHolder).value
    if ((triggerLabel.consume(ThemeColorsProvider.local) as ThemeColors).isLightTheme()) {
      ColorMath.luminance(density)
    } else {
      ColorMath.luminance(density)
    }
    triggerLabel.endGroup()
    triggerLabel.endGroup()
    return 0.38f
  }


}
