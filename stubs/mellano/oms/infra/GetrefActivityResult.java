// Synthetic stand-in (no named type could be inferred) for results of mellano.oms.infra.ErrorHandler_getDataObj.getrefActivity(...); derived from this project's calls.
package mellano.oms.infra;

import java.util.List;

public class GetrefActivityResult {
    public void createException(String arg0, List arg1) {
    }

    private String logicalName;

    public String getLogicalName() {
        return logicalName;
    }
}
