/*
 * Splits the slice of source from startOffset up to endOffset into tokens, one token per nextToken
 * call. Numbers come back as Int or Double and quoted strings as String with escapes decoded.
 * Operators come from the FunctionRegistry tables, other words are resolved through the registry,
 * and has(symbol) probes become HasExpression. nextToken records where it began so resetToMark can
 * step back one token, and keeps lastToken to decide whether a '-' signs a number or is the minus
 * operator. Errors are reported through TokenizerErrors and yield null, and toString supplies the
 * caret-marked excerpt those reports show.
 */
package com.kwai.network.core

import unnamed.ErrorLogger
import unnamed.ExpressionChecks
import unnamed.TokenizerErrors

class ExpressionTokenizer2(
    val source: String,
    private val startOffset: Int,
    private val endOffset: Int,
    private val tokenTable: FunctionRegistry,
) {
    private val chars: CharArray = source.toCharArray()
    /**
     * Only nextToken moves this forward, and only resetToMark moves it back.
     */
    var position = startOffset
        private set
    /**
     * Start of the latest token, or -1 after resetToMark has used it, so only one step back is
     * possible per token.
     */
    private var markPos = -1
    /**
     * Previous token returned. It is null at the start, after a reset, at end of input and after a
     * word that resolved to null, and in each of those cases a following '-' is read as a number
     * sign.
     */
    private var lastToken: Any? = null
    // Names asked for with has(symbol) that name no operator; resolveWord accepts them as
    // undefined functions.
    private val unknownSymbols = HashSet<String>()

    fun nextToken(): Any? {
        // The mark is taken before blanks are skipped, so a reset rereads any leading whitespace
        // too.
        markPos = position

        val endOffset = endOffset
        val chars = chars
        // Position of the last '.' inside the current builder, or -1. It makes a number a Double,
        // and for a word any value other than -1 turns off keyword lookup.
        var decimalPointIndex = -1
        var numberBuilder: StringBuilder? = null
        var textBuilder: StringBuilder? = null
        var identifierBuilder: StringBuilder? = null
        var symbolBuilder: StringBuilder? = null

        while (true) {
            if (position >= endOffset) {
                break
            }

            val ch = chars[position]

            // In has(...) mode only letters, digits and '_' extend the symbol. Anything else, a
            // space included, is a syntax error.
            if (symbolBuilder != null) {
                if ((ch in '0'..'9') || (ch in 'a'..'z') || ch == '_' || (ch in 'A'..'Z')) {
                    symbolBuilder.append(ch)
                } else if (ch == ')') {
                    // Skips the ')' so the next read starts after it. The result is 1 if the
                    // symbol names a known operator, otherwise 0; it also becomes lastToken.
                    position++
                    val symbol = symbolBuilder.toString()
                    val op = tokenTable.operatorsByName[symbol]
                    if (op == null) {
                        unknownSymbols.add(symbol)
                    }
                    lastToken = HasExpression("has($symbol)", if (op == null) 0 else 1)
                    return lastToken
                } else {
                    TokenizerErrors.report(this, "has(symbol) syntax error: ")
                    return null
                }
            } else if (identifierBuilder == null && textBuilder == null && numberBuilder == null) {
                if (ch in '0'..'9' || ch == '.') {
                    numberBuilder = StringBuilder()
                    numberBuilder.append(ch)
                } else if (!(ch == ' ' || ch == '\t' || ch == '\n' || ch == '\r')) {
                    if (ch in 'a'..'z' || ch == '_' || ch in 'A'..'Z' || ch == '$') {
                        identifierBuilder = StringBuilder()
                        identifierBuilder.append(ch)
                    } else if (ch == '"') {
                        textBuilder = StringBuilder()
                    } else {
                        // A minus starts a negative number at the beginning or after an operator other than the closing parenthesis
                        if (ch == '-' && (lastToken == null || (lastToken is ExpressionOperator && lastToken !== ExpressionOperator.closeParen))) {
                            // For example, in "a == -1" the '-' follows the == operator and -1 is
                            // read as one number. In "(a)-1" it follows the closing parenthesis,
                            // and after a number or a word it is not an operator either, so in
                            // those cases it becomes the minus operator.
                            numberBuilder = StringBuilder()
                            numberBuilder.append(ch)
                        } else {
                            val nextIdx = position + 1
                            val nextCh = if (nextIdx < endOffset) chars[nextIdx] else '\u0000'
                            // A '=' after any other char falls through, so "+=" yields the table's
                            // entry for '+' and leaves '=' for the next call.
                            if (nextCh == '=') {
                                if (ch == '=') {
                                    position += 2
                                    lastToken = ExpressionOperator.equal
                                    return lastToken
                                } else if (ch == '!') {
                                    position += 2
                                    lastToken = ExpressionOperator.notEqual
                                    return lastToken
                                } else if (ch == '<') {
                                    position += 2
                                    lastToken = ExpressionOperator.lessThanOrEqual
                                    return lastToken
                                } else if (ch == '>') {
                                    position += 2
                                    lastToken = ExpressionOperator.greaterThanOrEqual
                                    return lastToken
                                }
                            } else if (ch == '&' && nextCh == '&') {
                                position += 2
                                lastToken = ExpressionOperator.logicalAnd
                                return lastToken
                            } else if (ch == '|' && nextCh == '|') {
                                position += 2
                                lastToken = ExpressionOperator.logicalOr
                                return lastToken
                            }

                            // One-char operators are looked up by char code. A code beyond the
                            // table, an empty slot, or a lone '&' or '|' ends in a syntax error.
                            if (ch.code < tokenTable.operatorTable.size) {
                                val opToken = tokenTable.operatorTable[ch.code]
                                if (opToken != null) {
                                    position++
                                    lastToken = opToken
                                    return opToken
                                }
                            }
                            TokenizerErrors.report(this, "syntax error: ")
                            return null
                        }
                    }
                }
            } else if (numberBuilder != null) {
                if ((ch in '0'..'9') || ch == '.') {
                    if (ch == '.') {
                        // Stores where the dot sits in the text, so "12.5" sets it to 2 and the
                        // value is parsed as a Double.
                        decimalPointIndex = numberBuilder.length
                    }
                    numberBuilder.append(ch)
                } else {
                    val numStr = numberBuilder.toString()
                    // A '-' taken as a sign but not followed by a digit or dot, as in "a == -b",
                    // is handed back as the minus operator.
                    if (numStr == "-") {
                        return minusToken()
                    }
                    // The result is an Int when there is no dot and the text fits in an Int, and a
                    // Double otherwise. For example, "-7" stays Int -7 while "3000000000"
                    // overflows toIntOrNull and becomes 3.0E9.
                    val result = if (decimalPointIndex == -1) numStr.toIntOrNull() ?: numStr.toDouble() else numStr.toDouble()
                    lastToken = result
                    return result
                }
            } else if (textBuilder != null) {
                if (ch == '\\') {
                    // At a backslash at p, the escape letter sits at p+1. The position++ below and
                    // the loop's own step then resume reading at p+2.
                    var escapeChar = if (position + 1 < endOffset) chars[position + 1] else '\u0000'
                    when (escapeChar) {
                        'n' -> textBuilder.append('\n')
                        '\\' -> textBuilder.append('\\')
                        '"' -> textBuilder.append('"')
                        '\'' -> textBuilder.append('\'')
                        't' -> textBuilder.append('\t')
                        'r' -> textBuilder.append('\r')
                        'b' -> textBuilder.append('\b')
                        'f' -> textBuilder.append('\u000C')
                        'u' -> {
                            // The four hex digits must sit at position+2 through position+5, all
                            // before endOffset. With the extra position += 4, reading resumes at
                            // position+6.
                            if (position + 5 >= endOffset) {
                                TokenizerErrors.report(this, "unicode error: ")
                                return null
                            }
                            try {
                                val hex = source.substring(position + 2, position + 6)
                                textBuilder.append(hex.toInt(16).toChar())
                            } catch (e: NumberFormatException) {
                                TokenizerErrors.report(this, "unicode error: ")
                                return null
                            }
                            position += 4
                        }
                        else -> {
                            TokenizerErrors.report(this, "unicode error: ")
                            return null
                        }
                    }
                    position++
                } else if (ch == '"') {
                    // The closing quote is consumed. A pair of quotes with nothing between them
                    // yields an empty String.
                    position++
                    lastToken = textBuilder.toString()
                    return lastToken
                } else {
                    textBuilder.append(ch)
                }
            } else {
                if ((ch in '0'..'9') || (ch in 'a'..'z') || ch == '_' || (ch in 'A'..'Z') || ch == '$') {
                    identifierBuilder?.append(ch)
                } else if (ch == '.') {
                    // Dots are allowed inside words for dotted references and record the last
                    // dot's position, which stops resolveWord from treating the word as a keyword.
                    decimalPointIndex = identifierBuilder?.length ?: 0
                    identifierBuilder?.append(ch)
                } else if (ch == '(' && identifierBuilder.toString() == "has") {
                    // A '(' right after exactly "has" opens has(symbol) mode.
                    symbolBuilder = StringBuilder()
                } else {
                    // The char that ended the word is left unread for the next call.
                    lastToken = resolveWord(identifierBuilder, decimalPointIndex)
                    return lastToken
                }
            }
            position++
        }

        // At end of input the pending builder is flushed as a token, except an open string, which
        // is an error.
        if (numberBuilder != null) {
            val numStr = numberBuilder.toString()
            if (numStr == "-") {
                return minusToken()
            }
            val result = if (decimalPointIndex == -1) numStr.toIntOrNull() ?: numStr.toDouble() else numStr.toDouble()
            lastToken = result
            return result
        } else if (textBuilder != null) {
            TokenizerErrors.report(this, "string not closed: ")
            return null
        } else if (identifierBuilder != null) {
            lastToken = resolveWord(identifierBuilder, decimalPointIndex)
            return lastToken
        }

        lastToken = null
        return null
    }

    /**
     * Returns the table's entry for '-' as an operator, or reports a syntax error if the table has
     * none.
     */
    private fun minusToken(): Any? {
        val op = if ('-'.code < tokenTable.operatorTable.size) tokenTable.operatorTable['-'.code] else null
        if (op == null) {
            TokenizerErrors.report(this, "syntax error: ")
            return null
        }
        lastToken = op
        return op
    }

    /**
     * Keywords are matched only for undotted words. A name that resolveRef rejects with
     * IllegalArgumentException is logged and yields null.
     */
    private fun resolveWord(identifierBuilder: StringBuilder?, decimalPointIndex: Int): Any? {
        // nextToken calls this only while a word is being built, so the builder is never null
        // here.
        val word = identifierBuilder.toString()

        if (decimalPointIndex == -1) {
            // An undotted word found in operatorsByName is returned as that operator without going
            // through resolveRef.
            tokenTable.operatorsByName[word]?.let {
                return it
            }
        }

        return try {
            tokenTable.resolveRef(word)
        } catch (e: IllegalArgumentException) {
            // A name stated in has(symbol) ahead fails at evaluation time instead, so an
            // expression guarded by has(name) still parses.
            if (unknownSymbols.contains(word)) {
                return UndefinedFunction(word)
            }
            ErrorLogger.log(e.message, ": ", this)
            null
        }
    }

    fun resetToMark() {
        // Clearing lastToken means a '-' reread after a reset is taken as a number sign. A second
        // reset without a nextToken in between reaches ExpressionChecks.fail.
        if (markPos != -1) {
            position = markPos
            markPos = -1
            lastToken = null
        } else {
            ExpressionChecks.fail()
        }
    }

    /**
     * Shows up to 30 chars on each side of the char just read, cut at the nearest ';', '{' or '}',
     * with '^' at position and outer blanks trimmed. The delimiter is dropped on the left and kept
     * on the right. For example, with source "a+b;c" and position 2, start runs back to 0 and end
     * runs to 4, giving "a+^b;".
     */
    override fun toString(): String {
        val between = if (position > startOffset) position - 1 else position
        var start = between
        val lowerBound = maxOf(between - 30, startOffset)
        val endBound = minOf(between + 30, endOffset)
        var end = between

        while (start > lowerBound) {
            val ch = chars[start - 1]
            if (ch == ';' || ch == '{' || ch == '}') {
                break
            }
            start--
        }

        while (end < endBound) {
            val ch = chars[end]
            if (ch == ';' || ch == '{' || ch == '}') {
                end++
                break
            }
            end++
        }

        return (source.substring(start, position) + '^' + source.substring(position, end)).trim { it <= ' ' }
    }
}
