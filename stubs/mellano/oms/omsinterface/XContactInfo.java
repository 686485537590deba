// Stand-in for the host platform's XContactInfo; derived from this project's calls.
package mellano.oms.omsinterface;

public class XContactInfo {
    private Object hostretentionIndicator;
    private Object hostmainIdentType;
    private Object hostmainIdentNumber;
    public String getmainIdentNumber() {
        return (String) (Object) hostmainIdentNumber;
    }

    public String getmainIdentType() {
        return (String) (Object) hostmainIdentType;
    }

    public String getretentionIndicator() {
        return (String) (Object) hostretentionIndicator;
    }

    public void setmainIdentNumber(Object arg0) {
        hostmainIdentNumber = arg0;
    }

    public void setmainIdentType(Object arg0) {
        hostmainIdentType = arg0;
    }

    public void setretentionIndicator(Object arg0) {
        hostretentionIndicator = arg0;
    }
}
