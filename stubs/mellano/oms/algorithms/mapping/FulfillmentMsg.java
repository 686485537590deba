// Stand-in for the host platform's FulfillmentMsg; derived from this project's calls.
package mellano.oms.algorithms.mapping;

public class FulfillmentMsg {
    public FulfillmentMsg() {
    }

    private Object infoLevel;

    public Object getInfoLevel() {
        return infoLevel;
    }

    private Object infoType;

    public Object getInfoType() {
        return infoType;
    }

    private String initiatorSystem;

    public String getInitiatorSystem() {
        return initiatorSystem;
    }

    private String itemId;

    public String getItemId() {
        return itemId;
    }

    /** The level, kind and item the host's fulfillment-message algorithm records the message with. */
    public void setInfo(Object level, Object type, String item) {
        infoLevel = level;
        infoType = type;
        itemId = item;
    }
}
