package mellano.oms.phd.aamintegration.utils;

import mellano.gpve.utils.datatypes.request.ChangeType;
import mellano.gpve.utils.datatypes.request.MessageType;
import mellano.gpve.utils.datatypes.request.ModifiablePropertyType;
import mellano.gpve.utils.datatypes.request.ServiceType;
import mellano.oms.infra.Factory;
import mellano.oms.phd.aamintegration.builder.RequestBuilderContext;
import mellano.oms.phd.infra.domains.ActionTypePHDTP;

import java.util.List;

/**
 * This class implements the check used in AAM, to cancel order line
 * if no data in requests has changed.
 */
public class CancelRequestChecker {

    /**
     * Both fields are set only by create. A checker obtained any other way has null context and
     * request and throws in shouldBeProvisioned.
     */
    protected RequestBuilderContext context = null;

    protected MessageType request = null;

    /**
     * This method is the factory method for CancelRequestChecker.
     * @param context Object containing RequestBuilder context data.
     * @param request The request being built.
     * @return The CancelRequestChecker made.
     */
    public static CancelRequestChecker create(RequestBuilderContext context,
        MessageType request) {
        CancelRequestChecker requestChecker =
                (CancelRequestChecker) Factory.CreateAnon(CancelRequestChecker.class);
        requestChecker.context = context;
        requestChecker.request = request;
        return requestChecker;
    }

    /**
     * This method will check if a populated request should be provisioned
     * or to reject the order line for provisioning as no attribute has changed.
     * @return true, if the request should be provisioned.
     */
    public boolean shouldBeProvisioned() {
        // Requests whose order id is "NA", or that have no order action, are always provisioned.
        // The change check applies only to a real order action.
        if (!"NA".equals(request.getHeader().getOrderId()) && (context.getOrderAction() != null)) {
            /**
             * Orders for OA types other than CH, HC, CG and ReplaceOfferChange should always be
             * provisioned.
             */
            final String oaType = context.getOAType();
            // oaType is dereferenced directly, so a null OA type throws NullPointerException here
            // once an order action exists.
            if (!oaType.equals(ActionTypePHDTP.CH.getCode())
                    && !oaType.equals(ActionTypePHDTP.HC.getCode())
                    && !oaType.equals(ActionTypePHDTP.ReplaceOfferChange.getCode())
                    && !oaType.equals(ActionTypePHDTP.CG.getCode())) {
                return true;
            }
            return hasChanges();
        }
        return true;
    }

    /**
     * This method will check if any attribute has been changed for the corresponding order line.
     * If any there will be at lease one changed attribute then it returns true, else the order line will be rejected.
     * @return true, if any attribute was changed.
     */
    protected boolean hasChanges() {
        boolean hasServicePropertiesChanged = haveServicesChanged();
        // Customer property changes count the same as service changes. Either one is enough to
        // provision.
        boolean hasCustomerPropertiesChanged = havePropertiesChanged(
                request.getBody().getActivationOrder().getCustomer().getProperty());
        return hasServicePropertiesChanged || hasCustomerPropertiesChanged;
    }

    /**
     * This method will check if any service has been changed for the corresponding order line
     * or any service property has been changed for the corresponding order line.
     * @return true, if a service and or property was changed.
     */
    protected boolean haveServicesChanged() {
        ChangeType changeType = null;
        List<ServiceType> services =
                request.getBody().getActivationOrder().getServiceGroup().getService();
        // An empty service list means no change. A service marked ADDED, REMOVED or UPDATED counts
        // on its own; otherwise its properties decide.
        for (ServiceType service : services) {
            changeType = service.getChange();
            // A service whose change is null throws NullPointerException here.
            if (changeType.equals(ChangeType.ADDED) || changeType.equals(ChangeType.REMOVED)
                    || changeType.equals(ChangeType.UPDATED)) {
                return true;
            }
            if (havePropertiesChanged(service.getProperties().getProperty())) {
                return true;
            }
        }
        return false;
    }

    /**
     * This method will check if any of the given properties has been added, updated or removed.
     * @param properties The properties to check.
     * @return true, if a property has been changed.
     */
    protected boolean havePropertiesChanged(List<ModifiablePropertyType> properties) {
        // Only ADDED, REMOVED and UPDATED count; NONE or any other value is unchanged. An empty
        // list returns false, and a property with a null change throws NullPointerException.
        ChangeType changeType = ChangeType.NONE;
        for (ModifiablePropertyType property : properties) {
            changeType = property.getChange();
            if (changeType.equals(ChangeType.ADDED) || changeType.equals(ChangeType.REMOVED)
                    || changeType.equals(ChangeType.UPDATED)) {
                return true;
            }
        }
        return false;
    }

}
