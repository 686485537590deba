// Stand-in for the host platform's XContactInfo; derived from this project's calls.
package com.crmimpl.crm.aif.services.contact.lib;

public class XContactInfo {
    private Object mainIdentNumberX2;

    public Object getMainIdentNumberX2() {
        return mainIdentNumberX2;
    }

    private Object mainIdentTypeX2;

    public Object getMainIdentTypeX2() {
        return mainIdentTypeX2;
    }

    private Object retentionIndicationX2;

    public Object getRetentionIndicationX2() {
        return retentionIndicationX2;
    }
}
