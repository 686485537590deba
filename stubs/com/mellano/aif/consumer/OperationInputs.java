// Stand-in for the host platform's OperationInputs; derived from this project's calls.
package com.mellano.aif.consumer;

import com.mellano.services.cust.SRMServicesDomain;
import java.util.Map;

public class OperationInputs extends SRMServicesDomain.ValidateFnFL7GetUnifiedResourceDetailsListInputs {
    public Map toMap() {
        return null;
    }
}
