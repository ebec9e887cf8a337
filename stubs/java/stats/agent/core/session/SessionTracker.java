// Stand-in for the session analytics agent's SessionTracker: screens start and stop sessions;
// nothing is counted or sent.
package stats.agent.core.session;

public class SessionTracker {
    private static final SessionTracker INSTANCE = new SessionTracker();

    public static SessionTracker getInstance() {
        return INSTANCE;
    }

    public void startSession() {
    }

    public void stopSession() {
    }
}
