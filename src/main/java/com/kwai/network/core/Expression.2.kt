package com.kwai.network.core

/**
 * Evaluates a postfix token list using an array as a value stack; ti is the next free slot, and an
 * operator pops its operands and pushes one result.
 */
class Expression(list: ArrayList<Any>, val expression: String) : Evalable {
        val tokens = list.toTypedArray()
        /**
         * Maps each stack slot to the ReferenceNode whose value was pushed there. It is filled on
         * the first run that finishes and reused afterwards; slots match across runs because the
         * token order never changes.
         */
        var refs: Array<ReferenceNode?>? = null
        override fun evaluate(context: EvalContext2?, input: Any?): Any? {
            val t = tokens
            val l = t.size
            val r = arrayOfNulls<Any>(l)
            var cached: Array<ReferenceNode?>? = refs
            val cache = cached == null
            if (cached == null) {
                cached = arrayOfNulls<ReferenceNode>(l)
            }
            val references = cached
            var ti = 0
            for (token in t) {
                if (token is ExpressionOperator) {
                    val operator = token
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
                        // The top of the stack is the right operand and the slot below it the left
                        // one: for "a b -", v1 is a and ari1 is b.
                        ari1 = r[ti-1]
                        v1 = r[ti-2]
                        ti -= 2
                    } else {
                        // Ternary: from bottom to top the stack holds cond, the then-value and the
                        // else-value. The three collapse into the slot that held cond.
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
                            // Popping fills args from the end, so args[0] is the deepest, leftmost
                            // argument.
                            for (i in ari2 downTo 1) {
                                args[i-1] = r[--ti]
                            }
                            // Bit 4 of rightOperands makes the first argument the ReferenceNode
                            // itself, found by the slot that argument occupied.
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
                    // With bit 4 set, the operator receives the ReferenceNode that produced v1
                    // instead of v1 itself.
                    val v2 = when (operator.rightOperands and 4) {
                        0 -> v1
                        else -> references[ti] ?: throw IllegalStateException("can't find reference for $token, $expression")
                    }
                    r[ti++] = operator.evaluate(context, v2, ari1)
                } else if (token is ReferenceNode) {
                    val refer = token
                    val v = refer.evaluate(context, refer.target)
                    if (cache) {
                        references[ti] = refer
                    }
                    r[ti++] = v
                } else {
                    r[ti++] = token
                }
            }
            // A well-formed expression leaves exactly one value on the stack.
            if (ti!=1) {
                throw IllegalArgumentException("syntax error $expression")
            }
            // The cache is kept only after a successful run, so a run that returned or threw
            // earlier leaves it to be rebuilt next time.
            if (cache) {
                refs = references
            }
            return r[0]
        }

        override fun toString(): String {
            return tokens.toString()
        }

    }
