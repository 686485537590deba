// Stand-in for the host platform's SignInActivity; derived from this project's calls.
package mellano.oms.osact.foundation;

import java.util.List;
import mellano.epi.util.params.BooleanHolder;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.domains.ActivityCompletionStatusHolder;
import mellano.oms.oem.OmOrderAction;
import mellano.oms.oem.OmOrderActionHolder;
import mellano.oms.oem.OmOrderHolder;
import mellano.oms.osmediation.MlCustomer;

public class SignInActivity {
    private String contactId;
    private String organizationId;
    private boolean skipActivityFlag;

    public SignInActivity() {
    }

    /** The host's sign-in has nothing of its own to refuse. */
    public ErrorCode check() {
        return ErrorCode.successCN;
    }

    /** The order of the activity's order action. */
    public void getOrder(OmOrderHolder arg0) {
        arg0.value = orderActionRef != null ? orderActionRef.getorder() : null;
    }

    /** The activity's order action (one property with getorderActionRef). */
    public OmOrderAction getOrderAction() {
        return orderActionRef;
    }

    public ErrorCode getOrderAction(OmOrderActionHolder arg0) {
        arg0.value = orderActionRef;
        return arg0.value != null ? ErrorCode.successCN : ErrorCode.errorCN;
    }

    private List synchronizedProcessObjects;

    /** The process objects the activity was given, else its order action. */
    public List getSynchronizedProcessObjects() {
        if (synchronizedProcessObjects != null) return synchronizedProcessObjects;
        List objects = new java.util.ArrayList();
        if (orderActionRef != null) objects.add(orderActionRef);
        return objects;
    }

    public String getcontactId() {
        return contactId;
    }

    /** The customer who signs in: the stored customer of that id. */
    public MlCustomer getnewCustomer() {
        return MlCustomer.GetCustomerByCustomerId(getnewCustomerId());
    }

    private Object newCustomerId;

    /** The customer id the activity was given, else its order's customer. */
    public Object getnewCustomerId() {
        if (newCustomerId != null || getorderHolder().value == null) return newCustomerId;
        return getorderHolder().value.getCustomerIdVal();
    }

    private OmOrderAction orderActionRef;

    public OmOrderAction getorderActionRef() {
        return orderActionRef;
    }

    /** The order the activity signs in for: its order action's. */
    public OmOrderHolder getorderHolder() {
        OmOrderHolder holder = new OmOrderHolder();
        getOrder(holder);
        return holder;
    }

    public String getorganizationId() {
        return organizationId;
    }

    public boolean isSkipActivityFlag() {
        return skipActivityFlag;
    }

    /** The host's load has nothing of its own to fail: the order and its customer are read from the order action. */
    public ErrorCode load(BooleanHolder arg0) {
        return ErrorCode.successCN;
    }

    /** The host keeps the form's entries with the activity: nothing of its own fails. */
    public ErrorCode save(ActivityCompletionStatusHolder arg0) {
        return ErrorCode.successCN;
    }

    public void setSkipActivityFlag(boolean arg0) {
        skipActivityFlag = arg0;
    }

    public void setcontactId(String arg0) {
        contactId = arg0;
    }

    public void setorganizationId(String arg0) {
        organizationId = arg0;
    }
}
