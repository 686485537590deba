// Stand-in for the host platform's FulfillmentMsg; derived from this project's calls.
package mellano.oms.algorithms.mapping;

public class FulfillmentMsg {
    public FulfillmentMsg() {
    }

    public Object getInfoLevel() {
        return null;
    }

    public Object getInfoType() {
        return null;
    }

    public String getInitiatorSystem() {
        return null;
    }

    public String getItemId() {
        return null;
    }
}
