// Stand-in for the host platform's DeliveryOption; derived from this project's calls.
package com.prilano.www.eif.services.schemas;

import java.math.BigDecimal;

public class DeliveryOption {
    public String getDelivery_Billing_Code() {
        return null;
    }

    public BigDecimal getDelivery_Cost() {
        return null;
    }

    public String getDelivery_Desc_E() {
        return null;
    }

    public String getDelivery_Desc_F() {
        return null;
    }

    public String getDelivery_Shipping_Code() {
        return null;
    }

    public String getDelivery_Type_E() {
        return null;
    }

    public String getDelivery_Type_F() {
        return null;
    }

    public String getPO_Box() {
        return null;
    }
}
