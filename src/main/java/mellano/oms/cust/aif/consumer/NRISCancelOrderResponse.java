package mellano.oms.cust.aif.consumer;

/**
 * Holds the status and transaction id of a cancel reply. Both stay null until set, so readers must
 * allow for null.
 */
public class NRISCancelOrderResponse {

    private String status = null;
    private String transactionId = null;

    /**
     * @param status the status to set
     */
    public void setstatus(String status) {
        this.status = status;
    }
    /**
     * @param transactionId the transactionId to set
     */
    public void settransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    /**
     * @return the status
     */
    public String getstatus() {
        return status;
    }

    /**
     * @return the transactionId
     */
    public String gettransactionId() {
        return transactionId;
    }
}
