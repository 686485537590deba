package mellano.oms.cust.aif.consumer;

/**
 * Has the same fields and defaults as the cancel request. The id field is spelled transactionID,
 * but its accessors use transactionId, so anything mapping by field name sees transactionID.
 */
public class NRISGetOrderStatusRequest {

    private String transactionID = null;

    /**
     * Defaults to "BT", like channel. Both keep that value unless a setter overwrites them, and a
     * null passed to the setter overwrites it too.
     */
    private String cLIENTSYSTEM = "BT";

    private String channel = "BT";

    private String warehouse = null;

    private String workOrder = null;

    private String cableAccountNumber = null;

    /**
     * @param transactionId the transactionId to set
     */
    public void settransactionId(String transactionId) {
        this.transactionID = transactionId;
    }
    /**
     * @param cLIENTSYSTEM the cLIENTSYSTEM to set
     */
    public void setcLIENTSYSTEM(String cLIENTSYSTEM) {
        this.cLIENTSYSTEM = cLIENTSYSTEM;
    }
    /**
     * @param channel the channel to set
     */
    public void setchannel(String channel) {
        this.channel = channel;
    }
    /**
     * @param warehouse the warehouse to set
     */
    public void setwarehouse(String warehouse) {
        this.warehouse = warehouse;
    }
    /**
     * @param cableAccountNumber the cableAccountNumber to set
     */
    public void setcableAccountNumber(String cableAccountNumber) {
        this.cableAccountNumber = cableAccountNumber;
    }
    /**
    * @param workOrder the workOrder to set
    */
   public void setworkOrder(String workOrder) {
       this.workOrder = workOrder;
   }
    /**
     * @return the transactionId
     */
    public String gettransactionId() {
        return transactionID;
    }
    /**
     * @return the cLIENTSYSTEM
     */
    public String getcLIENTSYSTEM() {
        return cLIENTSYSTEM;
    }
    /**
     * @return the channel
     */
    public String getchannel() {
        return channel;
    }
    /**
     * @return the warehouse
     */
    public String getwarehouse() {
        return warehouse;
    }
    /**
     * @return the workOrder
     */
    public String getworkOrder() {
        return workOrder;
    }
    /**
     * @return the cableAccountNumber
     */
    public String getcableAccountNumber() {
        return cableAccountNumber;
    }

}
