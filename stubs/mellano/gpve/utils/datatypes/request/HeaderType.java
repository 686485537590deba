// Stand-in for the host platform's HeaderType; derived from this project's calls.
package mellano.gpve.utils.datatypes.request;

public class HeaderType {
    public HeaderType() {
    }

    public void setApplicationCode(String arg0) {
    }

    public void setOrderId(String arg0) {
    }

    public void setPriority(byte arg0) {
    }

    public void setTimeStamp(String arg0) {
    }
}
