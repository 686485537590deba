// Stand-in for the host platform's CM7CreditLimitServiceInfo; derived from this project's calls.
package mellano.csm3g.datatypes;

public class CM7CreditLimitServiceInfo {
    private String serviceCode;

    public String getServiceCode() {
        return serviceCode;
    }

    private Byte serviceStatus;

    public Byte getServiceStatus() {
        return serviceStatus;
    }
}
