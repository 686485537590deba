// Stand-in for the host platform's Subscriber; derived from this project's calls.
package mellano.oms.omsinterface;

public class Subscriber {
    private Object address;
    private String subscriberID;

    private Contact contact;

    public Subscriber() {
    }

    public Address getAddress() {
        return null;
    }

    public String getsubscriberID() {
        return subscriberID;
    }

    public void setAddress(Object arg0) {
        address = arg0;
    }

    public void setContact(Contact arg0) {
        this.contact = arg0;
    }

    public void setsubscriberID(String arg0) {
        subscriberID = arg0;
    }

    public Contact getContact() {
        return contact;
    }

    private Object subscriberType;

    public Object getsubscriberType() {
        return subscriberType;
    }
}
