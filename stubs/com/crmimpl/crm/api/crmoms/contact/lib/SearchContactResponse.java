// Stand-in for the host platform's SearchContactResponse; derived from this project's calls.
package com.crmimpl.crm.api.crmoms.contact.lib;

public class SearchContactResponse {
    private ContactDetails[] contactDetailsX2;

    public ContactDetails[] getContactDetailsX2() {
        return contactDetailsX2;
    }
}
