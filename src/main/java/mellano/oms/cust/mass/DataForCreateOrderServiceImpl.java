/*
 * Holds extra data for mass create-order requests on top of the base service: reason text, agency
 * code, a de-migration indicator, a cease port-out map and a product list. The getters and setters
 * do no validation. Setters keep the caller's map and list references, so later changes the caller
 * makes to them are seen here.
 */
package mellano.oms.cust.mass;

import mellano.oms.apcore.ApItem;
import mellano.oms.phd.mass.DataForCreateOrderService;

import java.util.HashMap;
import java.util.List;

public class DataForCreateOrderServiceImpl extends DataForCreateOrderService {
    private String reasonText;
    private String mAgencyCode;
    /**
     * Reads as "N" until a setter call replaces it.
     */
    private String mDeMigrationIndicator = "N";
    /**
     * The wildcard type means callers must cast the keys and values they read.
     */
    private HashMap<?, ?> ceasePortOutMap;
    private List<ApItem> listOfProducts;

    public DataForCreateOrderServiceImpl() {
    }

    public String getReasonText() {
        return reasonText;
    }

    public void setReasonText(String reasonText) {
        this.reasonText = reasonText;
    }

    public String getmDeMigrationIndicator() {
        return mDeMigrationIndicator;
    }

    public void setmDeMigrationIndicator(String mDeMigrationIndicator) {
        this.mDeMigrationIndicator = mDeMigrationIndicator;
    }

    public String getAgencyCode() {
    	return mAgencyCode;
    }

	public void setAgencyCode(String agencyCode) {
    	this.mAgencyCode = agencyCode;
	}

    public HashMap<?, ?> getCeasePortOutMap() {
        return ceasePortOutMap;
    }

    public void setCeasePortOutMap(HashMap<?, ?> ceasePortOutMap) {
        this.ceasePortOutMap = ceasePortOutMap;
    }
    public void setListOfProducts(List<ApItem> listOfProducts){
        this.listOfProducts = listOfProducts;
    }
    public List<ApItem> getListOfProducts(){
        return listOfProducts;
    }
}
