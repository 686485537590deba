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

    public SignInActivity_getOrderAction getOrderAction() {
        return null;
    }

    public ErrorCode getOrderAction(OmOrderActionHolder arg0) {
        return null;
    }

    public List getSynchronizedProcessObjects() {
        return null;
    }

    public String getcontactId() {
        return contactId;
    }

    public GetnewCustomerResult getnewCustomer() {
        return null;
    }

    public Object getnewCustomerId() {
        return null;
    }

    public OmOrderAction getorderActionRef() {
        return null;
    }

    public GetorderHolderResult getorderHolder() {
        return null;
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
