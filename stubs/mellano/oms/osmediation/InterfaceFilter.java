// Stand-in for the host platform's InterfaceFilter; derived from this project's calls.
package mellano.oms.osmediation;

import mellano.epi.datamanager.DataStoreException;
import mellano.epi.util.TypedCollection;
import mellano.oms.apbiz.ApPricePlan;
import mellano.oms.oem.OmOrderAction;
import mellano.oms.omsinterface.AssignedProductHeader;
import mellano.oms.omsinterface.ProductTransformationRequest;
import mellano.oms.omsinterface.Subscriber;
import mellano.oms.osproduct.ApTech;

public class InterfaceFilter {
    public InterfaceFilter() {
    }

    public static void Customer2defaultPayers(TypedCollection arg0, MlCustomer arg1) throws DataStoreException {
    }

    public static void apTechToSubscriber(ApTech arg0, Subscriber arg1) {
    }

    public static Object booleanToFlag(Object arg0) {
        return null;
    }

    public static Object getXmlPayers(ApPricePlan arg0) {
        return null;
    }

    public static Object getXmlPayers(mellano.oms.apbiz.ApChargeInfo arg0) {
        return null;
    }

    public static void groupInfoToRequest(Object arg0, OmOrderAction arg1, ProductTransformationRequest arg2) {
    }

    public static void product2AssignedProductHeader(ApTech arg0, AssignedProductHeader arg1) {
    }

    public static void setCustomerToProductTransformationRequest(MlCustomer arg0, ProductTransformationRequest arg1) {
    }
}
