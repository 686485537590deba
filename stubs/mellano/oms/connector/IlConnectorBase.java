// Stand-in for the host platform's IlConnectorBase; derived from this project's calls.
package mellano.oms.connector;

/** The host's connector: its settings are the host's (start.list), each getter reads its key. */
public class IlConnectorBase {
    private static java.util.HashMap settings = new java.util.HashMap();

    public IlConnectorBase(java.util.HashMap initialSettings) {
        settings = initialSettings;
    }

    /** The connector's extractor (the class that factory.properties names), set on the incoming message. */
    public static ServiceResponseExtractor createServiceResponseExtractorObject(Object arg0) {
        ServiceResponseExtractor extractor = mellano.epi.host.Instances.create(ServiceResponseExtractor.class);
        extractor.setObject(arg0);
        return extractor;
    }

    public static Object getDataGrammarType() {
        return null;
    }

    public static String getcontextValidationFileName() {
        return (String) settings.get("contextValidationFileName");
    }

    public static String getlogDirName() {
        return null;
    }

    public static String getlogFilePrefix() {
        return null;
    }

    public static String getvalidationFileName() {
        return (String) settings.get("validationFileName");
    }
}
