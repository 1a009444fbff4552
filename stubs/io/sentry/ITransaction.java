// Stand-in for Sentry's ITransaction marker type.
package io.sentry;

public interface ITransaction {
}
