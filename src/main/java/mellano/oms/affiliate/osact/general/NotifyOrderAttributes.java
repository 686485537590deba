package mellano.oms.affiliate.osact.general;

import java.io.Serializable;

/**
 * Serializable holder for one order attribute (name and value) of a NotifyOrderStatusJMS entry.
 * The value may be null.
 */
public class NotifyOrderAttributes implements Serializable {

	private static final long serialVersionUID = 1L;
    private String name;
    private String value;

    public void setName(String name) {

		this.name = name;
	}

    public String getName() {

		return name;
	}

    public void setValue(String value) {

		this.value = value;
	}

    public String getValue() {

		return value;
	}

}
