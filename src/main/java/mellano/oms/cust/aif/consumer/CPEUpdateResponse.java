package mellano.oms.cust.aif.consumer;

import java.util.Map;

/**
 * Holds the reply of a CPE update. A non-empty response description means the update failed; the
 * result map then holds, per AP id, a String array whose second element is the result text.
 */
public class CPEUpdateResponse {
	private String responseDesc;
	private Map<String, String[]> resultMap;

	public String getResponseDesc() {
		return responseDesc;
	}
	public void setResponseDesc(String responseDesc) {
		this.responseDesc = responseDesc;
	}
	public Map<String, String[]> getResultMap() {
		return resultMap;
	}
	public void setResultMap(Map<String, String[]> resultMap) {
		this.resultMap = resultMap;
	}
}
