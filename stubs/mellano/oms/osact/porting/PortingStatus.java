// Stand-in for the host platform's PortingStatus; derived from this project's calls.
package mellano.oms.osact.porting;

public class PortingStatus {
    private Object hostCode;
    private Object status;

    public PortingStatus() {
    }

    public String getCode() {
        return (String) hostCode;
    }

    public Object getStatus() {
        return status;
    }

    public void setCode(Object arg0) {
        hostCode = arg0;
    }

    public void setStatus(Object arg0) {
        status = arg0;
    }
}
