// Stand-in for the host platform's CheckEligibilityRulesService; derived from this project's calls.
package mellano.oms.cih.services.assignedproduct;

import com.mellano.cih.common.core.sn.ApplicationContext;
import com.mellano.cih.services.assignedproduct.lib.CheckEligibilityRulesInput;
import com.mellano.cih.services.assignedproduct.lib.CheckEligibilityRulesInputX9;
import com.mellano.cih.services.assignedproduct.lib.CheckEligibilityRulesOutput;
import java.util.List;
import mellano.oms.infra.ErrorCode;
import mellano.oms.pc.ProductOfferDefinition;

public class CheckEligibilityRulesService {
    private CheckEligibilityRulesOutput hostResponse;
    private Object hostContext;
    public CheckEligibilityRulesService() {
    }

    public void execute() {
    }

    protected ErrorCode executeImpl() {
        return null;
    }

    public CheckEligibilityRulesOutput getCheckEligibilityRulesOutput() {
        return null;
    }

    public ContextResult getContext() {
        return (ContextResult) (Object) hostContext;
    }

    public String getCustomerID() {
        return null;
    }

    public ErrorCode getErrorCode() {
        return null;
    }

    public List<String> getInputCIDs() {
        return null;
    }

    public List getOffers() {
        return null;
    }

    public OffersSeverities getOffersSeverities() {
        return null;
    }

    public CheckEligibilityRulesInput getRequest() {
        return null;
    }

    public ResponseResult getResponse() {
        return (ResponseResult) (Object) hostResponse;
    }

    public String getSaleableItemCIDFromFictitiousOffer(Object arg0, String arg1, ProductOfferDefinition arg2) {
        return null;
    }

    public Object getSaleableItemsMap() {
        return null;
    }

    public Object getStatuses() {
        return null;
    }

    protected void inputMapping() {
    }

    public boolean isPopulateOutput() {
        return false;
    }

    protected void onFinally() {
    }

    protected Object outputMapping() {
        return null;
    }

    public void setApplicationContext(ApplicationContext arg0) {
    }

    public void setCheckEligibilityRulesInput(CheckEligibilityRulesInputX9 arg0) {
    }

    public void setContext(Object arg0) {
        hostContext = arg0;
    }

    public void setResponse(CheckEligibilityRulesOutput arg0) {
        hostResponse = arg0;
    }
}
