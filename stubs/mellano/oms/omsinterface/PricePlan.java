// Stand-in for the host platform's PricePlan; derived from this project's calls.
package mellano.oms.omsinterface;

import java.util.Iterator;
import mellano.epi.util.TypedCollection;

public class PricePlan {
    private String relationVersion;
    private String expirationDate;
    private Object effectiveDate;
    private Object billingID;
    private Object apID;
    private Object action;
    private Object payer;
    private Object chargeInfo;
    private Object catalogItem;
    private Object attribute;
    private Object assigned;
    private String catalogID;
    private Object effectiveDateAsDate;
    private Object expirationDateAsDate;
    private int isMandatoryAsInt;
    private Object isPayable;
    private Object newQuantity;
    private String occurenceNumber;
    private Object pricePlanCode;
    private Object pricePlanType;
    private String relationId;
    private Object substatus;

    private TypedCollection eventGroup;

    public PricePlan() {
    }

    public void addChargeInfo(ChargeInfo arg0) {
        if (chargeInfo == null) chargeInfo = new TypedCollection();
        ((TypedCollection) chargeInfo).add(arg0);
    }

    public Attribute getAttribute() {
        return (Attribute) attribute;
    }

    public CatalogItem getCatalogItem() {
        return (CatalogItem) catalogItem;
    }

    public TypedCollection getChargeInfo() {
        return (TypedCollection) chargeInfo;
    }

    public TypedCollection getPayer() {
        return (TypedCollection) payer;
    }

    public String getaction() {
        return (String) action;
    }

    public String getapID() {
        return (String) apID;
    }

    public Object getassigned() {
        return assigned;
    }

    public String getbillingID() {
        return (String) billingID;
    }

    public String getcatalogID() {
        return catalogID;
    }

    public String geteffectiveDate() {
        return (String) effectiveDate;
    }

    public Object geteffectiveDateAsDate() {
        return effectiveDateAsDate;
    }

    public Object getexpirationDate() {
        return expirationDate;
    }

    public Object getexpirationDateAsDate() {
        return expirationDateAsDate;
    }

    public int getisMandatoryAsInt() {
        return isMandatoryAsInt;
    }

    public Object getisPayable() {
        return isPayable;
    }

    public Object getnewQuantity() {
        return newQuantity;
    }

    public String getoccurenceNumber() {
        return occurenceNumber;
    }

    private int occurenceNumberAsInt;

    public int getoccurenceNumberAsInt() {
        return occurenceNumberAsInt;
    }

    public Object getpricePlanCode() {
        return pricePlanCode;
    }

    public Object getpricePlanType() {
        return pricePlanType;
    }

    public String getrelationId() {
        return relationId;
    }

    public String getrelationVersion() {
        return relationVersion;
    }

    public Object getsubstatus() {
        return substatus;
    }

    private boolean empty;

    public boolean isEmpty() {
        return empty;
    }

    public Iterator iterator() {
        return null;
    }

    public void setAttribute(Object arg0) {
        attribute = arg0;
    }

    public void setCatalogItem(Object arg0) {
        catalogItem = arg0;
    }

    public void setChargeInfo(Object arg0) {
        chargeInfo = arg0;
    }

    public void setEventGroup(TypedCollection arg0) {
        this.eventGroup = arg0;
    }

    public void setPayer(Object arg0) {
        payer = arg0;
    }

    public void setaction(Object arg0) {
        action = arg0;
    }

    public void setapID(Object arg0) {
        apID = arg0;
    }

    public void setassigned(Object arg0) {
        assigned = arg0;
    }

    private int assignedAsInt;

    public void setassignedAsInt(int arg0) {
        assignedAsInt = arg0;
    }

    public void setbillingID(Object arg0) {
        billingID = arg0;
    }

    public void setcatalogID(String arg0) {
        catalogID = arg0;
    }

    private Object changeType;

    public void setchangeType(Object arg0) {
        changeType = arg0;
    }

    private Object chargeForSuspend;

    public void setchargeForSuspend(Object arg0) {
        chargeForSuspend = arg0;
    }

    private String description;

    public void setdescription(String arg0) {
        description = arg0;
    }

    public void seteffectiveDate(Object arg0) {
        effectiveDate = arg0;
    }

    public void seteffectiveDateAsDate(Object arg0) {
        effectiveDateAsDate = arg0;
    }

    public void setexpirationDate(String arg0) {
        expirationDate = arg0;
    }

    public void setexpirationDateAsDate(Object arg0) {
        expirationDateAsDate = arg0;
    }

    private boolean isDefaultAsBoolean;

    public void setisDefaultAsBoolean(boolean arg0) {
        isDefaultAsBoolean = arg0;
    }

    private Object isEnabledForSelectionAsBoolean;

    public void setisEnabledForSelectionAsBoolean(Object arg0) {
        isEnabledForSelectionAsBoolean = arg0;
    }

    public void setisMandatoryAsInt(int arg0) {
        isMandatoryAsInt = arg0;
    }

    public void setisPayable(Object arg0) {
        isPayable = arg0;
    }

    private Object isPayableAsBoolean;

    public void setisPayableAsBoolean(Object arg0) {
        isPayableAsBoolean = arg0;
    }

    private Object isStatusChanged;

    public void setisStatusChanged(Object arg0) {
        isStatusChanged = arg0;
    }

    private boolean isVisibleAsBoolean;

    public void setisVisibleAsBoolean(boolean arg0) {
        isVisibleAsBoolean = arg0;
    }

    private String name;

    public void setname(String arg0) {
        name = arg0;
    }

    public void setnewQuantity(Object arg0) {
        newQuantity = arg0;
    }

    public void setoccurenceNumber(String arg0) {
        occurenceNumber = arg0;
    }

    private String offerCode;

    public void setofferCode(String arg0) {
        offerCode = arg0;
    }

    private String originalQuantity;

    public void setoriginalQuantity(String arg0) {
        originalQuantity = arg0;
    }

    public void setpricePlanCode(Object arg0) {
        pricePlanCode = arg0;
    }

    public void setpricePlanType(Object arg0) {
        pricePlanType = arg0;
    }

    public void setrelationId(String arg0) {
        relationId = arg0;
    }

    public void setrelationVersion(String arg0) {
        relationVersion = arg0;
    }

    private String status;

    public void setstatus(String arg0) {
        status = arg0;
    }

    public void setsubstatus(Object arg0) {
        substatus = arg0;
    }

    public TypedCollection getEventGroup() {
        return eventGroup;
    }

    private PayerInfo payerInfo;

    public PayerInfo getPayerInfo() {
        return payerInfo;
    }
}
