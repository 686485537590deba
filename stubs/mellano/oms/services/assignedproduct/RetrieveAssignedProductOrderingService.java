// Stand-in for the host platform's RetrieveAssignedProductOrderingService; derived from this project's calls.
package mellano.oms.services.assignedproduct;

import mellano.oms.services.datatypes.assignedproduct.OrderingAssignedProduct;
import mellano.oms.services.datatypes.assignedproduct.OrderingAssignedProductRef;
import mellano.oms.services.datatypes.assignedproduct.OrderingRetrieveAssignedProductInput;
import mellano.oms.services.datatypes.assignedproduct.OrderingRetrieveAssignedProductOutput;

public class RetrieveAssignedProductOrderingService {
    public RetrieveAssignedProductOrderingService() {
    }

    /**
     * The assigned products of the references: each the stored product of its AP id, in the version the reference names
     * (else the one in force); a reference to no product gives none.
     */
    public OrderingRetrieveAssignedProductOutput retrieveAssignedProductOutput(OrderingRetrieveAssignedProductInput arg0) {
        java.util.List<OrderingAssignedProduct> found = new java.util.ArrayList<>();
        if (arg0 != null && arg0.getAssignedProdRefs() != null)
            for (OrderingAssignedProductRef ref : arg0.getAssignedProdRefs()) {
                mellano.oms.apcore.ApObj obj = mellano.oms.apcore.ApObj.getObjById(ref.getapID());
                mellano.oms.apcore.ApItem item = obj != null && ref.getapVersionID() != null ? obj.getVersion(ref.getapVersionID()) : null;
                if (item == null) item = mellano.oms.apcore.ApController.getCurrentlyAssignedItem(ref.getapID(), new mellano.oms.infra.ErrorCodeHolder());
                if (item == null) continue;
                OrderingAssignedProduct product = new OrderingAssignedProduct();
                mellano.epi.host.Fields.set(product, "assignedProduct", item);
                found.add(product);
            }
        OrderingRetrieveAssignedProductOutput output = new OrderingRetrieveAssignedProductOutput();
        mellano.epi.host.Fields.set(output, "assignedProduct", found.toArray(new OrderingAssignedProduct[0]));
        return output;
    }
}
