// Stand-in for the host platform's ServiceInfo; derived from this project's calls.
package rogers.serviceability;

import java.util.Date;

/**
 * Read-only availability fields; nothing here sets them, so every getter yields null or false.
 */
public class ServiceInfo {
    private String availability;

    public String getAvailability() {
        return availability;
    }

    private Date availabilityDate;

    public Date getAvailabilityDate() {
        return availabilityDate;
    }

    private String availabilityStatus;

    public String getAvailabilityStatus() {
        return availabilityStatus;
    }

    private String serviceId;

    public String getServiceId() {
        return serviceId;
    }

    private String serviceType;

    public String getServiceType() {
        return serviceType;
    }

    private boolean serviceAvailable;

    public boolean isServiceAvailable() {
        return serviceAvailable;
    }
}
