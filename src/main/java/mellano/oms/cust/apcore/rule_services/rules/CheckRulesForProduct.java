/*
 * Runs compatibility rules for one product item and collects their outcome in a ProductResult.
 * Callers set the product, activity name and validation stages, run the service, then read
 * getRulesResult. executeImpl puts an activity from Services.createFictActivity on the session and
 * builds rule parameters from the activity name and stages. It then calls the product's rule
 * activation for three catalog item types.
 */
package mellano.oms.cust.apcore.rule_services.rules;

import mellano.oms.ahi.NegotiableActivity;
import mellano.oms.apcore.ApController;
import mellano.oms.apcore.ApItem;
import mellano.oms.apcore.rule_services.rules.RulesParameters;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.InnerServiceBase;
import mellano.oms.infra.domains.CatalogItemTypeTP;
import mellano.oms.infra.domains.ValidationStageTP;
import mellano.oms.omsinterface.ProductResult;
import mellano.oms.osproduct.Services;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Service that runs the compatibility rules for a product. */
public class CheckRulesForProduct extends InnerServiceBase {

    protected ApItem product;

    protected String activityName;

    protected List<ValidationStageTP.ValidationStage> validationStages;

    protected ProductResult rulesResult;

    public CheckRulesForProduct() {
        // The result is created here, so getRulesResult returns a non-null object even before
        // execution.
        rulesResult = new ProductResult();
    }

    public void setProduct(ApItem product) {
        this.product = product;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

    public void setValidationStages(List<ValidationStageTP.ValidationStage> stages) {
        this.validationStages = stages;
    }

    public ProductResult getRulesResult() {
        return this.rulesResult;
    }

    protected ErrorCode executeImpl() {
        ErrorCode status = ErrorCode.successCN;
        // The session's activity value is replaced before the rule call below runs.
        NegotiableActivity activity = Services.createFictActivity(null, NegotiableActivity.class);
        IlSession.getSession().setActivityVal(activity);
        RulesParameters rulesParam = RulesParameters.createRulesParameters(this.activityName, this.validationStages);
        List<CatalogItemTypeTP.CatalogItemType> itemTypes = new ArrayList<CatalogItemTypeTP.CatalogItemType>();
        itemTypes.add(CatalogItemTypeTP.CO);
        itemTypes.add(CatalogItemTypeTP.PP);
        itemTypes.add(CatalogItemTypeTP.CC);
        // The product must have been set, or this call throws NullPointerException. Rule results
        // are written into rulesResult, and only the CO, PP and CC item types are passed.
        ErrorCode ret = this.product.activateCompatibilityRulesRecursivelyFilterByGUIFormName(itemTypes, Collections.emptyList(),
                Collections.emptyList(), true, this.rulesResult, rulesParam);
        // Because status starts as success, the returned code is whichever of success and ret is
        // more severe.
        status = ApController.computeMostSevereSeverity(status, ret);
        return status;
    }
}
