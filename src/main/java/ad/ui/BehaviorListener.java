package ad.ui;

/**
 * Told after RemoteConfig applied a behaviour config.
 */
public interface BehaviorListener {
    /**
     * Listeners are added with RemoteConfig.addListener and dropped with removeListener.
     */
    void onBehaviorConfig();
}
