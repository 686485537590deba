// Stand-in for the host platform's RuleAuxInterface; derived from this project's calls.
package mellano.oms.apcore.rule_services.rules;

import java.util.Date;
import mellano.oms.apbiz.ApChargeCode;
import mellano.oms.apcore.ApItem;
import mellano.oms.apcore.ApVersion;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.ErrorCodeHolder;
import mellano.oms.infra.domains.APStatusTP;
import mellano.oms.osmediation.CustomerProxyOs;
import mellano.oms.oem.OmOrderAction;
import mellano.oms.osproduct.ApTech;
import mellano.oms.pc.PcExpression;

public class RuleAuxInterface extends ApChargeCode implements RuleAuxMethodsInterface {
    private Object nameVal;
    private OmOrderAction orderActionVal;
    private Object paymentCategory;

    public void actualRemove() {
    }

    public ApVersion amendVersion(OmOrderAction arg0, Date arg1, ErrorCodeHolder arg2) {
        return null;
    }

    public ErrorCode cancelVersion(Date arg0) {
        return null;
    }

    public String getBanVal() {
        return null;
    }

    public CustomerProxyOs getCustomer() {
        return null;
    }

    public APStatusTP.APStatus getItemStatusVal() {
        return null;
    }

    public ApItem getItemVal() {
        return null;
    }

    public Object getNameVal() {
        return nameVal;
    }

    public <T extends OmOrderAction> T getOrderAction() {
        return null;
    }

    public String getOrderActionIdVal() {
        return null;
    }

    public Object getpayingPurposeVal() {
        return null;
    }

    public Object getpaymentCategory() {
        return paymentCategory;
    }

    public void setContext(OmOrderAction arg0, Date arg1, boolean arg2) {
    }

    public void setNameVal(Object arg0) {
        nameVal = arg0;
    }

    public void setpaymentCategory(Object arg0) {
        paymentCategory = arg0;
    }

    public void updateDistributionValues(Object arg0, Object arg1, Object arg2, Object arg3, Object arg4) {
    }

    public <T extends ApTech> T getMainItemVal() {
        return null;
    }

    public RuleAuxInterface getNewVersionForRuleOnItemVal(PcExpression arg0) {
        return null;
    }

    public <T extends OmOrderAction> T getOrderActionVal() {
        return (T) orderActionVal;
    }

    public <T extends ApTech> T getSubordinateItemExt() {
        return null;
    }
}
