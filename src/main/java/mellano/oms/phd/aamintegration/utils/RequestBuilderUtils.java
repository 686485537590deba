/*
 * Helpers for request properties and items tied to one optional order action. Properties are found
 * by name in a list or a service, built with a change type, and checked for updates; items are
 * judged by whether the held order action set their status.
 */
package mellano.oms.phd.aamintegration.utils;

import mellano.gpve.utils.datatypes.request.ChangeType;
import mellano.gpve.utils.datatypes.request.ModifiablePropertyType;
import mellano.gpve.utils.datatypes.request.ServiceType;
import mellano.oms.apcore.ApItem;
import mellano.oms.infra.Factory;
import mellano.oms.infra.domains.APStatusTP;
import mellano.oms.oem.OmOrderAction;

import java.util.Collection;
import java.util.List;

public class RequestBuilderUtils {

    protected OmOrderAction orderAction = null;

    /**
     * A null orderAction leaves the field null, and then isItemStatusUpdatedInCurrentOA returns
     * false and isItemOldCeased counts every CE item as old.
     */
    public static RequestBuilderUtils create(OmOrderAction orderAction) {

        RequestBuilderUtils helper = (RequestBuilderUtils) Factory.CreateAnon(RequestBuilderUtils.class);

        if (orderAction != null) {
            helper.orderAction = orderAction;
        }

        return helper;
    }

    /**
     * Returns the first property whose name matches exactly, or null when none does or the
     * collection is empty.
     */
    public ModifiablePropertyType getPropertyByName(Collection<ModifiablePropertyType> properties, String propName) {
        for (ModifiablePropertyType property : properties) {
            if (property.getPropName().equals(propName)) {
                return property;
            }
        }
        return null;
    }

    public ModifiablePropertyType getPropertyByName(ServiceType service, String propName) {
        List<ModifiablePropertyType> properties = service.getProperties().getProperty();
        return getPropertyByName(properties, propName);
    }

    public boolean isItemStatusUpdatedInCurrentOA(ApItem item) {
        if (orderAction == null) {
            return false;
        }
        if (orderAction.getId().equals(item.getOrderActionIdVal())) {
            return true;
        }
        return false;
    }

    /**
     * True for an item with status CE unless the held order action set that status. Example: a CE
     * item stamped with action id A is old for a helper built on action B, not for one built on A.
     */
    public boolean isItemOldCeased(ApItem item) {
        if (item.getItemStatusVal().equals(APStatusTP.CE)) {
            if(orderAction == null){
                return true;
            }
            return !isItemStatusUpdatedInCurrentOA(item);
        }
        return false;
    }

    /**
     * For UPDATED, updatedFrom records the prior value; for REMOVED, the given value moves into
     * updatedFrom and the value is cleared, so removing "x" gives value "" and updatedFrom "x";
     * other change types ignore updatedFrom.
     */
    public ModifiablePropertyType buildProperty(String propName, String propValue, ChangeType changeType, String updatedFrom) {
        ModifiablePropertyType property = new ModifiablePropertyType();
        property.setPropName(propName);
        property.setPropValue(propValue);
        property.setChange(changeType);
        if(ChangeType.UPDATED.equals(changeType)){
            property.setUpdatedFrom(updatedFrom);
        }else if(ChangeType.REMOVED.equals(changeType)){
            property.setPropValue("");
            property.setUpdatedFrom(propValue);
        }
        return property;
    }
    
    /**
     * True as soon as one property of the service carries UPDATED; ADDED and REMOVED properties do
     * not count.
     */
    public boolean hasUpdatedProperties(ServiceType service) {
        List<ModifiablePropertyType> properties = service.getProperties().getProperty();
        for (ModifiablePropertyType property : properties) {
            if(ChangeType.UPDATED.equals(property.getChange())){
                return true;
            }
        }
        return false;
    }

}
