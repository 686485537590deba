// Stand-in for the host platform's AppInitializer; derived from this project's calls.
package mellano.ofc.foundation;

import java.util.HashMap;

/** The host's application settings: the host's start builds it from its settings (start.list), each getter reads its key. */
public class AppInitializer {
    private static HashMap settings = new HashMap();

    public AppInitializer(HashMap initialSettings) {
        settings = initialSettings;
    }

    public static Object getSearchUtilityMaxRecordsLimit() {
        return settings.get("SearchUtilityMaxRecordsLimit");
    }

    public static boolean getSortDomainValidValues() {
        return Boolean.TRUE.equals(settings.get("SortDomainValidValues"));
    }
}
