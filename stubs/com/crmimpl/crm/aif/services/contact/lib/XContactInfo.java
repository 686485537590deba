// Stand-in for the host platform's XContactInfo; derived from this project's calls.
package com.crmimpl.crm.aif.services.contact.lib;

public class XContactInfo {
    public Object getMainIdentNumberX2() {
        return null;
    }

    public Object getMainIdentTypeX2() {
        return null;
    }

    public Object getRetentionIndicationX2() {
        return null;
    }
}
