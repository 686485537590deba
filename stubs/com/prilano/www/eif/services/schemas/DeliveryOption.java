// Stand-in for the host platform's DeliveryOption; derived from this project's calls.
package com.prilano.www.eif.services.schemas;

import java.math.BigDecimal;

public class DeliveryOption {
    private String delivery_Billing_Code;

    public String getDelivery_Billing_Code() {
        return delivery_Billing_Code;
    }

    private BigDecimal delivery_Cost;

    public BigDecimal getDelivery_Cost() {
        return delivery_Cost;
    }

    private String delivery_Desc_E;

    public String getDelivery_Desc_E() {
        return delivery_Desc_E;
    }

    private String delivery_Desc_F;

    public String getDelivery_Desc_F() {
        return delivery_Desc_F;
    }

    private String delivery_Shipping_Code;

    public String getDelivery_Shipping_Code() {
        return delivery_Shipping_Code;
    }

    private String delivery_Type_E;

    public String getDelivery_Type_E() {
        return delivery_Type_E;
    }

    private String delivery_Type_F;

    public String getDelivery_Type_F() {
        return delivery_Type_F;
    }

    private String pO_Box;

    public String getPO_Box() {
        return pO_Box;
    }
}
