// Stand-in for the host platform's APIInitializer; derived from this project's calls.
package mellano.oms.api;

import java.util.HashMap;

/** The host's API settings: the host's start builds it from its settings (start.list), each getter reads its key. */
public class APIInitializer {
    private static HashMap settings = new HashMap();

    public APIInitializer(HashMap initialSettings) {
        settings = initialSettings;
    }

    public static String getLogDirName() {
        return (String) settings.get("logDirName");
    }
}
