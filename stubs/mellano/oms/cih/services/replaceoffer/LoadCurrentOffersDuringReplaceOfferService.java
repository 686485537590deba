// Stand-in for the host platform's LoadCurrentOffersDuringReplaceOfferService; derived from this project's calls.
package mellano.oms.cih.services.replaceoffer;

import com.mellano.cih.common.datatypes.OrderingContext;
import com.mellano.cih.services.orderingactivities.lib.ImplementedOffer;
import com.mellano.cih.services.orderingactivities.lib.ImplementedProduct;
import com.mellano.cih.services.orderingactivities.lib.ImplementedTopLevelProductDetails;
import com.mellano.cih.services.replaceoffer.lib.LoadCurrentOffersDuringReplaceOfferInput;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import mellano.oms.apbiz.ApOffer;
import mellano.oms.apcore.ApController;
import mellano.oms.apcore.ApItem;
import mellano.oms.cih.services.base.CihStatelessServiceBase;
import mellano.oms.infra.ErrorCode;

/**
 * The host's service that loads the current offers to be replaced: each requested offer in force now, with one
 * implemented product for each of its products. A product's candidate replacing offers are the catalog's replacement
 * rules, which the stand-in catalog does not hold: it gives none.
 */
public class LoadCurrentOffersDuringReplaceOfferService extends CihStatelessServiceBase {
    private LoadCurrentOffersDuringReplaceOfferInput loadCurrentOffersDuringReplaceOfferInput;
    private List<ImplementedOffer> currentOffers;

    protected ErrorCode executeImpl() {
        currentOffers = new ArrayList<>();
        String[] requested = loadCurrentOffersDuringReplaceOfferInput == null ? null
                : loadCurrentOffersDuringReplaceOfferInput.getRequestedOffersIDs();
        if (requested != null)
            for (String offerId : requested) {
                ApItem offer = ApController.getItemByDate(offerId, new Date(), null);
                if (!(offer instanceof ApOffer)) continue;
                List<ImplementedProduct> products = new ArrayList<>();
                if (((ApOffer) offer).getProducts() != null)
                    for (Object each : ((ApOffer) offer).getProducts()) {
                        ImplementedTopLevelProductDetails details = new ImplementedTopLevelProductDetails();
                        details.setCandidateReplacingOfferIDs(new String[0]);
                        ImplementedProduct product = new ImplementedProduct();
                        product.setImplementedTopLevelProductDetails(details);
                        products.add(product);
                    }
                ImplementedOffer implemented = new ImplementedOffer();
                implemented.setChildImplementedProducts(products.toArray(new ImplementedProduct[0]));
                currentOffers.add(implemented);
            }
        return ErrorCode.successCN;
    }

    protected Object outputMapping() {
        loadCurrentOffersDuringReplaceOfferOutput = new LoadCurrentOffersDuringReplaceOfferOutput(
                currentOffers.toArray(new ImplementedOffer[0]));
        return loadCurrentOffersDuringReplaceOfferOutput;
    }

    private LoadCurrentOffersDuringReplaceOfferOutput loadCurrentOffersDuringReplaceOfferOutput;

    public LoadCurrentOffersDuringReplaceOfferOutput getLoadCurrentOffersDuringReplaceOfferOutput() {
        return loadCurrentOffersDuringReplaceOfferOutput;
    }

    public void setLoadCurrentOffersDuringReplaceOfferInput(LoadCurrentOffersDuringReplaceOfferInput arg0) {
        loadCurrentOffersDuringReplaceOfferInput = arg0;
    }

    public void setOrderingContext(Object arg0) {
        if (arg0 instanceof OrderingContext) setOrderingContext((OrderingContext) arg0);
    }
}
