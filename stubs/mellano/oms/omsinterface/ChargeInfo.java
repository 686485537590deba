// Stand-in for the host platform's ChargeInfo; derived from this project's calls.
package mellano.oms.omsinterface;

import java.util.Date;
import java.util.List;
import mellano.epi.util.TypedCollection;

public class ChargeInfo {
    private String offerRank;
    private String associateItemId;
    private Object allowedOverrideType;
    private TypedCollection taxInfo;
    private Object payer;
    private String acquisitionChargeType;
    private Date periodEndDateAsDate;
    private Date periodStartDateAsDate;
    private String additionalOfferItemId;
    private String alternativeChargeDesc;
    private String apId;
    private String baseOfferId;
    private String baseOfferInstanceId;
    private String baseOfferItemId;
    private String immediatePaymentDone;
    private String immediatePaymentRequired;
    private String installmentSequenceNum;
    private String overrideAmountType;
    private String overrideReason;
    private String paidFromBalance;
    private String subsidy;

    public ChargeInfo() {
    }

    public void addPayer(Payer arg0) {
        if (payer == null) payer = new TypedCollection();
        ((TypedCollection) payer).add(arg0);
    }

    public String getAcquisitionChargeType() {
        return acquisitionChargeType;
    }

    private List<Object> discountInfo;

    public List<Object> getDiscountInfo() {
        return discountInfo;
    }

    public TypedCollection getPayer() {
        return (TypedCollection) payer;
    }

    public Date getPeriodEndDateAsDate() {
        return periodEndDateAsDate;
    }

    public Date getPeriodStartDateAsDate() {
        return periodStartDateAsDate;
    }

    public List<Object> getTaxInfo() {
        return (List<Object>) (Object) taxInfo;
    }

    private String actualPrice;

    public String getactualPrice() {
        return actualPrice;
    }

    private double actualPriceAsDouble;

    public double getactualPriceAsDouble() {
        return actualPriceAsDouble;
    }

    public String getadditionalOfferItemId() {
        return additionalOfferItemId;
    }

    public String getallowedOverrideType() {
        return (String) allowedOverrideType;
    }

    public String getalternativeChargeDesc() {
        return alternativeChargeDesc;
    }

    public String getapId() {
        return apId;
    }

    public Object getassociateItemId() {
        return associateItemId;
    }

    public String getbaseOfferId() {
        return baseOfferId;
    }

    public String getbaseOfferInstanceId() {
        return baseOfferInstanceId;
    }

    public String getbaseOfferItemId() {
        return baseOfferItemId;
    }

    private String chargeCode;

    public String getchargeCode() {
        return chargeCode;
    }

    private Object chargeCodeType;

    public Object getchargeCodeType() {
        return chargeCodeType;
    }

    public String getimmediatePaymentDone() {
        return immediatePaymentDone;
    }

    public String getimmediatePaymentRequired() {
        return immediatePaymentRequired;
    }

    public String getinstallmentSequenceNum() {
        return installmentSequenceNum;
    }

    private Integer numberOfInstallmentsAsInt;

    public Integer getnumberOfInstallmentsAsInt() {
        return numberOfInstallmentsAsInt;
    }

    public Object getofferRank() {
        return offerRank;
    }

    private int originalPriceAsDouble;

    public int getoriginalPriceAsDouble() {
        return originalPriceAsDouble;
    }

    private Double overrideAmountAsDouble;

    public Double getoverrideAmountAsDouble() {
        return overrideAmountAsDouble;
    }

    public String getoverrideAmountType() {
        return overrideAmountType;
    }

    public String getoverrideReason() {
        return overrideReason;
    }

    public String getpaidFromBalance() {
        return paidFromBalance;
    }

    public String getsubsidy() {
        return subsidy;
    }

    private double subsidyAsDouble;

    public double getsubsidyAsDouble() {
        return subsidyAsDouble;
    }

    private double totalEquipmentChargeAmountAsDouble;

    public double gettotalEquipmentChargeAmountAsDouble() {
        return totalEquipmentChargeAmountAsDouble;
    }

    private double totalEquipmentTaxAmountAsDouble;

    public double gettotalEquipmentTaxAmountAsDouble() {
        return totalEquipmentTaxAmountAsDouble;
    }

    public void setAcquisitionChargeType(String arg0) {
        acquisitionChargeType = arg0;
    }

    private TypedCollection attribute;

    public void setAttribute(TypedCollection arg0) {
        attribute = arg0;
    }

    private String installmentInterestTax;

    public void setInstallmentInterestTax(String arg0) {
        installmentInterestTax = arg0;
    }

    public void setPayer(Object arg0) {
        payer = arg0;
    }

    public void setPeriodEndDateAsDate(Date arg0) {
        periodEndDateAsDate = arg0;
    }

    public void setPeriodStartDateAsDate(Date arg0) {
        periodStartDateAsDate = arg0;
    }

    public void setTaxInfo(TypedCollection arg0) {
        taxInfo = arg0;
    }

    public void setadditionalOfferItemId(String arg0) {
        additionalOfferItemId = arg0;
    }

    public void setallowedOverrideType(Object arg0) {
        allowedOverrideType = arg0;
    }

    public void setalternativeChargeDesc(String arg0) {
        alternativeChargeDesc = arg0;
    }

    public void setapId(String arg0) {
        apId = arg0;
    }

    public void setassociateItemId(String arg0) {
        associateItemId = arg0;
    }

    public void setbaseOfferId(String arg0) {
        baseOfferId = arg0;
    }

    public void setbaseOfferInstanceId(String arg0) {
        baseOfferInstanceId = arg0;
    }

    public void setbaseOfferItemId(String arg0) {
        baseOfferItemId = arg0;
    }

    private String catalogID;

    public void setcatalogID(String arg0) {
        catalogID = arg0;
    }

    private Object chargeCodeReference;

    public void setchargeCodeReference(Object arg0) {
        chargeCodeReference = arg0;
    }

    private String chargeDescription;

    public void setchargeDescription(String arg0) {
        chargeDescription = arg0;
    }

    private Object chargeEvent;

    public void setchargeEvent(Object arg0) {
        chargeEvent = arg0;
    }

    public void setimmediatePaymentDone(String arg0) {
        immediatePaymentDone = arg0;
    }

    public void setimmediatePaymentRequired(String arg0) {
        immediatePaymentRequired = arg0;
    }

    private String installmentInterest;

    public void setinstallmentInterest(String arg0) {
        installmentInterest = arg0;
    }

    public void setinstallmentSequenceNum(String arg0) {
        installmentSequenceNum = arg0;
    }

    private String numberOfInstallments;

    public void setnumberOfInstallments(String arg0) {
        numberOfInstallments = arg0;
    }

    public void setofferRank(String arg0) {
        offerRank = arg0;
    }

    private String overrideAmount;

    public void setoverrideAmount(String arg0) {
        overrideAmount = arg0;
    }

    public void setoverrideAmountAsDouble(double arg0) {
        overrideAmountAsDouble = arg0;
    }

    public void setoverrideAmountType(String arg0) {
        overrideAmountType = arg0;
    }

    public void setoverrideReason(String arg0) {
        overrideReason = arg0;
    }

    private String overrideReasonFreeText;

    public void setoverrideReasonFreeText(String arg0) {
        overrideReasonFreeText = arg0;
    }

    public void setpaidFromBalance(String arg0) {
        paidFromBalance = arg0;
    }

    private Object proratedPriceAsDouble;

    public void setproratedPriceAsDouble(Object arg0) {
        proratedPriceAsDouble = arg0;
    }

    public void setsubsidy(String arg0) {
        subsidy = arg0;
    }

    public void settotalEquipmentChargeAmountAsDouble(Double arg0) {
        totalEquipmentChargeAmountAsDouble = arg0;
    }

    public void settotalEquipmentTaxAmountAsDouble(Double arg0) {
        totalEquipmentTaxAmountAsDouble = arg0;
    }

    private double totalRCAfterDiscountAsDouble;

    public void settotalRCAfterDiscountAsDouble(double arg0) {
        totalRCAfterDiscountAsDouble = arg0;
    }

    private String isRemovedByQuotation;

    public void setisRemovedByQuotation(String arg0) {
        isRemovedByQuotation = arg0;
    }
}
