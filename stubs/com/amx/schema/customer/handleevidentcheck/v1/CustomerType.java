// Stand-in for the host platform's CustomerType; derived from this project's calls.
package com.amx.schema.customer.handleevidentcheck.v1;

public class CustomerType {
    public CustomerType() {
    }

    public void setFirstName(String arg0) {
    }

    public void setId(String arg0) {
    }

    public void setLastName(String arg0) {
    }

    public void setTypeOfID(String arg0) {
    }
}
