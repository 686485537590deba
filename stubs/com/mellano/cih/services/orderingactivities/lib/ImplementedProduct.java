// Stand-in for the host platform's ImplementedProduct; derived from this project's calls.
package com.mellano.cih.services.orderingactivities.lib;

import com.mellano.cih.services.address.lib.PhysicalAddressHeader;
import com.mellano.cih.services.assignedproduct.lib.AssignedProductID;
import com.mellano.cih.services.oms.rvt.domain.AssignedProductStatusRVT;
import com.mellano.cih.services.oms.rvt.domain.ContactTypeRVT;
import com.mellano.cih.services.oms.rvt.domain.ImplementedProductActionRVT;
import com.mellano.cih.services.oms.rvt.domain.ImplementedProductActionTypeRVT;
import com.mellano.cih.services.oms.rvt.enums.ProductConfigurationAvailableActionRVT;
import java.util.Date;

public class ImplementedProduct {
    private Object temporaryID;
    private OrderingProductDisplayInformation productDisplayInformation;
    private AssignedProductID assignedProductID;
    private AvailableProduct availableProduct;
    private ImplementedProduct[] childImplementedProducts;
    private String contactIDX1;
    private String contactNameX1;
    private String[] existingUserGroupIDsX1;
    private ImplementedAttribute[] implementedAttributes;
    private ImplementedPricingReference[] implementedPricings;
    private ImplementedTopLevelProductDetails implementedTopLevelProductDetails;
    private String[] newUserGroupIDsX1;
    private ImplementedProduct parentImplementedProduct;
    private AssignedProductStatusRVT productStatus;
    private String[] removedUserGroupIDsX1;
    private ProductConfigurationAvailableActionRVT[] restrictedActions;

    public ImplementedProduct() {
    }

    public AssignedProductID getAssignedProductID() {
        return assignedProductID;
    }

    public AvailableProduct getAvailableProduct() {
        return availableProduct;
    }

    public ImplementedProduct[] getChildImplementedProducts() {
        return childImplementedProducts;
    }

    /** The element of that index. */
    public ImplementedProduct getChildImplementedProducts(int arg0) {
        return childImplementedProducts == null || arg0 >= childImplementedProducts.length ? null : childImplementedProducts[arg0];
    }

    public String getContactIDX1() {
        return contactIDX1;
    }

    public String getContactNameX1() {
        return contactNameX1;
    }

    public String[] getExistingUserGroupIDsX1() {
        return existingUserGroupIDsX1;
    }

    public ImplementedAttribute[] getImplementedAttributes() {
        return implementedAttributes;
    }

    public ImplementedPricingReference[] getImplementedPricings() {
        return implementedPricings;
    }

    public ImplementedTopLevelProductDetails getImplementedTopLevelProductDetails() {
        return implementedTopLevelProductDetails;
    }

    public String[] getNewUserGroupIDsX1() {
        return newUserGroupIDsX1;
    }

    public ImplementedProduct getParentImplementedProduct() {
        return parentImplementedProduct;
    }

    public Object getProductDisplayInformation() {
        return productDisplayInformation;
    }

    public AssignedProductStatusRVT getProductStatus() {
        return productStatus;
    }

    public String[] getRemovedUserGroupIDsX1() {
        return removedUserGroupIDsX1;
    }

    public ProductConfigurationAvailableActionRVT[] getRestrictedActions() {
        return restrictedActions;
    }

    private String serviceID;

    public String getServiceID() {
        return serviceID;
    }

    public String getTemporaryID() {
        return (String) temporaryID;
    }

    private TotalDepositAmount totalDepositAmount;

    public TotalDepositAmount getTotalDepositAmount() {
        return totalDepositAmount;
    }

    private TotalPrices totalPrices;

    public TotalPrices getTotalPrices() {
        return totalPrices;
    }

    private ImplementedProductActionRVT action;

    public void setAction(ImplementedProductActionRVT arg0) {
        action = arg0;
    }

    public void setAssignedProductID(AssignedProductID arg0) {
        assignedProductID = arg0;
    }

    public void setAvailableProduct(AvailableProduct arg0) {
        availableProduct = arg0;
    }

    private CalculatedDeposit[] calculatedDeposits;

    public void setCalculatedDeposits(CalculatedDeposit[] arg0) {
        calculatedDeposits = arg0;
    }

    public void setChildImplementedProducts(ImplementedProduct[] arg0) {
        childImplementedProducts = arg0;
    }

    private Date commitmentEndDateX1;

    public void setCommitmentEndDateX1(Date arg0) {
        commitmentEndDateX1 = arg0;
    }

    private Date commitmentStartDateX1;

    public void setCommitmentStartDateX1(Date arg0) {
        commitmentStartDateX1 = arg0;
    }

    public void setContactIDX1(String arg0) {
        contactIDX1 = arg0;
    }

    public void setContactNameX1(String arg0) {
        contactNameX1 = arg0;
    }

    private ContactTypeRVT contactTypeX9;

    public void setContactTypeX9(ContactTypeRVT arg0) {
        contactTypeX9 = arg0;
    }

    private boolean createdAnonymousX1;

    public void setCreatedAnonymousX1(boolean arg0) {
        createdAnonymousX1 = arg0;
    }

    private boolean createdInCurrentOrderAction;

    public void setCreatedInCurrentOrderAction(boolean arg0) {
        createdInCurrentOrderAction = arg0;
    }

    public void setExistingUserGroupIDsX1(String[] arg0) {
        existingUserGroupIDsX1 = arg0;
    }

    public void setImplementedAttributes(ImplementedAttribute[] arg0) {
        implementedAttributes = arg0;
    }

    private ImplementedOneTimeCharge[] implementedOneTimeCharges;

    public void setImplementedOneTimeCharges(ImplementedOneTimeCharge[] arg0) {
        implementedOneTimeCharges = arg0;
    }

    public void setImplementedPricings(ImplementedPricingReference[] arg0) {
        implementedPricings = arg0;
    }

    public void setImplementedTopLevelProductDetails(ImplementedTopLevelProductDetails arg0) {
        implementedTopLevelProductDetails = arg0;
    }

    private PhysicalAddressHeader installationAddress;

    public void setInstallationAddress(PhysicalAddressHeader arg0) {
        installationAddress = arg0;
    }

    private ImplementedProductActionTypeRVT itemActionType;

    public void setItemActionType(ImplementedProductActionTypeRVT arg0) {
        itemActionType = arg0;
    }

    private String mainBOPlanDescX9;

    public void setMainBOPlanDescX9(String arg0) {
        mainBOPlanDescX9 = arg0;
    }

    public void setNewUserGroupIDsX1(String[] arg0) {
        newUserGroupIDsX1 = arg0;
    }

    public void setParentImplementedProduct(ImplementedProduct arg0) {
        parentImplementedProduct = arg0;
    }

    public void setProductDisplayInformation(OrderingProductDisplayInformation arg0) {
        productDisplayInformation = arg0;
    }

    public void setProductStatus(AssignedProductStatusRVT arg0) {
        productStatus = arg0;
    }

    private int remainingVoluntarySuspendDaysX9;

    public void setRemainingVoluntarySuspendDaysX9(int arg0) {
        remainingVoluntarySuspendDaysX9 = arg0;
    }

    public void setRemovedUserGroupIDsX1(String[] arg0) {
        removedUserGroupIDsX1 = arg0;
    }

    public void setRestrictedActions(ProductConfigurationAvailableActionRVT[] arg0) {
        restrictedActions = arg0;
    }

    public void setTemporaryID(Object arg0) {
        temporaryID = arg0;
    }

    private Date temporaryItemEndDateX1;

    public void setTemporaryItemEndDateX1(Date arg0) {
        temporaryItemEndDateX1 = arg0;
    }

    private Date temporaryItemStartDateX1;

    public void setTemporaryItemStartDateX1(Date arg0) {
        temporaryItemStartDateX1 = arg0;
    }

    public void setTotalPrices(TotalPrices arg0) {
        totalPrices = arg0;
    }

    public void setTotalDepositAmount(TotalDepositAmount arg0) {
        totalDepositAmount = arg0;
    }
}
