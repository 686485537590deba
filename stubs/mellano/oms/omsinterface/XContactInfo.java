// Stand-in for the host platform's XContactInfo; derived from this project's calls.
package mellano.oms.omsinterface;

public class XContactInfo {
    public String getmainIdentNumber() {
        return null;
    }

    public String getmainIdentType() {
        return null;
    }

    public String getretentionIndicator() {
        return null;
    }

    public void setmainIdentNumber(Object arg0) {
    }

    public void setmainIdentType(Object arg0) {
    }

    public void setretentionIndicator(Object arg0) {
    }
}
