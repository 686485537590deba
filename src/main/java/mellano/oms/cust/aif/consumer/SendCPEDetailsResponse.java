/*
 * Holds the outcome of a send-CPE-details call: a status flag that starts as false and a reject
 * object that starts as null.
 */
package mellano.oms.cust.aif.consumer;

public class SendCPEDetailsResponse {
    
        /**
         * Boxed, so setmStatus(null) is accepted and getmStatus can then return null.
         */
        private Boolean mStatus=false;
        private Reject mReject=null;
        public Reject getmReject() {
            return mReject;
        }
        public void setmReject(Reject mReject) {
            this.mReject = mReject;
        }
        public Boolean getmStatus() {
            return mStatus;
        }
        public void setmStatus(Boolean mStatus) {
            this.mStatus = mStatus;
        }
        
}
