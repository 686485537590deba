// Stand-in for the host platform's ProvisioningGroup; derived from this project's calls.
package mellano.oms.omsinterface;

import java.util.Date;

public class ProvisioningGroup {
    private Object portingDateAsDate;
    private String provisioningCode;
    private String provisioningStatus;

    public ProvisioningGroup() {
    }

    private Object portingDate;

    public Object getportingDate() {
        return portingDate;
    }

    public Date getportingDateAsDate() {
        return (Date) portingDateAsDate;
    }

    public String getprovisioningCode() {
        return provisioningCode;
    }

    public String getprovisioningStatus() {
        return provisioningStatus;
    }

    public void setportingDateAsDate(Object arg0) {
        portingDateAsDate = arg0;
    }

    private String portingRequestID;

    public void setportingRequestID(String arg0) {
        portingRequestID = arg0;
    }

    public void setprovisioningCode(String arg0) {
        provisioningCode = arg0;
    }

    public void setprovisioningStatus(String arg0) {
        provisioningStatus = arg0;
    }
}
