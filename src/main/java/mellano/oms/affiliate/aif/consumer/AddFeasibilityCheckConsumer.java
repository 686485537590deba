/*
 * Binds the external feasibility-check operation to its name and generated inputs type, and also
 * holds an EJB-style request and response object. createAndInit builds an instance through
 * Factory.CreateAnon and then calls setInput, which creates the inputs object only if none exists
 * yet. getOperationInputs casts that inherited field.
 */
package mellano.oms.affiliate.aif.consumer;

import mellano.oms.aif.base.ExtOperationBase;
import mellano.oms.infra.Factory;

import com.mellano.services.cust.CRMServicesDomain.XFeasibilityCheckAddFeasibilityCheckInputs;
import com.mellano.services.cust.CRMServicesDomain.XFeasibilityCheckAddFeasibilityCheckResults;
import com.crmimpl.crm.api.ejb.feasibilitycheck.lib.XFeasibilityCheckEJBRequest;
import com.crmimpl.crm.api.ejb.feasibilitycheck.lib.XFeasibilityCheckEJBResponse;

/**
 * Contains the definition of AddFeasibilityCheckConsumer
 */
public class AddFeasibilityCheckConsumer extends ExtOperationBase<XFeasibilityCheckAddFeasibilityCheckInputs, XFeasibilityCheckAddFeasibilityCheckResults> {

    public static final String operationName = "com.mellano.services.cust.CRMServicesDomain.XFeasibilityCheck.addFeasibilityCheck";
    /**
     * Nothing in this class reads or fills the request and response fields; they only change
     * through the setters below.
     */
    private XFeasibilityCheckEJBRequest request;
    private XFeasibilityCheckEJBResponse response;

    public XFeasibilityCheckEJBRequest getRequest() {
        return request;
    }

    public void setRequest(XFeasibilityCheckEJBRequest request) {
        this.request = request;
    }

    public XFeasibilityCheckEJBResponse getResponse() {
        return response;
    }

    public void setResponse(XFeasibilityCheckEJBResponse response) {
        this.response = response;
    }

    protected String getOperationName() {
        return operationName;
    }

    @Override
    protected XFeasibilityCheckAddFeasibilityCheckInputs getOperationInputs() {
        // If setInput has not run and the inherited field is still null, this returns null,
        // because casting null yields null.
        return (XFeasibilityCheckAddFeasibilityCheckInputs) operationInputs;
    }

    public static AddFeasibilityCheckConsumer createAndInit() {
        AddFeasibilityCheckConsumer addFeasibilityCheckConsumer = (AddFeasibilityCheckConsumer) Factory.CreateAnon(AddFeasibilityCheckConsumer.class);
        addFeasibilityCheckConsumer.setInput();
        return addFeasibilityCheckConsumer;
    }

    protected void setInput() {
        // Because of the null check, a second setInput call keeps the existing inputs rather than
        // replacing them.
        if (operationInputs == null) {
            operationInputs = (XFeasibilityCheckAddFeasibilityCheckInputs) Factory.CreateAnon(XFeasibilityCheckAddFeasibilityCheckInputs.class);
        }
    }

}
