// Stand-in for the host platform's ClfyFilters; derived from this project's calls.
package mellano.oms.crmconnector.clfyconnector;

public class ClfyFilters {
    public ClfyFilters() {
    }

    public static Object getPrimaryContactRoleKey() {
        return null;
    }
}
