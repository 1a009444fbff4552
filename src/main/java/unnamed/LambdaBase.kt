package unnamed

import java.io.Serializable

/** Base of the compiled lambdas: only records how many arguments invoke takes. */
abstract class LambdaBase(@JvmField val arity: Int) : Serializable
