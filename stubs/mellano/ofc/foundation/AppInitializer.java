// Stand-in for the host platform's AppInitializer; derived from this project's calls.
package mellano.ofc.foundation;

public class AppInitializer {
    public static Object getSearchUtilityMaxRecordsLimit() {
        return null;
    }

    public static boolean getSortDomainValidValues() {
        return false;
    }
}
