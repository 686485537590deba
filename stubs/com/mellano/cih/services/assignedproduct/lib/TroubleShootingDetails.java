// Stand-in for the host platform's TroubleShootingDetails; derived from this project's calls.
package com.mellano.cih.services.assignedproduct.lib;

import com.mellano.cih.services.oms.rvt.domain.AssignedProductStatusRVT;
import com.mellano.cih.services.oms.rvt.domain.OrderActionTypeRVT;
import com.mellano.cih.services.oms.rvt.domain.ProvisioningStatusRVT;

public class TroubleShootingDetails {
    public TroubleShootingDetails() {
    }

    private String attachedTNX9;

    public void setAttachedTNX9(String arg0) {
        attachedTNX9 = arg0;
    }

    private AssignedProductID componentIDX9;

    public void setComponentIDX9(AssignedProductID arg0) {
        componentIDX9 = arg0;
    }

    private String componentTypeX9;

    public void setComponentTypeX9(String arg0) {
        componentTypeX9 = arg0;
    }

    private Object componentX9;

    public void setComponentX9(Object arg0) {
        componentX9 = arg0;
    }

    private String currentLDProviderX9;

    public void setCurrentLDProviderX9(String arg0) {
        currentLDProviderX9 = arg0;
    }

    private String dPSMACAddressX9;

    public void setDPSMACAddressX9(String arg0) {
        dPSMACAddressX9 = arg0;
    }

    private String emailAddressX9;

    public void setEmailAddressX9(String arg0) {
        emailAddressX9 = arg0;
    }

    private String huntingIndicatorX9;

    public void setHuntingIndicatorX9(String arg0) {
        huntingIndicatorX9 = arg0;
    }

    private String lOBX9;

    public void setLOBX9(String arg0) {
        lOBX9 = arg0;
    }

    private String mACAddressX9;

    public void setMACAddressX9(String arg0) {
        mACAddressX9 = arg0;
    }

    private String mailboxNumberX9;

    public void setMailboxNumberX9(String arg0) {
        mailboxNumberX9 = arg0;
    }

    private String makeX9;

    public void setMakeX9(String arg0) {
        makeX9 = arg0;
    }

    private String modelX9;

    public void setModelX9(String arg0) {
        modelX9 = arg0;
    }

    private boolean ownedX9;

    public void setOwnedX9(boolean arg0) {
        ownedX9 = arg0;
    }

    private boolean pendingOrdersX9;

    public void setPendingOrdersX9(boolean arg0) {
        pendingOrdersX9 = arg0;
    }

    private String portNumberX9;

    public void setPortNumberX9(String arg0) {
        portNumberX9 = arg0;
    }

    private AssignedProductID productIDX9;

    public void setProductIDX9(AssignedProductID arg0) {
        productIDX9 = arg0;
    }

    private Object productX9;

    public void setProductX9(Object arg0) {
        productX9 = arg0;
    }

    private ProvisioningStatusRVT provisionStatusX9;

    public void setProvisionStatusX9(ProvisioningStatusRVT arg0) {
        provisionStatusX9 = arg0;
    }

    private AssignedProductID[] refApIDX9;

    public void setRefApIDX9(AssignedProductID[] arg0) {
        refApIDX9 = arg0;
    }

    private String relatedProductX9;

    public void setRelatedProductX9(String arg0) {
        relatedProductX9 = arg0;
    }

    private String serialNumberX9;

    public void setSerialNumberX9(String arg0) {
        serialNumberX9 = arg0;
    }

    private AssignedProductStatusRVT statusX9;

    public void setStatusX9(AssignedProductStatusRVT arg0) {
        statusX9 = arg0;
    }

    private String subscriptionX9;

    public void setSubscriptionX9(String arg0) {
        subscriptionX9 = arg0;
    }

    private TroubleShootingOptions[] troubleShootingOptionsX9;

    public void setTroubleShootingOptionsX9(TroubleShootingOptions[] arg0) {
        troubleShootingOptionsX9 = arg0;
    }

    private OrderActionTypeRVT[] validActionsListX9;

    public void setValidActionsListX9(OrderActionTypeRVT[] arg0) {
        validActionsListX9 = arg0;
    }
}
