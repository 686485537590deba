// Stand-in for the host platform's IlConnector; derived from this project's calls.
package mellano.oms.connector;

public class IlConnector {
    public static String getcontextValidationFileName() {
        return null;
    }

    /** The connector's log directory: the setting host.connector.log, by default target/connector on this machine (made when first asked). */
    public static String getlogDirName() {
        java.io.File dir = new java.io.File(System.getProperty("host.connector.log", "target/connector"));
        dir.mkdirs();
        return dir.getPath();
    }

    public static String getvalidationFileName() {
        return null;
    }
}
