// Stand-in for the host platform's Subscriber; derived from this project's calls.
package mellano.oms.omsinterface;

public class Subscriber {
    private Address address;
    private String subscriberID;

    private Contact contact;

    public Subscriber() {
    }

    public Address getAddress() {
        return address;
    }

    public String getsubscriberID() {
        return subscriberID;
    }

    public void setAddress(Object arg0) {
        address = (Address) arg0;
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
