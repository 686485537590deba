package mellano.oms.cust.armconsumer.model;

/**
 * Request of the ARM CPE details query: the calling system and the comma-separated serial numbers
 * of the equipment to look up.
 */
public class QueryCPEInfoRequest {
	private String sourceSystem;
	private String serialNumbers;

	public String getSourceSystem() {
		return sourceSystem;
	}

	public void setSourceSystem(String sourceSystem) {
		this.sourceSystem = sourceSystem;
	}

	public String getSerialNumbers() {
		return serialNumbers;
	}

	public void setSerialNumbers(String serialNumbers) {
		this.serialNumbers = serialNumbers;
	}
}
