// Stand-in for the host platform's PcProductDefinition; derived from this project's calls.
package mellano.oms.pc;

import mellano.epi.datamanager.DataManagerException;

import java.util.Date;
import mellano.epi.util.ListSet;
import mellano.oms.bpaproxy.FutureRequest;
import mellano.oms.infra.domains.LanguageTP;
import mellano.oms.infra.domains.ProductLevelTP;

public class PcProductDefinition extends FutureRequest {
    private String captionVal;

    public String getCaptionVal() {
        return captionVal;
    }

    private ClassificationCategory classificationCategory;

    public ClassificationCategory getClassificationCategory() {
        return classificationCategory;
    }

    private String externalIdVal;

    public String getExternalIdVal() {
        return externalIdVal;
    }

    private boolean isProvisioningRequiredVal;

    public boolean getIsProvisioningRequiredVal() {
        return isProvisioningRequiredVal;
    }

    private String lineOfBusiness;

    public String getLineOfBusiness() {
        return lineOfBusiness;
    }

    private ListSet rELATIONsVal;

    public ListSet getRELATIONsVal() {
        return rELATIONsVal;
    }

    private Relation relationToMainComponent;

    public Relation getRelationToMainComponent() {
        return relationToMainComponent;
    }

    public String getcaption() {
        return captionVal;
    }

    public void setcaption(String arg0) throws DataManagerException {
        captionVal = arg0;
    }

    private ProductLevelTP.ProductLevel productLevelVal;

    public ProductLevelTP.ProductLevel getproductLevelVal() {
        return productLevelVal;
    }

    private ListSet billingParametersVal;

    public ListSet getBillingParametersVal() {
        return billingParametersVal;
    }

    public String getDescTextByPurposeAndLang(Object arg0, LanguageTP.Language arg1) {
        return null;
    }

    private Object isDeletedVal;

    public Object getIsDeletedVal() {
        return isDeletedVal;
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

    private int versionIdVal;

    public int getVersionIdVal() {
        return versionIdVal;
    }
}
