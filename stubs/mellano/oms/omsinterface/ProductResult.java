// Stand-in for the host platform's ProductResult; derived from this project's calls.
package mellano.oms.omsinterface;

import java.util.ArrayList;
import java.util.List;

public class ProductResult {
    public ProductResult() {
        ruleMessage = new ArrayList<RuleMessage>();
    }

    private DynamicProduct dynamicProduct;

    public DynamicProduct getDynamicProduct() {
        return dynamicProduct;
    }

    private List<RuleMessage> ruleMessage;

    /** The messages of the rules that ran for the product. */
    public List<RuleMessage> getRuleMessage() {
        return ruleMessage;
    }
}
