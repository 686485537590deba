/*
 * Decides which speed boost and speed preview offers one active product may take for a requested
 * component code, and records one eligibility entry with its messages per offer. Callers set the
 * product and the component code, run executeImpl, then read getSpeedBoostPreviewInfo; if either
 * input is missing, executeImpl returns an error. checkExistingComponents first matches the
 * product's active components against the static name sets, which sets the allowed flags and the
 * messages for each type. The offers then come from getSpeedBoostPreviewData, and each one is
 * tested against those flags, the component code, its sale window, the active price plans and the
 * product's usage counter.
 */
package mellano.oms.cust.cih.services.assignedproduct;

import mellano.epi.util.params.ListSetHolder;
import mellano.oms.apbiz.ApPricePlan;
import mellano.oms.apcore.ApDatetime;
import mellano.oms.apcore.ApItem;
import mellano.oms.cust.infra.domains.SpeedBoostPreviewTypeImplTP;
import mellano.oms.cust.osmediation.MlSpeedBoostPreviewData;
import mellano.oms.cust.osmediation.OmsCrmInterfaceImpl;
import mellano.oms.infra.DateTime;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.InnerServiceBase;
import mellano.oms.infra.domains.APStatusTP;
import mellano.oms.osproduct.ApTech;
import mellano.oms.pc.PcCatalogItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import mellano.oms.cust.infra.MsgImpl;

public class CalculateSpeedBoostPreviewInfoForProduct extends InnerServiceBase  {
	
	protected ApItem product;
	protected String componentCode;
	/**
	 * Gains one entry per offer on each executeImpl run and is never cleared; the getter returns
	 * this same list.
	 */
	protected List<SpeedBoostPreviewEligibility> speedBoostPreviweInfo = new ArrayList<SpeedBoostPreviewEligibility>();
	protected boolean speedBoostComponentExists = false;
	protected boolean speedPreviewComponentExists = false;
	protected boolean speedPreviewParentComponentExists = false;
	/**
	 * Both start true and are switched off only by checkExistingComponents. The matching message
	 * lists hold the reasons, which are copied into every offer of that type.
	 */
	protected boolean speedBoostAllowed = true;
	protected boolean speedPreviewAllowed = true;
	
	/**
	 * Static and shared by all instances. The getters return these same sets, so adding to them
	 * changes which components the checks recognise.
	 */
	protected static Set<String> speedBoostComponentNames = new HashSet<String>();
	protected static Set<String> speedPreviewComponentNames = new HashSet<String>();
	protected static Set<String> speedPreviewParentComponentNames = new HashSet<String>();
	protected static Set<String> speedPreviewPricePlanNames = new HashSet<String>();
	protected List<IlMessage> messagesForSpeedBoost = new ArrayList<IlMessage>();
	protected List<IlMessage> messagesForSpeedPreview = new ArrayList<IlMessage>();

	/**
	 * populate components that affect limit
	 */
	static
	{
		speedBoostComponentNames.add("Boost_To_Express");
		speedBoostComponentNames.add("Boost_To_Lite");
		
		speedPreviewComponentNames.add("Preview_to_Express");
		speedPreviewComponentNames.add("Preview_to_Extreme");
		speedPreviewComponentNames.add("Preview_To_Lite");
		
		speedPreviewParentComponentNames.add("Preview");
	}
	
	public static Set<String> getSpeedBoostComponentNames()
	{
		return speedBoostComponentNames;
	}
	
	public static Set<String> getSpeedPreviewComponentNames()
	{
		return speedPreviewComponentNames;
	}
	
	public static Set<String> getSpeedPreviewParentComponentNames()
	{
		return speedPreviewParentComponentNames;
	}

	
	public void setProduct(ApItem product) {
		this.product = product;
	}

	public void setComponentCode(String value) {
		this.componentCode = value;
	}
	
	public List<SpeedBoostPreviewEligibility> getSpeedBoostPreviewInfo() {
		return this.speedBoostPreviweInfo;
	}
		
	protected ErrorCode executeImpl() {
		//check if product active, if not exit
		if(null != product && null != componentCode)
		{
			// An inactive product is not an error: success is returned and no entries are
			// recorded.
			if (APStatusTP.AC != product.getItemStatusVal())
				return ErrorCode.successCN;
			
			// check speed boost/preview components
			checkExistingComponents(product);
			
			
			//get all data
			List<MlSpeedBoostPreviewData> speedBoostPreviewData = this.getSpeedBoostPreviewData(product);
			//go over all data
			for (MlSpeedBoostPreviewData sbpd : speedBoostPreviewData)
			{
				boolean isValid = true;
				boolean isSpeedBoost = false;
				
				// Any type other than SpeedBoost is treated as a preview offer.
				if (SpeedBoostPreviewTypeImplTP.SpeedBoost == sbpd.getBoostPreviewTypeVal())
					isSpeedBoost = true;
				
				SpeedBoostPreviewEligibility sbpEligibility = new SpeedBoostPreviewEligibility();
				sbpEligibility.setSpeedBoostPreviewData(sbpd);
				List<IlMessage> messages = new ArrayList<IlMessage>();
				if (isSpeedBoost && !speedBoostAllowed)
				{
					messages.addAll(this.messagesForSpeedBoost);
					isValid = false;
				}
				if (!isSpeedBoost && !speedPreviewAllowed)
				{
					messages.addAll(this.messagesForSpeedPreview);
					isValid = false;
				}
				
				
				//check the remaining eligibility conditions
				if (isValid)
				{
					// Each failed check below pushes a message onto the session stack, keeps it in
					// the offer's own message list, and skips the checks after it.
					if (!componentCode.equals(sbpd.getTargetBoostPreviewServiceVal()))
					{
						isValid = false;
						IlMessage msg = new IlMessage(MsgImpl.SpeedBoostPreviewMismatchingComponentCode, componentCode, sbpd.getTargetBoostPreviewServiceVal());
						IlSession.getCurrentSession().getMessageStack().push(msg);
						messages.add(msg);
					}
					else
					{
						//check dates
						Date now = ApDatetime.getCurrent();
						// Both bounds are inclusive, and a missing bound leaves that side open.
						// Example: with no salable-from and a salable-until of yesterday, the
						// second clause fails and the invalid-date message is raised.
						if ((null == sbpd.getSalableFromVal() || now.after(sbpd.getSalableFromVal()) || now.equals(sbpd.getSalableFromVal())) &&
								(null == sbpd.getSalableUntilVal() || now.before(sbpd.getSalableUntilVal()) || now.equals(sbpd.getSalableUntilVal())))
						{
							
							
							//check price plan 
							boolean ppFound = false;
							// The offer's source service must equal the catalog caption of one of
							// the product's active price plans.
							List<ApPricePlan> pps = product.getAllPricePlans(APStatusTP.AC);
							for (ApPricePlan pp : pps)
							{
								if(sbpd.getSourceServiceVal().equals(pp.getCatalogItem().getCaptionVal()))
								{
									ppFound = true;
									break;
								}
							}
							if (ppFound)
							{
								
								//calculate num of usages
								int counter = 0;
								String lastUsedDateAttributeName = null;
								String lastCounterAttributeName = null;
								if (isSpeedBoost)
								{
									lastUsedDateAttributeName = "Last_Speed_Boost";
									lastCounterAttributeName = "Number_of_Speed_Boosts_Used";
									if(!speedBoostAllowed)
									{
										isValid = false;
									}
								}
								if (!isSpeedBoost)
								{
									lastUsedDateAttributeName = "Last_Speed_Preview";
									lastCounterAttributeName = "Number_of_Speed_Preview_Used";
									if(!speedPreviewAllowed)
									{
										isValid = false;
									}
								}
									
								
								// The stored count is used only if the last use falls after the
								// start of the sale window, or the window has no start; otherwise
								// the counter stays 0, so uses from before the window do not
								// count. Example: with a maximum of 3, a last use inside the
								// window and a stored count of 3, the test 3 < 3 fails and the
								// maximum-reached message is added.
								Date lastUpdateDate = product.getDateAttribute(lastUsedDateAttributeName);
								if (null != lastUpdateDate && (null == sbpd.getSalableFromVal() || (lastUpdateDate.after(sbpd.getSalableFromVal())) ))
								counter = product.getIntegerAttribute(lastCounterAttributeName);
								if (isValid)
								{

									if (counter < sbpd.getMaximumNumberVal())
									{
										isValid = true;
									}
									else
									{
										IlMessage msg = new IlMessage(
												MsgImpl.SpeedBoostPreviewMaxCounterReached, counter);
										IlSession.getCurrentSession()
												.getMessageStack().push(msg);
										messages.add(msg);
										isValid = false;
	
									}
								}
							}
							else
							{
								isValid = false;
								IlMessage msg = new IlMessage(MsgImpl.SpeedBoostPreviewNoSourceService, sbpd.getSourceServiceVal());
								IlSession.getCurrentSession().getMessageStack().push(msg);
								messages.add(msg);
							}
						}
						else
						{
							isValid = false;
							IlMessage msg = new IlMessage(MsgImpl.SpeedBoostPreviewInvalidRequestDate, DateTime.toGuiTime(sbpd.getSalableFromVal()), DateTime.toGuiTime(sbpd.getSalableUntilVal()));
							IlSession.getCurrentSession().getMessageStack().push(msg);
							messages.add(msg);
						}
					}
				}
				
				// Every offer gets an entry whether allowed or not, so callers also see the
				// reasons an offer was refused.
				sbpEligibility.setAllowed(isValid);			
				sbpEligibility.setMessages(messages);
				speedBoostPreviweInfo.add(sbpEligibility);
			}
		}
		else
			return ErrorCode.errorCN;
		
		return ErrorCode.successCN;
	}
	
	protected List<MlSpeedBoostPreviewData> getSpeedBoostPreviewData(ApItem product) {
		ListSetHolder holder = new ListSetHolder();
		// Offers come from the CRM interface, and the product is cast to ApTech, so it must be
		// one.
		ErrorCode err = OmsCrmInterfaceImpl.getOmsCrmInstanceImpl().getSpeedBoostPreviewInfo((ApTech)product, holder);
		//if unsuccessful exit
		if (ErrorCode.successCN != err)
		{
			IlMessage msg = new IlMessage(3009);
			IlSession.getSession().getMessageStack().push(msg);
			return Collections.emptyList();
		}
		else
		{
			// Copies the holder's contents into a new typed list.
			List<MlSpeedBoostPreviewData> returnList = new ArrayList<MlSpeedBoostPreviewData>(); 
			returnList.addAll(holder.value);
			return returnList;
		}
	}
	
	/**
	 * Sets the three existence flags from the product's active components and derives the two
	 * allowed flags from them. It must run before the offer loop reads those flags.
	 */
	protected void checkExistingComponents(ApItem product)
	{
		//check existence of SpeedPreviewParentComponents
		speedPreviewParentComponentExists = null != getComponentByName(product, getSpeedPreviewParentComponentNames());
		//check existence of SpeedPreviewComponents
		speedPreviewComponentExists = null !=getComponentByName(product, getSpeedPreviewComponentNames());
		//check existence of SpeedBoostComponents
		speedBoostComponentExists = null !=getComponentByName(product, getSpeedBoostComponentNames());
		
		// An active "Preview" parent component blocks previews, and if a preview component is also
		// present it blocks boosts too. An active boost component blocks boosts. Each message is
		// pushed to the session stack once here and stored for later offers of that type.
		if (speedPreviewParentComponentExists)
		{
			this.speedPreviewAllowed = false;
			IlMessage msg1 = new IlMessage(MsgImpl.SpeedBoostPreviewPreviewNotAllowedDuplicate);
			IlSession.getSession().getMessageStack().push(msg1);
			this.messagesForSpeedPreview.add(msg1);
			if (speedPreviewComponentExists)
			{
				speedBoostAllowed = false;
				IlMessage msg2 = new IlMessage(MsgImpl.SpeedBoostPreviewBoostNotAllowedBecauseOfPreview);
				IlSession.getSession().getMessageStack().push(msg2);
				this.messagesForSpeedBoost.add(msg2);
			}
		}
		
		if (speedBoostComponentExists)
		{
			speedBoostAllowed = false;
			IlMessage msg3 = new IlMessage(MsgImpl.SpeedBoostPreviewBoostNotAllowedDuplicate);
			IlSession.getSession().getMessageStack().push(msg3);
			this.messagesForSpeedBoost.add(msg3);
			if (!speedPreviewParentComponentExists)
			{
				speedPreviewAllowed = true;
			}
		}
	}

	/**
	 * Returns the first active component whose catalog item caption is in captions. It returns
	 * null when captions is null or nothing matches, and components without a catalog item are
	 * skipped.
	 */
	public static ApItem getComponentByName(ApItem item, Set<String> captions) {
		if (null == captions)
			return null;
		
		List<ApItem> components = item.getAllComponents(APStatusTP.AC); 
		for (ApItem comp : components)
		{
			PcCatalogItem catalogItem = comp.getCatalogItem();
			if (null != catalogItem && captions.contains(catalogItem.getCaptionVal()))
					return comp;
		}
		return null;
	}


}
