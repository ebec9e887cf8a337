// Stand-in for the session analytics agent's SessionTracker: counts the sessions started and
// stopped by screens; nothing is sent anywhere.
package stats.agent.core.session;

public class SessionTracker {
    private static final SessionTracker INSTANCE = new SessionTracker();
    private int started;
    private int stopped;

    public static SessionTracker getInstance() {
        return INSTANCE;
    }

    public synchronized void startSession() {
        started++;
    }

    public synchronized void stopSession() {
        stopped++;
    }

    /** Sessions started and not yet stopped. */
    public synchronized int getOpenSessions() {
        return started - stopped;
    }
}
