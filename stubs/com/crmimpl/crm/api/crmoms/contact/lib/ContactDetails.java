// Stand-in for the host platform's ContactDetails; derived from this project's calls.
package com.crmimpl.crm.api.crmoms.contact.lib;

import mellano.epi.datamanager.DataManagerException;

public class ContactDetails {
    private String contactIdX2;

    public String getContactIdX2() throws DataManagerException {
        return contactIdX2;
    }
}
