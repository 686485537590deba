// Stand-in for the host platform's ReplaceOfferRequest; derived from this project's calls.
package mellano.oms.omsinterface;

import com.mellano.oss.amx.components.notification.NotificationRequest;
import mellano.epi.datamanager.DataManagerException;

public class ReplaceOfferRequest {
    public NotificationRequest.Attributes getAttributes() throws DataManagerException {
        return null;
    }

    public String getcreditScore() {
        return null;
    }

    public String getcustomerID() {
        return null;
    }

    public String getmsisdn() {
        return null;
    }

    public String getreasonCode() throws DataManagerException {
        return null;
    }

    public String getsalesChannel() {
        return null;
    }

    public String gettargetOffer() throws DataManagerException {
        return null;
    }
}
