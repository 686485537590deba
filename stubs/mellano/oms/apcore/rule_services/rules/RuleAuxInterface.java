// Stand-in for the host platform's RuleAuxInterface; derived from this project's calls.
package mellano.oms.apcore.rule_services.rules;

import mellano.oms.apcore.ApPayerReference;
import mellano.oms.oem.OmOrderAction;
import mellano.oms.osproduct.ApTech;
import mellano.oms.pc.PcExpression;

public class RuleAuxInterface extends ApPayerReference implements RuleAuxMethodsInterface {
    public <T extends ApTech> T getMainItemVal() {
        return null;
    }

    public RuleAuxInterface getNewVersionForRuleOnItemVal(PcExpression arg0) {
        return null;
    }

    public <T extends OmOrderAction> T getOrderActionVal() {
        return null;
    }

    public <T extends ApTech> T getSubordinateItemExt() {
        return null;
    }
}
