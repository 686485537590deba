// Stand-in for the host platform's eSubResponseType; derived from this project's calls.
package com.prilano.www.eif.services.schemas;

public class eSubResponseType {
    public Object getBan() {
        return null;
    }

    public Object getEligible() {
        return null;
    }

    public Object getMain_ban() {
        return null;
    }

    public Object getMain_dpn() {
        return null;
    }

    public Object getReasonCode() {
        return null;
    }

    public Object getSubscriber() {
        return null;
    }
}
