// Stand-in for the host platform's IlConnectorBase; derived from this project's calls.
package mellano.oms.connector;

public class IlConnectorBase {
    public static ServiceResponseExtractor createServiceResponseExtractorObject(Object arg0) {
        return null;
    }

    public static Object getDataGrammarType() {
        return null;
    }

    public static String getcontextValidationFileName() {
        return null;
    }

    public static String getlogDirName() {
        return null;
    }

    public static String getlogFilePrefix() {
        return null;
    }

    public static String getvalidationFileName() {
        return null;
    }
}
