// Stand-in for Sentry's SentryTracer: children (c_3), finish status (f), options (r), the
// performance collector (q), scheduleFinish (l) and finish (s).
package io.sentry;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class u3 implements ITransaction {
    public static final class FinishStatus {
        public boolean a;
        public Object b;
    }

    public interface SpanCollector {
        void d(w3 span);
    }

    public final List<w3> c_3 = new CopyOnWriteArrayList<>();
    public final FinishStatus f = new FinishStatus();
    public final TransactionOptions r;
    public SpanCollector q;
    public boolean finishScheduled;
    public boolean finished;
    public Object status;

    public u3(TransactionOptions options) {
        this.r = options;
    }

    public void l() {
        finishScheduled = true;
    }

    public void s(Object status, Object timestamp) {
        this.status = status;
        finished = true;
    }
}
