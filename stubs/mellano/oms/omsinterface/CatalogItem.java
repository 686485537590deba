// Stand-in for the host platform's CatalogItem; derived from this project's calls.
package mellano.oms.omsinterface;

import java.util.List;

public class CatalogItem {
    private String hostcatalogID;
    public CatalogItem() {
    }

    public String getCaptionVal() {
        return null;
    }

    public Object getcatalogID() {
        return (Object) (Object) hostcatalogID;
    }

    public List getdynBillProps() {
        return null;
    }

    public String getversionID() {
        return null;
    }

    public void setcatalogID(String arg0) {
        hostcatalogID = arg0;
    }

    public void setdescription(String arg0) {
    }

    public void setname(String arg0) {
    }
}
