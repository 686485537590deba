// Stand-in for the host platform's Customer; derived from this project's calls.
package mellano.oms.omsinterface;

import mellano.epi.util.TypedCollection;

public class Customer {
    private Object hostContact;
    private String iD;
    private RootCustomer rootCustomer;
    private Object businessType;
    private Object companyCode;
    private Object companyName;
    private String cycleCode;

    public Customer() {
    }

    public TypedCollection getContact() {
        return (TypedCollection) (Object) hostContact;
    }

    public CreditInfo getCreditInfo() {
        return null;
    }

    public DocumentInfo getDocumentInfo() {
        return null;
    }

    public String getID() {
        return iD;
    }

    public RootCustomer getRootCustomer() {
        return rootCustomer;
    }

    public XContactInfo getXContactInfo() {
        return null;
    }

    public int getanonymousIndicatorAsInt() {
        return 0;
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

    public String getcustomerType() {
        return null;
    }

    public String getcycleCode() {
        return cycleCode;
    }

    public boolean getprepaidAnonymousAsBoolean() {
        return false;
    }

    public void setContact(Object arg0) {
        hostContact = arg0;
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

    public void setcreditCheck(Object arg0) {
    }

    public void setcycleCode(String arg0) {
        cycleCode = arg0;
    }

    public Address getOfficialAddress() {
        return null;
    }

    public String getcustomerSubType() {
        return null;
    }
}
