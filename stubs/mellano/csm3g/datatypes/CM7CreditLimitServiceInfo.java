// Stand-in for the host platform's CM7CreditLimitServiceInfo; derived from this project's calls.
package mellano.csm3g.datatypes;

public class CM7CreditLimitServiceInfo {
    public String getServiceCode() {
        return null;
    }

    public Byte getServiceStatus() {
        return null;
    }
}
