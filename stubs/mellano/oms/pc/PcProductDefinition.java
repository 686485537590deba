// Stand-in for the host platform's PcProductDefinition; derived from this project's calls.
package mellano.oms.pc;

import java.util.Date;
import mellano.epi.util.ListSet;
import mellano.oms.bpaproxy.FutureRequest;
import mellano.oms.infra.domains.LanguageTP;
import mellano.oms.infra.domains.ProductLevelTP;

public class PcProductDefinition extends FutureRequest {
    public String getCaptionVal() {
        return null;
    }

    public ClassificationCategory getClassificationCategory() {
        return null;
    }

    public String getExternalIdVal() {
        return null;
    }

    public boolean getIsProvisioningRequiredVal() {
        return false;
    }

    public String getLineOfBusiness() {
        return null;
    }

    public ListSet getRELATIONsVal() {
        return null;
    }

    public Relation getRelationToMainComponent() {
        return null;
    }

    public String getcaption() {
        return null;
    }

    public ProductLevelTP.ProductLevel getproductLevelVal() {
        return null;
    }

    public ListSet getBillingParametersVal() {
        return null;
    }

    public String getDescTextByPurposeAndLang(Object arg0, LanguageTP.Language arg1) {
        return null;
    }

    public Object getIsDeletedVal() {
        return null;
    }

    public Object getIsPayableVal() {
        return null;
    }

    public String getNameForGUIVal(LanguageTP.Language arg0) {
        return null;
    }

    public PricePlanTypeVal getPricePlanTypeVal() {
        return null;
    }

    public Date getcutDate() {
        return null;
    }

    public Object getisChargeForSuspendVal() {
        return null;
    }

    public boolean getisPromote() {
        return false;
    }

    public boolean getisVisible() {
        return false;
    }

    public ProductLevelTP.ProductLevel getpricePlanLevelVal() {
        return null;
    }

    public GetpricePlanTypeResult getpricePlanType() {
        return null;
    }

    public int getpromoteDuration() {
        return 0;
    }

    public String getpromoteInterval() {
        return null;
    }

    public int getVersionIdVal() {
        return 0;
    }
}
