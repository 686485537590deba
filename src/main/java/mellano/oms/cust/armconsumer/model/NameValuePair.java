package mellano.oms.cust.armconsumer.model;

/**
 * One equipment attribute of the ARM CPE details reply.
 */
public class NameValuePair {
	private String name;
	private String value;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}
}
