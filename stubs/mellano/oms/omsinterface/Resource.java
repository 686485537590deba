// Stand-in for the host platform's Resource; derived from this project's calls.
package mellano.oms.omsinterface;

import java.util.Iterator;

public class Resource {
    private String resourceValue;
    private String activityName;
    private String resourceExternalType;

    public Resource() {
    }

    private String action;

    public String getaction() {
        return action;
    }

    public String getactivityName() {
        return activityName;
    }

    private Object massCease;

    public Object getmassCease() {
        return massCease;
    }

    private String planType;

    public String getplanType() {
        return planType;
    }

    private String poolId;

    public String getpoolId() {
        return poolId;
    }

    private Object portedFromOCN;

    public Object getportedFromOCN() {
        return portedFromOCN;
    }

    private Object portedToOCN;

    public Object getportedToOCN() {
        return portedToOCN;
    }

    private Object provinceCode;

    public Object getprovinceCode() {
        return provinceCode;
    }

    public String getresourceExternalType() {
        return resourceExternalType;
    }

    public Object getresourceValue() {
        return resourceValue;
    }

    public Iterator iterator() {
        return null;
    }

    private String lRN;

    public void setLRN(String arg0) {
        lRN = arg0;
    }

    private ResourceManagerStatus resourceManagerStatus;

    public void setResourceManagerStatus(ResourceManagerStatus arg0) {
        resourceManagerStatus = arg0;
    }

    private String sRMExtID;

    public void setSRMExtID(String arg0) {
        sRMExtID = arg0;
    }

    public void setactivityName(String arg0) {
        activityName = arg0;
    }

    private String gateway;

    public void setgateway(String arg0) {
        gateway = arg0;
    }

    private String mask;

    public void setmask(String arg0) {
        mask = arg0;
    }

    public void setresourceExternalType(String arg0) {
        resourceExternalType = arg0;
    }

    public void setresourceValue(String arg0) {
        resourceValue = arg0;
    }

    private String subnet;

    public void setsubnet(String arg0) {
        subnet = arg0;
    }

    public int size() {
        return 0;
    }
}
