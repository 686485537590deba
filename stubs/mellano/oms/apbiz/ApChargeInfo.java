// Stand-in for the host platform's ApChargeInfo; derived from this project's calls.
package mellano.oms.apbiz;

import java.util.List;
import mellano.oms.apcore.ApVersion;
import mellano.oms.infra.domains.AllowedOverrideTypeTP;
import mellano.oms.infra.domains.ChargeCodeTypeTP;
import mellano.oms.infra.domains.OverrideAmountTypeTP;
import mellano.oms.infra.domains.OverrideReasonTP;

public class ApChargeInfo extends ApVersion {
    private OverrideAmountTypeTP.OverrideAmountType overrideAmountType;
    private List discountsVal;
    private List allTaxes;
    private OverrideReasonTP.OverrideReason overrideReasonVal;

    public ApChargeInfo() {
    }

    private Double actualPriceVal;

    public Double getActualPriceVal() {
        return actualPriceVal;
    }

    public List getAllTaxes() {
        return allTaxes;
    }

    private Object allowedOverrideTypeVal;

    public Object getAllowedOverrideTypeVal() {
        return allowedOverrideTypeVal;
    }

    private ChargeCodeTypeTP.ChargeCodeType chargeTypeVal;

    public ChargeCodeTypeTP.ChargeCodeType getChargeTypeVal() {
        return chargeTypeVal;
    }

    public List getDiscountsVal() {
        return discountsVal;
    }

    private Double originalPriceVal;

    public Double getOriginalPriceVal() {
        return originalPriceVal;
    }

    private double overrideAmountVal;

    public double getOverrideAmountVal() {
        return overrideAmountVal;
    }

    public OverrideReasonTP.OverrideReason getOverrideReasonVal() {
        return overrideReasonVal;
    }

    private Object type;

    public Object getType() {
        return type;
    }

    public Double getactualPrice() {
        return actualPriceVal;
    }

    public ChargeCodeTypeTP.ChargeCodeType getchargeType() {
        return chargeTypeVal;
    }

    private GetitemResult item;

    public GetitemResult getitem() {
        return item;
    }

    /**
     * Boxes the primitive overrideAmountVal, so in this stub it never returns null, unlike the
     * Double price getters.
     */
    public Double getoverrideAmount() {
        return overrideAmountVal;
    }

    public OverrideAmountTypeTP.OverrideAmountType getoverrideAmountType() {
        return overrideAmountType;
    }

    private double proratedAmountVal;

    public double getproratedAmountVal() {
        return proratedAmountVal;
    }

    private boolean relevantForStandAloneChargesList;

    public boolean isRelevantForStandAloneChargesList() {
        return relevantForStandAloneChargesList;
    }

    public void setAllTaxes(List arg0) {
        allTaxes = arg0;
    }

    public void setDiscountsVal(List arg0) {
        discountsVal = arg0;
    }

    private OverrideAmountTypeTP.OverrideAmountType overrideAmountTypeVal;

    /**
     * In this stub this fills a field apart from the one getoverrideAmountType returns; only
     * setoverrideAmountType changes that one.
     */
    public void setOverrideAmountTypeVal(OverrideAmountTypeTP.OverrideAmountType arg0) {
        overrideAmountTypeVal = arg0;
    }

    public void setOverrideReasonVal(OverrideReasonTP.OverrideReason arg0) {
        overrideReasonVal = arg0;
    }

    private AllowedOverrideTypeTP.AllowedOverrideType allowedoverrideType;

    public void setallowedoverrideType(AllowedOverrideTypeTP.AllowedOverrideType arg0) {
        allowedoverrideType = arg0;
    }

    public void setoverrideAmount(double arg0) {
        overrideAmountVal = arg0;
    }

    public void setoverrideAmountType(OverrideAmountTypeTP.OverrideAmountType arg0) {
        overrideAmountType = arg0;
    }

    private OverrideReasonTP.OverrideReason overrideReason;

    public void setoverrideReason(OverrideReasonTP.OverrideReason arg0) {
        overrideReason = arg0;
    }

    private String overrideReasonFreeText;

    public void setoverrideReasonFreeText(String arg0) {
        overrideReasonFreeText = arg0;
    }

    public void setActualPriceVal(Double arg0) {
        actualPriceVal = arg0;
    }

    public void setOriginalPriceVal(Double arg0) {
        originalPriceVal = arg0;
    }

    public void setChargeTypeVal(ChargeCodeTypeTP.ChargeCodeType arg0) {
        chargeTypeVal = arg0;
    }
}
