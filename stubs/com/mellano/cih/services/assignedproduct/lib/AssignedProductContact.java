// Stand-in for the host platform's AssignedProductContact; derived from this project's calls.
package com.mellano.cih.services.assignedproduct.lib;

import com.mellano.cih.services.contact.lib.Contact;

public class AssignedProductContact {
    public AssignedProductContact() {
    }

    private AssignedProductID assignedProductIDX1;

    public void setAssignedProductIDX1(AssignedProductID arg0) {
        assignedProductIDX1 = arg0;
    }

    private Contact contactX1;

    public void setContactX1(Contact arg0) {
        contactX1 = arg0;
    }
}
