/*
 * A serializable request that wraps a list of NotifyOrderStatusJMS entries and starts as an empty
 * ArrayList. The setter swaps in the given list, and the getter returns the held list itself.
 */
package mellano.oms.affiliate.osact.general;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class NotifyOrderStatusJMSRequest implements Serializable {

	private static final long serialVersionUID = -5246218064925915723L;
    private List<NotifyOrderStatusJMS> notifyOrderStatusJMS = new ArrayList<NotifyOrderStatusJMS>();

    public void setNotifyOrderStatusJMS(List<NotifyOrderStatusJMS> notifyOrderStatusJMS) {

		this.notifyOrderStatusJMS = notifyOrderStatusJMS;
	}

    public List<NotifyOrderStatusJMS> getNotifyOrderStatusJMS() {

		return notifyOrderStatusJMS;

	}

}
