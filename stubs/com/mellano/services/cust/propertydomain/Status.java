// Stand-in for the host platform's Status; derived from this project's calls.
package com.mellano.services.cust.propertydomain;

import mellano.oms.infra.domains.OrderActionStatusTP;

public class Status extends OrderActionStatusTP.OrderActionStatus {
    public Object FAILED;
    public static Status INACTIVEX9 = new Status();
    public Object INPROCESS;
    public static Status INVALIDX9 = new Status();
    public Object READY;
    public Object REJECTED;
    public static Status SUCCESSX9 = new Status();
    public static Status TECHERRORX9 = new Status();

    private Object localizedValue;

    public Object getLocalizedValue() {
        return localizedValue;
    }

    private String value;

    public String getValue() {
        return value;
    }

    private Object valueAsString;

    public Object getValueAsString() {
        return valueAsString;
    }

    private boolean status;

    public boolean isStatus() {
        return status;
    }
}
