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
    protected OmOrderAction orderActionVal;
    private Object paymentCategory;

    public void actualRemove() {
    }

    public ApVersion amendVersion(OmOrderAction arg0, Date arg1, ErrorCodeHolder arg2) {
        return null;
    }

    public ErrorCode cancelVersion(Date arg0) {
        return null;
    }

    private String banVal;

    public String getBanVal() {
        return banVal;
    }

    private CustomerProxyOs customer;

    public CustomerProxyOs getCustomer() {
        return customer;
    }

    protected APStatusTP.APStatus itemStatusVal;

    public APStatusTP.APStatus getItemStatusVal() {
        return itemStatusVal;
    }

    private ApItem itemVal;

    public ApItem getItemVal() {
        return itemVal;
    }

    public Object getNameVal() {
        return nameVal;
    }

    public <T extends OmOrderAction> T getOrderAction() {
        return (T) orderActionVal;
    }

    protected String orderActionIdVal;

    public String getOrderActionIdVal() {
        return orderActionIdVal;
    }

    private Object payingPurposeVal;

    public Object getpayingPurposeVal() {
        return payingPurposeVal;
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

    private ApTech mainItemVal;

    public <T extends ApTech> T getMainItemVal() {
        return (T) mainItemVal;
    }

    public RuleAuxInterface getNewVersionForRuleOnItemVal(PcExpression arg0) {
        return null;
    }

    public <T extends OmOrderAction> T getOrderActionVal() {
        return (T) orderActionVal;
    }

    private ApTech subordinateItemExt;

    public <T extends ApTech> T getSubordinateItemExt() {
        return (T) subordinateItemExt;
    }
}
