// Stand-in for the host platform's DataMap; derived from this project's calls.
package mellano.epi.datamanager;

import mellano.oms.pc.DdsDynamicDomain;

public class DataMap {
    private String name;

    /**
     * The named map. The host's product transformation maps: an order to its product transformation request
     * ({@code OmOrderImpl_ProductTransformationRequest}: one transformation for each order action of the order, its
     * order action's id, order id and type, and the order's customer), and that request to the interface type
     * ({@code ProductTransformationRequestType_ProductTransformationRequest}: the same transformations); any other map
     * maps like-named properties ({@code DataMapper.map}).
     */
    public static DataMap find(String arg0) {
        DataMap map = new DataMap();
        map.name = arg0;
        return map;
    }

    public static DdsDynamicDomain findOrLoad(Class arg0, String arg1) throws DataMapException {
        return null;
    }

    /** Maps the first object onto the second: like-named properties ({@code DataMapper.map}). */
    public void mapAll(mellano.oms.osmediation.Contact arg0, mellano.oms.omsinterface.Contact arg1, Direction arg2) {
        mellano.epi.mapping.DataMapper.map(this, arg0, arg1);
    }

    /**
     * Maps the first object onto the second: like-named properties ({@code DataMapper.map}); an order action's product
     * transformation ({@code xmlProductTransformationOmOrderActionImpl}) also takes the order action's id, order and type.
     */
    public void mapAllNoChecks(Object arg0, Object arg1, Direction arg2) throws DataMapException {
        if ("xmlProductTransformationOmOrderActionImpl".equals(name) && arg0 instanceof mellano.oms.oem.OmOrderAction) {
            mellano.epi.mapping.DataMapper.map(this, arg0, arg1);
            mellano.oms.oem.OmOrderAction oa = (mellano.oms.oem.OmOrderAction) arg0;
            mellano.oms.omsinterface.OrderAction action = new mellano.oms.omsinterface.OrderAction();
            action.setID(oa.getOrderUnitIdVal());
            action.setorderID(oa.getorder() == null ? null : oa.getorder().getOrderUnitIdVal());
            action.setorderActionType(oa.getorderTypeName() == null ? null : oa.getorderTypeName().getCode());
            mellano.epi.host.Fields.set(arg1, "orderAction", action);
        } else if ("ProductTransformationRequestType_ProductTransformationRequest".equals(name) && arg0 instanceof mellano.oms.omsinterface.ProductTransformationRequest)
            mellano.epi.host.Fields.set(arg1, "productTransformation", ((mellano.oms.omsinterface.ProductTransformationRequest) arg0).getProductTransformation().toArray());
        else
            mellano.epi.mapping.DataMapper.map(this, arg0, arg1);
    }
}
