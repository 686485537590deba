// Stand-in for the host platform's AssignedProductContact; derived from this project's calls.
package com.mellano.cih.services.assignedproduct.lib;

import com.mellano.cih.services.contact.lib.Contact;

public class AssignedProductContact {
    public AssignedProductContact() {
    }

    public void setAssignedProductIDX1(AssignedProductID arg0) {
    }

    public void setContactX1(Contact arg0) {
    }
}
