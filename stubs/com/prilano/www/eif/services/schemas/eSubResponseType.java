// Stand-in for the host platform's eSubResponseType; derived from this project's calls.
package com.prilano.www.eif.services.schemas;

public class eSubResponseType {
    private Object ban;

    public Object getBan() {
        return ban;
    }

    private Object eligible;

    public Object getEligible() {
        return eligible;
    }

    private Object main_ban;

    public Object getMain_ban() {
        return main_ban;
    }

    private Object main_dpn;

    public Object getMain_dpn() {
        return main_dpn;
    }

    private Object reasonCode;

    public Object getReasonCode() {
        return reasonCode;
    }

    private Object subscriber;

    public Object getSubscriber() {
        return subscriber;
    }
}
