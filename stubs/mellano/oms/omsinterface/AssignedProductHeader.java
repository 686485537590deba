// Stand-in for the host platform's AssignedProductHeader; derived from this project's calls.
package mellano.oms.omsinterface;

import java.util.Date;
import mellano.epi.util.TypedCollection;

public class AssignedProductHeader {
    private String hostplanType;
    private String addressID;
    private String cmSubscriberID;
    private String contactID;
    private String productType;

    public String getAPID() {
        return null;
    }

    public String getaddressID() {
        return addressID;
    }

    public String getcmSubscriberID() {
        return cmSubscriberID;
    }

    public String getcontactID() {
        return contactID;
    }

    public Date getinstallationDateAsDate() {
        return null;
    }

    public String getorganizationID() {
        return null;
    }

    public Object getplanType() {
        return (Object) (Object) hostplanType;
    }

    public String getprimaryIdentifier() {
        return null;
    }

    public String getproductName() {
        return null;
    }

    public String getproductType() {
        return productType;
    }

    public String getserviceID() {
        return null;
    }

    public Object getserviceType() {
        return null;
    }

    public String getsubscriberID() {
        return null;
    }

    public void setDynamicProperty(TypedCollection arg0) {
    }

    public void setaddressID(String arg0) {
        addressID = arg0;
    }

    public void setbroadBandIndAsBoolean(boolean arg0) {
    }

    public void setcmSubscriberID(String arg0) {
        cmSubscriberID = arg0;
    }

    public void setcontactID(String arg0) {
        contactID = arg0;
    }

    public void setitemStatus(String arg0) {
    }

    public void setitemStatusCode(String arg0) {
    }

    public void setofferDesc(String arg0) {
    }

    public void setofferId(String arg0) {
    }

    public void setofferName(String arg0) {
    }

    public void setplanType(String arg0) {
        hostplanType = arg0;
    }

    public void setproductDescription(Object arg0) {
    }

    public void setproductType(String arg0) {
        productType = arg0;
    }

    public void setspecialIndicator(String arg0) {
    }

    public void settechnologyType(String arg0) {
    }
}
