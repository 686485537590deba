/*
 * Line totals are kept as strings, next to an array of deactivated product details. The getter
 * returns the internal array itself.
 */
package mellano.oms.cust.aif.consumer;

import java.util.Arrays;

/**
 * This class contains the customer statistics
 * of order actions and products
 *
 */
public class OrderActionAndProductsStatistics {

    private String mTotalActiveLinesNoCreditStudy; 
    private String mTotalPendingCeaseLines;
    private DisactiveProductsInfo[] mDisactiveProductsInfo;

    public OrderActionAndProductsStatistics() {
        // A new instance starts with three slots, all null, until the setter replaces the array.
        mDisactiveProductsInfo = new DisactiveProductsInfo[3];
    }
    
    public String getmTotalActiveLinesNoCreditStudy() {
        return mTotalActiveLinesNoCreditStudy;
    }

    public void setmTotalActiveLinesNoCreditStudy(String mTotalActiveLinesNoCreditStudy) {
        this.mTotalActiveLinesNoCreditStudy = mTotalActiveLinesNoCreditStudy;
    }

    public String getmTotalPendingCeaseLines() {
        return mTotalPendingCeaseLines;
    }

    public void setmTotalPendingCeaseLines(String mTotalPendingCeaseLines) {
        this.mTotalPendingCeaseLines = mTotalPendingCeaseLines;
    }
    
    public DisactiveProductsInfo[] getmDisactiveProductsInfo() {
        return mDisactiveProductsInfo;
    }

    public void setmDisactiveProductsInfo(DisactiveProductsInfo[] mDisactiveProductsInfo) {
    	// Null becomes an empty array, and any other array is copied shallowly, so the field is
    	// never null after this call and resizing the caller's array has no effect here.
    	if(mDisactiveProductsInfo==null)
    		this.mDisactiveProductsInfo = new DisactiveProductsInfo[0];
		else
		this.mDisactiveProductsInfo = Arrays.copyOf(mDisactiveProductsInfo,mDisactiveProductsInfo.length);
    }
 
}
