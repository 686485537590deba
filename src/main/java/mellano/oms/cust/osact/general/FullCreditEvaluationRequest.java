/*
 * Builds the request data for a full credit evaluation of an order. init first reads the order,
 * customer, contact, address, session user and sales channel, then turns the hierarchical item
 * diff into a list of per-product entries. Each entry comes from RetrieveHierarchialDiffService
 * run over the main items. It holds its main item's recurring total, a one-time total summed
 * recursively over active charge infos of the item, its active price plans and its sub-components,
 * and the order's campaign attributes. Missing customer data, unreachable contact details or, for
 * the COLOMBIA market code, a missing socio-economical rank raise ValidationException.
 */
package mellano.oms.cust.osact.general;

import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.epi.util.TypedListSet;
import mellano.epi.util.params.DoubleHolder;
import mellano.oms.apbiz.ApChargeInfo;
import mellano.oms.apbiz.ApPricePlan;
import mellano.oms.apcore.ApItem;
import mellano.oms.api.ValidationException;
import mellano.oms.cust.oem.OmOrderImpl;
import mellano.oms.cust.osmediation.AddressImpl;
import mellano.oms.cust.osmediation.ContactImpl;
import mellano.oms.cust.osmediation.CreditCheckInfo;
import mellano.oms.cust.osmediation.HrmUserImpl;
import mellano.oms.cust.osmediation.MlCustomerPHDImpl;
import mellano.oms.cust.osproduct.ApTechImpl;
import mellano.oms.cust.osproduct.ItemDiff_FullCreditEvaluation;
import mellano.oms.cust.services.HierarchialDiff;
import mellano.oms.cust.services.RetrieveHierarchialDiffService;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.Factory;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.domains.APStatusTP;
import mellano.oms.infra.domains.ChargeCodeTypeTP;
import mellano.oms.infra.domains.OverrideAmountTypeTP;
import mellano.oms.phd.infra.domains.dynamic.OmDYNAtrNameTP;
import mellano.oms.phd.oem.DynOrderingAtr;
import mellano.oms.phd.osmediation.MlCustomerPHD;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class FullCreditEvaluationRequest {

    private static Log _log = LogManagerFactory.get().find(FullCreditEvaluationRequest.class);
    /**
     * Prefix for the error messages logged while filling the request.
     */
    private static final String COMMON_ERRROR_START = "FullCreditEvaluationRequest: Cannot populate data for request: ";

    private List<ProductDiffInfo> productDiffInfo;
    private ContactImpl contact;
    private HrmUserImpl user;
    private AddressImpl address;
    private MlCustomerPHDImpl customer;
    private String creditStudy;
    private String location;
    private String creditRefNum;
    private String orderId;
    private Set<String> oATypeSet;
    private String dealerCode;
    private String dealerCodeOnBehalf;
    private String salesChannel;
    private String mainIDSerialNumber;
    private String affiliate;
    private String market;

    /**
     * Store information is read first, so a ValidationException stops the work before the diff
     * service runs and before any product list is stored.
     */
    public void init(ItemDiff_FullCreditEvaluation dataTranslation,
                     List<ApItem> mainItemList,
                     OmOrderImpl order) throws ValidationException {

        populateCreditStoreInformation(order);
        List<ProductDiffInfo> productDiff = populateProductDiffInfo(
            dataTranslation, mainItemList, order);

        setProductDiffInfo(productDiff);
    }

    /**
     * With a null order nothing is read from it, so only a customer already set through
     * setCustomer can pass the customer check below; otherwise ValidationException is thrown.
     */
    public void populateCreditStoreInformation(OmOrderImpl order) throws ValidationException {

        DynOrderingAtr checkDealerCode;
        String errorDetails;

        if(order != null) {
            orderId = order.getExtReferenceNumVal();
            dealerCode = order.getdealerCode();
            // The on-behalf dealer code is optional; dealerCodeOnBehalf keeps its prior value when
            // the dynamic attribute is absent.
            checkDealerCode = order.getDynAtrByName(OmDYNAtrNameTP.OnBehalfDealerCode);

            if (null != checkDealerCode) {
                dealerCodeOnBehalf = checkDealerCode.getDynAtrValAsString();
            }

            customer = (MlCustomerPHDImpl) MlCustomerPHDImpl.GetCustomerByCustomerId(order.getCustomerIdVal());
            // No credit evaluation is looked up without a customer, and creditStudy keeps its
            // prior value when none is found.
            CreditCheckInfo creditCheckInfo = customer == null ? null : ActivityServicesImpl.getCreditEvaluationByCustomerId(customer.getcustomerId());
            if (null != creditCheckInfo) {
                creditStudy = creditCheckInfo.getm_CustomerApproval();
            }
        }

        // A customer is required by every step from here to the end of the method.
        if(customer == null || "".equals(customer)) {
            _log.error(COMMON_ERRROR_START + "customerID is empty");
            throw new ValidationException();
        }

        mainIDSerialNumber = customer.getMainIDSerialNumber();
        contact = (ContactImpl) customer.getcontact();

        // A null birth date triggers a call to the customer info interface to fill the contact;
        // any return code other than successCN aborts with ValidationException.
        if (contact.getbirthDate() == null)
        {
            ErrorCode returnCode = MlCustomerPHD.callGetCustomerInfoInterface(customer);
            if (returnCode != ErrorCode.successCN)
            {
                errorDetails = COMMON_ERRROR_START + " : Could not fetch all mandatory contact details";
                _log.error(errorDetails);
                throw new ValidationException(errorDetails);
            }
        }

        user = (HrmUserImpl) IlSession.getSession().getUser();
        // Going through setAddress applies the market-specific socio-economical rank rule, which
        // can throw.
        setAddress((AddressImpl)customer.getOfficialAddressVal());

        salesChannel = IlSession.getSession().getsalesChannel();
    }

    public ContactImpl getContact() {
        return contact;
    }

    public String getDealerCode() {
        return dealerCode;
    }

    public void setDealerCode(String dealerCode) {
        this.dealerCode = dealerCode;
    }

    public String getDealerCodeOnBehalf() {
        return dealerCodeOnBehalf;
    }

    public void setDealerCodeOnBehalf(String dealerCodeOnBehalf) {
        this.dealerCodeOnBehalf = dealerCodeOnBehalf;
    }

    public String getSalesChannel() {
        return salesChannel;
    }

    public void setSalesChannel(String salesChannel) {
        this.salesChannel = salesChannel;
    }

    public MlCustomerPHDImpl getCustomer() {
        return customer;
    }

    public void setCustomer(MlCustomerPHDImpl customer) {
        this.customer = customer;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setContact(ContactImpl contact) {
    }

    public HrmUserImpl getUser() {
        return user;
    }

    public void setUser(HrmUserImpl user) {
    }

    public AddressImpl getAddress() {
        return address;
    }

    /**
     * Stores the address, then for the COLOMBIA affiliate market code requires a non-empty
     * socio-economical rank, and for any other market blanks the rank on the address object
     * itself. The field is assigned before the check, so it holds the address even when
     * ValidationException is thrown.
     */
    public void setAddress(AddressImpl aAddress) throws ValidationException {
        address = aAddress;
        if("COLOMBIA".equals(ActivityServicesImpl.getInst().getAffiliateMarketCode()))
        {
            if(ActivityServicesImpl.isStringNullOrEmpty(address.getsocioEconomicalRank()))
            {
                _log.error(COMMON_ERRROR_START + "socioEconomicalRank is mandatory for COLOMBIA");
                throw new ValidationException();
            }
        }
        else
        {
            address.setsocioEconomicalRank("");
        }
    }

    public List<ProductDiffInfo> getProductDiffInfo() {
        return productDiffInfo;
    }

    /**
     * Only init calls this, with the result of populateProductDiffInfo.
     */
    private void setProductDiffInfo(List<ProductDiffInfo> productDiff) {
        productDiffInfo = productDiff;
    }

    public String getCreditRefNum() {
        return creditRefNum;
    }

    public void setCreditRefNum(String creditRefNum) {
        this.creditRefNum = creditRefNum;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public Set<String> getoATypeSet() {
        return oATypeSet;
    }

    public void setoATypeSet(Set<String> oAType) {
        this.oATypeSet = oAType;
    }

    public String getMainIDSerialNumber() {
        return mainIDSerialNumber;
    }

    public void setMainIDSerialNumber(String mainIDSerialNumber) {
        this.mainIDSerialNumber = mainIDSerialNumber;
    }

    public void setAffiliate(String aff) {
        this.affiliate = aff;
    }

    public String getAffiliate() {
        return affiliate;
    }

    public void setMarket(String market) {
        this.market = market;
    }

    public String getMarket() {
        return market;
    }


    public String getCreditStudy() {
        return creditStudy;
    }

    public void setCreditStudy(String creditStudy) {
        this.creditStudy = creditStudy;
    }

    /**
     * Runs the hierarchical diff service over the main items and wraps each output node as a
     * ProductDiffInfo with charges and campaign data. A service error code yields an empty list,
     * while a ValidationException from any entry drops the whole list and returns null.
     */
    private List<ProductDiffInfo> populateProductDiffInfo(ItemDiff_FullCreditEvaluation itemDiffIterface,
                                                          List<ApItem> mainItemList,
                                                          OmOrderImpl order) {

        List<ProductDiffInfo> productInfoList;
        DynOrderingAtr aCampaignDesc = null;
        DynOrderingAtr aCampaignID = null;
        ProductDiffInfo productInfo;
        productInfoList = new ArrayList<>();

        RetrieveHierarchialDiffService service;
        service = (RetrieveHierarchialDiffService) Factory
                .CreateAnon(RetrieveHierarchialDiffService.class);
        service.setIItemDiff(itemDiffIterface);
        service.setApItemList(mainItemList);
        ErrorCode error = service.execute();

        // Campaign attributes are read once per order and copied onto every product entry; a null
        // order leaves them unset on all entries.
        if (order != null) {
            aCampaignID = order.getDynAtrByName(OmDYNAtrNameTP.CampaignId);
            aCampaignDesc = order.getDynAtrByName(OmDYNAtrNameTP.CampaignDesc);
        }
        if (ErrorCode.successCN.equals(error)) {
            List<HierarchialDiff> diffOutput = service
                    .getHierarchialDiffOutputList();
            for (HierarchialDiff hierarchialDiff : diffOutput) {
                try {
                    productInfo = new ProductDiffInfo(hierarchialDiff);
                    // Charges are filled before campaign data; a diff without a main item leaves
                    // both totals unset but the entry is still added.
                    populateProductCharges(productInfo);


                    if (aCampaignDesc != null) {
                        productInfo.setCampaignDesc(aCampaignDesc
                                .getDynAtrValAsString());
                    }
                    if (aCampaignID != null) {
                        productInfo.setCampaignID(aCampaignID
                                .getDynAtrValAsString());
                    }
                    productInfoList.add(productInfo);
                } catch (ValidationException e) {
                    _log.error(COMMON_ERRROR_START + "failed to create ProductDiffInfo.");
                    return null;
                }
            }
        }
        return productInfoList;
    }

    /**
     * Sets the total recurring and one time charges of the product's main item.
     *
     * @param productInfo
     */
    private void populateProductCharges(ProductDiffInfo productInfo) {
        double totalRC = 0.0;
        double totalOC = 0.0;


       HierarchialDiff hierarchialDiffObj =productInfo.getHierarchialDiffInfo(); 
        
        if (hierarchialDiffObj.getApItem() == null) {
            _log.error("FullCreditEvaluationRequest::populateProductCharges main item is null");
            return;
        }

        ApItem mainItem = hierarchialDiffObj.getApItem();
        // The main item is cast to ApTechImpl to read its precomputed recurring total; only the
        // one-time total is summed here.
        totalRC = ((ApTechImpl) mainItem).getmTotalRCAmount();

        // A DoubleHolder lets the recursive walk add into one running total across every level of
        // the diff tree.
        DoubleHolder totalOCHolder = new DoubleHolder();
        populateChargeInfosAndSumOC(hierarchialDiffObj, totalOCHolder);
        totalOC = totalOCHolder.value;
        // Totals are stored as strings, e.g. one-time charges of 10.0 and 5.5 give "15.5".
        productInfo.setTotalOC(Double.toString(totalOC));
        productInfo.setTotalRC(Double.toString(totalRC));       
    }


    /**
     * @param hierarchialDiff
     *            collects all ChargeInfo objects in Active status, sets them
     *            on the HierarchialDiff and its sub components, and adds the
     *            one time charges to totalOC
     */
    private void populateChargeInfosAndSumOC(HierarchialDiff hierarchialDiff, DoubleHolder totalOC) {
        ApItem apItem = hierarchialDiff.getApItem();
        ApChargeInfo componentCI;
        // A non-active item contributes nothing, and because the recursion below is skipped, none
        // of its sub-components are visited either.
        if (apItem.getItemStatusVal() != APStatusTP.AC)
            return;

        // Charge infos from the item and from its price plans are gathered into one list, which is
        // then set on this diff node.
        List<ApChargeInfo> chargeInfos =
            new TypedListSet<ApChargeInfo>(ApChargeInfo.class);
        List<ApChargeInfo> componentChargeInfos =
            (List<ApChargeInfo>) apItem.getChargeInfos();
        for (ApChargeInfo componentCI1 : componentChargeInfos) {
            componentCI = componentCI1;
            if (APStatusTP.AC == componentCI.getItemStatusVal()) {
                chargeInfos.add(componentCI);
                // Only active one-time charges add to the total; active recurring charges are
                // collected but not summed.
                if (componentCI.getChargeTypeVal() == ChargeCodeTypeTP.OneTime) {
                    addPrices(componentCI, totalOC);
                }
            }
        }
        // Price plans come already filtered to active status, yet each of their charge infos is
        // still checked for active status.
        List<ApPricePlan> pricePlans = apItem.getPricePlans(APStatusTP.AC);
        List<ApChargeInfo> ppChargeInfos;
        for (ApPricePlan pricePlan : pricePlans) {
            ppChargeInfos = pricePlan.getChargeInfos();
            for (ApChargeInfo value : ppChargeInfos) {
                componentCI = value;
                if (APStatusTP.AC == componentCI.getItemStatusVal()) {
                    chargeInfos.add(componentCI);
                    if (componentCI.getChargeTypeVal() == ChargeCodeTypeTP.OneTime) {
                        addPrices(componentCI, totalOC);
                    }
                }
            }
        }
        hierarchialDiff.setChargeInfos(chargeInfos);
        // Children share the same holder, so a sub-component with an active one-time charge of 20
        // raises the product's one-time total by 20.
        List<HierarchialDiff> subHierarchialDiffsList = hierarchialDiff.getSubComponentsDiff();
        HierarchialDiff subHierarchialDiff;
        if (!subHierarchialDiffsList.isEmpty()) {
            for (HierarchialDiff value : subHierarchialDiffsList) {
                subHierarchialDiff = value;
                populateChargeInfosAndSumOC(subHierarchialDiff, totalOC);
            }
        }
    }

    /**
     * Adds the override amount when the override type is FixAmount, and the actual price
     * otherwise, including when no override type is set. For example, actual 50 with override 30
     * and FixAmount adds 30, while the same charge with no override type adds 50.
     */
    private void addPrices(ApChargeInfo chargeInfo, DoubleHolder totalOC) {
        boolean isOverrideOrWaived = chargeInfo.getoverrideAmountType() == null ? false
            : OverrideAmountTypeTP.FixAmount == chargeInfo
                .getoverrideAmountType();
        if (!isOverrideOrWaived) {
            totalOC.value += chargeInfo.getActualPriceVal();
        } else {
            totalOC.value += chargeInfo.getOverrideAmountVal();
        }
    }
}
