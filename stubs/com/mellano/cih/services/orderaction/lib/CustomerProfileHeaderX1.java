// Synthetic stand-in (no named type could be inferred) for results of com.mellano.cih.services.orderaction.lib.SendNotificationInputPHD.getCustomerProfileHeaderX1(...); derived from this project's calls.
package com.mellano.cih.services.orderaction.lib;

import com.mellano.cih.services.customerprofile.lib.CustomerProfileID;

public class CustomerProfileHeaderX1 {
    private CustomerProfileID customerProfileID;

    public CustomerProfileID getCustomerProfileID() {
        return customerProfileID;
    }
}
