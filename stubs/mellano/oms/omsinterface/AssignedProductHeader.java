// Stand-in for the host platform's AssignedProductHeader; derived from this project's calls.
package mellano.oms.omsinterface;

import java.util.Date;
import mellano.epi.util.TypedCollection;

public class AssignedProductHeader {
    private String planType;
    private String addressID;
    private String cmSubscriberID;
    private String contactID;
    private String productType;

    private String aPID;

    public String getAPID() {
        return aPID;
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

    private Date installationDateAsDate;

    public Date getinstallationDateAsDate() {
        return installationDateAsDate;
    }

    private String organizationID;

    public String getorganizationID() {
        return organizationID;
    }

    public Object getplanType() {
        return planType;
    }

    private String primaryIdentifier;

    public String getprimaryIdentifier() {
        return primaryIdentifier;
    }

    private String productName;

    public String getproductName() {
        return productName;
    }

    public String getproductType() {
        return productType;
    }

    private String serviceID;

    public String getserviceID() {
        return serviceID;
    }

    private Object serviceType;

    public Object getserviceType() {
        return serviceType;
    }

    private String subscriberID;

    public String getsubscriberID() {
        return subscriberID;
    }

    private TypedCollection dynamicProperty;

    public void setDynamicProperty(TypedCollection arg0) {
        dynamicProperty = arg0;
    }

    public void setaddressID(String arg0) {
        addressID = arg0;
    }

    private boolean broadBandIndAsBoolean;

    public void setbroadBandIndAsBoolean(boolean arg0) {
        broadBandIndAsBoolean = arg0;
    }

    public void setcmSubscriberID(String arg0) {
        cmSubscriberID = arg0;
    }

    public void setcontactID(String arg0) {
        contactID = arg0;
    }

    private String itemStatus;

    public void setitemStatus(String arg0) {
        itemStatus = arg0;
    }

    private String itemStatusCode;

    public void setitemStatusCode(String arg0) {
        itemStatusCode = arg0;
    }

    private String offerDesc;

    public void setofferDesc(String arg0) {
        offerDesc = arg0;
    }

    private String offerId;

    public void setofferId(String arg0) {
        offerId = arg0;
    }

    private String offerName;

    public void setofferName(String arg0) {
        offerName = arg0;
    }

    public void setplanType(String arg0) {
        planType = arg0;
    }

    private Object productDescription;

    public void setproductDescription(Object arg0) {
        productDescription = arg0;
    }

    public void setproductType(String arg0) {
        productType = arg0;
    }

    private String specialIndicator;

    public void setspecialIndicator(String arg0) {
        specialIndicator = arg0;
    }

    private String technologyType;

    public void settechnologyType(String arg0) {
        technologyType = arg0;
    }
}
