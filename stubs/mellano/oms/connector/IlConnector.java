// Stand-in for the host platform's IlConnector; derived from this project's calls.
package mellano.oms.connector;

public class IlConnector {
    public static String getcontextValidationFileName() {
        return null;
    }

    public static String getlogDirName() {
        return null;
    }

    public static String getvalidationFileName() {
        return null;
    }
}
