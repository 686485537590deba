// Stand-in for the host platform's OperationStore; derived from this project's calls.
package com.mellano.aif.repository;

import com.mellano.aif.datamodel.Operation;

public class OperationStore {
    public static OperationStore get() {
        return mellano.epi.host.Instances.single(OperationStore.class);
    }

    /** The host's AIF operation of that id (stored under it, as the input or the configuration gives it), or null. */
    public Operation queryOperationById(String arg0) {
        return mellano.epi.host.Instances.find(Operation.class, arg0);
    }
}
