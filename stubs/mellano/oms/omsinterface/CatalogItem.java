// Stand-in for the host platform's CatalogItem; derived from this project's calls.
package mellano.oms.omsinterface;

import java.util.List;

public class CatalogItem {
    private String catalogID;
    public CatalogItem() {
    }

    private String captionVal;

    public String getCaptionVal() {
        return captionVal;
    }

    public Object getcatalogID() {
        return catalogID;
    }

    private List dynBillProps;

    public List getdynBillProps() {
        return dynBillProps;
    }

    private String versionID;

    public String getversionID() {
        return versionID;
    }

    public void setcatalogID(String arg0) {
        catalogID = arg0;
    }

    private String description;

    public void setdescription(String arg0) {
        description = arg0;
    }

    private String name;

    public String getname() {
        return name;
    }

    public void setname(String arg0) {
        name = arg0;
    }
}
