// Stand-in for the host platform's RulesParameters; derived from this project's calls.
package mellano.oms.apcore.rule_services.rules;

import java.util.List;
import mellano.oms.osmediation.CustomerProxyOs;
import mellano.oms.pc.Relation;

public class RulesParameters {
    private CustomerProxyOs customer;
    private List validationStages;

    /** The parameters of a run of the rules in that activity (GUI form) and those validation stages, for the session's user. */
    public static RulesParameters createRulesParameters(String arg0, List arg1) {
        RulesParameters parameters = new RulesParameters();
        parameters.guiFormName = arg0;
        parameters.validationStages = arg1;
        parameters.user = mellano.oms.infra.IlSession.getSession().getUser();
        return parameters;
    }

    public Object getCustomer() {
        return customer;
    }

    private Object guiFormName;

    public Object getGuiFormName() {
        return guiFormName;
    }

    private Object user;

    public Object getUser() {
        return user;
    }

    private boolean assignmentActivated;

    public void setAssignmentActivated(boolean arg0) {
        assignmentActivated = arg0;
    }

    private Relation contextRelation;

    public void setContextRelation(Relation arg0) {
        contextRelation = arg0;
    }

    public void setCustomer(CustomerProxyOs arg0) {
        customer = arg0;
    }

    private String customerId;

    public void setCustomerId(String arg0) {
        customerId = arg0;
    }

    private Object ruleType;

    public void setRuleType(Object arg0) {
        ruleType = arg0;
    }

    private String userId;

    public void setUserId(String arg0) {
        userId = arg0;
    }
}
