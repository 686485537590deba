/*
 * Groups line statistics: an array of GamaStatistics, one OrderActionAndProductsStatistics and an
 * array of RetentionCase. Both array setters turn null into an empty array and keep a shallow
 * copy, while the getters return the stored array directly.
 */
package mellano.oms.cust.aif.consumer;

import java.util.Arrays;

public class CustomerLineStatistics {
    private GamaStatistics [] mGamaStatistics;
    private OrderActionAndProductsStatistics mOrderActionAndProductsStatistics;
    private RetentionCase [] mRetentionCase;
    
    public GamaStatistics[] getmGamaStatistics() {
        return mGamaStatistics;
    }
    public void setmGamaStatistics(GamaStatistics[] mGamaStatistics) {
        // After any call to this setter the field is never null. A caller changing its own array
        // afterwards has no effect here, but the shared elements can still change.
        if (mGamaStatistics == null) 
            this.mGamaStatistics = new GamaStatistics[0];
        

        else 
            this.mGamaStatistics = Arrays.copyOf(mGamaStatistics, mGamaStatistics.length);
        
    }
    public OrderActionAndProductsStatistics getmOrderActionAndProductsStatistics() {
        return mOrderActionAndProductsStatistics;
    }
    public void setmOrderActionAndProductsStatistics(OrderActionAndProductsStatistics mOrderActionAndProductsStatistics) {
        this.mOrderActionAndProductsStatistics = mOrderActionAndProductsStatistics;
    }
    public RetentionCase[] getmRetentionCase() {
        return mRetentionCase;
    }
    public void setmRetentionCase(RetentionCase[] mRetentionCase) {
        // Same rule as the other array setter: null becomes a zero-length array, and anything else
        // is copied by length.
        if (mRetentionCase == null) 
            this.mRetentionCase = new RetentionCase[0];
        

        else 
            this.mRetentionCase = Arrays.copyOf(mRetentionCase, mRetentionCase.length);
        
    }
    
}
