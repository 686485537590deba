package mellano.oms.cust.aif.consumer;

import java.util.Map;

public class CreditLimitServicesStatusResponse {

    /**
     * Maps a key to a Byte status. It stays null until set, and the map is stored as given, not
     * copied.
     */
    protected Map<String, Byte> creditLimitServicesStatusMap;

    /**
     * Gets the value of the creditLimitServicesStatusMap property
     * 
     * @return Map<String, Byte>
     */
    public Map<String, Byte> getCreditLimitServicesStatusMap() {
        return creditLimitServicesStatusMap;
    }

    /**
     * Sets the value of the creditLimitServicesStatusMap property
     * 
     * @param value
     */
    public void setCreditLimitServicesStatusMap(Map<String, Byte> value) {
        this.creditLimitServicesStatusMap = value;
    }
}
