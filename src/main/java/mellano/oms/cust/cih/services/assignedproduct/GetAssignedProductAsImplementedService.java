/*
 * Resolves each requested assigned product to a main product item, loads its negotiation
 * configuration into a main node, and maps each node to an implemented-product tree for the
 * response. Data moves through two lists: inputMapping fills products, executeImpl turns each
 * product into an NPCMainNode in negProducts, and outputMapping turns each node into an
 * ImplementedProduct. The three steps must therefore run in that order for the output to hold
 * anything. Output entries keep the order of the input IDs. loadConfiguration and
 * createImplementedTree are replaced for every product, so after a run they hold the objects for
 * the last product only.
 */
package mellano.oms.cust.cih.services.assignedproduct;

import mellano.oms.apcore.ApContext;
import mellano.oms.apcore.ApController;
import mellano.oms.apcore.ApItem;
import mellano.oms.apcore.ApObjItem;
import mellano.oms.cih.mapping.npc.CreateImplementedTree;
import mellano.oms.cih.services.base.CihStatelessServiceBase;
import mellano.oms.cust.api.services.JdbcBridgeImpl;
import mellano.oms.cust.npc.LoadConfigurationImpl;
import mellano.oms.cust.npc.NPCMainNodeImpl;
import mellano.oms.cust.osact.general.ActivityServicesImpl;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.ErrorCodeHolder;
import mellano.oms.infra.Factory;
import mellano.oms.npc.NPCMainNode;
import mellano.oms.osmediation.MlCustomer;
import mellano.oms.pc.PCInitializer;

import com.mellano.cih.exception.CihBaseException;
import com.mellano.cih.exception.InvalidUsageException;
import com.mellano.cih.services.assignedproduct.lib.APEnitityIDBaseIDVersionAssist;
import com.mellano.cih.services.assignedproduct.lib.AssignedProductID;
import com.mellano.cih.services.assignedproduct.lib.GetAssignedProductAsImplementedInput;
import com.mellano.cih.services.assignedproduct.lib.GetAssignedProductAsImplementedOutput;
import com.mellano.cih.services.orderingactivities.lib.ImplementedProduct;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class GetAssignedProductAsImplementedService extends
		CihStatelessServiceBase {


	/**
	 * executeImpl replaces this with a new factory-created instance for each product, so a value
	 * injected through the setter is overwritten when executeImpl runs.
	 */
	protected LoadConfigurationImpl loadConfiguration;
	protected CreateImplementedTree createImplementedTree;
	private GetAssignedProductAsImplementedInput input;
	private GetAssignedProductAsImplementedOutput output;

	/**
	 * Filled by inputMapping in input order and read by executeImpl; no method here clears it, so
	 * a second run on the same instance appends to the items left by the first.
	 */
	private List<ApItem> products = new ArrayList<ApItem>();

	/**
	 * One main node per product, in the same order as products; outputMapping reads it to build
	 * the response.
	 */
	private List<NPCMainNode> negProducts = new ArrayList<NPCMainNode>();

	protected void inputMapping() throws CihBaseException {

		// A null or empty ID array is rejected before any lookup is made.
		AssignedProductID[] assProdIDsArr = input.getAssignedProductIDX9();
		if ((assProdIDsArr == null) || (assProdIDsArr.length == 0)) {
			throw new InvalidUsageException("products missing in input");
		}

		for (AssignedProductID assProdID : assProdIDsArr) {

			// Each ID is split into a base product ID and an optional version ID.
			String apID = APEnitityIDBaseIDVersionAssist.getAPID(assProdID);
			String apVersion = APEnitityIDBaseIDVersionAssist
					.getAPVersionID(assProdID);

			ApItem prod = null;

			// With a non-empty version, that exact version is loaded by primary key. Otherwise the
			// currently assigned item is fetched, and any non-success status is reported as "no
			// such product".
			if ((apVersion != null) && (apVersion.length() > 0)) {
				prod = ApObjItem.queryByPrimaryKey(apID, apVersion);
			} else {// no version given: take the currently assigned product
				ErrorCodeHolder oStatus = new ErrorCodeHolder();
				prod = ApController.getCurrentlyAssignedItem(apID,
						oStatus);
				if(oStatus.value!=ErrorCode.successCN)
				{
					throw new InvalidUsageException("no such product");
				}

			}
			// Only main items are accepted. A null lookup or a non-main item fails the whole
			// request, including IDs that were already resolved.
			if (prod == null || (prod != null && !prod.isMain())) {
				throw new InvalidUsageException("no such product");
			}

			products.add(prod);
		}

	}

	protected ErrorCode executeImpl() throws CihBaseException {

		MlCustomer customer = null;
		NPCMainNode mainNode = null;
		for (ApItem product : products) {

			// The user set here is reset in the finally block, so the reset also happens when
			// loading throws.
			ApContext.setUser("GetAssignedProductAsImplemented_executeImpl");
			product.setOwnContext(false);
			try {

				customer = product.getOwner().getCustomer();
				// The configuration is loaded for the product's owning customer and the product's
				// own order action. Initiation and quotation rules follow the input flags, and
				// quotation on load is always off.
				loadConfiguration = (LoadConfigurationImpl) Factory
						.CreateAnon(LoadConfigurationImpl.class);
				loadConfiguration.setCustomer(customer);
				loadConfiguration.setMainItem(product);
				loadConfiguration.setOaType(product.getOrderActionType());
				loadConfiguration.setOrderAction(product.getOrderActionVal());
				loadConfiguration
						.setActivityName(PCInitializer.activityNameForAPView);
				loadConfiguration.setActivateInitiationRules(input
						.isRulesX9());
				loadConfiguration.setActivateQuotationRules(input
						.isQuotationX9());
				loadConfiguration.setProduct2OfferRelaiton(product
						.getRootRelationVal());
				loadConfiguration.setQuoteOnLoad(false);
				loadConfiguration.execute();
				// The cast requires the loaded main node to be an NPCMainNodeImpl. The remaining
				// voluntary suspend days are stored on the node so that outputMapping can copy
				// them into the response.
				mainNode = loadConfiguration.getMainNode();
				((NPCMainNodeImpl) mainNode)
						.setRemainingVoluntarySuspendDays(ActivityServicesImpl
								.getInst().getRemainingVoluntarySuspendDays(product));
				negProducts.add(mainNode);

			} finally {
				ApContext.resetUser();
			}

		}

		// Always returns success; any failure reaches the caller only as an exception.
		return ErrorCode.successCN;
	}

	@Override
	protected Object outputMapping() throws CihBaseException {

		List<ImplementedProduct> implProdsList = new ArrayList<ImplementedProduct>();

		ImplementedProduct[] implProdsArr = null;

		for (NPCMainNode negProd : negProducts) {
			// Each node gets its own tree builder, which maps attributes but not charge
			// information, within the current ordering context.
			createImplementedTree = (CreateImplementedTree) Factory
					.CreateAnon(CreateImplementedTree.class);
			createImplementedTree.setMainNode(negProd);
			createImplementedTree.setMapAttributes(true);
			createImplementedTree.setMapChargeInfos(false);
			createImplementedTree.setOrdContext(getOrderingContext());

			// Both hooks are empty here. A subclass can override them to adjust the protected
			// createImplementedTree before or after it builds the tree.
			preCreateImplementedTreeHook();
			createImplementedTree.execute();
			postCreateImplementedTreeHook();

			ImplementedProduct implProd = createImplementedTree.getMainImpl();
			implProd.setRemainingVoluntarySuspendDaysX9(((NPCMainNodeImpl)negProd).getRemainingVoluntarySuspendDays());
			
			// The base plan description is looked up by the offer's parent ID and then taken from
			// the returned map under that same ID. If the map has no such key, the description is
			// set to null.
			Map<String,String> mainBOPlanDescMap = JdbcBridgeImpl.getDynamicValueOfPropOnBasePlan(negProd.getRelationToOffer().getparentId());			
			implProd.setMainBOPlanDescX9(mainBOPlanDescMap.get(negProd.getRelationToOffer().getparentId()));			
		
			implProdsList.add(implProd);

		}

		// The array is sized to the list, so its length equals the number of resolved products.
		implProdsArr = implProdsList
				.toArray(new ImplementedProduct[implProdsList.size()]);

		output = new GetAssignedProductAsImplementedOutput();

		output.setImplementedProductX9(implProdsArr);

		return output;
	}

	/**
	 * Hook called before the implemented tree is built.
	 */
	protected void preCreateImplementedTreeHook() {

	}

	/**
	 * Hook called after the implemented tree is built.
	 */
	protected void postCreateImplementedTreeHook() {

	}

	public LoadConfigurationImpl getLoadConfiguration() {

		return loadConfiguration;
	}

	public void setLoadConfiguration(LoadConfigurationImpl loadConfiguration) {

		this.loadConfiguration = loadConfiguration;
	}

	public CreateImplementedTree getCreateImplementedTree() {

		return createImplementedTree;
	}

	public void setCreateImplementedTree(
			CreateImplementedTree createImplementedTree) {

		this.createImplementedTree = createImplementedTree;
	}

	public GetAssignedProductAsImplementedInput getInput() {

		return input;
	}

	public void setInput(GetAssignedProductAsImplementedInput input) {

		this.input = input;
	}

	@Override
	public GetAssignedProductAsImplementedOutput getOutput() {

		return output;
	}

	public void setOutput(GetAssignedProductAsImplementedOutput output) {

		this.output = output;
	}

	/**
	 * @return the products
	 */
	public List<ApItem> getProducts() {
		return products;
	}

	/**
	 * @param products
	 *            the products to set
	 */
	public void setProducts(List<ApItem> products) {
		this.products = products;
	}

	/**
	 * @return the negProducts
	 */
	public List<NPCMainNode> getNegProducts() {
		return negProducts;
	}

	/**
	 * @param negProducts
	 *            the negProducts to set
	 */
	public void setNegProducts(List<NPCMainNode> negProducts) {
		this.negProducts = negProducts;
	}

	/**
	 * Writes the same field as setInput.
	 */
	public void setGetAssignedProductAsImplementedInput(
			GetAssignedProductAsImplementedInput val) {
		
		input = val;
	}

	/**
	 * Returns the same object as getOutput.
	 */
	public GetAssignedProductAsImplementedOutput getGetAssignedProductAsImplementedOutput() {
		
		return output;
	}

}
