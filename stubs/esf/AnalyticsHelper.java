// Stand-in for the publisher SDK's analytics helper (the analytics service is not rebuilt here).
package esf;

public class AnalyticsHelper {
    private static final AnalyticsHelper INSTANCE = new AnalyticsHelper();
    private final AnalyticsTracker tracker = new AnalyticsTracker();

    public static AnalyticsHelper getInstance() {
        return INSTANCE;
    }

    public AnalyticsTracker getTracker() {
        return tracker;
    }
}
