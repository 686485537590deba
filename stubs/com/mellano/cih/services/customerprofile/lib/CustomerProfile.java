// Stand-in for the host platform's CustomerProfile; derived from this project's calls.
package com.mellano.cih.services.customerprofile.lib;

import com.mellano.cih.services.party.lib.Person;

public class CustomerProfile {
    public CustomerProfile() {
    }

    private Person[] personList;

    public Person[] getPersonList() {
        return personList;
    }

    private CustomerProfileRef customerProfileRef;

    public CustomerProfileRef getCustomerProfileRef() {
        return customerProfileRef;
    }

    public void setCustomerProfileRef(CustomerProfileRef arg0) {
        customerProfileRef = arg0;
    }
}
