package mellano.oms.phd.aamintegration.builder;

import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.oms.apcore.ApItem;
import mellano.oms.infra.Factory;
import mellano.oms.oem.OmOrderAction;

public class RequestBuilderContext {

	private OmOrderAction orderAction = null;
	private String subType = "NA";
	private String oaType = "NA";
	private String reason = "CREQ";
	private ApItem mainItem = null;
	private static Log log = LogManagerFactory.get().find(RequestBuilderContext.class);

	/**
	 * Derives the main item, type and reason from the order action; a null order action throws.
	 */
	public static RequestBuilderContext create(OmOrderAction orderAction) {
		RequestBuilderContext context = (RequestBuilderContext) Factory.CreateAnon(RequestBuilderContext.class);
		context.init(orderAction);
		return context;
	}

	public static RequestBuilderContext create(String subType, String reason, ApItem mainItem) {
		RequestBuilderContext context = (RequestBuilderContext) Factory.CreateAnon(RequestBuilderContext.class);
		context.init(subType, reason, mainItem);
		return context;
	}

	private void init(OmOrderAction orderAction) {
		if (orderAction == null) {
			throw new NullPointerException("Wrong constructor usage for class RequestBuilderContext!");
		}
		this.orderAction = orderAction;
		mainItem = orderAction.getAPITEM_REL();
		oaType = orderAction.getorderTypeName().getCode();
		String oatypeOnMainItem = mainItem.getActionTypeVal().getCode();
		// The main item's action type wins over the order type when they differ; a null order type
		// code stays null.
		if (oaType != null && !oaType.equals(oatypeOnMainItem)) {
			oaType = oatypeOnMainItem;
		}

		// The reason stays "CREQ" when the order action has no reason id.
		if (orderAction.getReasonIdVal() != null) {
			reason = orderAction.getReasonIdVal();
		}
		// Must follow the final assignment of oaType, since setSubType returns it.
		subType = setSubType();
		log.error("For Order action = " + orderAction.getOrderUnitIdVal() + " OA Type = " + oaType + " OA Type on Main Item = " + oatypeOnMainItem
				+ " reason id = " + reason);
	}

	/**
	 * The sub type doubles as the OA type. orderAction stays null, so headers get order id "NA"
	 * and every property change is NONE.
	 */
	private void init(String subType, String reason, ApItem mainItem) {
		this.subType = subType;
		this.oaType = subType;
		this.reason = reason;
		this.mainItem = mainItem;
	}

	/**
	 * @return The Sub Type of the execution context.
	 */
	public String getSubType() {
		return subType;
	}

	/**
	 * Extracts and returns the sub type from the order action.
	 * 
	 * @return The sub type from the order action
	 */
	protected String setSubType() {
		return oaType;
	}

	/**
	 * @return The OA Type of the execution context.
	 */
	public String getOAType() {
		return oaType;
	}

	/**
	 * @return The reason of the execution context.
	 */
	protected String getReason() {
		return reason;
	}

	/**
	 * @return Retrieves and returns the Main Item's Aggregation Point id.
	 */
	protected Long getSubscriberId() {
		return Long.valueOf(mainItem.getAPId());
	}

	/**
	 * @return The Order Action associated with this instance.
	 */
	public OmOrderAction getOrderAction() {
		return orderAction;
	}

	/**
	 * @return The main item associated with this instance.
	 */
	public ApItem getMainItem() {
		return mainItem;
	}

	public static RequestBuilderContext create(String subType, String reason, ApItem mainItem, OmOrderAction orderAction) {
		RequestBuilderContext context = (RequestBuilderContext) Factory.CreateAnon(RequestBuilderContext.class);
		context.init(subType, reason, mainItem, orderAction);
		return context;
	}

	/**
	 * The order action is attached, but sub type, OA type and reason still come from the arguments
	 * rather than from it.
	 */
	private void init(String subType, String reason, ApItem mainItem, OmOrderAction orderAction) {
		init(subType, reason, mainItem);
		this.orderAction = orderAction;
	}
}
