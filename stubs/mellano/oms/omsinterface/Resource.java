// Stand-in for the host platform's Resource; derived from this project's calls.
package mellano.oms.omsinterface;

import java.util.Iterator;

public class Resource {
    private String hostresourceValue;
    private String activityName;
    private String resourceExternalType;

    public Resource() {
    }

    public String getaction() {
        return null;
    }

    public String getactivityName() {
        return activityName;
    }

    public Object getmassCease() {
        return null;
    }

    public String getplanType() {
        return null;
    }

    public String getpoolId() {
        return null;
    }

    public Object getportedFromOCN() {
        return null;
    }

    public Object getportedToOCN() {
        return null;
    }

    public Object getprovinceCode() {
        return null;
    }

    public String getresourceExternalType() {
        return resourceExternalType;
    }

    public Object getresourceValue() {
        return (Object) (Object) hostresourceValue;
    }

    public Iterator iterator() {
        return null;
    }

    public void setLRN(String arg0) {
    }

    public void setResourceManagerStatus(ResourceManagerStatus arg0) {
    }

    public void setSRMExtID(String arg0) {
    }

    public void setactivityName(String arg0) {
        activityName = arg0;
    }

    public void setgateway(String arg0) {
    }

    public void setmask(String arg0) {
    }

    public void setresourceExternalType(String arg0) {
        resourceExternalType = arg0;
    }

    public void setresourceValue(String arg0) {
        hostresourceValue = arg0;
    }

    public void setsubnet(String arg0) {
    }

    public int size() {
        return 0;
    }
}
