/*
 * Pairs a product status string with an array of DisactivationInfo entries. The array setter
 * normalises and copies its input.
 */
package mellano.oms.cust.aif.consumer;

import java.util.Arrays;

public class DisactiveProductsInfo {
    private String mProductStatus ;
    private DisactivationInfo [] mDisactivationInfo;
    
    public String getmProductStatus() {
        return mProductStatus;
    }
    public void setmProductStatus(String mProductStatus) {
        this.mProductStatus = mProductStatus;
    }
    public DisactivationInfo[] getmDisactivationInfo() {
        return mDisactivationInfo;
    }
    public void setmDisactivationInfo(DisactivationInfo[] mDisactivationInfo) {
        // A null array is stored as a zero-length array. Any other array is shallow-copied, so
        // later edits to the caller's array are not seen here, while the getter exposes the
        // internal array.
        if (mDisactivationInfo == null) 
            this.mDisactivationInfo = new DisactivationInfo[0];
        

        else 
            this.mDisactivationInfo = Arrays.copyOf(mDisactivationInfo, mDisactivationInfo.length);
        
    }


}
