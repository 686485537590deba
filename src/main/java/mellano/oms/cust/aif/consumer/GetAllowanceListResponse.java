/*
 * Wraps the allowance list from the lookup. The list reference is stored and returned as given,
 * and it is null until set.
 */
package mellano.oms.cust.aif.consumer;

public class GetAllowanceListResponse {

	private java.util.ArrayList<Allowance> allowanceList=null;

	public java.util.ArrayList<Allowance> getAllowanceList() {
		return allowanceList;
	}

	public void setAllowanceList(java.util.ArrayList<Allowance> allowanceLst) {
		this.allowanceList = allowanceLst;
	}
	
	
}
