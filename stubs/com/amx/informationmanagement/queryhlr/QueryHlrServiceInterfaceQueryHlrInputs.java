// Stand-in for the host platform's QueryHlrServiceInterfaceQueryHlrInputs; derived from this project's calls.
package com.amx.informationmanagement.queryhlr;

import com.mellano.aif.consumer.OperationInputs;

public class QueryHlrServiceInterfaceQueryHlrInputs extends OperationInputs {
    public QueryHlrServiceInterfaceQueryHlrInputs() {
    }

    private Object mInput;

    public Object getMInput() {
        return mInput;
    }

    public void setMInput(Object arg0) {
        mInput = arg0;
    }
}
