// Stand-in for Sentry's Span: finished flag (f) and finish timestamp (b).
package io.sentry;

public class w3 {
    public boolean f;
    public Object b;
}
