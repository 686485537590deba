package mellano.oms.affiliate.aif.consumer;

import com.amx.schema.mellano.getprivateapninfo.ResponseFailure;

/**
 * Plain holder for a private APN lookup result: a failure object plus the APN identifier, the APN
 * name and two eqos identifiers.
 */
public class GetPrivateAPNInfoResponse 
{
	private ResponseFailure responseFailure;
	/**
	 * Boxed Integer fields stay null until set, so unboxing one into an int without a null check
	 * throws NullPointerException.
	 */
	private Integer apnID;
	private String apnName;
	private Integer eqosIDDL;
	private Integer eqosIDUL;
	
	public ResponseFailure getResponseFailure() {
		return responseFailure;
	}
	public void setResponseFailure(ResponseFailure responseFailure) {
		this.responseFailure = responseFailure;
	}
	public Integer getApnID() {
		return apnID;
	}
	public void setApnID(Integer apnID) {
		this.apnID = apnID;
	}
	public String getApnName() {
		return apnName;
	}
	public void setApnName(String apnName) {
		this.apnName = apnName;
	}
	public Integer getEqosIDDL() {
		return eqosIDDL;
	}
	public void setEqosIDDL(Integer eqosIDDL) {
		this.eqosIDDL = eqosIDDL;
	}
	public Integer getEqosIDUL() {
		return eqosIDUL;
	}
	public void setEqosIDUL(Integer eqosIDUL) {
		this.eqosIDUL = eqosIDUL;
	}
}
