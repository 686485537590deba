// Stand-in for the host platform's XAccountCollectionDetails; derived from this project's calls.
package com.crmimpl.cih.services.account.lib;

public class XAccountCollectionDetails {
    public Object getAccountIDX2() {
        return null;
    }

    public Object getCMStateX2() {
        return null;
    }

    public Object getCollectionStateX2() {
        return null;
    }
}
