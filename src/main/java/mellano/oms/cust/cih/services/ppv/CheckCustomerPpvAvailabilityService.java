/*
 * Works out whether a customer may provide or cancel pay-per-view events at one service address,
 * and which set-top boxes the GUI should list. inputMapping checks and copies the ids. executeImpl
 * resets state through init, finds the customer's digital TV components, gets the box controller
 * id from PPVInterface, and gathers the set-top boxes under them. It then sets the two action
 * flags, the messages, the per-box info map and the event categories read from XTBPPV_SCHEDULE.
 * outputMapping copies those instance fields into a CheckPpvAvailabilityOutput, so it only gives a
 * meaningful result after the other two have run on the same instance.
 */
package mellano.oms.cust.cih.services.ppv;

import mellano.epi.appserver.AppServerInfoFactory;
import mellano.epi.datamanager.DataStore;
import mellano.epi.datamanager.jdbc.JdbcConnector;
import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.epi.util.EpiCollections;
import mellano.epi.util.ListSet;
import mellano.epi.util.ProtectableListSet;
import mellano.epi.util.TypedListSet;
import mellano.oms.apcore.ApController;
import mellano.oms.apcore.ApItem;
import mellano.oms.cih.services.base.CihStatelessServiceBase;
import mellano.oms.cust.osproduct.ApTechImpl;
import mellano.oms.cust.ppv.connector.PPVInterface;
import mellano.oms.infra.DateTime;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.ErrorCodeHolder;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.domains.APStateTP;
import mellano.oms.infra.domains.APStatusTP;
import mellano.oms.infra.domains.CustomerRoleTP;
import mellano.oms.oshooks.ApPartitionHooks;
import mellano.oms.osproduct.ApTech;
import mellano.oms.phd.infra.domains.APSubStatusTPPHD;

import com.mellano.cih.common.datatypes.Message;
import com.mellano.cih.exception.CihBaseException;
import com.mellano.cih.exception.InvalidUsageException;
import com.mellano.cih.services.ppv.lib.CheckPpvAvailabilityInput;
import com.mellano.cih.services.ppv.lib.CheckPpvAvailabilityOutput;
import com.mellano.cih.services.ppv.lib.StbInfo;
import com.mellano.oss.msi.MSIException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import mellano.oms.cust.infra.MsgImpl;

public class CheckCustomerPpvAvailabilityService extends
		CihStatelessServiceBase {

	/**
	 * Request supplied by the caller; inputMapping reads the customer and service address ids from
	 * it and rejects it when either is blank.
	 */
	protected CheckPpvAvailabilityInput m_checkPpvAvailabilityInput;

	protected CheckPpvAvailabilityOutput m_checkPpvAvailabilityOutput = null;

	private String m_customerId = null;

	private String m_serviceAddressId = null;

	/**
	 * Keyed by STB serial number; each value is a three-element list of model, make and a Boolean
	 * provide-allowed flag, written by updateStbsInfo and read by setSTBinfoForGui.
	 */
	private Map m_stbsInfo = null;

	/**
	 * Both flags are set to true by init and only turned off by executeImpl when no digital TV or
	 * no usable STB is found.
	 */
	private boolean m_isProvideAllowed;

	private boolean m_isCancelAllowed;

	private List<Message> m_errorMsgs;

	private List<Message> m_confirmationMsgs;

	private List<Message> m_informationMsgs;

	/**
	 * Distinct PPV event categories from getViewByValues, passed to the output as the view-by
	 * filter values.
	 */
	private List m_viewByVals;
	

	/**
	 * Filled from PPVInterface during executeImpl; init does not reset it, and outputMapping
	 * copies it without a null check.
	 */
	private String m_BoxControllerId;

	private String m_AuId = null;

	private String m_HhId = null;

	/**
	 * Service type codes compared against getserviceType().getCode(): TV marks the main product,
	 * DITV its digital TV components, STBC the STB grouping and PPVC the IPPV component.
	 */
	private static final String TvMainCodeCN = "TV";

	private static final String DigitalTvCodeCN = "DITV";

	private static final String StbGroupingCodeCN = "STBC";

	private static final String IppvCodeCN = "PPVC";

	public static final String ppvSelectionCN = "PpvSelection";

	public static final String activeCN = "AC";

	public static final String suspendedCN = "SU";

	/**
	 * The logger is looked up under the PPVInterface class rather than this service.
	 */
	private static Log _log = LogManagerFactory.get().find(PPVInterface.class);

    /**
     * Selects each category once from schedule rows whose status is '0' or 'Y' and whose end time,
     * truncated to the day, falls on or after the bound date.
     */
    private final String GET_EVENT_CATEGORIES_SQL ="SELECT DISTINCT EVENT_CATEGORY FROM XTBPPV_SCHEDULE WHERE STATUS IN ('0','Y') AND TRUNC(EVENT_END_DATETIME) >= ?";
	

	/**
	 * The three message lists are null until init runs; outputMapping checks for null before
	 * reading them.
	 */
	public List<Message> getErrorMsgs() {
		return m_errorMsgs;
	}

	public void setErrorMsgs(List errMsgs) {
		this.m_errorMsgs = errMsgs;
	}

	public List<Message> getConfirmationMsgs() {
		return m_confirmationMsgs;
	}

	public void setConfirmationMsgs(List confirmMsgs) {
		this.m_confirmationMsgs = confirmMsgs;
	}

	public List<Message> getInformationMsgs() {
		return m_informationMsgs;
	}

	public void setInformationMsgs(List infoMsgs) {
		this.m_informationMsgs = infoMsgs;
	}

	public CheckPpvAvailabilityInput getCheckPpvAvailabilityInput() {
		return this.m_checkPpvAvailabilityInput;
	}

	public void setCheckPpvAvailabilityInput(CheckPpvAvailabilityInput input) {
		this.m_checkPpvAvailabilityInput = input;
	}

	public CheckPpvAvailabilityOutput getCheckPpvAvailabilityOutput() {
		return this.m_checkPpvAvailabilityOutput;
	}

	public void setCheckPpvAvailabilityOutput(CheckPpvAvailabilityOutput output) {
		this.m_checkPpvAvailabilityOutput = output;
	}

	/**
	 * A value made only of spaces counts as missing, since trim() leaves a length of zero; the AU
	 * and HH ids are copied as given and may be null.
	 */
	protected void inputMapping() throws CihBaseException {
		if ((m_checkPpvAvailabilityInput.getCustomerIdX1() == null)
				|| (m_checkPpvAvailabilityInput.getCustomerIdX1().trim()
						.length() == 0)) {
			throw new InvalidUsageException("The customer ID is null");
		}
		if ((m_checkPpvAvailabilityInput.getServiceAddressIdX1() == null)
				|| (m_checkPpvAvailabilityInput.getServiceAddressIdX1().trim()
						.length() == 0)) {
			throw new InvalidUsageException("Service ID is null");
		}
		this.m_customerId = this.m_checkPpvAvailabilityInput.getCustomerIdX1();
		this.m_serviceAddressId = this.m_checkPpvAvailabilityInput
				.getServiceAddressIdX1();
		this.m_AuId = this.m_checkPpvAvailabilityInput.getAUIDX9();
		this.m_HhId = this.m_checkPpvAvailabilityInput.getHHIDX9();
	}

	protected ErrorCode executeImpl() throws CihBaseException {
		List customerSTBs = new ArrayList();
		List allSTBs = null;
		List underCollectionSuspendStbs = new ArrayList();

		Message msg = new Message();
		ListSet custDigitalTvComps = null;

		try {
			// Must run first: it replaces the lists and the map and sets both flags to true, so a
			// reused instance does not carry messages or STBs from an earlier call.
			init();

			/* Get customer's digital TV components */			
			custDigitalTvComps = getCustomerDigitalTv(m_customerId);

			/* No digital TV component on customer level */
			if ((custDigitalTvComps == null) || custDigitalTvComps.isEmpty()) {
				// The customer id is the message parameter; the call still returns success so the
				// error reaches the caller as a message, with both actions turned off.
				List<String> msgParam = new ArrayList<String>();
				msgParam.add(m_customerId);

				IlMessage errMsg = new IlMessage(MsgImpl.PPVnoDigitalTerminalsCN, msgParam);

				msg.setMessageText(errMsg.getMsgText());
				m_errorMsgs.add(msg);
				m_isProvideAllowed = false;
				m_isCancelAllowed = false;
				return ErrorCode.successCN;
			}

			// get the box controller id for the customer
            try {
            	// The lookup takes the service address and the customer id; an MSIException is
            	// logged with its error code and ends in the same InvalidUsageException as a null
            	// id.
            	m_BoxControllerId = PPVInterface.getInstance()
                .getBoxControllerId(m_serviceAddressId, m_customerId);
            
            }
            catch (MSIException msiException) {
                    String errMsg = "Exception in USM EJB call:"
                        + msiException.getErrorCode() + "\n"
                        + msiException.getMessage();
                    _log.error(errMsg);
                    throw new InvalidUsageException("box controller ID is null");
            }

			if (m_BoxControllerId == null) {
				throw new InvalidUsageException("box controller ID is null");
			}

			/* Traverse the components structure and get all customer's STBs */
			allSTBs = getAllCustomersSTBs(custDigitalTvComps);

			// Only boxes that are suspended with sub-status SC are set aside; active boxes and
			// boxes suspended for any other reason stay usable.
			if (!allSTBs.isEmpty()) {

				Iterator _itr_cp = allSTBs.iterator();
				while (_itr_cp.hasNext()) {
					ApItem stb = (ApItem) _itr_cp.next();

					/*
					 * Filter out STBs that are suspended under collection
					 */
					if (stb.getItemStatusVal() == APStatusTP.SU
							&& stb.getItemSubStatusVal() == APSubStatusTPPHD.SC) {
						underCollectionSuspendStbs.add(stb);
					} else {
						customerSTBs.add(stb);
					}
				}
			}

			// Example: three STBs, one suspended under collection, give provide and cancel both
			// true and a map with three entries, two flagged true and one flagged false.
			if (!customerSTBs.isEmpty()) {
				m_isProvideAllowed = true;
				m_isCancelAllowed = true;

				/* Get the PPV event categories for the view by filter */
				m_viewByVals = getViewByValues();

				/* Check if customer is IPPV enabled */
				if (!isCustomerIppvEnabled(custDigitalTvComps)) {
					// The confirmation message is added only when no active-state IPPV component
					// was found, including when that check failed and returned false.
					IlMessage confMsg = new IlMessage(MsgImpl.IPPVEnabledCN);

					msg.setMessageText(confMsg.getMsgText());
					m_confirmationMsgs.add(msg);
				}

				// update STBs that allow provide
				updateStbsInfo(customerSTBs, true);

				// update STBs suspended under collection
				if (!underCollectionSuspendStbs.isEmpty()) {
					updateStbsInfo(underCollectionSuspendStbs, false);
				}

			} else {
				// no STB allows provide
				m_isProvideAllowed = false;

				// STBs suspended under collection => error, only cancel allowed
				if (!underCollectionSuspendStbs.isEmpty()) {
					// Every box is suspended under collection: cancel stays allowed and the
					// categories and box info are still sent so the GUI can list them.
					IlMessage errMsg = new IlMessage(MsgImpl.PPVallSTBsUnderCLCN);

					msg.setMessageText(errMsg.getMsgText());
					m_errorMsgs.add(msg);
					m_isCancelAllowed = true;

					// Update view by values
					m_viewByVals = getViewByValues();
				
					/*
					 * Update STBs info for the STBs suspended under collection
					 */
					updateStbsInfo(underCollectionSuspendStbs, false);

				} else {
					// Disable all buttons.
					m_isCancelAllowed = false;

				}
			}

		} catch (Exception e) {
			// Every exception, including the InvalidUsageExceptions thrown above and the
			// IllegalStateExceptions from the helpers, is rewrapped here keeping only its message.
			throw new InvalidUsageException(e.getMessage());
		}

		return ErrorCode.successCN;
	}

	protected void init() {
		m_errorMsgs = new ArrayList<Message>();
		m_confirmationMsgs = new ArrayList<Message>();
		m_informationMsgs = new ArrayList<Message>();
		m_stbsInfo = new HashMap();
		m_isProvideAllowed = true;
		m_isCancelAllowed = true;
	}

	/**
	 * Empty message lists leave the matching output arrays unset rather than set to empty arrays.
	 */
	@Override
	protected Object outputMapping() throws CihBaseException {
		this.m_checkPpvAvailabilityOutput = new CheckPpvAvailabilityOutput();

		if ((getErrorMsgs() != null) && (!getErrorMsgs().isEmpty())) {
			this.m_checkPpvAvailabilityOutput
					.setErrorMsgsX1(msgListToMsgArray(getErrorMsgs()));
		}
		if ((getConfirmationMsgs() != null)
				&& (!getConfirmationMsgs().isEmpty())) {
			this.m_checkPpvAvailabilityOutput
					.setConfMsgsX1(msgListToMsgArray(getConfirmationMsgs()));
		}
		if ((getInformationMsgs() != null) && (!getInformationMsgs().isEmpty())) {
			this.m_checkPpvAvailabilityOutput
					.setInfoMsgsX1(msgListToMsgArray(getInformationMsgs()));
		}
		this.m_checkPpvAvailabilityOutput
				.setIsProvideAllowedX1(this.m_isProvideAllowed);
		this.m_checkPpvAvailabilityOutput
				.setIsCancelAllowedX1(this.m_isCancelAllowed);

		if ((m_stbsInfo != null) && !m_stbsInfo.isEmpty()) {

			List outPutStbs = null;

			// m_stbsInfo is a HashMap, so the order of boxes in the output does not follow the
			// order in which they were found.
			outPutStbs = setSTBinfoForGui(m_stbsInfo);

			this.m_checkPpvAvailabilityOutput
					.setStbsInfoX1((StbInfo[]) outPutStbs
							.toArray(new StbInfo[outPutStbs.size()]));
		}

		if ((m_viewByVals != null) && !m_viewByVals.isEmpty()) {
			this.m_checkPpvAvailabilityOutput
					.setViewByValuesX1((String[]) m_viewByVals
							.toArray(new String[m_viewByVals.size()]));
		}
		// Set unconditionally, even on the path where executeImpl returned before the lookup.
		this.m_checkPpvAvailabilityOutput
				.setBoxControllerIdX1(this.m_BoxControllerId);

		return m_checkPpvAvailabilityOutput;
	}

	/**
	 * <DESCRIPTION>
	 * 
	 * This function takes the map of all STBs' information and converts it
	 * into a list of StbInfo objects (serial number, make, model, provide
	 * allowed or not) for the GUI.
	 * 
	 * </DESCRIPTION>
	 * 
	 * <PARAMETER>
	 * 
	 * <iStbs> - map of serial number to STB details.
	 * 
	 * </PARAMETER>
	 * 
	 * @return list of StbInfo
	 */

	public List<StbInfo> setSTBinfoForGui(Map iStbs) {

		// Indices 0, 1 and 2 of each value list hold model, make and flag, the order in which
		// updateStbsInfo adds them.
		List info = null;
		String serialNumber = null;

		String make = null;
		String model = null;
		Boolean isProvideAllowed = false;

		List outPutStbs = new ArrayList();

		Iterator iter = iStbs.entrySet().iterator();
		while (iter.hasNext()) {
			Map.Entry<String, List> stbInfo = ((Map.Entry<String, List>) iter.next());

			serialNumber = stbInfo.getKey();
			info = (List) ((Map.Entry) stbInfo).getValue();
			if (info != null && !info.isEmpty()) {
				model = (String) info.get(0);
				make = (String) info.get(1);
				isProvideAllowed = (Boolean) info.get(2);
			}
			StbInfo outPutStb = new StbInfo();
			outPutStb.setSerialNumberX1(serialNumber);
			outPutStb.setStbModelX1(model);
			outPutStb.setStbMakeX1(make);
			outPutStb.setIsProvideAllowedX1(isProvideAllowed);
			outPutStbs.add(outPutStb);
		}
		return outPutStbs;

	}

	/**
	 * <DESCRIPTION> Convert from List<Message> to Message[] </DESCRIPTION>
	 * 
	 * @return array of messages
	 */
	public Message[] msgListToMsgArray(List<Message> msgs) {
		// The target array is sized to the list, so toArray fills and returns that same array.
		return (Message[]) msgs.toArray(new Message[msgs.size()]);
	}

	/**
	 * <DESCRIPTION>
	 * 
	 * This function takes a list containing digital TV components and traverse
	 * it completely to determine all top level STBs.
	 * 
	 * </DESCRIPTION>
	 * 
	 * <PARAMETER>
	 * 
	 * <comps> - digital TV components.
	 * 
	 * </PARAMETER>
	 * 
	 * @return list of STBs
	 */
	public List getAllCustomersSTBs(ListSet comps) {

		// Walks three levels: each digital TV component, its components filtered by active status,
		// and, under those coded STBC, the boxes themselves.
		List digitalTv_componentsList = null;
		List allCustomerSTBs = EpiCollections.EMPTY_LISTSET;
		List retCustomerSTBs = new ArrayList();
		try {

			Iterator _itr_TVcomp = comps.iterator();
			while (_itr_TVcomp.hasNext()) {
				ApItem tv_comp = (ApItem) _itr_TVcomp.next();

				digitalTv_componentsList = tv_comp
						.getAllComponents(APStatusTP.AC);
				Iterator _itr_digitalTVcomp = digitalTv_componentsList
						.iterator();
				while (_itr_digitalTVcomp.hasNext()) {
					ApItem digitalTVcomp = (ApItem) _itr_digitalTVcomp.next();
					if (digitalTVcomp.getserviceType().getCode().equals(
							StbGroupingCodeCN)) {

						// customer's stb list.
						allCustomerSTBs = digitalTVcomp
								.getAllComponents(APStatusTP.AC);

						Iterator _itr_stb = allCustomerSTBs.iterator();
						while (_itr_stb.hasNext()) {
							ApItem stb = (ApItem) _itr_stb.next();
							// Only boxes in version state AS are kept; the result is an ArrayList,
							// empty when no STBC grouping exists.
							if (stb.getVersionStateVal() == APStateTP.AS) {
								retCustomerSTBs.add(stb);
							}
						}

					}
				}
			}
			return retCustomerSTBs;
		} catch (Exception e) {
			// On any failure the error is pushed to the session message stack and then passed on
			// to the caller.
			IlMessage msg = new IlMessage(3009, e, true);
			IlSession.getSession().getMessageStack().push(msg);
			throw new IllegalStateException(e.getMessage(), e);
		}
	}

	/**
	 * <DESCRIPTION> This function gets the customer ID and retrieves the
	 * customer's components structure for the service address. It returns
	 * the digital TV components if they exist
	 * </DESCRIPTION>
	 * <PARAMETER>
	 * 
	 * <iCustId> - customer ID.
	 * 
	 * </PARAMETER>
	 * 
	 * @return digital TV components, or null
	 */
	public ListSet getCustomerDigitalTv(String iCustId) {

		// Returns null when the customer has no products or an ApTech product lacks a service
		// type. Returns an empty set when no TV product matches the address; executeImpl treats
		// both the same.
		ListSet customerProducts = EpiCollections.EMPTY_LISTSET;
		ErrorCode oStatus = null;

		ListSet componentsList = null;
		String serviceType = null;
		ListSet digitalTVComps = new TypedListSet(ApItem.class);

		try {
			ErrorCodeHolder oStatusH = new ErrorCodeHolder(oStatus);

			// The partition key is derived from the customer id and passed with the owner role and
			// the maximum time to fetch the customer's products.
			int partitionKey = ApPartitionHooks.generatePartitionKey(iCustId);
			customerProducts = new ProtectableListSet(ApController
					.getProductsByCustomer(iCustId, CustomerRoleTP.OW,
							DateTime.getMaxTime(), false, partitionKey,
							oStatusH));
			oStatus = oStatusH.value;

			if (customerProducts.isEmpty()) {

				return null;
			}

			Iterator _itr_cp = customerProducts.iterator();
			// get ONLY the TV service
			while (_itr_cp.hasNext()) {
				ApItem cp = (ApItem) _itr_cp.next();

				if (cp instanceof ApTech) {

					if (cp.getserviceType() != null) {
						serviceType = cp.getserviceType().getCode();

						// A TV product is used only when its mSamKey equals the requested service
						// address id, so TV at other addresses is ignored.
						if (TvMainCodeCN.equals(serviceType)
								&& (m_serviceAddressId != null)
								&& (this.m_serviceAddressId.equals(((ApTechImpl) cp)
										.getmSamKey()))) {

							// get the digital TV components
							componentsList = cp
									.getAllComponents(APStatusTP.AC);
							Iterator _itr_comp = componentsList.iterator();

							while (_itr_comp.hasNext()) {
								ApItem comp = (ApItem) _itr_comp.next();
								// Active DITV components are kept whatever their version state;
								// suspended ones only in version state AS.
								if ((comp.getserviceType().getCode()
										.equals(DigitalTvCodeCN))
										&& ((comp.getItemStatusVal() == APStatusTP.AC) || (comp
												.getItemStatusVal() == APStatusTP.SU && comp
												.getVersionStateVal() == APStateTP.AS))) {

									digitalTVComps.add(comp);
								}
							}
						}
					} else {
						// there is no service type.
						return null;
					}

				}
			}

			// return components list which contain digital TV component.
			return digitalTVComps;
		} catch (Exception e) {
			IlMessage msg = new IlMessage(3009, e, true);
			IlSession.getSession().getMessageStack().push(msg);
			throw new IllegalStateException(e.getMessage(), e);
		}
	}

	// Check if customer is ippv enabled or not
	public boolean isCustomerIppvEnabled(ListSet digitalTvComps) {

		List digitalTv_componentsList = null;
		try {
			// Returns true at the first PPVC component that is active or suspended and in version
			// state AS.
			if ((digitalTvComps == null) || digitalTvComps.isEmpty()) {

				return false;
			}

			// check if any digital TV component contains an active or
			// suspended component with code IppvCodeCN
			Iterator _itr_digiComp = digitalTvComps.iterator();
			while (_itr_digiComp.hasNext()) {

				ApItem digitalTv = (ApItem) _itr_digiComp.next();

				digitalTv_componentsList = digitalTv
						.getAllComponents(APStatusTP.AC);

				Iterator _itr_comp = digitalTv_componentsList.iterator();
				while (_itr_comp.hasNext()) {

					ApItem digitalTv_comp = (ApItem) _itr_comp.next();

					if (digitalTv_comp.getserviceType().getCode().equals(
							IppvCodeCN)) {
						if (digitalTv_comp.getItemStatusVal() == APStatusTP.AC
								|| digitalTv_comp.getItemStatusVal() == APStatusTP.SU) {
							if (digitalTv_comp.getVersionStateVal() == APStateTP.AS) {
								return true;
							}
						}

					}
				}
			}
		} catch (Exception e) {
			IlMessage msg = new IlMessage(3009, e, true);
			IlSession.getSession().getMessageStack().push(msg);
		}
		return false;
	}

	/**
	 * <DESCRIPTION>
	 * 
	 * Updates the map m_stbsInfo. In the map the serial number is the key;
	 * the value is a list with the model, make and provide allowed flag of
	 * the STB.
	 * 
	 * </DESCRIPTION>
	 * 
	 * <PARAMETER>
	 * 
	 * <stbs> - Customers STBs.
	 * 
	 * </PARAMETER>
	 */
	public void updateStbsInfo(List stbs, Boolean isProvideAlloed) {
		// Each box is keyed by its Serial_Number attribute; a later box with the same serial
		// number replaces the earlier entry.
		String serialNumber = null;

		List info;

		ApItem stb;
		Iterator _itr_comp = stbs.iterator();
		while (_itr_comp.hasNext()) {
			stb = (ApItem) _itr_comp.next();
			serialNumber = (String) stb.getAttribute("Serial_Number");

			info = new ArrayList();
			info.add(stb.getAttribute("Model"));
			info.add(stb.getAttribute("Equipment_Manufacturer"));
			// The flag is stored as a Boolean so setSTBinfoForGui can cast index 2 back to
			// Boolean.
			info.add(isProvideAlloed);
			m_stbsInfo.put(serialNumber, info);
		}
	}

	/**
	 * <DESCRIPTION> This function fills the ArrayList with the distinct
	 * event categories of current PPV events. </DESCRIPTION> <PARAMETER>
	 * None </PARAMETER>
	 * 
	 * @return ArrayList
	 * 
	 */
	public ArrayList getViewByValues() {
		// EventCategories is the package indicators
		ArrayList<String> distinctPkgInd = new ArrayList<String>();

		// Errors are pushed to the session message stack instead of thrown, so the caller gets
		// whatever categories were read, possibly none.
		Connection connection = null;
		PreparedStatement statement = null;
		ResultSet resultSet = null;

		try {

			// Getting the value of the current date.
            Calendar calendar = Calendar.getInstance();
            // Truncating to midnight matches the SQL's TRUNC on the end time. Example: an event
            // ending today at 23:00 truncates to today and is included; one that ended yesterday
            // is not.
            calendar.setTime(DateTime.getDate());
            calendar.set(Calendar.HOUR_OF_DAY, 0);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);            
            java.sql.Date currentDate = new java.sql.Date(calendar.getTime().getTime());
            
			// The connection comes from the JDBC connector of the GEN_DS data store and is handed
			// back through the app server cleanup before being closed.
			DataStore store = DataStore.find("GEN_DS");
			JdbcConnector jdbc = (JdbcConnector) store.getConnector();
			connection = jdbc.getConnection();
			// Preparing the statement to execute
			try {
				statement = connection
						.prepareStatement(GET_EVENT_CATEGORIES_SQL);
                statement.setDate(1, currentDate);
				resultSet = statement.executeQuery();

                if (resultSet != null) {
					while (resultSet.next()) {
						distinctPkgInd.add(resultSet.getString(1));
					}
				}
            } catch (SQLException e) {
                // A query failure is recorded as message 140 and the connection rolled back; the
                // categories read before the failure are still returned.
                IlMessage msg = new IlMessage(140, e, true);
                IlSession.getSession().getMESSAGE_STACKVal().push(msg);
                connection.rollback();

            } finally {
				try {
					if (null != statement) {
						statement.close();
					}
				} catch (SQLException e) {
					IlMessage msg = new IlMessage(3009, e, true);
					IlSession.getSession().getMessageStack().push(msg);
				}

				try {
					if (null != resultSet) {
						resultSet.close();
					}
				} catch (SQLException e) {
					IlMessage msg = new IlMessage(3009, e, true);
					IlSession.getSession().getMessageStack().push(msg);
				}

				if (!connection.isClosed()) {
					AppServerInfoFactory.get()
					.cleanupConnection(connection);
					connection.close();
				}
			}

		} catch (Exception e) {
			IlMessage msg = new IlMessage(3009,
					e, true);
			IlSession.getSession().getMessageStack().push(msg);
		} finally {
			try {
				if (null != resultSet) {
					resultSet.close();
				}
			} catch (Exception e) {
				IlMessage msg = new IlMessage(
						3009, e, true);
				IlSession.getSession().getMessageStack().push(msg);
			}

			try {
				if (null != statement) {
					statement.close();
				}
			} catch (Exception e) {
				IlMessage msg = new IlMessage(
						3009, e, true);
				IlSession.getSession().getMessageStack().push(msg);
			}
			try {
				if (!connection.isClosed()) {
					AppServerInfoFactory.get()
					.cleanupConnection(connection);
					connection.close();
				}
			} catch (Exception e) {
				IlMessage msg = new IlMessage(
						3009, e, true);
				IlSession.getSession().getMessageStack().push(msg);
			}

		}

		// An empty list makes outputMapping leave the view-by values unset.
		return distinctPkgInd;
	}
}
