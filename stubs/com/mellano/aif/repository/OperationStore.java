// Stand-in for the host platform's OperationStore; derived from this project's calls.
package com.mellano.aif.repository;

import com.mellano.aif.datamodel.Operation;

public class OperationStore {
    public static OperationStore get() {
        return mellano.epi.host.Instances.single(OperationStore.class);
    }

    public Operation queryOperationById(String arg0) {
        return null;
    }
}
