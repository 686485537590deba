package mellano.oms.cust.aif.consumer;

/**
 * Holds the fields of a cancel request. Every field starts null except cLIENTSYSTEM and channel,
 * which both read "BT" until a setter replaces them.
 */
public class NRISCancelOrderRequest {

    private String transactionId = null;

    /**
     * Defaults to "BT", so a request built without setcLIENTSYSTEM still carries a value. Passing
     * null to the setter clears it.
     */
    private String cLIENTSYSTEM = "BT";

    /**
     * Has the same default as cLIENTSYSTEM but is a separate field, so setting one leaves the
     * other unchanged.
     */
    private String channel = "BT";

    private String warehouse = null;
    
    private String workOrder = null;

    private String cableAccountNumber = null;

    /**
     * @param transactionId the transactionId to set
     */
    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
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

   /**
   * @return the transactionId
   */
    public String getTransactionId() {
        return transactionId;
    }
}
