/*
 * Parses a token stream into blocks of reverse Polish notation and evaluates them against a
 * context. Parser.parse splits the input at semicolons into blocks and converts each block with
 * the shunting-yard algorithm. On an opening brace it recurses, so a braced group becomes a nested
 * Expression stored as one operand. Expression.evaluate runs its blocks in order and returns the
 * last block's value. ExpressionBlock.evaluate walks its token array with a value stack and, on
 * its first full run, records which ReferenceNode filled each stack slot, so operators with
 * right-operand bit 4 can be given the reference instead of its value.
 */
package com.kwai.network.core

import java.util.Stack
import org.json.JSONException
import unnamed.ErrorThrower
import unnamed.ExpressionErrors
import unnamed.SyntaxErrors

/**
 * Holds the parsed blocks in the order they appeared in the source.
 */
class Expression(
    val blocks: MutableList<ExpressionBlock>,
    source: String
) : Evalable {
    class Parser {
        /**
         * Reads tokens until the stream ends or a closing brace is met, and returns null after any
         * reported error; name only labels blocks in error messages and must not be null.
         */
        fun parse(
            tokenizer: ExpressionTokenizer2,
            name: String?
        ): Expression? {
            // Taken before any token is read, so the returned Expression's text covers everything
            // consumed, separators included.
            val identifiedAt = tokenizer.position
            val blocks: MutableList<ExpressionBlock> = mutableListOf<ExpressionBlock>()
            while (true) {
                val tok: Any? = tokenizer.nextToken()
                // For a nested parse, the closing brace is the one matching the opening brace
                // consumed by the caller.
                if (tok == null || tok == ExpressionOperator.closeBrace) {
                    break
                }
                // Empty statements such as ";;" produce no block.
                if (tok == ExpressionOperator.semicolon) {
                    continue
                }
                // Any other token starts a block, and the tokenizer is rewound to its mark before
                // the block loop reads again.
                tokenizer.resetToMark()
                // Example: with name "block" and two blocks already collected this gives
                // "block.block[2]"; an empty name gives "root[2]".
                val blockName: String = (if (name!!.isNotEmpty()) {
                    name + ".block["
                } else {
                    "root["
                }).plus(blocks.size).plus(']')
                val rpn: MutableList<Any?> = mutableListOf<Any?>()
                val operatorStack: Stack<Any?> = Stack<Any?>()
                val blockStart = tokenizer.position

                // Shunting-yard: converts the tokens of one block into reverse Polish notation
                while (true) {
                    val token = tokenizer.nextToken()
                    if (token == null) {
                        break
                    }
                    // Operands go straight to the output in the order they appear.
                    if (token is Number || token is String || token is ReferenceNode) {
                        rpn.add(token)
                        continue
                    }
                    if (token !is ExpressionOperator) {
                        val str = StringBuilder("unknown token ")
                            .append(token).append(": ")
                            .append(tokenizer).append(" (")
                            .append(blockName).append(')').toString()
                        ErrorThrower.report(str)
                        return null
                    }
                    val op = token
                    // operators with flag bit 1 set go straight onto the stack
                    if ((op.flags and 1) == 0) {
                        // A comma moves operators back to the nearest '(' but is itself never
                        // stacked; an empty stack means the comma is outside any parentheses.
                        if (op === ExpressionOperator.comma) {
                            while (!operatorStack.empty() && operatorStack.peek() != ExpressionOperator.openParen) {
                                rpn.add(operatorStack.pop())
                            }
                            if (operatorStack.empty()) {
                                ExpressionErrors.fail(
                                    41,
                                    "comma misplaced or parentheses mismatched: ",
                                    tokenizer,
                                    " (",
                                    blockName
                                )
                                return null
                            } else {
                                continue
                            }
                        }
                        // '(' skips every case below and is pushed as a marker.
                        if (op !== ExpressionOperator.openParen) {
                            if (op === ExpressionOperator.closeParen) {
                                while (!operatorStack.empty() && operatorStack.peek() != ExpressionOperator.openParen) {
                                    rpn.add(operatorStack.pop())
                                }
                                if (operatorStack.empty()) {
                                    ExpressionErrors.fail(
                                        41,
                                        "parentheses mismatched: ",
                                        tokenizer,
                                        " (",
                                        blockName
                                    )
                                    return null
                                }
                                // Discards the '(' itself, so parentheses never reach the output.
                                operatorStack.pop()
                                // If the group was an argument list, the flagged operator under it
                                // is emitted after its arguments, e.g. f ( a , b ) becomes a b f.
                                if (!operatorStack.empty()) {
                                    val peek = operatorStack.peek() as ExpressionOperator
                                    if ((peek.flags and 1) != 0) {
                                        rpn.add(operatorStack.pop())
                                    }
                                }
                                continue
                            }
                            // The semicolon ends the block; operators still stacked are drained
                            // below.
                            if (op === ExpressionOperator.semicolon) {
                                break
                            }
                            // The '}' belongs to the enclosing Expression, so it is put back for
                            // the outer loop to read and stop on.
                            if (op === ExpressionOperator.closeBrace) {
                                tokenizer.resetToMark()
                                break
                            }
                            if (op === ExpressionOperator.openBrace) {
                                // A braced group is parsed recursively, and the whole nested
                                // Expression becomes a single operand in this block.
                                val nested = Expression.parser.parse(
                                    tokenizer,
                                    "block"
                                ) ?: return null
                                rpn.add(nested)
                                continue
                            }
                            // Operators that take no operands are emitted at once, like values.
                            if (op.operandCount == 0) {
                                rpn.add(op)
                                continue
                            }
                            // associativity 1 pops while precedence <= top, associativity 2 while precedence < top
                            while (!operatorStack.empty()) {
                                val peek = operatorStack.peek() as ExpressionOperator
                                // For two operators of equal precedence, associativity 1 gives x y
                                // op z op, while associativity 2 keeps the first stacked and gives
                                // x y z op op.
                                if (op.associativity == 1 && op.precedence <= peek.precedence) {
                                    rpn.add(operatorStack.pop())
                                    continue
                                }
                                if (op.associativity == 2 && op.precedence < peek.precedence) {
                                    rpn.add(operatorStack.pop())
                                    continue
                                }
                                break
                            }
                        }
                    }
                    operatorStack.push(op)
                }

                // Drains the leftovers: a '(' still stacked was never closed, and an operator with
                // associativity 0 left here counts as a syntax error.
                while (!operatorStack.empty()) {
                    val op = operatorStack.pop() as ExpressionOperator?
                    if (op == ExpressionOperator.openParen) {
                        SyntaxErrors.fail(
                            41,
                            "parentheses mismatched: ",
                            tokenizer,
                            " (",
                            blockName
                        )
                        return null
                    } else if ((op?.associativity ?: 0) != 0) {
                        rpn.add(op)
                    } else {
                        SyntaxErrors.fail(
                            41,
                            "syntax error: ",
                            tokenizer,
                            " (",
                            blockName
                        )
                        return null
                    }
                }

                var block: ExpressionBlock? = null
                // A block whose tokens emit nothing, such as "()", is dropped.
                if (rpn.isNotEmpty()) {
                    val source = tokenizer.source
                    val blockEnd = tokenizer.position
                    // The block text runs from the block's first token to the current position,
                    // trimmed of spaces and control characters.
                    val substr = (source as java.lang.String).substring(blockStart, blockEnd)
                    block = ExpressionBlock(rpn, substr.trim { it <= ' ' })
                }
                if (block != null) {
                    blocks.add(block)
                }
            }
            val source = tokenizer.source
            val end = tokenizer.position
            val substr = (source as java.lang.String).substring(identifiedAt, end)
            // Returned even when no blocks were found.
            return Expression(blocks, substr)
        }
    }

    companion object {
        /**
         * Parser keeps no state, so the recursive call for nested braces reuses this single
         * instance.
         */
        val parser = Expression.Parser()
    }

    @Throws(JSONException::class)
    override fun evaluate(context: EvalContext2?, input: Any?): Any? {
        var lastResult: Any? = null
        for (block in blocks) {
            lastResult = block.evaluate(context, block)
        }
        return lastResult
    }
}

/**
 * Evaluates one RPN token array; r is the value stack and ti its height.
 */
class ExpressionBlock(list: MutableList<Any?>, val expression: String) : Evalable {
        val tokens = list.toTypedArray()
        /**
         * For each stack slot, the ReferenceNode last pushed there during the first complete
         * evaluation.
         */
        var refs: Array<ReferenceNode?>? = null
        override fun evaluate(context: EvalContext2?, input: Any?): Any? {
            val t = tokens
            val l = t.size
            val r = arrayOfNulls<Any>(l)
            var cached: Array<ReferenceNode?>? = refs
            // True only until a run finishes, so later runs read references but never record them.
            val cache = cached == null
            if (cached == null) {
                cached = arrayOfNulls<ReferenceNode>(l)
            }
            val references = cached
            var ti = 0
            for (token in t) {
                if (token is ExpressionOperator) {
                    val operator = token
                    // leftOperands is used as the number of values the operator pops.
                    val ari2 = operator.leftOperands
                    val ari1: Any?
                    val v1: Any?
                    if (ti < ari2) {
                        ErrorLog.d("arg error $token", ": ", expression)
                        return null
                    }
                    if (ari2 == 0) {
                        v1 = null
                        ari1 = null
                    } else if (ari2 == 1) {
                        ari1 = null
                        v1 = r[--ti]
                    } else if (ari2 == 2) {
                        // The top value is the right operand and the one below it the left; after
                        // ti -= 2, ti points at the left operand's slot.
                        ari1 = r[ti-1]
                        v1 = r[ti-2]
                        ti -= 2
                    } else {
                        // Ternary: with stack [c, a, b] and ti = 3, ti drops to 1 and r[0] becomes
                        // a when c is true, otherwise b.
                        if (token === ExpressionOperator.colon) {
                            val left = r[ti-1]
                            val right = r[ti-2]
                            val cond = r[ti-3]
                            ti -= 2
                            val select = if (Conditions.instance.isTrue(cond)) right else left
                            r[ti-1] = select
                            continue
                        }
                        if (token is BuiltinFunction) {
                            // builtin functions accept N args; collect them into an array and pass to callVarargs()
                            val args = arrayOfNulls<Any>(ari2)
                            // Arguments are popped top-down into reverse positions, so args[0] is
                            // the deepest one, i.e. the first written.
                            for (i in ari2 downTo 1) {
                                args[i-1] = r[--ti]
                            }
                            // With bit 4 set, the first argument is replaced by the reference
                            // recorded for its slot.
                            if ((operator.rightOperands and 4) != 0) {
                                val ref = references[ti]
                                if (ref != null) {
                                    args[0] = ref
                                } else {
                                    throw IllegalStateException("can't find reference for $token, $expression")
                                }
                            }
                            val ret = token.callVarargs(context, *args.copyOf(ari2))
                            r[ti++] = ret
                            continue
                        }
                        throw IllegalArgumentException("argc>2 not supported $token, $expression")
                    }
                    // For bit 4, references[ti] is the slot the left operand came from.
                    val v2 = when (operator.rightOperands and 4) {
                        0 -> v1
                        else -> references[ti] ?: throw IllegalStateException("can't find reference for $token, $expression")
                    }
                    r[ti++] = operator.evaluate(context, v2, ari1)
                } else if (token is ReferenceNode) {
                    val refer = token
                    // The reference is resolved against the context, and its value is what lands
                    // on the stack.
                    val v = refer.evaluate(context, refer.target)
                    if (cache) {
                        references[ti] = refer
                    }
                    r[ti++] = v
                } else {
                    // Numbers, strings and nested Expressions are pushed as they are; a nested
                    // Expression is not evaluated here.
                    r[ti++] = token
                }
            }
            // A well-formed block leaves exactly one value, e.g. tokens "1 2" with no operator
            // leave two and throw.
            if (ti!=1) {
                throw IllegalArgumentException("syntax error $expression")
            }
            // Stored only after a complete run, so a run that returns early or throws records
            // nothing.
            if (cache) {
                refs = references
            }
            return r[0]
        }

        override fun toString(): String {
            // Lists the RPN tokens in evaluation order.
            return tokens.contentToString()
        }

    }
