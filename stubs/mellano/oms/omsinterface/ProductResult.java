// Stand-in for the host platform's ProductResult; derived from this project's calls.
package mellano.oms.omsinterface;

public class ProductResult {
    public ProductResult() {
    }

    private DynamicProduct dynamicProduct;

    public DynamicProduct getDynamicProduct() {
        return dynamicProduct;
    }

    private RuleMessage ruleMessage;

    public RuleMessage getRuleMessage() {
        return ruleMessage;
    }
}
