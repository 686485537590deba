// Stand-in for the host platform's CustomerType; derived from this project's calls.
package com.amx.schema.customer.handleevidentcheck.v1;

public class CustomerType {
    public CustomerType() {
    }

    private String firstName;

    public void setFirstName(String arg0) {
        firstName = arg0;
    }

    private String id;

    public void setId(String arg0) {
        id = arg0;
    }

    private String lastName;

    public void setLastName(String arg0) {
        lastName = arg0;
    }

    private String typeOfID;

    public void setTypeOfID(String arg0) {
        typeOfID = arg0;
    }
}
