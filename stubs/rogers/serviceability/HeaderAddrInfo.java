// Stand-in for the host platform's HeaderAddrInfo; derived from this project's calls.
package rogers.serviceability;

public class HeaderAddrInfo {
    public String getAddressType() {
        return null;
    }

    public String getDwellingType() {
        return null;
    }

    public String getTransientIndicator() {
        return null;
    }
}
