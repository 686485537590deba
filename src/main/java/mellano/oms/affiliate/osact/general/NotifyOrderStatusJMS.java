/*
 * A serializable holder for a list of NotifyOrderAttributes that starts as an empty ArrayList. The
 * setter replaces the list reference, and the getter returns that same list for callers to read or
 * change.
 */
package mellano.oms.affiliate.osact.general;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class NotifyOrderStatusJMS implements Serializable {

	private static final long serialVersionUID = -7025614118721909991L;
    private List<NotifyOrderAttributes> notifyOrderAttributes = new ArrayList<NotifyOrderAttributes>();

    public void setNotifyOrderAttributes(List<NotifyOrderAttributes> notifyOrderAttributes) {

		this.notifyOrderAttributes = notifyOrderAttributes;
	}

    public List<NotifyOrderAttributes> getNotifyOrderAttributes() {

		return notifyOrderAttributes;

	}

}
