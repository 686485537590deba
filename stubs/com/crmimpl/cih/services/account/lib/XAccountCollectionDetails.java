// Stand-in for the host platform's XAccountCollectionDetails; derived from this project's calls.
package com.crmimpl.cih.services.account.lib;

public class XAccountCollectionDetails {
    private Object accountIDX2;

    public Object getAccountIDX2() {
        return accountIDX2;
    }

    private Object cMStateX2;

    public Object getCMStateX2() {
        return cMStateX2;
    }

    private Object collectionStateX2;

    public Object getCollectionStateX2() {
        return collectionStateX2;
    }
}
