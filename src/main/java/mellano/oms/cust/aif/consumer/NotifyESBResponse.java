/*
 * Holds a notify response status and error code as plain strings, with no checks in the getters or
 * setters.
 */
package mellano.oms.cust.aif.consumer;

public class NotifyESBResponse {

    private String mStatus;
    private String mErrorCode;

    public String getMErrorCode() {
        return mErrorCode;
    }

    public void setMErrorCode(String errorCode) {
        mErrorCode = errorCode;
    }

    public String getMStatus() {
        return mStatus;
    }

    public void setMStatus(String status) {
        mStatus = status;
    }

}
