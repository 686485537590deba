// Stand-in for the host platform's Order; derived from this project's calls.
package com.mellano.cih.services.order.lib;

import com.mellano.cih.services.customerprofile.lib.CustomerProfileHeader;
import com.mellano.cih.services.orderingactivities.lib.CheckCustomerCreditContractOutputForSDO;
import java.util.HashMap;

public class Order {
    private CheckCustomerCreditContractOutputForSDO checkCustomerCreditX9;
    private OrderID orderID;
    private OrderDetails orderDetails;
    private HashMap mapHolderForIVRX9;

    public Order() {
    }

    public CheckCustomerCreditContractOutputForSDO getCheckCustomerCreditX9() {
        return checkCustomerCreditX9;
    }

    public HashMap getMapHolderForIVRX9() {
        return mapHolderForIVRX9;
    }

    private String onBehalfLoginNameX11;

    public String getOnBehalfLoginNameX11() {
        return onBehalfLoginNameX11;
    }

    public OrderID getOrderID() {
        return orderID;
    }

    private String addressIDX9;

    public String getAddressIDX9() {
        return addressIDX9;
    }

    public void setAddressIDX9(String arg0) {
        addressIDX9 = arg0;
    }

    private HashMap ceasePortOutMapX11;

    public HashMap getCeasePortOutMapX11() {
        return ceasePortOutMapX11;
    }

    public void setCeasePortOutMapX11(HashMap arg0) {
        ceasePortOutMapX11 = arg0;
    }

    public void setCheckCustomerCreditX9(CheckCustomerCreditContractOutputForSDO arg0) {
        checkCustomerCreditX9 = arg0;
    }

    private String collectionAgencyCodeX9;

    public String getCollectionAgencyCodeX9() {
        return collectionAgencyCodeX9;
    }

    public void setCollectionAgencyCodeX9(String arg0) {
        collectionAgencyCodeX9 = arg0;
    }

    private String cpdPromoFlagX11;

    public String getCpdPromoFlagX11() {
        return cpdPromoFlagX11;
    }

    public void setCpdPromoFlagX11(String arg0) {
        cpdPromoFlagX11 = arg0;
    }

    private CustomerProfileHeader customerProfileHeader;

    public CustomerProfileHeader getCustomerProfileHeader() {
        return customerProfileHeader;
    }

    public void setCustomerProfileHeader(CustomerProfileHeader arg0) {
        customerProfileHeader = arg0;
    }

    private String deMigrationIndX9;

    public String getDeMigrationIndX9() {
        return deMigrationIndX9;
    }

    public void setDeMigrationIndX9(String arg0) {
        deMigrationIndX9 = arg0;
    }

    private String massFileReference;

    public void setMassFileReference(String arg0) {
        massFileReference = arg0;
    }

    public void setOrderDetails(OrderDetails arg0) {
        this.orderDetails = arg0;
    }

    public void setOrderID(OrderID arg0) {
        orderID = arg0;
    }

    private boolean upgradeEquipmentProvide;

    public boolean isUpgradeEquipmentProvide() {
        return upgradeEquipmentProvide;
    }

    public void setUpgradeEquipmentProvide(boolean arg0) {
        upgradeEquipmentProvide = arg0;
    }

    public OrderDetails getOrderDetails() {
        return orderDetails;
    }

    public void setMapHolderForIVRX9(HashMap arg0) {
        mapHolderForIVRX9 = arg0;
    }

    private com.mellano.cih.services.contact.lib.Contact contact;

    public com.mellano.cih.services.contact.lib.Contact getContact() {
        return contact;
    }

    private CreditEvaluationInfo creditEvaluationInfoX9;

    public CreditEvaluationInfo getCreditEvaluationInfoX9() {
        return creditEvaluationInfoX9;
    }

    private String refOrderIDX9;

    public String getRefOrderIDX9() {
        return refOrderIDX9;
    }

    private Object biometricSettingsX11;

    public <T> T getBiometricSettingsX11() {
        return (T) biometricSettingsX11;
    }

    private String campaignDescX9;

    public String getCampaignDescX9() {
        return campaignDescX9;
    }

    private String campaignIDX9;

    public String getCampaignIDX9() {
        return campaignIDX9;
    }

    private String creditApprovalIDX11;

    public String getCreditApprovalIDX11() {
        return creditApprovalIDX11;
    }

    private Object customersInfoListX11;

    public <T> T getCustomersInfoListX11() {
        return (T) customersInfoListX11;
    }

    private String externalOrderIdX9;

    public String getExternalOrderIdX9() {
        return externalOrderIdX9;
    }

    private String onBehalfDealerCodeX9;

    public String getOnBehalfDealerCodeX9() {
        return onBehalfDealerCodeX9;
    }

    private String onBehalfUIDX9;

    public String getOnBehalfUIDX9() {
        return onBehalfUIDX9;
    }
}
