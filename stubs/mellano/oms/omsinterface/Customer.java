// Stand-in for the host platform's Customer; derived from this project's calls.
package mellano.oms.omsinterface;

import mellano.epi.util.TypedCollection;

public class Customer {
    private Object contact;
    private String iD;
    private RootCustomer rootCustomer;
    private Object businessType;
    private Object companyCode;
    private Object companyName;
    private String cycleCode;

    public Customer() {
    }

    public TypedCollection getContact() {
        return (TypedCollection) contact;
    }

    private CreditInfo creditInfo;

    public CreditInfo getCreditInfo() {
        return creditInfo;
    }

    private DocumentInfo documentInfo;

    public DocumentInfo getDocumentInfo() {
        return documentInfo;
    }

    public String getID() {
        return iD;
    }

    public RootCustomer getRootCustomer() {
        return rootCustomer;
    }

    private XContactInfo xContactInfo;

    public XContactInfo getXContactInfo() {
        return xContactInfo;
    }

    private int anonymousIndicatorAsInt;

    public int getanonymousIndicatorAsInt() {
        return anonymousIndicatorAsInt;
    }

    public Object getbusinessType() {
        return businessType;
    }

    public Object getcompanyCode() {
        return companyCode;
    }

    public Object getcompanyName() {
        return companyName;
    }

    private String customerType;

    public String getcustomerType() {
        return customerType;
    }

    public String getcycleCode() {
        return cycleCode;
    }

    private boolean prepaidAnonymousAsBoolean;

    public boolean getprepaidAnonymousAsBoolean() {
        return prepaidAnonymousAsBoolean;
    }

    public void setContact(Object arg0) {
        contact = arg0;
    }

    public void setID(String arg0) {
        iD = arg0;
    }

    public void setRootCustomer(RootCustomer arg0) {
        rootCustomer = arg0;
    }

    public void setbusinessType(Object arg0) {
        businessType = arg0;
    }

    public void setcompanyCode(Object arg0) {
        companyCode = arg0;
    }

    public void setcompanyName(Object arg0) {
        companyName = arg0;
    }

    private Object creditCheck;

    public void setcreditCheck(Object arg0) {
        creditCheck = arg0;
    }

    public void setcycleCode(String arg0) {
        cycleCode = arg0;
    }

    private Address officialAddress;

    public Address getOfficialAddress() {
        return officialAddress;
    }

    private String customerSubType;

    public String getcustomerSubType() {
        return customerSubType;
    }
}
