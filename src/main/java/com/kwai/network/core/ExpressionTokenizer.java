package com.kwai.network.core;

import android.annotation.SuppressLint;

import androidx.annotation.NonNull;

import java.util.HashSet;

import unnamed.ErrorMessages;
import unnamed.TokenizerErrors;
import unnamed.Utils;

/**
 * Splits source between startPos and endPos into tokens. token keeps the last one because it
 * decides whether '-' starts a negative number.
 */
public class ExpressionTokenizer {
    public final String source;
    public final int startPos;
    public final int endPos;
    public char[] chars;                       // source to chars
    public int pos;                            // current read position
    public int savedPos = -1;                  // save for rewind
    public Object token = null;                // last token
    public HashSet<String> unknownSymbols = new HashSet<>();      // has(SYMBOL)
    public FunctionRegistry registry;

    public ExpressionTokenizer(String source, int start, int end, FunctionRegistry functions) {
        this.source = source;
        chars = source.toCharArray();
        startPos = start;
        endPos = end;
        pos = start;
        registry = functions;
    }

    @SuppressLint("MethodCyclomaticComplexity")
    public Object nextToken() {
        // Remembers where this token started so that rewind can step back exactly one token.
        savedPos = pos;
        StringBuilder numberBuffer = null;
        int dotIndex = -1;
        StringBuilder wordBuffer = null;
        StringBuilder stringBuffer = null;
        StringBuilder symbolBuffer = null;
        char lastC;
        for (; pos < endPos; pos++) {
            lastC = chars[pos];
            if (numberBuffer != null) {
                if (lastC >= '0' && lastC <= '9') {
                    numberBuffer.append(lastC);
                } else if (lastC == '.') {
                    // Records the offset of the last dot; "1.2.3" is collected whole and makes
                    // Double.parseDouble throw.
                    dotIndex = numberBuffer.length();
                    numberBuffer.append(lastC);
                } else {
                    return token = parseNumber(numberBuffer.toString(), dotIndex);
                }
            } else if (wordBuffer != null && symbolBuffer == null) {
                // word read,so match any symbol
                if (lastC >= 'a' && lastC <= 'z' || lastC >= 'A' && lastC <= 'Z' || lastC >= '0' && lastC <= '9' || lastC == '_' || lastC == '$') {
                    wordBuffer.append(lastC);
                } else if (lastC == '.') {
                    dotIndex = wordBuffer.length();
                    wordBuffer.append(lastC);
                } else if (lastC == '(' && wordBuffer.length() == 3 && wordBuffer.indexOf("has") == 0) {
                    // Gather symbol and match any symbol
                    symbolBuffer = new StringBuilder();
                } else {
                    // A word ends at any other char. A '(' right after exactly "has" opens
                    // has(symbol) mode instead.
                    return token = parseWord(wordBuffer, dotIndex);
                }
            } else if (symbolBuffer != null) {
                // Gather symbol and match any symbol
                if (lastC >= 'a' && lastC <= 'z' || lastC >= 'A' && lastC <= 'Z' || lastC >= '0' && lastC <= '9' || lastC == '_') {
                    symbolBuffer.append(lastC);
                } else if (lastC == ')') {
                    // Skips the ')' so the next read starts after it.
                    pos++;
                    String symbol = symbolBuffer.toString();
                    OperatorDef op = registry.operatorsByName.get(symbol);
                    if (op == null) {
                        unknownSymbols.add(symbol);
                    }
                    // The result is 1 if the symbol names a known operator, otherwise 0. Unknown
                    // names are recorded so parseWord can later accept them as undefined
                    // functions. token is left unchanged here.
                    return new HasExpression("has(" + symbol + ")", op == null ? 0 : 1);
                } else {
                    // Any other char, including a space as in "has( x)", is a syntax error.
                    TokenizerErrors.report(this, "has(symbol) syntax error: ");
                    return null;
                }
            } else if (stringBuffer != null) {
                if (lastC == '\\') {
                    // A backslash at the very end gives 0 here and is reported through the default
                    // case.
                    char lastSlashes = pos + 1 < endPos ? chars[pos + 1] : 0;
                    switch (lastSlashes) {
                        case '\\':
                            stringBuffer.append('\\');
                            break;
                        case '"':
                            stringBuffer.append('"');
                            break;
                        case '\'':
                            stringBuffer.append('\'');
                            break;
                        case 'b':
                            stringBuffer.append((char) 0x08);
                            break;
                        case 'f':
                            stringBuffer.append((char) 0x0c);
                            break;
                        case 'n':
                            stringBuffer.append('\n');
                            break;
                        case 'r':
                            stringBuffer.append('\r');
                            break;
                        case 't':
                            stringBuffer.append('\t');
                            break;
                        case 'u':
                            if (pos + 5 < endPos) {
                                try {
                                    char c = (char) Integer.parseInt(source.substring(pos + 2, pos + 6), 16);
                                    stringBuffer.append(c);
                                    pos += 4;
                                } catch (NumberFormatException e) {
                                    TokenizerErrors.report(this, "unicode error: ");
                                    return null;
                                }
                            } else {
                                TokenizerErrors.report(this, "unicode error: ");
                                return null;
                            }
                            break;
                        default:
                            TokenizerErrors.report(this, "unicode error: ");
                            return null;
                    }
                    pos++;
                } else if (lastC == '\"') {
                    pos++;
                    return token = stringBuffer.toString();
                } else {
                    stringBuffer.append(lastC);
                }
            } else if (lastC >= '0' && lastC <= '9' || lastC == '.') {
                numberBuffer = new StringBuilder();
                numberBuffer.append(lastC);
            } else if (lastC >= 'a' && lastC <= 'z' || lastC >= 'A' && lastC <= 'Z' || lastC == '_' || lastC == '$') {
                wordBuffer = new StringBuilder();
                wordBuffer.append(lastC);
            } else if (lastC == '"') {
                stringBuffer = new StringBuilder();
            } else if (lastC == '-' && (token == null || token instanceof OperatorDef && token != OperatorDef.CLOSE_PAREN)) {
                // '-' starts a number only at the beginning or after an operator other than ')'.
                // So "a-1" yields a minus operator, while "(-1" yields -1. A '-' not followed by
                // digits reaches parseNumber as "-", where Double.parseDouble throws.
                numberBuffer = new StringBuilder();
                numberBuffer.append(lastC);
            } else if (lastC == ' ' || lastC == '\t' || lastC == '\n' || lastC == '\r') {
                // skipped
            } else {
                // Two-character operators are matched before the single-character table. "+="
                // therefore yields '+' and leaves '=' for the next call.
                char nextC = pos + 1 < endPos ? chars[pos + 1] : 0;
                if (nextC == '=') {
                    if (lastC == '=') {
                        pos += 2;
                        return token = OperatorDef.EQUAL; // ==
                    } else if (lastC == '!') {
                        pos += 2;
                        return token = OperatorDef.NOT_EQUAL; // !=
                    } else if (lastC == '<') {
                        pos += 2;
                        return token = OperatorDef.LESS_EQUAL; // <=
                    } else if (lastC == '>') {
                        pos += 2;
                        return token = OperatorDef.GREATER_EQUAL; // >=
                    }
                } else {
                    if (lastC == '&' && nextC == '&') {
                        pos += 2;
                        return token = OperatorDef.AND; // &&
                    } else if (lastC == '|' && nextC == '|') {
                        pos += 2;
                        return token = OperatorDef.OR; // ||
                    }
                }

                // The table is indexed by char code, and chars beyond its length are syntax
                // errors.
                if (lastC < registry.operatorTable.length) {
                    OperatorDef op = registry.operatorTable[lastC];
                    if (op != null) {
                        pos++;
                        return token = op;
                    }
                }
                TokenizerErrors.report(this, "syntax error: ");
                return null;
            }
        }

        // Input that ends inside a number or word still yields that token; only an unclosed string
        // is an error.
        if (numberBuffer != null) {
            return token = parseNumber(numberBuffer.toString(), dotIndex);
        } else if (stringBuffer != null) {
            TokenizerErrors.report(this, "string not closed: ");
            return null;
        } else if (wordBuffer != null) {
            return token = parseWord(wordBuffer, dotIndex);
        }
        // Empty or whitespace-only input yields null and clears token.
        token = null;
        return null;
    }

    // rewind to previous posit
    // result in token to be parsed again
    public void rewind() {
        // Only one step back is possible, because a second rewind without a nextToken in between
        // fails. Clearing token makes a following '-' be read as a negative number.
        if (savedPos != -1) {
            pos = savedPos;
            savedPos = -1;
            token = null;
        } else {
            // no saved pos
            Utils.fail();
        }
    }

    @NonNull
    @Override
    public String toString() {
        // Shows up to 30 characters on each side of the read position, cut at ';', '{' or '}',
        // with '^' marking the position.
        int pos = this.pos;
        if (pos > this.startPos) pos--;
        int min = Math.max(pos - 30, this.startPos);
        int start;
        for (start = pos; start > min; start--) {
            char ch = chars[start - 1];
            if (ch == ';' || ch == '{' || ch == '}') break;
        }
        int end = Math.min(pos + 30, this.endPos);
        for (; pos < end; pos++) {
            char ch = chars[pos];
            if (ch == ';' || ch == '{' || ch == '}') {
                pos++;
                break;
            }
        }

        return (source.substring(start, this.pos) + "^" + source.substring(this.pos, pos)).trim();
    }

    /**
     * Number token parsing; dotIndex is -1 when no dot was read.
     */
    public final Number parseNumber(String numStr, int dotIndex) {
        // An integer literal too large for int, such as "3000000000", falls through to Double.
        if (dotIndex == -1) {
            // int first
            try {
                return Integer.parseInt(numStr);
            } catch (NumberFormatException e) {
                // ignore
            }
        }
        return Double.parseDouble(numStr);
    }

    public final Object parseWord(StringBuilder chars, int dotIndex) {
        String symbol = chars.toString();
        // Dotted words skip operator lookup and go straight to resolveRef.
        if (dotIndex == -1) {
            symbol = chars.toString();
            OperatorDef op = registry.operatorsByName.get(symbol);
            if (op != null) {
                return op;
            }
        }

        try {
            // word is identifier or sub function
            return registry.resolveRef(symbol);
        } catch (IllegalArgumentException e) {
            // symbol was stated in has(symbol) ahead
            if (unknownSymbols.contains(symbol)) {
                // Defers the failure to evaluation time, so an expression guarded by has(name)
                // still parses.
                return new UndefinedFunction(symbol);
            }

            ErrorMessages.report(e.getMessage(), ": ", this);
            return null;
        }
    }
}
