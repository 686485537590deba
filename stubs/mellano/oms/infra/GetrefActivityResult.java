// Synthetic stand-in (no named type could be inferred) for results of mellano.oms.infra.ErrorHandler_getDataObj.getrefActivity(...); derived from this project's calls.
package mellano.oms.infra;

import java.util.List;

public class GetrefActivityResult {
    /** The exceptions raised on the activity: each exception's name with its parameters. */
    private java.util.Map<String, List> exceptions;

    public void createException(String arg0, List arg1) {
        if (exceptions == null) exceptions = new java.util.LinkedHashMap<>();
        exceptions.put(arg0, arg1);
    }

    private String logicalName;

    public String getLogicalName() {
        return logicalName;
    }
}
