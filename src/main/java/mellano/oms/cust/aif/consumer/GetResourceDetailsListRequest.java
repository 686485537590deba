package mellano.oms.cust.aif.consumer;

/**
 * One type/value pair for the resource details request. Both fields start null and are not checked
 * here.
 */
public class GetResourceDetailsListRequest {

	      private String mType;
	 
	    private String mValue;

	    /**
	     * @return the mType
	     */
	    public String getMType() {
	        return mType;
	    }

	    /**
	     * @param mType the mType to set
	     */
	    public void setMType(String mType) {
	        this.mType = mType;
	    }

	    /**
	     * @return the mValue
	     */
	    public String getMValue() {
	        return mValue;
	    }

	    /**
	     * @param mValue the mValue to set
	     */
	    public void setMValue(String mValue) {
	        this.mValue = mValue;
	    }
}
