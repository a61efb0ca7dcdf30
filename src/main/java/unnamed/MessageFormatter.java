/*
 * Builds a message by replacing each "%s" in a template with the next argument, tolerating null
 * arguments and arguments whose toString throws. Arguments are first converted to strings and
 * written back into the args array. Any arguments beyond the placeholders are appended in
 * brackets.
 */
package unnamed;

import java.util.logging.Level;
import java.util.logging.Logger;

public final class MessageFormatter {
    public static String format(String template, Object... args) {
        int argIndex = 0;
        for (int i = 0; i < args.length; i++) {
            Object arg = args[i];
            if (arg == null) {
                arg = "null";
            } else {
                try {
                    arg = arg.toString();
                } catch (Exception e) {
                    // A throwing toString is logged as a warning and replaced by
                    // "<ClassName@hexhash threw ExceptionClass>"; the 9 in prefixSize covers "<",
                    // " threw " and ">".
                    String className = arg.getClass().getName();
                    String identityHash = Integer.toHexString(System.identityHashCode(arg));
                    int descriptionSize = StringSizes.plusLength(className.length() + 1, identityHash);
                    String description = new StringBuilder(descriptionSize).append(className).append('@')
                            .append(identityHash).toString();
                    Logger.getLogger("com.google.common.base.Strings")
                            .log(Level.WARNING,
                            description.length() != 0 ? "Exception during lenientFormat for ".concat(description)
                            : new String("Exception during lenientFormat for "), e);
                    String exceptionName = e.getClass().getName();
                    int prefixSize = description.length() + 9;
                    int totalSize = exceptionName.length() + prefixSize;
                    arg = new StringBuilder(totalSize).append("<").append(description).append(" threw ")
                            .append(exceptionName).append(">").toString();
                }
            }
            args[i] = arg;
        }
        int templateLength = template.length();
        // The capacity is an estimate: 16 characters per argument plus the template length.
        int capacity = args.length * 16 + templateLength;
        StringBuilder builder = new StringBuilder(capacity);
        int templateStart = 0;
        for (; argIndex < args.length; argIndex++) {
            int placeholderStart = template.indexOf("%s", templateStart);
            if (placeholderStart == -1) {
                break;
            }
            builder.append(template, templateStart, placeholderStart);
            builder.append(args[argIndex]);
            templateStart = placeholderStart + 2;
        }
        builder.append(template, templateStart, template.length());
        // Leftover arguments are listed, so format("a %s", 1, 2) gives "a 1 [2]"; with too few
        // arguments the rest of the template stays as is, so format("%s %s", "x") gives "x %s".
        if (argIndex < args.length) {
            builder.append(" [");
            builder.append(args[argIndex]);
            for (int i = argIndex + 1; i < args.length; i++) {
                builder.append(", ");
                builder.append(args[i]);
            }
            builder.append(']');
        }
        return builder.toString();
    }

}
