/*
 * Holds appointment details for one product and builds its list of component entries from a main
 * component and its subcomponents. addComponentDetails records the subcomponents required for the
 * work order and then passes the main component and each eligible or required subcomponent to
 * findAndAddComponent. That method skips components already present by AP id and creates an entry
 * with caption, ADD/REM type and AP id only when the required-list rules allow it.
 */
package mellano.oms.cust.ndd;

import mellano.epi.datamanager.DataManagerFactory;
import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.epi.reflect.BusinessObject;
import mellano.epi.reflect.NonTransactional;
import mellano.oms.apcore.ApItem;
import mellano.oms.infra.Factory;
import mellano.oms.infra.IlEntity;
import mellano.oms.pc.PcComponentDefinition;
import mellano.oms.phd.infra.domains.ActionTypePHDTP;

import java.util.ArrayList;
import java.util.List;

public abstract class ProductAppointmentDetails extends IlEntity implements
		BusinessObject, NonTransactional {
	/*
	 * Primary Key Attribute
	 */

	public static final String atch$ProductAppointmentDetails$PrimaryKey = "ObjName";

	private static final Log _log = LogManagerFactory.get().find(
			ProductAppointmentDetails.class);
	/**
	 * Set only by addComponentDetails and read by findAndAddComponent. If findAndAddComponent is
	 * called before it is set, the null value lets every new component be added.
	 */
	private List<ApItem> subCompsReqForWOM;

	public static ProductAppointmentDetails createTemporary() {
		ProductAppointmentDetails tmp = null;
		try {
			tmp = (ProductAppointmentDetails) DataManagerFactory.get()
					.createTemporary(ProductAppointmentDetails.class);
		} catch (Exception e) {
			tmp = (ProductAppointmentDetails) Factory.CreateAnon(ProductAppointmentDetails.class);
		}
		return tmp;
	}

	public abstract String getProductName();

	/**
	 * Abstract method for the attribute orderActionId
	 */
	public abstract String getOrderActionId();

	/**
	 * Abstract method for the attribute groupNumber
	 */
	public abstract String getGroupNumber();

	/**
	 * Abstract method for the attribute components
	 */
	public abstract List<ComponentAppointmentDetails> getComponents();

	/**
	 * Abstract method for the attribute cid
	 */
	public abstract String getCid();

	/**
	 * Abstract method for the attribute pcVersionId
	 */
	public abstract int getPcVersionId();

	/**
	 * Abstract setter method for the attribute productName
	 */
	public abstract void setProductName(String productName);

	/**
	 * Abstract setter method for the attribute orderActionId
	 */
	public abstract void setOrderActionId(String orderActionId);

	/**
	 * Abstract setter method for the attribute groupNumber
	 */
	public abstract void setGroupNumber(String groupNumber);

	/**
	 * Abstract setter method for the attribute components
	 */
	public abstract void setComponents(
			List<ComponentAppointmentDetails> components);

	/**
	 * Abstract setter method for the attribute cid
	 */
	public abstract void setCid(String cid);

	/**
	 * Abstract setter method for the attribute pcVersionId
	 */
	public abstract void setPcVersionId(int pcVersionId);

	public void addComponentDetails(ApItem mainComp) {
		List<ApItem> subComps = NegotiateDueDate.getEligibleSubcomponentsForWorkOrder(mainComp);
		subCompsReqForWOM = NegotiateDueDate
				.getRequiredSubcomponentsForWOM(mainComp);

		findAndAddComponent(mainComp);

		for (ApItem compItem : subComps) {
			findAndAddComponent(compItem);
		}
		for (ApItem compItem : subCompsReqForWOM) {
			// Skips items already handled in the eligible loop. findComponent would also catch
			// them by AP id.
			if (!subComps.contains(compItem)) {
				findAndAddComponent(compItem);
			}
		}

	}

	public void findAndAddComponent(ApItem compItem) {
		// Works on a copy and writes it back with setComponents, so getComponents() must not
		// return null here.
		List<ComponentAppointmentDetails> comps = new ArrayList<ComponentAppointmentDetails>(this.getComponents());
		if (comps == null || comps.isEmpty()) {
			comps = new ArrayList<ComponentAppointmentDetails>();
		}
		ComponentAppointmentDetails compApp = findComponent(compItem
				.getAPIdVal());

		if (compApp == null) {
			// A new entry is added in three cases: no required list has been set; the required
			// list is empty and the component's status changed; or the component is in the
			// required list.
			if (subCompsReqForWOM == null
					|| (subCompsReqForWOM.isEmpty() && NegotiateDueDate.isComponentStatusChanged(compItem))
					|| subCompsReqForWOM.contains(compItem)) {

				compApp = (ComponentAppointmentDetails) Factory
						.CreateAnon(ComponentAppointmentDetails.class);
				// Assumes the catalog item is a PcComponentDefinition; its caption becomes the
				// component name.
				compApp.setComponentName(((PcComponentDefinition) (Object) compItem.getCATALOG_ITEM())
                        .getCaptionVal());
                compApp.setType(getType(compItem));
                compApp.setAPId(compItem.getAPIdVal());
                comps.add(compApp);
                this.setComponents(comps);
			}
		}
	}

	/**
	 * Despite the parameter name, it compares against each entry's AP id and returns the first
	 * equal entry. It returns null for a null argument or when nothing matches.
	 */
	public ComponentAppointmentDetails findComponent(String compName) {
		if (compName == null) {
			return null;
		}
		for (ComponentAppointmentDetails comp : getComponents()) {
			if (compName.equals(comp.getAPId())) {
				return comp;
			}
		}
		return null;
	}

	public String getType(ApItem comp) {
		// Final status CE or CM maps to REM and anything else to ADD. The component must have a
		// non-null final status.
		if (ActionTypePHDTP.CE.getCode().equals(
				comp.getFinalStatusVal().getCode())
				|| ActionTypePHDTP.CM.getCode().equals(
						comp.getFinalStatusVal().getCode())) {
			return NDDConstants.REM;
		} else {
			return NDDConstants.ADD;
		}
	}

	public String toString() {
		StringBuilder ret = new StringBuilder();
		ret.append("\n\t\t<ProductAppointmentDetails>\n");
		ret.append("\t\t\tProductName:" + this.getProductName());
		ret.append("\t\tOrderActionId:" + this.getOrderActionId());
		ret.append("\t\tGroupNumber:" + this.getGroupNumber());
		ret.append("\t\t\tCatalog:" + this.getCid() + "__" + this.getPcVersionId());
		ret.append("\n\t\t\t" + getComponents());
		ret.append("\n\t\t</ProductAppointmentDetails>\n\t\t");
		return ret.toString();
	}

}
