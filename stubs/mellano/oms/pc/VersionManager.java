// Stand-in for the host platform's VersionManager; derived from this project's calls.
package mellano.oms.pc;

public class VersionManager {
    /** The catalog's current version: that of its version manager, set when the host loads its catalog. */
    public static int ms_PcVersionId;

    /** The version manager of the catalog the host loaded (a catalog entity), or null. */
    public static PCVersionManager getPCVersionManager() {
        java.util.List<PCVersionManager> managers = mellano.epi.host.Store.all(PCVersionManager.class);
        return managers.isEmpty() ? null : managers.get(0);
    }
}
