// Stand-in for the host platform's TroubleShootingDetails; derived from this project's calls.
package com.mellano.cih.services.assignedproduct.lib;

import com.mellano.cih.services.oms.rvt.domain.AssignedProductStatusRVT;
import com.mellano.cih.services.oms.rvt.domain.OrderActionTypeRVT;
import com.mellano.cih.services.oms.rvt.domain.ProvisioningStatusRVT;

public class TroubleShootingDetails {
    public TroubleShootingDetails() {
    }

    public void setAttachedTNX9(String arg0) {
    }

    public void setComponentIDX9(AssignedProductID arg0) {
    }

    public void setComponentTypeX9(String arg0) {
    }

    public void setComponentX9(Object arg0) {
    }

    public void setCurrentLDProviderX9(String arg0) {
    }

    public void setDPSMACAddressX9(String arg0) {
    }

    public void setEmailAddressX9(String arg0) {
    }

    public void setHuntingIndicatorX9(String arg0) {
    }

    public void setLOBX9(String arg0) {
    }

    public void setMACAddressX9(String arg0) {
    }

    public void setMailboxNumberX9(String arg0) {
    }

    public void setMakeX9(String arg0) {
    }

    public void setModelX9(String arg0) {
    }

    public void setOwnedX9(boolean arg0) {
    }

    public void setPendingOrdersX9(boolean arg0) {
    }

    public void setPortNumberX9(String arg0) {
    }

    public void setProductIDX9(AssignedProductID arg0) {
    }

    public void setProductX9(Object arg0) {
    }

    public void setProvisionStatusX9(ProvisioningStatusRVT arg0) {
    }

    public void setRefApIDX9(AssignedProductID[] arg0) {
    }

    public void setRelatedProductX9(String arg0) {
    }

    public void setSerialNumberX9(String arg0) {
    }

    public void setStatusX9(AssignedProductStatusRVT arg0) {
    }

    public void setSubscriptionX9(String arg0) {
    }

    public void setTroubleShootingOptionsX9(TroubleShootingOptions[] arg0) {
    }

    public void setValidActionsListX9(OrderActionTypeRVT[] arg0) {
    }
}
