// Stand-in for the host platform's PcPricePlan; derived from this project's calls.
package mellano.oms.pc;

import java.util.Date;
import mellano.epi.util.ListSet;
import mellano.oms.infra.domains.LanguageTP;
import mellano.oms.infra.domains.ProductLevelTP;

public class PcPricePlan extends ProductOfferDefinition {
    private ListSet billingParametersVal;

    public ListSet getBillingParametersVal() {
        return billingParametersVal;
    }

    public String getDescTextByPurposeAndLang(Object arg0, LanguageTP.Language arg1) {
        return null;
    }

    private Object isPayableVal;

    public Object getIsPayableVal() {
        return isPayableVal;
    }

    private String nameForGUIVal;

    public String getNameForGUIVal() {
        return nameForGUIVal;
    }

    public String getNameForGUIVal(LanguageTP.Language arg0) {
        return getNameForGUIVal();
    }

    private PricePlanTypeVal pricePlanTypeVal;

    public PricePlanTypeVal getPricePlanTypeVal() {
        return pricePlanTypeVal;
    }

    private Date cutDate;

    public Date getcutDate() {
        return cutDate;
    }

    private Object isChargeForSuspendVal;

    public Object getisChargeForSuspendVal() {
        return isChargeForSuspendVal;
    }

    private boolean isPromote;

    public boolean getisPromote() {
        return isPromote;
    }

    private boolean isVisible;

    public boolean getisVisible() {
        return isVisible;
    }

    private ProductLevelTP.ProductLevel pricePlanLevelVal;

    public ProductLevelTP.ProductLevel getpricePlanLevelVal() {
        return pricePlanLevelVal;
    }

    public GetpricePlanTypeResult getpricePlanType() {
        return (GetpricePlanTypeResult) (Object) pricePlanTypeVal;
    }

    private int promoteDuration;

    public int getpromoteDuration() {
        return promoteDuration;
    }

    private String promoteInterval;

    public String getpromoteInterval() {
        return promoteInterval;
    }
}
