// Stand-in for the host platform's CustomerProfile; derived from this project's calls.
package com.mellano.cih.services.customerprofile.lib;

import com.mellano.cih.services.party.lib.Person;

public class CustomerProfile {
    public CustomerProfile() {
    }

    public Person[] getPersonList() {
        return null;
    }

    public void setCustomerProfileRef(CustomerProfileRef arg0) {
    }
}
