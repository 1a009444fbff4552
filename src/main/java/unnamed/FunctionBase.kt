/*
 * A base for function objects that passes their arity on to LambdaBase.
 */
package unnamed

abstract class FunctionBase(arity: Int) : LambdaBase(arity)
