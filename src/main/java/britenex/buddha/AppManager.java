package britenex.buddha;

import britenex.buddha.config.Config;

/**
 * Refreshes what the app derives from its settings.
 */
public class AppManager {

    /** Re-derives the server's web, resource and media URLs from the server setting. */
    public void refresh() {
        Config.refresh();
    }
}
