package mellano.oms.cust.aif.consumer;

/**
 * Holds the reply of the updatePrepaidBalance operation. Status "0" means success.
 */
public class UpdatePrepaidBalanceResponse {

    private String status = null;

    public String getStatus()
    {
        return status;
    }

    public void setStatus(String status)
    {
        this.status = status;
    }
}
