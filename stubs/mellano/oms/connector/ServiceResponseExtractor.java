// Stand-in for the host platform's ServiceResponseExtractor; derived from this project's calls.
package mellano.oms.connector;

import java.io.Serializable;

public interface ServiceResponseExtractor {
    default Serializable createErrorObject(String arg0, String arg1, String arg2, String arg3) {
        return null;
    }

    default Serializable createObject(String arg0, Object arg1, Object arg2) {
        return null;
    }

    default Object getContextObject() {
        return null;
    }

    default String getContractName() {
        return null;
    }

    default Object getDataObject() {
        return null;
    }

    default Object getObject() {
        return null;
    }

    default void setObject(Object arg0) {
    }
}
