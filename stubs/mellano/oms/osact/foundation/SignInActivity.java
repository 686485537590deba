// Stand-in for the host platform's SignInActivity; derived from this project's calls.
package mellano.oms.osact.foundation;

import java.util.List;
import mellano.epi.util.params.BooleanHolder;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.domains.ActivityCompletionStatusHolder;
import mellano.oms.oem.OmOrderAction;
import mellano.oms.oem.OmOrderActionHolder;
import mellano.oms.oem.OmOrderHolder;

public class SignInActivity {
    private String contactId;
    private String organizationId;
    private boolean skipActivityFlag;

    public SignInActivity() {
    }

    public ErrorCode check() {
        return null;
    }

    public void getOrder(OmOrderHolder arg0) {
    }

    private SignInActivity_getOrderAction orderAction;

    public SignInActivity_getOrderAction getOrderAction() {
        return orderAction;
    }

    public ErrorCode getOrderAction(OmOrderActionHolder arg0) {
        return null;
    }

    private List synchronizedProcessObjects;

    public List getSynchronizedProcessObjects() {
        return synchronizedProcessObjects;
    }

    public String getcontactId() {
        return contactId;
    }

    private GetnewCustomerResult newCustomer;

    public GetnewCustomerResult getnewCustomer() {
        return newCustomer;
    }

    private Object newCustomerId;

    public Object getnewCustomerId() {
        return newCustomerId;
    }

    private OmOrderAction orderActionRef;

    public OmOrderAction getorderActionRef() {
        return orderActionRef;
    }

    private GetorderHolderResult orderHolder;

    public GetorderHolderResult getorderHolder() {
        return orderHolder;
    }

    public String getorganizationId() {
        return organizationId;
    }

    public boolean isSkipActivityFlag() {
        return skipActivityFlag;
    }

    public ErrorCode load(BooleanHolder arg0) {
        return null;
    }

    public ErrorCode save(ActivityCompletionStatusHolder arg0) {
        return null;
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
