// Stand-in for the host platform's HeaderType; derived from this project's calls.
package mellano.gpve.utils.datatypes.request;

public class HeaderType {
    public HeaderType() {
    }

    private String applicationCode;

    public void setApplicationCode(String arg0) {
        applicationCode = arg0;
    }

    private String orderId;

    public void setOrderId(String arg0) {
        orderId = arg0;
    }

    private byte priority;

    public void setPriority(byte arg0) {
        priority = arg0;
    }

    private String timeStamp;

    public void setTimeStamp(String arg0) {
        timeStamp = arg0;
    }

    public String getOrderId() {
        return orderId;
    }
}
