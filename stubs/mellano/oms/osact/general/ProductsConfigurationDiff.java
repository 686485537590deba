// Synthetic stand-in (no named type could be inferred) for results of mellano.oms.osact.general.RequestOrderFulfillment.productsConfigurationDiff; derived from this project's calls.
package mellano.oms.osact.general;

import java.util.List;
import mellano.oms.infra.ErrorCodeHolder;
import mellano.oms.infra.Factory;
import mellano.oms.oem.OmOrderAction;
import mellano.oms.osproduct.IItemDiff;
import mellano.oms.osproduct.ItemDiff;
import mellano.oms.osproduct.ItemDiffBuilder;
import mellano.oms.osproduct.ItemDiff_Fulfillment;
import mellano.oms.osproduct.ProductDiff;

public class ProductsConfigurationDiff {
    private final java.util.Map<OmOrderAction, ProductDiff> diffs = new java.util.LinkedHashMap<>();

    public ProductsConfigurationDiff() {
    }

    /** The product diff of each order action's product (and its components), by the fulfillment item diff. */
    ProductsConfigurationDiff(List<OmOrderAction> orderActions) {
        for (OmOrderAction orderAction : orderActions) {
            ItemDiffBuilder builder = (ItemDiffBuilder) Factory.CreateAnon(ItemDiffBuilder.class);
            builder.setItem(orderAction.getAPITEM_RELVal());
            builder.setCheckRecursively(true);
            builder.setItemDiffInstance((IItemDiff) Factory.CreateAnon(ItemDiff_Fulfillment.class));
            diffs.put(orderAction, ItemDiff.getProductDiff(builder, new ErrorCodeHolder()));
        }
    }

    public ProductDiff get(OmOrderAction arg0) {
        return diffs.get(arg0);
    }

    /** Whether any product diff is relevant. */
    boolean anyRelevant() {
        for (ProductDiff diff : diffs.values()) if (diff.isRelevant()) return true;
        return false;
    }
}
