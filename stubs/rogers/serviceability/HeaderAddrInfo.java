// Stand-in for the host platform's HeaderAddrInfo; derived from this project's calls.
package rogers.serviceability;

public class HeaderAddrInfo {
    private String addressType;

    public String getAddressType() {
        return addressType;
    }

    private String dwellingType;

    public String getDwellingType() {
        return dwellingType;
    }

    private String transientIndicator;

    public String getTransientIndicator() {
        return transientIndicator;
    }
}
