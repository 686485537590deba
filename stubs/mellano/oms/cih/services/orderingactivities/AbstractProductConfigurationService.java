// Stand-in for the host platform's AbstractProductConfigurationService; derived from this project's calls.
package mellano.oms.cih.services.orderingactivities;

import mellano.oms.cih.services.base.CihStatelessServiceBase;
import com.mellano.cih.services.orderingactivities.lib.ImplementedProductFeedback;

public class AbstractProductConfigurationService extends CihStatelessServiceBase {
    public MainNodesList mainNodesList;

    public AbstractProductConfigurationService() {
    }

    private ImplementedProductFeedback[] implementedProductFeedbacks;

    public ImplementedProductFeedback[] getImplementedProductFeedbacks() {
        return implementedProductFeedbacks;
    }

    /**
     * The product of the session's configuration activity is loaded (LoadConfiguration) with its tree and updated from
     * each implemented product the request carries (UpdateImplementedProduct); its main node is the one worked on.
     */
    protected void inputMapping() {
        mainNodesList = new MainNodesList();
        mellano.oms.npc.LoadConfiguration load = load((mellano.oms.osact.foundation.ProductConfigurationActivity) mellano.oms.infra.IlSession.getSession().getActivityVal());
        if (implementedProducts != null)
            for (com.mellano.cih.services.orderingactivities.lib.ImplementedProduct product : (com.mellano.cih.services.orderingactivities.lib.ImplementedProduct[]) implementedProducts) {
                mellano.oms.cih.mapping.npc.UpdateImplementedProduct update = mellano.epi.host.Instances.create(mellano.oms.cih.mapping.npc.UpdateImplementedProduct.class);
                update.mainNode = load.getMainNode();
                update.setImplementedProduct(product);
                update.execute();
            }
        mainNodesList.add(load.getMainNode());
    }

    /** The product of the configuration activity's order action, loaded (LoadConfiguration) with its tree. */
    static mellano.oms.npc.LoadConfiguration load(mellano.oms.osact.foundation.ProductConfigurationActivity activity) {
        mellano.oms.oem.OmOrderAction oa = activity.getorderActionRef();
        mellano.oms.apcore.ApItem item = oa.getAPITEM_RELVal();
        mellano.oms.npc.LoadConfiguration load = mellano.epi.host.Instances.create(mellano.oms.npc.LoadConfiguration.class);
        load.setMainItem(item);
        load.orderAction = oa;
        if (activity instanceof mellano.oms.osact.foundation.NegotiateProductConfigurationSync)
            load.activity = (mellano.oms.osact.foundation.NegotiateProductConfigurationSync) activity;
        load.setOaType(oa.getOrderTypeNameVal());
        load.setCustomer(mellano.oms.osmediation.MlCustomer.GetCustomerByCustomerId(item.getCustomerIdVal()));
        load.setProduct2OfferRelaiton(item.getRootRelationVal());
        load.execute();
        return load;
    }

    /** The feedback of each main node loaded: its implemented product (CreateImplementedTree) and an empty validation feedback. */
    protected Object outputMapping() {
        implementedProductFeedbacks = new ImplementedProductFeedback[mainNodesList == null ? 0 : mainNodesList.size()];
        for (int i = 0; i < implementedProductFeedbacks.length; i++) {
            mellano.oms.cih.mapping.npc.CreateImplementedTree tree = mellano.epi.host.Instances.create(mellano.oms.cih.mapping.npc.CreateImplementedTree.class);
            tree.setMainNode(mainNodesList.get(i));
            tree.setMapAttributes(true);
            tree.setOrdContext(getOrderingContext());
            tree.execute();
            implementedProductFeedbacks[i] = new ImplementedProductFeedback();
            implementedProductFeedbacks[i].setImplementedProduct(tree.getMainImpl());
            implementedProductFeedbacks[i].setValidationFeedback(new com.mellano.cih.common.datatypes.ValidationFeedback());
        }
        return implementedProductFeedbacks;
    }

    private Object clientConfirmed;

    public Object getClientConfirmed() {
        return clientConfirmed;
    }

    public void setClientConfirmed(Object arg0) {
        clientConfirmed = arg0;
    }

    private Object implementedProducts;

    public Object getImplementedProducts() {
        return implementedProducts;
    }

    public void setImplementedProducts(Object arg0) {
        implementedProducts = arg0;
    }
}
