// Stand-in for Sentry's Session: its start time (a).
package io.sentry;

import java.util.Date;

public final class Session {
    public final Date a;

    public Session(Date started) {
        this.a = started;
    }
}
