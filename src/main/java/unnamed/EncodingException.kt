package unnamed

import java.io.IOException

/** A message could not be written, for instance because the output ran out of space. */
class EncodingException(message: String) : IOException(message)
