// Stand-in for the host platform's RetrieveAssignedProductService; derived from this project's calls.
package mellano.oms.cih.services.assignedproduct;

import com.mellano.cih.common.core.EntityIDBaseAssist;
import com.mellano.cih.services.assignedproduct.lib.AssignedPricingReference;
import com.mellano.cih.services.assignedproduct.lib.AssignedProduct;
import com.mellano.cih.services.assignedproduct.lib.AssignedProductID;
import com.mellano.cih.services.assignedproduct.lib.RetrieveAssignedProductOutput;
import java.util.ArrayList;
import java.util.List;
import mellano.epi.host.Fields;
import mellano.oms.apcore.ApItem;
import mellano.oms.apcore.ApObjItem;
import mellano.oms.apcore.ApObjItemBO;
import mellano.oms.cih.services.base.CihStatelessServiceBase;
import mellano.oms.infra.domains.APStateTP;
import mellano.oms.services.datatypes.assignedproduct.OrderingAssignedProductRef;
import mellano.oms.services.datatypes.assignedproduct.OrderingRetrieveAssignedProductInput;

/**
 * The assigned products of the input's references: each the stored product (by AP id: the version asked, else the
 * last; by subscription id: its assigned version) with its id (AP id and
 * version), its installation address, its price plans (pricings, each by AP id and version) and its components
 * (included products, the same way). An unknown reference fails.
 */
public class RetrieveAssignedProductService extends CihStatelessServiceBase {
    public OrderingRetrieveAssignedProductInput orderingRetrieveAssignedProductInput;

    public RetrieveAssignedProductService() {
    }

    protected void inputMapping() {
    }

    protected Object outputMapping() {
        List<AssignedProduct> products = new ArrayList<>();
        OrderingAssignedProductRef[] refs = orderingRetrieveAssignedProductInput == null ? null : orderingRetrieveAssignedProductInput.getAssignedProdRefs();
        for (OrderingAssignedProductRef ref : refs != null ? refs : new OrderingAssignedProductRef[0]) {
            ApItem item = null;
            if (ref.getapID() != null) {
                ApObjItemBO obj = ApObjItem.getApObjItemByPrimaryKey(ref.getapID());
                item = obj == null ? null : ref.getapVersionID() != null ? obj.getVersion(ref.getapVersionID()) : obj.getLastVersion();
            } else if (ref.getsubscriptionId() != null) {
                for (Object each : ApItem.findBySubscriberIdState(ref.getsubscriptionId(), APStateTP.AS)) item = (ApItem) each;
            }
            if (item == null) throw new com.mellano.cih.exception.EntityKeyNotFoundException("assigned product " + ref.getapID());
            products.add(product(item));
        }
        RetrieveAssignedProductOutput output = new RetrieveAssignedProductOutput();
        Fields.set(output, "assignedProducts", products.toArray(new AssignedProduct[0]));
        return output;
    }

    private static AssignedProduct product(ApItem item) {
        AssignedProduct product = new AssignedProduct();
        AssignedProductID id = new AssignedProductID();
        EntityIDBaseAssist.setOMSMasterId(id, item.getAPIdVal());
        id.setVersion(item.getVersionIdVal() == null ? null : String.valueOf(item.getVersionIdVal()));
        Fields.set(product, "assignedProductID", id);
        Fields.set(product, "assignedProductDetails.cUGIndicatorX1", false);
        if (item.getInstallationAddressIdVal() != null)
            Fields.set(product, "assignedProductDetails.installationAddress.physicalAddressID.sourceId.masterId.masterIdentifier.identifiers",
                    new java.util.HashMap<>(java.util.Collections.singletonMap("id", item.getInstallationAddressIdVal())));
        List<AssignedPricingReference> pricings = new ArrayList<>();
        for (Object each : item.getPricePlans(null)) {
            AssignedPricingReference pricing = new AssignedPricingReference();
            ApItem plan = (ApItem) each;
            Fields.set(pricing, "assignedPricingReferenceID.omsMasterId", plan.getAPIdVal());
            Fields.set(pricing, "assignedPricingReferenceID.apVersionId", plan.getVersionIdVal() == null ? null : String.valueOf(plan.getVersionIdVal()));
            Fields.set(pricing, "assignedPricingReferenceDetails.promotionDurationX1", 0);
            pricings.add(pricing);
        }
        Fields.set(product, "pricings", pricings.toArray(new AssignedPricingReference[0]));
        List<AssignedProduct> included = new ArrayList<>();
        if (item.getSubItems() != null)
            for (Object each : item.getSubItems()) included.add(product((ApItem) each));
        Fields.set(product, "includedAssignedProducts", included.toArray(new AssignedProduct[0]));
        return product;
    }
}
