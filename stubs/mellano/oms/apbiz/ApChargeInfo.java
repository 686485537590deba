// Stand-in for the host platform's ApChargeInfo; derived from this project's calls.
package mellano.oms.apbiz;

import java.util.List;
import mellano.oms.apcore.ApVersion;
import mellano.oms.infra.domains.AllowedOverrideTypeTP;
import mellano.oms.infra.domains.OverrideAmountTypeTP;
import mellano.oms.infra.domains.OverrideReasonTP;

public class ApChargeInfo extends ApVersion {
    private OverrideAmountTypeTP.OverrideAmountType hostoverrideAmountType;
    private List hostDiscountsVal;
    private List allTaxes;
    private OverrideReasonTP.OverrideReason overrideReasonVal;

    public ApChargeInfo() {
    }

    public Double getActualPriceVal() {
        return null;
    }

    public List getAllTaxes() {
        return allTaxes;
    }

    public Object getAllowedOverrideTypeVal() {
        return null;
    }

    public ChargeTypeVal getChargeTypeVal() {
        return null;
    }

    public DiscountsVal getDiscountsVal() {
        return (DiscountsVal) (Object) hostDiscountsVal;
    }

    public int getOriginalPriceVal() {
        return 0;
    }

    public int getOverrideAmountVal() {
        return 0;
    }

    public OverrideReasonTP.OverrideReason getOverrideReasonVal() {
        return overrideReasonVal;
    }

    public Object getType() {
        return null;
    }

    public Double getactualPrice() {
        return null;
    }

    public GetchargeTypeResult getchargeType() {
        return null;
    }

    public GetitemResult getitem() {
        return null;
    }

    public Double getoverrideAmount() {
        return null;
    }

    public GetoverrideAmountTypeResult getoverrideAmountType() {
        return (GetoverrideAmountTypeResult) (Object) hostoverrideAmountType;
    }

    public double getproratedAmountVal() {
        return 0;
    }

    public boolean isRelevantForStandAloneChargesList() {
        return false;
    }

    public void setAllTaxes(List arg0) {
        allTaxes = arg0;
    }

    public void setDiscountsVal(List arg0) {
        hostDiscountsVal = arg0;
    }

    public void setOverrideAmountTypeVal(OverrideAmountTypeTP.OverrideAmountType arg0) {
    }

    public void setOverrideReasonVal(OverrideReasonTP.OverrideReason arg0) {
        overrideReasonVal = arg0;
    }

    public void setallowedoverrideType(AllowedOverrideTypeTP.AllowedOverrideType arg0) {
    }

    public void setoverrideAmount(double arg0) {
    }

    public void setoverrideAmountType(OverrideAmountTypeTP.OverrideAmountType arg0) {
        hostoverrideAmountType = arg0;
    }

    public void setoverrideReason(OverrideReasonTP.OverrideReason arg0) {
    }

    public void setoverrideReasonFreeText(String arg0) {
    }
}
