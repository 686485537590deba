// Stand-in for the host platform's ProductResult; derived from this project's calls.
package mellano.oms.omsinterface;

public class ProductResult {
    public ProductResult() {
    }

    public DynamicProduct getDynamicProduct() {
        return null;
    }

    public RuleMessage getRuleMessage() {
        return null;
    }
}
