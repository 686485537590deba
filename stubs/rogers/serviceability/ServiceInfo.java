// Stand-in for the host platform's ServiceInfo; derived from this project's calls.
package rogers.serviceability;

import java.util.Date;

public class ServiceInfo {
    public String getAvailability() {
        return null;
    }

    public Date getAvailabilityDate() {
        return null;
    }

    public String getAvailabilityStatus() {
        return null;
    }

    public String getServiceId() {
        return null;
    }

    public String getServiceType() {
        return null;
    }

    public boolean isServiceAvailable() {
        return false;
    }
}
