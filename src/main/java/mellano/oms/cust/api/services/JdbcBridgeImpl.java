/*
 * Static JDBC lookups and updates over the order, product-instance, catalog, campaign, discount
 * and configuration tables, each run as one parameterised query. Every method except
 * findApIDAccordingToSIMServiceID takes a connection from the inherited getConnection(), binds its
 * inputs and reads the rows into a map, list, array, count or single value. It then releases its
 * resources in a finally block. Most methods handle an SQLException by pushing an IlMessage with
 * code 3009 onto the session message stack and returning whatever they had built so far; the
 * others declare SQLException and let it reach the caller. No mutable state is shared between
 * calls apart from the static logger, so the methods can be called in any order.
 */
package mellano.oms.cust.api.services;

import mellano.bpm.DbUtil;
import mellano.epi.datamanager.DataManager;
import mellano.epi.datamanager.DataManagerException;
import mellano.epi.datamanager.DataManagerFactory;
import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.epi.util.StringUtil;
import mellano.oms.affiliate.osact.foundation.ProductDetailsForAutoCancel;
import mellano.oms.affiliate.osact.foundation.ProductDetailsForAutoCease;
import mellano.oms.affiliate.osmediation.ConditionalDiscountBO;
import mellano.oms.apbiz.ApTaxInfo;
import mellano.oms.apcore.ApItem;
import mellano.oms.apcore.ServiceIDPartition;
import mellano.oms.cust.apbiz.ApChargeInfoImpl;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.Utils;
import mellano.oms.phd.api.services.JdbcBridgePHD;

import com.mellano.affiliate.cih.services.orderingactivities.lib.ConfigItemsType;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.SQLSyntaxErrorException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Holds only static members, so callers use the class name and never create an instance;
 * getConnection() is inherited from JdbcBridgePHD.
 */
public class JdbcBridgeImpl extends JdbcBridgePHD {

	private static Log 			_log            = LogManagerFactory.get().find(JdbcBridgeImpl.class);
	/**
	 * Compared with tbr.parent_item_type in the base-plan query, where it is written into the SQL
	 * text as a quoted literal rather than bound.
	 */
	private static final String  PARENT_ITEM_TYPE="CO";
	/**
	 * Kept as the string "0" because it is written inside quotes and compared with the text column
	 * is_deleted.
	 */
	private static final String IS_DELETED="0";
	/**
	 * The dynamic bill property name that picks the plan-type value in the two postpaid queries;
	 * bound in one and written as a literal in the other.
	 */
	private static final String PLAN_TYPE = "Plan Type";
	private static final String ASSIGNED="AS";
	private static final String CEASED="CE";
	private static final String ACTIVE="AC";
	/**
	 * PP and HB are the pair of property values both postpaid queries accept for the Plan Type
	 * property.
	 */
	private static final String PP = "PP";
	private static final String HB = "HB";
	private static final String MN = "MN";
	/**
	 * A LIKE pattern, not an exact value; the % matches any run of characters between the fixed
	 * prefix and the trailing P.
	 */
	private static final String HLRP = "HLR%P";
	/**
	 * Used with NOT LIKE so that devices whose type contains this text anywhere are left out.
	 */
	private static final String DUMMY = "%dummy%";
	private static final String ORDERED = "OR";
	private static final String UNKNOWN = "unknown";
	private static final String SIM = "SIM";
	private static final String ITEM_TYPE = "OF";
	/**
	 * Returns a map from root catalog id to the text of a dynamic bill property. A chain of CTEs
	 * gets there: the offer's child ids under a fixed parent (item type CO, not deleted), then the
	 * children that are price plans of the bound plan type, then their property rows with the
	 * bound name. Because root_cid is filtered to equal offerID, the map holds at most one key,
	 * and later rows overwrite earlier ones. On SQLException the map built so far is returned,
	 * empty or partial.
	 */
	public static Map<String, String> getDynamicValueOfPropOnBasePlan(String offerID)
	{

		PreparedStatement preStmtRetrieve = null;
		StringBuilder sqlStrBldQuery = new StringBuilder();
		ResultSet iResultSet = null;
		Map<String, String> resultMap = new HashMap<String, String>();

		String rootCid = null;
		String dynamicValue = null;

		// Binds 1 and 2 feed the first CTE, bind 3 the price-plan filter and bind 4 the final
		// property-name join; the hash hints only steer the join method.
		sqlStrBldQuery
				.append("WITH GET_OFFER_CHILD_ID AS ( SELECT tbr.root_cid, tbr.child_id FROM TBRELATION tbr where tbr.root_cid = ?")
				.append(" AND tbr.parent_id = ? ")
				.append(" AND tbr.parent_item_type='").append(PARENT_ITEM_TYPE).append("' AND tbr.is_deleted='").append(IS_DELETED).append("')")
				.append(" ,GET_PRICE_PLAN_INFO AS ( select /*+ hash(tbpp, tbr)*/ tbr.root_cid, tbpp.cid")
				.append(" from TBPRICE_PLAN tbpp join GET_OFFER_CHILD_ID tbr on tbpp.cid = tbr.child_id where tbpp.price_plan_type = ? ")
				.append(") select /*+ hash(tbpp, tbr)*/ tbr.root_cid, tbdynbp.value")
				.append(" from GET_PRICE_PLAN_INFO tbr join TBDYNAMIC_BILL_PROP tbdynbp on tbdynbp.element_id = tbr.cid AND tbdynbp.property_name = ? ");

		Connection iConn = null;

		// Making connection and Prepared Statement
		try
		{
			iConn = getConnection();

			preStmtRetrieve = iConn
					.prepareStatement(sqlStrBldQuery.toString());

			// The offer id is the only caller input; the parent id, plan type and property name
			// are fixed values bound here, so changing them means editing these lines.
			preStmtRetrieve.setString(1, offerID);
			preStmtRetrieve.setString(2, "199893");
			preStmtRetrieve.setString(3, "BS");
			preStmtRetrieve.setString(4, "billMarketingDescription");

			iResultSet = preStmtRetrieve.executeQuery();

			// Every row is put into the same map, so when several price plans carry the property,
			// the value read last is the one kept.
			while(iResultSet.next())
			{
				rootCid = iResultSet.getString(1);
				dynamicValue = iResultSet.getString(2);
				resultMap.put(rootCid, dynamicValue);
			}

		} catch (SQLException e)
		{
			IlMessage msg = new IlMessage(3009, e);
			IlSession.getSession().getMessageStack().push(msg);
			return resultMap;
		} finally
		{
			// Runs on both the success and the error path, so the connection from getConnection()
			// is released even after the early return in the catch.
			DbUtil.closeDbResources(iConn, preStmtRetrieve, iResultSet);
		}
		return resultMap;
	}

	/**
	 * Maps each SIM service ID to the ap_id of its assigned or ordered, non-ceased, unexpired
	 * item. The connection belongs to the caller and is never closed here. The IDs are grouped by
	 * partition key and one query per partition is run, each with an IN list sized to that group.
	 * IDs with no matching item are simply absent from the result. A null list throws
	 * NullPointerException at the size() call below.
	 */
	public static Map<String, String> findApIDAccordingToSIMServiceID (Connection iConn,List<String> serviceIDList) throws SQLException{

		PreparedStatement preStmtRetrieve = null;
		StringBuilder sqlStrBldQuery = new StringBuilder();
		ResultSet iResultSet = null;
		Map<String,List<String>> tmpMap = null;
		// Sized to the input, since at most one entry per requested service ID can be stored.
		Map<String, String> resultMap = new HashMap<String,String>(serviceIDList.size());

		String partitionKey = null;
		List<String> serviceIDsForPartitionKey = Collections.emptyList();


		// Binds 1 to 5 are fixed: the states AS and OR, the excluded status CE, the excluded
		// service id "unknown" and the service type SIM.
		sqlStrBldQuery.append("SELECT distinct ap_id, service_id FROM tbap_item ti WHERE (ti.state =? OR ti.state = ?) and ti.status != ?  AND ti.service_id is not null and ti.service_id !=? AND SYSDATE <= ti.end_date ")
		.append("AND ti.SERVICE_TYPE=? ");

		// Bind 6 is the partition key; the service-ID clause is appended after it for each
		// partition.
		sqlStrBldQuery.append("AND ti.PARTITION_KEY = ?");

		// Snapshot of the query without any service-ID clause, used to reset the builder after
		// each partition so clauses do not pile up.
		String basicQueryNoServiceIDs = sqlStrBldQuery.toString();

		try {
			// Any failure here is reported on the message stack and turned into an SQLException,
			// so callers handle one exception type.
			tmpMap = ServiceIDPartition.retrievePartitionsForServiceIDs(serviceIDList);
		} catch (Exception e) {
			IlMessage msg = new IlMessage(3009, e);
			IlSession.getSession().getMessageStack().push(msg);
			// A failure resolving the partition keys is rethrown as an SQLException to the caller
			throw new SQLException(e.getMessage(), e);
		}

		// A null or empty partition map skips all querying and returns the empty result map.
		if (tmpMap != null && !tmpMap.isEmpty()) {

			// After reversal the loop reads each key as a partition key and each value as the
			// service IDs held in that partition.
			tmpMap = reverseKeyAndValuesMap(tmpMap);

			Map.Entry<String, List<String>> entry = null;

			for (Map.Entry<String, List<String>> entry_ : tmpMap.entrySet()) {

				entry = entry_;

				partitionKey = entry.getKey();
				serviceIDsForPartitionKey = entry.getValue();

				try {


					//The value of serviceIDsForPartitionKey should never be null!
					if (serviceIDsForPartitionKey == null)
						throw new NullPointerException("Service ID For Partition Key was found Null");

					// One ID uses an equality test; more IDs use an IN list with one placeholder
					// each, e.g. three IDs give "IN (?,?,?)" bound at positions 7, 8 and 9.
					if (serviceIDsForPartitionKey.size() == 1) {
						sqlStrBldQuery.append("AND ti.service_id = ?");
					} else {
						sqlStrBldQuery.append("AND ti.service_id IN (");
						for (int i = 0; i < serviceIDsForPartitionKey.size(); i++)
							sqlStrBldQuery.append(i == 0 ? "?" : ",?");
						sqlStrBldQuery.append(")");
					}

					// A new statement is prepared for every partition, because each one has a
					// different number of placeholders.
					preStmtRetrieve = iConn.prepareStatement(sqlStrBldQuery.toString());

					// Created Prepared Statement

					preStmtRetrieve.setString(1, ASSIGNED);
					// These positional binds must stay in the same order as the ? marks in the
					// base query; positions 7 and up belong to the service IDs.
					preStmtRetrieve.setString(2, ORDERED);
					preStmtRetrieve.setString(3, CEASED);
					preStmtRetrieve.setString(4, UNKNOWN);
					preStmtRetrieve.setString(5, SIM);

					preStmtRetrieve.setString(6, partitionKey);

					if (serviceIDsForPartitionKey.size() == 1)
						preStmtRetrieve.setString(7, serviceIDsForPartitionKey.get(0));
					else
						for (int i = 0; i < serviceIDsForPartitionKey.size(); i++)
							preStmtRetrieve.setString(7 + i, serviceIDsForPartitionKey.get(i));

					iResultSet = preStmtRetrieve.executeQuery();

					String apID = null;
					String serviceID = null;

					while(iResultSet.next())
					{
						apID = iResultSet.getString(1);
						serviceID = iResultSet.getString(2);

						// The select is DISTINCT on (ap_id, service_id), so a second row for one
						// service ID means a second ap_id. Because resultMap spans all partitions,
						// this also catches the same ID resolving in two partitions; the loop
						// stops with a RuntimeException.
						if (resultMap.containsKey(serviceID))
							throw new RuntimeException("More than a single possible Product was located for the input Service ID - '" + serviceID + "'");
						else
							resultMap.put(serviceID, apID);
						
					}

					//Just the partition key part of the query is left
					sqlStrBldQuery.delete(0, sqlStrBldQuery.length());
					// Without this reset, the next partition's query would still carry this
					// partition's service-ID clause, and its placeholder count would no longer
					// match the binds.
					sqlStrBldQuery.append(basicQueryNoServiceIDs);

				} catch (SQLException e){
					IlMessage msg = new IlMessage(3009, e);
					IlSession.getSession().getMessageStack().push(msg);
					// Unlike most methods here, the error is reported and then rethrown, so the
					// caller sees the failure instead of a partial map.
					throw e;
				} finally {
					// Passing null for the connection closes only this iteration's statement and
					// result set, leaving the caller's connection open for the next partition.
					DbUtil.closeDbResources(null, preStmtRetrieve, iResultSet);
				}
			}
		}
		return resultMap;
	}
	
	/**
	 * True only when a postpaid subscriber id is found using the ceased status; a failed query
	 * yields null and therefore false.
	 */
	public static boolean hasBanAndInstallments(String orderActionId,ApItem mainItem)
	{
		return !Utils.isNullOrEmpty(retrievePostpaidSubscriberForPrepaidFlow(orderActionId, mainItem, CEASED));
	}
	
	/**
	 * Returns the subscriber id of another main item on the same customer and the same non-null
	 * BAN as mainItem. mainItem must have an item in the given order action, with the fixed item
	 * definition, the given status, more than one installment and acquisition type PUR. The other
	 * item must be active, assigned, unexpired, and its offer's Plan Type must be PP or HB.
	 * Returns null when nothing matches or the query fails.
	 */
	public static String retrievePostpaidSubscriberForPrepaidFlow(String orderActionId, ApItem mainItem, String status)
	{

		PreparedStatement preStmtRetrieve = null;
		StringBuilder sqlStrBldQuery = new StringBuilder();
		ResultSet iResultSet = null;

		String result = null;

		Connection iConn = null;

		sqlStrBldQuery.append(" SELECT DISTINCT subscriber_id ");
		sqlStrBldQuery.append(" FROM tbap_item ap, tbdynamic_bill_prop tbp ");
		sqlStrBldQuery.append(" WHERE 1 = 1 ");
		// The subquery yields (main item id, partition) pairs of the other subscribers, and the
		// outer query matches tbap_item on both columns; the partition comes from
		// tbap_partition_keys.
		sqlStrBldQuery.append(" AND (ap_id, partition_key) IN ( ");
		sqlStrBldQuery.append(" SELECT tbcr2.main_item_id, element_partition partition_key ");
		sqlStrBldQuery.append(" FROM tbap_customer_ref tbcr1, ");
		sqlStrBldQuery.append(" tbap_customer_ref tbcr2, ");
		sqlStrBldQuery.append(" tbap_partition_keys pk, ");
		sqlStrBldQuery.append(" tbap_item tbap ");
		sqlStrBldQuery.append(" WHERE tbcr1.customer_id = ? ");
		sqlStrBldQuery.append(" AND tbcr1.main_item_id = ? ");
		sqlStrBldQuery.append(" AND tbap.main_item_id = tbcr1.main_item_id ");
		sqlStrBldQuery.append(" AND tbap.partition_key = ? ");
		sqlStrBldQuery.append(" AND tbap.order_action_id = ? ");
		sqlStrBldQuery.append(" AND tbap.item_def_id = '201573' ");
		// GET_ATR_VALUE pulls single attributes out of the item's attribute list; the installment
		// count is compared as a number, so "2" passes and "1" does not.
		sqlStrBldQuery.append(" and to_number(GET_ATR_VALUE(tbap.item_atrs_list,'Number_of_Installments')) > 1 ");
		sqlStrBldQuery.append(" and GET_ATR_VALUE(tbap.item_atrs_list,'Acquisition_Type') = 'PUR' ");
		sqlStrBldQuery.append(" and tbap.status = ? ");
		sqlStrBldQuery.append(" AND tbcr1.customer_id = tbcr2.customer_id ");
		sqlStrBldQuery.append(" AND tbcr1.ban = tbcr2.ban ");
		sqlStrBldQuery.append(" AND tbcr1.ban IS NOT NULL ");
		// Excludes mainItem's own row, so only a different subscriber sharing the BAN can be
		// returned.
		sqlStrBldQuery.append(" AND tbcr1.main_item_id <> tbcr2.main_item_id ");
		sqlStrBldQuery.append(" AND pk.ap_id = tbcr2.main_item_id) ");
		sqlStrBldQuery.append(" and status = '"+ ACTIVE +"' ");
		sqlStrBldQuery.append(" and state = '"+ ASSIGNED +"' ");
		sqlStrBldQuery.append(" and end_date > sysdate ");
		// Links the other item's offer definition and version to its dynamic bill property row,
		// whose VALUE and property_name are then tested.
		sqlStrBldQuery.append(" AND offer_def_id = element_id ");
		sqlStrBldQuery.append(" AND offer_def_ver = pcversion_id ");
		sqlStrBldQuery.append(" AND VALUE in ('"+ PP +"','"+ HB +"') ");
		sqlStrBldQuery.append(" AND property_name = '"+ PLAN_TYPE +"' ");
		// Limits the result to one row; with no ORDER BY, any qualifying subscriber may be the one
		// returned.
		sqlStrBldQuery.append(" AND rownum < 2 ");

		try
		{
			iConn = getConnection();

			preStmtRetrieve = iConn
					.prepareStatement(sqlStrBldQuery.toString());


			preStmtRetrieve.setString(1, mainItem.getCustomerIdVal());
			preStmtRetrieve.setString(2, mainItem.getAPIdVal());
			// Concatenation with an empty string turns whatever getPartitionKeyVal returns into
			// text for setString.
			preStmtRetrieve.setString(3, mainItem.getPartitionKeyVal() + "");
			preStmtRetrieve.setString(4, orderActionId);
			preStmtRetrieve.setString(5, status);

			iResultSet = preStmtRetrieve.executeQuery();

			if (iResultSet.next())
			{
				result = iResultSet.getString(1);
			}

		} catch (SQLException e)
		{
			IlMessage msg = new IlMessage(3009, e);
			IlSession.getSession().getMessageStack().push(msg);
			return result;
		} finally
		{
			DbUtil.closeDbResources(iConn, preStmtRetrieve, iResultSet);
		}
		return result;	
	}

	/**
	 * Counts the latest-version active, assigned main items with a PP or HB plan type that share a
	 * customer and a BAN with the customer reference of the order unit's item (state AS, paying
	 * purpose MN). A count of zero makes the method return "Y". Any other count, and any SQL
	 * error, hands back the caller's lastSubscriberFlag unchanged.
	 */
	public static String checkIfLastPostpaidSubscriberBeingCancelled(String lastSubscriberFlag, String orderActionId){

		_log.debug("--> Enter method JdbcBridgeImpl.checkIfLastPostpaidSubscriberBeingCancelled() ");

		PreparedStatement preStmtRetrieve = null;
		String sqlStrBldQuery;
		ResultSet iResultSet = null;
		Connection iConn = null;
		// The subquery keeps only the highest ap_version_id per item, comparing numerically and
		// converting back to text; e.g. versions "9" and "10" give "10", whereas a plain text max
		// would give "9".
		sqlStrBldQuery = "SELECT count(1)  FROM tbap_item a " + 
				"LEFT JOIN TBDYNAMIC_BILL_PROP e on a.offer_def_id = e.element_id " + 
				"and a.offer_def_ver = e.pcversion_id " + 
				"and e.property_name = ? " + 
				"LEFT JOIN TBAP_CUSTOMER_REF f on a.customer_id = f.customer_id " + 
				"and a.ap_id = f.ap_item_id " + 
				"and f.ban is not null " +
				"and f.state = ? " +
				"and f.status <> ? "+ 
				"and f.end_date > sysdate " +
				"and a.main_item_id = f.main_item_id " + 
				"WHERE (a.ap_id, a.ap_version_id) IN (SELECT c.ap_id," + 
				"TO_CHAR (MAX (TO_NUMBER (c.ap_version_id))) AS ap_version_id " + 
				"FROM tbap_item c WHERE c.ap_id = c.main_item_id AND c.end_date > SYSDATE " + 
				"AND c.customer_id = a.customer_id AND c.ap_id = a.ap_id " +
				"GROUP BY c.ap_id) " +
				"and a.state = ? " +
				"and a.status = ? " +
				"and e.value in (?,?) " + 
				"and (a.customer_id, f.ban) in (" + 
				"select tboa.customer_id, tbcr.ban " + 
				"from tborder_action tboa " + 
				"join tbap_customer_ref tbcr on tboa.customer_id = tbcr.customer_id " + 
				"and tboa.ap_id = tbcr.main_item_id ";

		// Bind 8, the state of the order unit's customer reference, sits in the subquery after the
		// seven binds of the outer query.
		sqlStrBldQuery = sqlStrBldQuery + "and tbcr.state = ? ";

		sqlStrBldQuery = sqlStrBldQuery + "and tbcr.ban is not null " + 
				"and tbcr.Paying_purpose= ? " +
				"and tbcr.end_date > sysdate " + 
				"and tboa.order_unit_id = ? )";

		try
		{

			iConn = getConnection();

			preStmtRetrieve = iConn
					.prepareStatement(sqlStrBldQuery);

			// The ten binds follow the ? marks in text order: property name, reference state and
			// excluded status, item state and status, the two plan-type values, subquery state,
			// paying purpose and order unit id.
			preStmtRetrieve.setString(1, PLAN_TYPE);
			preStmtRetrieve.setString(2, ASSIGNED);
			preStmtRetrieve.setString(3, CEASED);
			preStmtRetrieve.setString(4, ASSIGNED);
			preStmtRetrieve.setString(5, ACTIVE);
			preStmtRetrieve.setString(6, PP);
			preStmtRetrieve.setString(7, HB);
			preStmtRetrieve.setString(8, ASSIGNED);
			preStmtRetrieve.setString(9, MN);
			preStmtRetrieve.setString(10, orderActionId);

			iResultSet = preStmtRetrieve.executeQuery();

			while (iResultSet.next()) {

				// count(1) always returns exactly one row, so this loop runs once; the value is
				// read as a string and parsed.
				int noOfRows= Integer.parseInt(iResultSet.getString(1));
				if(noOfRows == 0){
					lastSubscriberFlag = "Y";	// no other active postpaid subscriber remains on the BAN
				} 
			}
		} catch (SQLException e)
		{
			IlMessage msg = new IlMessage(3009, e);
			IlSession.getSession().getMessageStack().push(msg);
			return lastSubscriberFlag;
		} finally
		{
			DbUtil.closeDbResources(iConn, preStmtRetrieve, iResultSet);
			_log.debug("--> Exit method JdbcBridgeImpl.checkIfLastPostpaidSubscriberBeingCancelled() ");
		}
		return lastSubscriberFlag;
	}
	
	/**
	 * Finds the logical device id of the HLR whose number range contains the given IMSI, reading
	 * remote tables over a database link. Only devices whose id matches the HLR pattern and whose
	 * type does not contain the dummy text count. If several ranges match, the last row read wins;
	 * null is returned when none match or the query fails.
	 */
	public static String getHlrId(String imsi)
	{
		_log.debug("--> Enter method JdbcBridgeImpl.getHlrId() --> geting HLR ID from AAM ");

		PreparedStatement preStmtRetrieve = null;
		StringBuilder sqlStrBldQuery = new StringBuilder();
		ResultSet iResultSet = null;
		String hlrId = null;

		// The two patterns are written into the SQL as literals, so the IMSI is the only bind;
		// BETWEEN includes both range ends.
		sqlStrBldQuery
		.append("SELECT logical_dvc_id ")
		.append("FROM logic_devs@PRD_OMS_TO_ABP ")
		.append("WHERE logical_dvc_id LIKE '" + HLRP + "' AND dvc_tp NOT LIKE '" + DUMMY + "' AND ? ")
		.append(" BETWEEN from_no AND to_no");

		Connection iConn = null;

		try
		{		
			iConn = getConnection();

			preStmtRetrieve = iConn
					.prepareStatement(sqlStrBldQuery.toString());

			preStmtRetrieve.setString(1, imsi);

			iResultSet = preStmtRetrieve.executeQuery();

			while(iResultSet.next())
			{	
				hlrId = iResultSet.getString(1);
			}

		}catch(SQLSyntaxErrorException e)
		{
			IlMessage msg = new IlMessage(3009, e);
			IlSession.getSession().getMessageStack().push(msg);
			return hlrId;
		}			
		catch (SQLException e)
		{
			IlMessage msg = new IlMessage(3009, e);
			IlSession.getSession().getMessageStack().push(msg);
			return hlrId;
		} finally
		{
			DbUtil.closeDbResources(iConn, preStmtRetrieve, iResultSet);
			_log.debug("--> Exit method JdbcBridgeImpl.getHlrId()");
		}
		return hlrId;
	}

	/**
	 * Turns an HLR id into its display title by reading the remote list titled x_hlr_mapping: the
	 * list gives its show, the show gives its elements, and the element whose s_ref_id equals
	 * hlrId gives s_title. The last matching row wins; null is returned when there is no match or
	 * on error.
	 */
	public static String translateHlrId(String hlrId)
	{
		_log.debug("--> Enter method JdbcBridgeImpl.translateHlrId() --> geting translated name from CRM for HLRID");

		PreparedStatement preStmtRetrieve = null;
		StringBuilder sqlStrBldQuery = new StringBuilder();
		ResultSet iResultSet = null;
		String translateValue = null;

		sqlStrBldQuery
		.append("SELECT s_title FROM table_hgbst_elm@PRD_OMS_TO_CRM WHERE objid IN (SELECT hgbst_elm2hgbst_show FROM mtm_hgbst_elm0_hgbst_show1@PRD_OMS_TO_CRM WHERE hgbst_show2hgbst_elm = (SELECT hgbst_lst2hgbst_show FROM table_hgbst_lst@PRD_OMS_TO_CRM WHERE title = 'x_hlr_mapping'))")
		.append("and s_ref_id = ? ");

		Connection iConn = null;

		try
		{		
			iConn = getConnection();

			preStmtRetrieve = iConn
					.prepareStatement(sqlStrBldQuery.toString());

			preStmtRetrieve.setString(1, hlrId);

			iResultSet = preStmtRetrieve.executeQuery();

			while(iResultSet.next())
			{	
				translateValue = iResultSet.getString(1);
			}

		}catch(SQLSyntaxErrorException e)
		{
			IlMessage msg = new IlMessage(3009, e);
			IlSession.getSession().getMessageStack().push(msg);
			return translateValue;
		}			
		catch (SQLException e)
		{
			IlMessage msg = new IlMessage(3009, e);
			IlSession.getSession().getMessageStack().push(msg);
			return translateValue;
		} finally
		{
			DbUtil.closeDbResources(iConn, preStmtRetrieve, iResultSet);
			_log.debug("--> Exit method JdbcBridgeImpl.translateHlrId()");
		}
		return translateValue;
	}
	
	/**
	 * Loads the ApTaxInfo objects attached to a charge, keyed by the charge's ap id and version
	 * id. Only the tax ids are read with SQL; each object is then fetched by primary key through
	 * DataManager. Every exception is logged, never rethrown or pushed to the message stack. The
	 * result list is replaced only after all rows are mapped, so a failure partway through returns
	 * an empty list rather than a partial one.
	 */
	public static List<ApTaxInfo> getTaxesFromDB(ApChargeInfoImpl apChargeInfo)  {
		
		List<ApTaxInfo> taxes = new ArrayList<ApTaxInfo>();
		PreparedStatement preparedStatement = null;
		ResultSet alltaxes = null;
		Connection dbConnection = null;
		String parentIdFortaxes = apChargeInfo.getAPIdVal();
		String parentVerFortaxes = apChargeInfo.getVersionIdVal();
		
		StringBuilder selectSQLForTax = createSqlStatement();
		
		try {
				dbConnection = getConnection();
				// A null connection is logged and the empty list is returned without running the
				// query.
				if (dbConnection != null)
				{
					preparedStatement = dbConnection.prepareStatement(selectSQLForTax.toString());
					preparedStatement.setString(1, parentIdFortaxes);			
					preparedStatement.setString(2, parentVerFortaxes);
					alltaxes = preparedStatement.executeQuery();
					if (alltaxes != null) 
						taxes = mapResultSetToAPTaxInfo(alltaxes);
				}
				else
					_log.error("JdbcBridgeImpl.getTaxesFromDB() : Can't retrieve DB connection  ");
			}
		catch (SQLException sqle) {
			_log.error("JdbcBridgeImpl.getTaxesFromDB() : Exception occured "+Arrays.toString(sqle.getStackTrace()));
		} 
		catch (DataManagerException de) {
			_log.error("JdbcBridgeImpl.getTaxesFromDB() : Exception occured "+Arrays.toString(de.getStackTrace()));
		}
		catch(Exception e) {
			_log.error("JdbcBridgeImpl.getTaxesFromDB() : Exception occured "+Arrays.toString(e.getStackTrace()));
		}
		finally {
			try
			{
				// Closing happens here instead of through DbUtil, and a failure while closing is
				// logged so that it cannot hide the result.
				closeAllConnections(preparedStatement,alltaxes,dbConnection);
			}catch(SQLException sqle)
			 {
				_log.error("JdbcBridgeImpl.getTaxesFromDB() : Exception occured "+Arrays.toString(sqle.getStackTrace()));
			 }
		}
		return taxes;
	}
	  
	/**
	 * Closes each resource only when it is non-null; if one close throws, the closes after it are
	 * skipped and the exception goes to the caller.
	 */
	private static void closeAllConnections(PreparedStatement preparedStatement,ResultSet alltaxes,Connection dbConnection) throws SQLException{
		if (preparedStatement != null) 
			preparedStatement.close(); 
		if (alltaxes != null) 
			alltaxes.close(); 
		if (dbConnection != null) 
			dbConnection.close();
	}
	
	/**
	 * Makes one DataManager lookup per row, in result-set order. The query's DISTINCT covers all
	 * five selected columns, so a TAX_ID that appears with differing other columns is loaded and
	 * added more than once.
	 */
	private static List<ApTaxInfo> mapResultSetToAPTaxInfo(ResultSet alltaxes) throws SQLException, DataManagerException {
		
		List<ApTaxInfo> taxes = new ArrayList<ApTaxInfo>();
		while(alltaxes.next()) {
			String taxId = alltaxes.getString(1);
			ApTaxInfo tax = (ApTaxInfo) DataManagerFactory.get().queryByPrimaryKey(ApTaxInfo.class, taxId);
			taxes.add(tax);
		}
		return taxes;
	}
	  
	/**
	 * Builds the tax query with two binds, PARENT_ID then PARENT_VERSION_ID, which getTaxesFromDB
	 * fills in that order.
	 */
	private static StringBuilder createSqlStatement() {
		
		StringBuilder selectSQLForTax = new StringBuilder();
		selectSQLForTax.append("SELECT DISTINCT TAX_ID,PARENT_ID,PARENT_VERSION_ID,PARENT_TYPE,MAIN_ITEM_ID FROM TBAP_TAX_INFO");
		selectSQLForTax.append(" WHERE PARENT_ID = ? ");
		selectSQLForTax.append(" AND PARENT_VERSION_ID = ? ");
		return selectSQLForTax;
	}

	
/**
 * Counts order actions that have a replaced offer and whose order unit is the order action of an
 * item under a main item with the given service id, state AS, status AC and the given offer
 * definition. The result starts at -1 and stays there if the query fails, so callers can tell an
 * error from a real count of zero.
 */
public static int getCountOfReplaceOffer(String MSISDN,String targetOffer)
{
	_log.debug("--> Enter method getCountOfReplaceOffer() ");

	PreparedStatement preStmtRetrieve = null;
	String sqlStrBldQuery;
	ResultSet iResultSet = null;
	Connection iConn = null;
	int count = -1;

	// The state is tested twice with IN (?), and both marks are bound to AS, so the five binds are
	// service id, state, status, offer and state again.
	sqlStrBldQuery = "SELECT count(*) FROM tborder_action WHERE order_unit_id IN (SELECT order_action_id FROM TBAP_ITEM WHERE ap_id IN (SELECT DISTINCT(main_item_id) FROM TBAP_ITEM WHERE service_id = ? AND state IN (?) AND status = ?  AND offer_def_id = ? AND state IN (?)) AND replaced_offer_ap_id IS NOT NULL)";

	try
	{
		iConn = getConnection();
		preStmtRetrieve = iConn.prepareStatement(sqlStrBldQuery);
		preStmtRetrieve.setString(1, MSISDN);
		preStmtRetrieve.setString(2,ASSIGNED);
		preStmtRetrieve.setString(3, ACTIVE);
		preStmtRetrieve.setString(4, targetOffer);
		preStmtRetrieve.setString(5, ASSIGNED);

		iResultSet = preStmtRetrieve.executeQuery();

		if(iResultSet!= null)
		{
			while (iResultSet.next())
			{
				count = iResultSet.getInt(1);
			}
		}
	}catch(SQLSyntaxErrorException e)
	{
		IlMessage msg = new IlMessage(3009, e);
		IlSession.getSession().getMessageStack().push(msg);
		return count;
	}			
	catch (SQLException e)
	{
		IlMessage msg = new IlMessage(3009, e);
		IlSession.getSession().getMessageStack().push(msg);
		return count;
	} finally
	{
		DbUtil.closeDbResources(iConn, preStmtRetrieve, iResultSet);
	}
	return count;
}

/**
 * Finds an ap_id whose attribute list contains the serial number as a substring. For example,
 * serial "AB12" also matches a list containing "XAB123", and % or _ inside the serial acts as a
 * LIKE wildcard. The last matching row wins; null is returned when none match or on error.
 */
public static String getApIdForSTBOrWifiComponent(String equipmentSerialNo)
{
	_log.debug("--> Enter method getApIdForSTBOrWifiComponent() ");

	PreparedStatement preStmtRetrieve = null;
	String sqlStrBldQuery;
	ResultSet iResultSet = null;
	Connection iConn = null;
	String apId = null;

	sqlStrBldQuery = "SELECT AP_ID FROM TBAP_ITEM WHERE ITEM_ATRS_LIST like ?";

	try
	{
		iConn = getConnection();
		preStmtRetrieve = iConn.prepareStatement(sqlStrBldQuery);
		preStmtRetrieve.setString(1, "%"+equipmentSerialNo+"%");
		iResultSet = preStmtRetrieve.executeQuery();

		if(iResultSet!= null)
		{
			while (iResultSet.next())
			{
				apId = iResultSet.getString(1);
			}
		}
	}catch(SQLSyntaxErrorException e)
	{
		IlMessage msg = new IlMessage(3009, e);
		IlSession.getSession().getMessageStack().push(msg);
		return apId;
	}			
	catch (SQLException e)
	{
		IlMessage msg = new IlMessage(3009, e);
		IlSession.getSession().getMessageStack().push(msg);
		return apId;
	} finally
	{
		DbUtil.closeDbResources(iConn, preStmtRetrieve, iResultSet);
	}
	return apId;
}
	/*
	 *  This method returns the count of all such PRODUCTS of the input CUSTOMER  which contain 
	 * 	the input property name and (it's associated) value.
	 *  This relationship would be derived by joining the offer name to the  offer version id, between 
	 *  the two tables - TBCATALOG_ITEM and TBDYNAMIC_BILL_PROP
	 */

	public static int getAllProductsByCustomerAndDynProp(String customerId, String dynPropName, String dynPropVal, boolean isAssigned) {
		
		// When isAssigned is true, counts the customer's unexpired, assigned, non-ceased item rows
		// whose offer carries the property and value in the offer's latest catalog version of type
		// OF. Otherwise it counts distinct dominant ap ids of main items that are either assigned
		// and not ceased or ordered, whose relation's parent catalog item at its latest version
		// has the property and value. Returns 0 on a null connection or an SQL error.
		PreparedStatement preStmtRetrieve = null;
		ResultSet iResultSet = null;
		int totalOffers = 0;
				
		//Making connection and Prepared Statement
		Connection iConn = null;
		try {
			iConn = getConnection();
			if(iConn != null) {
				if(isAssigned) {
					String sqlStrQuery = "SELECT count(1) FROM tbap_item a JOIN tbdynamic_bill_prop b ON a.offer_def_id = b.element_id"
							+ " WHERE a.end_date > sysdate AND a.customer_id = ? AND b.property_name = ? AND b.value = ?"
							+ " AND a.status <> 'CE' AND b.pcversion_id in (SELECT to_char(MAX(to_number(x.pcversion_id))) FROM tbcatalog_item x"
							+ " WHERE x.cid = a.offer_def_id AND x.item_type = ? ) AND a.state = ?";
					preStmtRetrieve = iConn.prepareStatement(sqlStrQuery);
					preStmtRetrieve.setString(1, customerId);
					preStmtRetrieve.setString(2, dynPropName);
					preStmtRetrieve.setString(3, dynPropVal);
					preStmtRetrieve.setString(4, ITEM_TYPE);
					preStmtRetrieve.setString(5, ASSIGNED);					
				}
				
				else {
					String sqlStrQuery = "SELECT COUNT (DISTINCT i.ap_id_dominant) "
										+ "FROM tbap_item i "
										+ "WHERE i.customer_id = ? "
										+ "AND ((i.state = ? "
										+ "AND i.status <> ? ) OR (i.state = ? )) "
										+ "AND i.end_date > sysdate "
										+ "AND i.main_ind = '1' "
										+ "AND EXISTS "
										+ "( SELECT '1' FROM tbrelation r "
										+ "WHERE i.pc_relation_id = r.relation_id AND i.pc_relation_ver = r.pcversion_id "
										+ "AND EXISTS ( SELECT '1' FROM tbcatalog_item c join tbdynamic_bill_prop d "
										+ "on c.pcversion_id = d.pcversion_id and c.cid = d.element_id "
										+ "and d.property_name = ? and d.value = ? "
										+ "WHERE r.parent_id = c.cid AND c.pcversion_id in (select to_char(max(to_number(x.pcversion_id))) "
										+ "from tbcatalog_item x where x.cid = c.cid)))";
					preStmtRetrieve = iConn.prepareStatement(sqlStrQuery);
					preStmtRetrieve.setString(1, customerId);
					preStmtRetrieve.setString(2, ASSIGNED);
					preStmtRetrieve.setString(3, CEASED);
					preStmtRetrieve.setString(4, ORDERED);
					preStmtRetrieve.setString(5, dynPropName);
					preStmtRetrieve.setString(6, dynPropVal);
				}
				iResultSet = preStmtRetrieve.executeQuery();								
				while (iResultSet.next()) {									
					totalOffers = iResultSet.getInt(1);
				}
			}
		} catch (SQLException e) {		 
			IlMessage msg = new IlMessage(3009, e);
			IlSession.getSession().getMessageStack().push(msg);
			return totalOffers;			
		} finally { 			
			DbUtil.closeDbResources(iConn, preStmtRetrieve, iResultSet);						
		}	
		return totalOffers;		
	}	
	
	/**
	 * Returns the distinct campaign ids tracked for the id type and value that are not yet linked
	 * to an order action. A null connection gives an empty list; SQL errors propagate to the
	 * caller.
	 */
	public static List<String> getEligibleCampaigns(String idType, String idValue) throws SQLException {
		
		PreparedStatement preStmtRetrieve = null;
		ResultSet iResultSet = null;
		List<String> iCampaignIDs = new ArrayList<String>();
		Connection iConn = null;
		
		try {
			iConn = getConnection();
			if(iConn != null) {
				String sqlStrQuery = "SELECT DISTINCT(CAMPAIGN_ID) FROM X_TBCAMPAIGN_TRACKING WHERE ID_TYPE = ? AND ID_VALUE = ? AND ORDER_ACTION_ID IS NULL";
			
				preStmtRetrieve = iConn.prepareStatement(sqlStrQuery);
				preStmtRetrieve.setString(1, idType);
				preStmtRetrieve.setString(2, idValue);									
				
				iResultSet = preStmtRetrieve.executeQuery();											
				while (iResultSet.next()) {									
					iCampaignIDs.add(iResultSet.getString(1));
				}
			}
		} finally {		 
			DbUtil.closeDbResources(iConn, preStmtRetrieve, iResultSet);
		}				
		return iCampaignIDs;	
	}	
	
	/**
	 * With isBORemoval set, unlinks every tracking row tied to the order action. Otherwise it
	 * links exactly one unlinked row of the campaign for the id type and value, chosen by ROWNUM =
	 * 1. Both paths stamp SYSDATE and the session user id; SQL errors propagate.
	 */
	public static void updateCampaignTrackingOA(String orderActionID, String campaignID, String idType, String idValue, boolean isBORemoval) throws SQLException {
		
		PreparedStatement preStmtRetrieve = null;
		ResultSet iResultSet = null;
		Connection iConn = null;
		
		try {
			iConn = getConnection();
			if(iConn != null) {	
				if(isBORemoval) {
					String sqlStrQuery = "UPDATE X_TBCAMPAIGN_TRACKING SET ORDER_ACTION_ID = NULL, CTDB_UPD_DATETIME = SYSDATE , CTDB_LAST_UPDATOR = ? WHERE ORDER_ACTION_ID = ?";
					preStmtRetrieve = iConn.prepareStatement(sqlStrQuery);
					preStmtRetrieve.setString(1, IlSession.getSession().getUserId());
					preStmtRetrieve.setString(2, orderActionID);									
				}
				
				else {
				
					
					// ROWNUM = 1 together with ORDER_ACTION_ID IS NULL means repeated calls each
					// claim one more free row until none are left.
					String sqlStrQuery = "UPDATE X_TBCAMPAIGN_TRACKING SET ORDER_ACTION_ID = ?, CTDB_UPD_DATETIME = SYSDATE , CTDB_LAST_UPDATOR = ? "
										+ " WHERE CAMPAIGN_ID = ? AND ID_TYPE = ? AND ID_VALUE = ?  AND ORDER_ACTION_ID IS NULL AND ROWNUM = 1";
					preStmtRetrieve = iConn.prepareStatement(sqlStrQuery);
					preStmtRetrieve.setString(1, orderActionID);
					preStmtRetrieve.setString(2, IlSession.getSession().getUserId());							
					preStmtRetrieve.setString(3, campaignID);
					preStmtRetrieve.setString(4, idType);
					preStmtRetrieve.setString(5, idValue);
				}
				iResultSet = preStmtRetrieve.executeQuery();	
			}
		} finally {		 
			DbUtil.closeDbResources(iConn, preStmtRetrieve, iResultSet);
		}				
	}
	
	/**
	 * Counts the price-plan rows of the given billing offer that sit under the customer's main
	 * items in the given partition. Both the main item and the price plan must be in state AS or
	 * OR, in status AC or SU, and unexpired. Returns 0 on a null connection or an SQL error.
	 */
	public static int getCountOfBillingOfferOnCustomer(String customerId, int partitionKey, String billingOffer) {

		PreparedStatement preStmtRetrieve = null;
		ResultSet iResultSet = null;
		int count = 0;

		// Making connection and Prepared Statement
		Connection iConn = null;
		try {
			iConn = getConnection();
			if (iConn != null) {

				String sqlStrQuery = "SELECT COUNT(1) FROM tbap_price_plan WHERE main_item_id IN "
						+ "(SELECT main_item_id FROM tbap_item WHERE customer_id=? AND main_ind = 1 "
						+ "AND (state = 'AS' OR state = 'OR') AND (status = 'AC' OR status = 'SU') AND partition_key=? AND end_date > SYSDATE) "
						+ "AND (state = 'AS' OR state = 'OR') AND (status = 'AC' OR status = 'SU') AND item_def_id=? "
						+ "AND end_date > SYSDATE";
				preStmtRetrieve = iConn.prepareStatement(sqlStrQuery);
				preStmtRetrieve.setString(1, customerId);
				preStmtRetrieve.setInt(2, partitionKey);
				preStmtRetrieve.setString(3, billingOffer);

				iResultSet = preStmtRetrieve.executeQuery();
				while (iResultSet.next()) {
					count = iResultSet.getInt(1);
				}
			}

		} catch (SQLSyntaxErrorException e) {
			IlMessage msg = new IlMessage(3009, e);
			IlSession.getSession().getMessageStack().push(msg);
			return count;
		} catch (SQLException e) {
			IlMessage msg = new IlMessage(3009, e);
			IlSession.getSession().getMessageStack().push(msg);
			return count;
		} finally {
			DbUtil.closeDbResources(iConn, preStmtRetrieve, iResultSet);
		}
		return count;
	 }
	
	/**
	 * Returns one temporary ConditionalDiscountBO per discount row that matches all five criteria,
	 * each either exactly or through the literal 'ALL'. Rows come in ascending PRIORITY, and the
	 * LinkedList keeps that order for callers that take the first match. A null connection gives
	 * an empty list; SQL and DataManager errors propagate.
	 */
	public static List<ConditionalDiscountBO> getConditionalDiscounts(String orderType, String salesChannel, String sku, String customerType, String customerRegion, String siteId, String currentPO_ID) throws SQLException, DataManagerException {

		PreparedStatement preStmtRetrieve = null;
		DataManager dataManager = DataManagerFactory.get();
		ConditionalDiscountBO conditionalDiscount = null;
		List<ConditionalDiscountBO> conditionalDiscountList = new LinkedList<ConditionalDiscountBO>();
		ResultSet iResultSet = null;
		Connection iConn = null;
		
		
		
		try
		{	
			iConn = getConnection();			
			if(iConn != null) {
				String sqlStrQuery = "select /*+ parallel(d,2) */ " +
						"BO_ID,USER_ROLE,RC_CHARGE,EFFECTIVE_DATE,EXPIRATION_DATE,PO_ID,SITE_ID,COMUNA_INST_ADDRESS,REGION_INST_ADDRESS,CITY_INST_ADDRESS," + 
						"NODE_INST_ADDRESS,DISCOUNT_VALUE,DISCOUNT_SCHEME,DISCOUNT_DESCRIPTION" + 
						" from x_tbconditional_discount d " +
						"where ORDER_TYPE in (?,'ALL') " +	
						"and SALES_CHANNEL in(?,'ALL') " +
						"and SKU in(?,'ALL') " +
						"and CUSTOMER_TYPE in(?,'ALL') " + 
						"and REGION in(?,'ALL') " + 
						"order by PRIORITY asc";
				
				preStmtRetrieve = iConn.prepareStatement(sqlStrQuery);
				preStmtRetrieve.setString(1, orderType);
				preStmtRetrieve.setString(2, salesChannel);
				preStmtRetrieve.setString(3, sku);
				preStmtRetrieve.setString(4, customerType);
				preStmtRetrieve.setString(5, customerRegion);
				
				iResultSet = preStmtRetrieve.executeQuery();												
				while (iResultSet.next()) {	
					// A new temporary object is created for every row, so list entries never share
					// state.
					conditionalDiscount = (ConditionalDiscountBO) dataManager.createTemporary(ConditionalDiscountBO.class);
					conditionalDiscount.setBO_ID(iResultSet.getString(1));
					conditionalDiscount.setUSER_ROLE(iResultSet.getString(2));
					conditionalDiscount.setRC_CHARGE(iResultSet.getString(3));
					conditionalDiscount.setEffectiveDate(iResultSet.getDate(4));
					conditionalDiscount.setExpirationDate(iResultSet.getDate(5));
					conditionalDiscount.setPO_ID(iResultSet.getString(6));
					conditionalDiscount.setSITE_ID(iResultSet.getString(7));
					conditionalDiscount.setCOMUNA_INST_ADDRESS(iResultSet.getString(8));
					conditionalDiscount.setREGION_INST_ADDRESS(iResultSet.getString(9));
					conditionalDiscount.setCITY_INST_ADDRESS(iResultSet.getString(10));
					conditionalDiscount.setNODE_INST_ADDRESS(iResultSet.getString(11));
					conditionalDiscount.setDiscountValue(iResultSet.getString(12));
					conditionalDiscount.setDiscountScheme(iResultSet.getString(13));
					conditionalDiscount.setDiscountDesc(iResultSet.getString(14));
					conditionalDiscountList.add(conditionalDiscount);
				}
			}
		} finally {				
			DbUtil.closeDbResources(iConn, preStmtRetrieve, iResultSet);
		}		
		return conditionalDiscountList;								
	}	
	
/**
 * True when at least one conditional discount row has BO_ID equal to cID; false when there is
 * none, on a null connection, or on an SQL error.
 */
public static boolean isConditionalDiscount(String cID)
{
	PreparedStatement preStmtRetrieve = null;
	ResultSet iResultSet = null;
	boolean isConditionalDiscountPresent = false;
	Connection iConn = null;
	try
	{	
		iConn = getConnection();			
		if(iConn != null) {
			String sqlStrQuery = "select /*+ parallel(d,2) */ count(*) from x_tbconditional_discount d" +
					" where BO_ID = ?";

			preStmtRetrieve = iConn.prepareStatement(sqlStrQuery);
			preStmtRetrieve.setString(1, cID);
			iResultSet = preStmtRetrieve.executeQuery();												
			// count(*) always yields one row, so the count itself decides
			if (iResultSet.next() && iResultSet.getInt(1) > 0) {	
				isConditionalDiscountPresent=true;
			}
		}
	}
	catch(SQLSyntaxErrorException e)
	{
		IlMessage msg = new IlMessage(3009, e);
		IlSession.getSession().getMessageStack().push(msg);
		return isConditionalDiscountPresent;
	}			
	catch (SQLException e)
	{
		IlMessage msg = new IlMessage(3009, e);
		IlSession.getSession().getMessageStack().push(msg);
		return isConditionalDiscountPresent;
	} finally {				
		DbUtil.closeDbResources(iConn, preStmtRetrieve, iResultSet);
	}		
	return isConditionalDiscountPresent;
}

/**
 * Returns a mass-request file name that contains the given name as a substring, or null when none
 * match or on error. For example, "batch1" also matches "batch10.csv". When several names match,
 * the last row read wins.
 */
public static String retrieveExistingFilenameForTpdMassRequest(String filename) {

	_log.debug("--> Enter method retrieveExistingFilenameForTpdMassRequest() ");

	PreparedStatement preStmtRetrieve = null;
	String sqlStrBldQuery = null;
	ResultSet iResultSet = null;
	Connection iConn = null;
	String retrievedfileName = null;
	

	sqlStrBldQuery = "SELECT FILE_NAME  FROM TBMASS_REQUEST WHERE FILE_NAME like ?";

	try
	{
		iConn = getConnection();

		preStmtRetrieve = iConn
				.prepareStatement(sqlStrBldQuery); 

		preStmtRetrieve.setString(1,"%"+ filename+"%");

		iResultSet = preStmtRetrieve.executeQuery();

		if(iResultSet!= null)
		{
			while (iResultSet.next())
			{
				retrievedfileName = iResultSet.getString(1);
			}
		}

	}catch(SQLSyntaxErrorException e)
	{
		IlMessage msg = new IlMessage(3009, e);
		IlSession.getSession().getMessageStack().push(msg);
		return retrievedfileName;
	}			
	catch (SQLException e)
	{
		IlMessage msg = new IlMessage(3009, e);
		IlSession.getSession().getMessageStack().push(msg);
		return retrievedfileName;
	} finally
	{
		DbUtil.closeDbResources(iConn, preStmtRetrieve, iResultSet);
	}
	return retrievedfileName;

}
/**
 * Reads the config items whose name contains the given text and returns them as an array. The
 * catch blocks do not return, so items read before a failure are still returned; with no match, or
 * an immediate error, the array is empty.
 */
public static ConfigItemsType[] getOnOffFlagsFromConfigItems(String parameterValue) {

	_log.debug("--> Enter method getOnOffFlagsFromConfigItems() ");
	
	PreparedStatement preStmtRetrieve = null;
	String sqlStrBldQuery;
	ResultSet iResultSet = null;
	Connection iConn = null;

	ConfigItemsType ciT;
	ArrayList<ConfigItemsType> arraylist = new ArrayList<ConfigItemsType>();
	
	// TO_CHAR with aliases keeps the column labels fixed, because the rows are read by label
	// instead of position.
	sqlStrBldQuery = "select TO_CHAR(PARAMETER_NAME) AS PARAMETER_NAME, TO_CHAR(PARAMETER_VALUE) AS PARAMETER_VALUE, TO_CHAR(PARAMETER_TYPE) AS PARAMETER_TYPE from X_TBCONFIG_ITEMS WHERE PARAMETER_NAME like ?";

	try
	{
		iConn = getConnection();

		preStmtRetrieve = iConn.prepareStatement(sqlStrBldQuery);

		preStmtRetrieve.setString(1,"%"+ parameterValue+"%");

		iResultSet = preStmtRetrieve.executeQuery();

		if(iResultSet!= null)
		{
			while (iResultSet.next())
			{
				ciT = new ConfigItemsType();
				ciT.setParameterNameX11(iResultSet.getString("PARAMETER_NAME"));
				ciT.setParameterValueX11(iResultSet.getString("PARAMETER_VALUE"));
				ciT.setParameterTypeX11(iResultSet.getString("PARAMETER_TYPE"));

				arraylist.add(ciT);
			}
		}

	}catch(SQLSyntaxErrorException e)
	{
		IlMessage msg = new IlMessage(3009, e);
		IlSession.getSession().getMessageStack().push(msg);
	}			
	catch (SQLException e)
	{
		IlMessage msg = new IlMessage(3009, e);
		IlSession.getSession().getMessageStack().push(msg);
	} finally
	{
		DbUtil.closeDbResources(iConn, preStmtRetrieve, iResultSet);
	}
	return arraylist.toArray(new ConfigItemsType[arraylist.size()]);

}

/**
 * Same as the filtered overload but reads every config item, with the same behaviour on error: the
 * rows read so far are returned.
 */
public static ConfigItemsType[] getOnOffFlagsFromConfigItems() {
	
	_log.debug("--> Enter method getOnOffFlagsFromConfigItems() without parameters.");
	
	PreparedStatement preStmtRetrieve = null;
	String sqlStrBldQuery;
	ResultSet iResultSet = null;
	Connection iConn = null;

	ConfigItemsType ciT;
	ArrayList<ConfigItemsType> arraylist = new ArrayList<ConfigItemsType>();
	
	sqlStrBldQuery = "select TO_CHAR(PARAMETER_NAME) AS PARAMETER_NAME, TO_CHAR(PARAMETER_VALUE) AS PARAMETER_VALUE, TO_CHAR(PARAMETER_TYPE) AS PARAMETER_TYPE from X_TBCONFIG_ITEMS";

	try
	{
		iConn = getConnection();

		preStmtRetrieve = iConn.prepareStatement(sqlStrBldQuery);

		iResultSet = preStmtRetrieve.executeQuery();

		if(iResultSet!= null)
		{
			while (iResultSet.next())
			{
				ciT = new ConfigItemsType();
				ciT.setParameterNameX11(iResultSet.getString("PARAMETER_NAME"));
				ciT.setParameterValueX11(iResultSet.getString("PARAMETER_VALUE"));
				ciT.setParameterTypeX11(iResultSet.getString("PARAMETER_TYPE"));

				arraylist.add(ciT);
			}
		}

	}catch(SQLSyntaxErrorException e)
	{
		IlMessage msg = new IlMessage(3009, e);
		IlSession.getSession().getMessageStack().push(msg);
	}			
	catch (SQLException e)
	{
		IlMessage msg = new IlMessage(3009, e);
		IlSession.getSession().getMessageStack().push(msg);
	} finally
	{
		DbUtil.closeDbResources(iConn, preStmtRetrieve, iResultSet);
	}
	return arraylist.toArray(new ConfigItemsType[arraylist.size()]);

}


/**
 * Builds a lookup from the key ORDER_ACTION_REMOVE_EQUIPMENT_ADD_EQUIPMENT, joined with
 * underscores, to ACTIVITY_TYPE. For example, the values "A", "Y", "N" give the key "A_Y_N". A
 * null column becomes the text "null" in the key, duplicate keys keep the last row, and SQL and
 * DataManager errors propagate.
 */
public static HashMap<String,String> getActivityTypeDetailsFromDB() throws SQLException, DataManagerException {
	
	PreparedStatement preStmtRetrieve = null;
	HashMap<String,String> registerActivityTypeMap = new HashMap<String,String>();
	ResultSet iResultSet = null;
	Connection iConn = null;
	try
	{	
		iConn = getConnection();			
		if(iConn != null) {
			String sqlStrQuery = "select /*+ parallel(d,2) */ " +
					"ORDER_ACTION,REMOVE_EQUIPMENT,ADD_EQUIPMENT,ACTIVITY_TYPE" +  
					" FROM X_REGISTER_ACTIVITY_TYPE d ";					
			preStmtRetrieve = iConn.prepareStatement(sqlStrQuery);
			iResultSet = preStmtRetrieve.executeQuery();												
			while (iResultSet.next()){
				registerActivityTypeMap.put(iResultSet.getString(1)+"_"+iResultSet.getString(2)+"_"+iResultSet.getString(3),iResultSet.getString(4));
			}
		}
	} finally {				
		DbUtil.closeDbResources(iConn, preStmtRetrieve, iResultSet);
	}		
	return registerActivityTypeMap;								
}

	/**
	 * Returns the ap ids of the customer's active, assigned, unexpired main items at the
	 * installation address whose Tech property equals technology exactly and case-sensitively. GLP
	 * service types are excluded. If any of the three inputs is null or empty, the empty list
	 * comes back without a query; SQL errors propagate.
	 */
	public static List<String> retrieveApIdsWithSameCustomerAndSameAddressAndSameTech(String customerId, String installationAddressId, String technology) throws SQLException{

		PreparedStatement preStmtRetrieve = null;
		ResultSet iResultSet = null;
		List<String> apIdList = new ArrayList<String>();
		String currTechnology = null;
		_log.info("JdbcBridgeImpl::retrieveApIdsWithSameCustomerAndSameAddressAndSameTech ==> Customer: "+customerId+" Installation Address: "+installationAddressId+"Tech: "+technology );
		if(!StringUtil.isEmptyOrNull(customerId)&&!StringUtil.isEmptyOrNull(installationAddressId)&&!StringUtil.isEmptyOrNull(technology)){
			Connection iConn = null;
			try
			{	
				iConn = getConnection();			
				if(iConn != null) {
					String sqlStrQuery ="select tbap.ap_id, dynprop.value " +
							"from tbap_item tbap " +
							"join tbdynamic_bill_prop dynprop on dynprop.pcversion_id=tbap.offer_def_ver and dynprop.element_id = tbap.offer_def_id " +
							"where 1=1 and customer_id = ? and main_ind = '1' and state = '"+ASSIGNED+"' and status = '"+ACTIVE+"' " + 
							"and end_date > sysdate and instal_address_id = ? and dynprop.property_name = 'Tech' and service_type NOT IN ('GLP')";


					preStmtRetrieve = iConn.prepareStatement(sqlStrQuery);

					preStmtRetrieve.setString(1, customerId);
					preStmtRetrieve.setString(2, installationAddressId);
					iResultSet = preStmtRetrieve.executeQuery();												
					while (iResultSet.next()) {
						currTechnology = iResultSet.getString(2);
						// The technology filter is applied here in Java rather than in the SQL, so
						// rows with a null or empty Tech value are skipped.
						if(!StringUtil.isEmptyOrNull(currTechnology)&&currTechnology.equals(technology))
							apIdList.add(iResultSet.getString(1));
					}
				}

			} finally {				
				DbUtil.closeDbResources(iConn, preStmtRetrieve, iResultSet);
			}		
			return apIdList;
		}
		return apIdList;
	}
	
	/**
	 * Groups the customer's products at the installation address with the given Tech value by
	 * service type. It covers order actions that are not cancelled and whose item is unexpired and
	 * either not ceased or still under an active order. On an SQL error the groups built so far
	 * are returned.
	 */
	public static HashMap<String,List<ProductDetailsForAutoCease>> retrieveProductsForSameCustomerInstallAddrAndTechnology(String customerId, String installationAddressId, String technology){

		PreparedStatement preStmtRetrieve = null;
		ResultSet iResultSet = null;
		HashMap<String,List<ProductDetailsForAutoCease>> productDetailsMap = new HashMap<String, List<ProductDetailsForAutoCease>>();
		ProductDetailsForAutoCease productDetailsForAutoCease;
		// Making connection and Prepared Statement
		Connection iConn = null;
		try
		{
			iConn = getConnection();
			if(null != iConn){
				String sqlStrQuery = "SELECT /*+ leading(OA) */ OA.ORDER_UNIT_ID,OA.ORDER_ID,OA.CTDB_CRE_DATETIME,OA.STATUS,OA.ACTION_TYPE,OA.PARENT_RELATION,"+
						"OA.REASON_ID,OA.CANCEL_ALLOWED,OA.CONTACT_ID,OA.IS_ACTIVE,OA.SALES_CHANNEL,"+
						"AP.AP_ID,AP.AP_VERSION_ID,AP.STATE,AP.STATUS,AP.FINAL_STATUS,AP.INSTAL_ADDRESS_ID,AP.SERVICE_TYPE,AP.SERVICE_ID,AP.ITEM_DEF_ID,AP.START_DATE,AP.END_DATE,AP.OFFER_DEF_ID,AP.OFFER_DEF_VER,AP.SUBSCRIBER_ID,AP.ROOT_CUSTOMER_ID,TBD.VALUE "+
						"FROM TBORDER_ACTION OA "+
						"LEFT OUTER JOIN TBAP_ITEM AP ON (AP.AP_ID = OA.AP_ID AND AP.AP_VERSION_ID = OA.AP_VERSION_ID AND AP.PARTITION_KEY = OA.ITEM_PARTITION_KEY) "+
						"LEFT OUTER JOIN TBDYNAMIC_BILL_PROP TBD ON (TBD.ELEMENT_ID = AP.OFFER_DEF_ID AND TBD.PCVERSION_ID = AP.OFFER_DEF_VER AND TBD.PROPERTY_NAME = 'Tech') "+
						"WHERE OA.CUSTOMER_ID = ? "+
						"AND OA.STATUS <> 'CA' "+
						"AND AP.INSTAL_ADDRESS_ID = ? "+
						"AND (AP.STATUS <> 'CE' OR OA.IS_ACTIVE = '1') "+
						"AND AP.END_DATE > SYSDATE "+
						"AND TBD.VALUE = ? ORDER BY AP.SERVICE_TYPE";

				preStmtRetrieve = iConn.prepareStatement(sqlStrQuery);

				preStmtRetrieve.setString(1, customerId);

				preStmtRetrieve.setString(2, installationAddressId);

				preStmtRetrieve.setString(3, technology);

				
				iResultSet = preStmtRetrieve.executeQuery();
				while (iResultSet.next())
				{
					productDetailsForAutoCease = ProductDetailsForAutoCease.createProductDetailsForAutoCeaseObject(iResultSet);
					
					_log.info("Product Fetched for Customer: "+customerId+" Installation Address: "+installationAddressId+"Tech: "+technology+" is: "+productDetailsForAutoCease.toString() );

					// A new list is started the first time a service type is seen; later rows of
					// that type are appended, in the query's order within the type.
					if(productDetailsMap.containsKey(productDetailsForAutoCease.getServiceType()))
						productDetailsMap.get(productDetailsForAutoCease.getServiceType()).add(productDetailsForAutoCease);
					else{
						List<ProductDetailsForAutoCease> innerList = new ArrayList<ProductDetailsForAutoCease>();
						innerList.add(productDetailsForAutoCease);
						productDetailsMap.put(productDetailsForAutoCease.getServiceType(), innerList);
					}
				}
			}			 
		}catch(SQLSyntaxErrorException e)
		{
			IlMessage msg = new IlMessage(3009, e);
			IlSession.getSession().getMessageStack().push(msg);
			return productDetailsMap;
		}			
		catch (SQLException e)
		{
			IlMessage msg = new IlMessage(3009, e);
			IlSession.getSession().getMessageStack().push(msg);
			return productDetailsMap;
		} finally
		{
			DbUtil.closeDbResources(iConn, preStmtRetrieve, iResultSet);
		}
		return productDetailsMap;
	}
	
	/**
	 * Lists the product details of the customer's active order actions at the installation address
	 * whose item is unexpired, leaving out the action types PR, PI and ND. Each row is turned into
	 * an object by ProductDetailsForAutoCancel itself; on an SQL error the objects built so far
	 * are returned.
	 */
	public static List<ProductDetailsForAutoCancel> retrieveProductDetailsForActiveOrdersOnSameCustomerAndInstallAddr(String customerId, String installAddrId) {
		
		List<ProductDetailsForAutoCancel> productsList = new ArrayList<ProductDetailsForAutoCancel>();
		PreparedStatement preStmtRetrieve = null;
		ResultSet iResultSet = null;
		Connection iConn = null;
		try
		{	
			iConn = getConnection();			
			if(iConn != null) {
				String sqlStrQuery = "SELECT OA.ORDER_UNIT_ID, OA.ORDER_ID, OA.STATUS, OA.ACTION_TYPE, OA.PARENT_RELATION, OA.REASON_ID, OA.SALES_CHANNEL, OA.IS_ACTIVE, " +
						"OA.CANCEL_ALLOWED, AP.INSTAL_ADDRESS_ID, AP.AP_ID, AP.AP_VERSION_ID, AP.STATE, " +
						"AP.STATUS, AP.FINAL_STATUS, AP.SERVICE_TYPE, AP.SERVICE_ID, AP.SUBSCRIBER_ID, AP.OFFER_DEF_ID, AP.ROOT_CUSTOMER_ID " +
						"FROM TBORDER_ACTION OA " +
						"LEFT OUTER JOIN TBAP_ITEM AP ON (AP.AP_ID = OA.AP_ID AND AP.AP_VERSION_ID = OA.AP_VERSION_ID AND AP.PARTITION_KEY = OA.ITEM_PARTITION_KEY) " +
						"WHERE OA.CUSTOMER_ID = ? " +
						"AND AP.INSTAL_ADDRESS_ID = ? " +
						"AND OA.IS_ACTIVE = '1' " +
						"AND OA.ACTION_TYPE NOT IN ('PR','PI','ND') "+
						"AND AP.END_DATE > SYSDATE";
				
				preStmtRetrieve = iConn.prepareStatement(sqlStrQuery);
				preStmtRetrieve.setString(1, customerId);
				preStmtRetrieve.setString(2, installAddrId);
				
				iResultSet = preStmtRetrieve.executeQuery();
				while (iResultSet.next())
				{
					ProductDetailsForAutoCancel product = ProductDetailsForAutoCancel.createProductDetailsForAutoCancelObject(iResultSet);
					productsList.add(product);
				}
			}			 
		}catch (SQLException e)
		{
			IlMessage msg = new IlMessage(3009, e);
			IlSession.getSession().getMessageStack().push(msg);
			return productsList;
		} finally
		{
			DbUtil.closeDbResources(iConn, preStmtRetrieve, iResultSet);
		}
		return productsList;
	}
}
