// Synthetic stand-in (no named type could be inferred) for results of mellano.oms.ics.OrderActionRequestElement.getOrderAction(...); derived from this project's calls.
package mellano.oms.ics;

import com.mellano.oss.amx.components.notification.NotificationRequest;

public class OrderActionRequestElement_getOrderAction {
    private NotificationRequest.Attributes attributes;

    public NotificationRequest.Attributes getAttributes() {
        return attributes;
    }
}
