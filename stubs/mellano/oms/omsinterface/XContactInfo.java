// Stand-in for the host platform's XContactInfo; derived from this project's calls.
package mellano.oms.omsinterface;

public class XContactInfo {
    private Object retentionIndicator;
    private Object mainIdentType;
    private Object mainIdentNumber;
    public String getmainIdentNumber() {
        return (String) mainIdentNumber;
    }

    public String getmainIdentType() {
        return (String) mainIdentType;
    }

    public String getretentionIndicator() {
        return (String) retentionIndicator;
    }

    public void setmainIdentNumber(Object arg0) {
        mainIdentNumber = arg0;
    }

    public void setmainIdentType(Object arg0) {
        mainIdentType = arg0;
    }

    public void setretentionIndicator(Object arg0) {
        retentionIndicator = arg0;
    }
}
