// Stand-in for the host platform's MassDetails; derived from this project's calls.
package mellano.oms.mass;

import java.util.Date;

public class MassDetails extends MassElement {
    private Object serviceRequiredDateX1;
    private OptionalConfigurationItem[] optionalConfigurationItemX1;
    private String reasonX1;
    private String salesChannelX1;

    public MassDetails() {
    }

    public OptionalConfigurationItem[] getOptionalConfigurationItemX1() {
        return optionalConfigurationItemX1;
    }

    public String getReasonX1() {
        return reasonX1;
    }

    public String getSalesChannelX1() {
        return salesChannelX1;
    }

    public Date getServiceRequiredDateX1() {
        return (Date) serviceRequiredDateX1;
    }

    public void setOptionalConfigurationItemX1(OptionalConfigurationItem[] arg0) {
        optionalConfigurationItemX1 = arg0;
    }

    public void setReasonX1(String arg0) {
        reasonX1 = arg0;
    }

    public void setSalesChannelX1(String arg0) {
        salesChannelX1 = arg0;
    }

    public void setServiceRequiredDateX1(Object arg0) {
        serviceRequiredDateX1 = arg0;
    }
}
