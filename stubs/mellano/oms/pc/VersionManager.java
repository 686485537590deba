// Stand-in for the host platform's VersionManager; derived from this project's calls.
package mellano.oms.pc;

public class VersionManager {
    public static int ms_PcVersionId;

    public static PCVersionManager getPCVersionManager() {
        return null;
    }
}
