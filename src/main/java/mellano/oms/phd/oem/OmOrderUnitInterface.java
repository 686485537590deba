/*
 * Common contract for orders and order actions that carry dynamic attributes: an id, a container
 * holder, a type tag, and add and lookup operations on that container.
 */
package mellano.oms.phd.oem;

import mellano.oms.phd.infra.domains.dynamic.OmDYNAtrNameTP;
import mellano.oms.phd.infra.domains.dynamic.OmDYNAtrTargetTP;

public interface OmOrderUnitInterface {

    public String getorderUnitId();
    
    public void setDynAtrContainer(OmDynAtrContainer dynAtrContainer);
    public OmDynAtrContainer getDynAtrContainer();
 
    public OmDYNAtrTargetTP.OmDYNAtrTarget checkOrderUnitType();
 
    public void addDynAtrToContainer(DynOrderingAtr dynAtr);
    public void addDynAtrToContainer(OmDYNAtrNameTP.OmDYNAtrName atrName, Object value);
    public DynOrderingAtr getDynAtrByName(OmDYNAtrNameTP.OmDYNAtrName atrName);

}
