/*
 * Static JDBC lookups over product item rows (TBAP_ITEM) and offer combination rows
 * (TBOFFER_COMBINATIONS). Most query methods get a connection from getConnection, build SQL with
 * placeholders, bind values, collect rows into a list or map, and close everything through
 * DbUtil.closeDbResources; getProductsByCustomerId instead runs on a connection the caller
 * supplies and leaves it open. The service-ID lookups ask ServiceIDPartition for partition values,
 * invert that map with reverseKeyAndValuesMap, and run one query per partition. Customer lookups
 * derive a single partition key from the customer ID through ApPartitionHooks. Most failures push
 * IlMessage 3009 onto the session message stack before rethrowing as SQLException.
 */
package mellano.oms.phd.api.services;

import mellano.bpm.DbUtil;
import mellano.epi.datamanager.Transaction;
import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.epi.session.EpiSessionContext;
import mellano.epi.util.StringUtil;
import mellano.oms.apcore.ServiceIDPartition;
import mellano.oms.api.services.JdbcBridge;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.Utils;
import mellano.oms.infra.domains.OmsDomain;
import mellano.oms.oshooks.ApPartitionHooks;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

/**
 * This API Class is used for execution of Native SQLs to fetch Data
 * from Tables in the Database.
 *
 */

public class JdbcBridgePHD extends JdbcBridge {

    /**
     * Oracle date format model with a 24-hour clock, for use with the database's date conversion
     * functions.
     */
    protected static final String DATE_FORMAT_ORACLE = "MM/DD/YYYY HH24:MI:SS";
    protected static final String SIMPLE_DATE_FORMAT = "MM/DD/yyyy HH:mm:ss";


    /**
     * Class-wide logger; within this class only getExistingOfferIdAndStatus writes to it.
     */
    private static final Log log = LogManagerFactory.get().find(
            JdbcBridgePHD.class);

    /**
     * Picks the connection source by transaction state: a DbUtil connection when the current
     * session flags an active transaction, otherwise a fresh connection from the OMS data source.
     * Callers here hand the result to DbUtil.closeDbResources when finished.
     */
    public static Connection getConnection() throws SQLException {
        Boolean isTransStarted = null;
        Connection con = null;
        if (EpiSessionContext.isSessionSet()) { // check if transaction has been
            // started already, if to
            // reuse epi connection
            isTransStarted = (Boolean) EpiSessionContext.getCurrentSession()
                    .getSessionLocalStorage().get(Transaction.class);
        }
        // isTransStarted stays null when no session is set or the flag is absent, so the null
        // check must come before unboxing or a NullPointerException would follow.
        if (isTransStarted != null && isTransStarted) {
            con = DbUtil.getConnection(); // return JDBC connection having the
            // possibility of using epi
            // since we are during transaction
        } else {
            // Also reached when the flag is present but false.
            con = OmsDomain.dataSource
                    .getConnection(); // return NON-transactional connection
        }
        return con;
    }
    /**
     * @param serviceIDList
     *            - Service Identifiers
     * @return - A Map of Service IDs as Key and Product IDs (ap_id) as Values
     */
    public static Map<String, String> findApIDAccordingToServiceID(
            List<String> serviceIDList) throws SQLException {
        PreparedStatement preStmtRetrieve = null;
        StringBuilder sqlStrBldQuery = new StringBuilder();
        ResultSet iResultSet = null;

        Connection iConn = null;
        Map<String, List<String>> tmpMap = null;
        // Sized to the input count, since at most one product is kept per service ID.
        Map<String, String> resultMap = new HashMap<>(serviceIDList.size());
        String partitionKey = null;
        // Placeholder value only; each loop pass replaces it with the service IDs for one
        // partition.
        List<String> serviceIDsForPartitionKey = Collections.emptyList();

        sqlStrBldQuery.append("SELECT distinct ap_id, service_id ");
        sqlStrBldQuery.append("FROM tbap_item ti ");
        sqlStrBldQuery.append("WHERE ti.state = 'AS' and ti.status != 'CE' ");
        sqlStrBldQuery.append("AND SYSDATE between ti.start_date AND ti.end_date ");
        sqlStrBldQuery.append("AND ti.main_ind = '1' ");
        sqlStrBldQuery.append("AND ti.PARTITION_KEY = ? ");

        // Snapshot of the query without any service_id clause, so each partition pass can restore
        // it before appending its own clause.
        final String basicQueryNoServiceIDs = sqlStrBldQuery.toString();

        /*
         * With the Service IDs in mind, we are going to get all their
         * partition structures
         */
        try {
            // The returned map is keyed by service ID and lists that ID's partition values; the
            // reversal below turns it into partition-to-service-IDs so that each query binds a
            // single PARTITION_KEY.
            tmpMap = ServiceIDPartition
                    .retrievePartitionsForServiceIDs(serviceIDList);
        } catch (Exception e) {
            // Any failure in the partition lookup, checked or not, is recorded as message 3009 and
            // then wrapped so callers only have to handle SQLException.
            IlMessage msg = new IlMessage(3009, e);
            IlSession.getSession().getMessageStack().push(msg);
            throw new SQLException(e.getMessage(), e);
        }

        /*
         * For each partition value retrieved, we are going to get its associated service ids
         */
        if (tmpMap != null && !tmpMap.isEmpty()) {
            // Example: {S1=[P1], S2=[P1], S3=[P2]} becomes {P1=[S1, S2], P2=[S3]}, which gives two
            // queries here.
            tmpMap = reverseKeyAndValuesMap(tmpMap);

            for (Entry<String, List<String>> entry : tmpMap.entrySet()) {
                partitionKey = entry.getKey();
                serviceIDsForPartitionKey = entry.getValue();
                // One ID gives "= ?"; three IDs give "IN (?, ?, ?)". The base query ends with a
                // space, so the appended clause joins it cleanly.
                if (serviceIDsForPartitionKey.size() == 1) {
                    sqlStrBldQuery.append("AND ti.service_id = ?");
                } else {
                    sqlStrBldQuery.append("AND ti.service_id IN (");
                    for (int i = 0; i < serviceIDsForPartitionKey.size(); i++) {
                        sqlStrBldQuery.append(i == 0 ? "?" : ", ?");
                    }
                    sqlStrBldQuery.append(")");
                }

                // Each partition gets its own connection, and the finally block below closes it
                // before the next pass.
                try {
                    iConn = getConnection();
                    preStmtRetrieve = iConn.prepareStatement(sqlStrBldQuery.toString());
                    // Parameter 1 is the partition key. The service IDs follow from index 2 in
                    // list order, which matches the placeholders appended above, one per ID.
                    preStmtRetrieve.setString(1, partitionKey);
                    int paramIndex = 2;
                    for (String srvID : serviceIDsForPartitionKey) {
                        preStmtRetrieve.setString(paramIndex++, srvID);
                    }
                    iResultSet = preStmtRetrieve.executeQuery();

                    String apID = null;
                    String serviceID = null;
                    while (iResultSet.next()) {
                        apID = iResultSet.getString(1);
                        serviceID = iResultSet.getString(2);
                        // The check spans every partition pass. Because rows are DISTINCT pairs, a
                        // second row for the same service ID means a second ap_id, and that aborts
                        // the lookup. The RuntimeException is not caught by the SQLException
                        // handler, so no 3009 message is pushed, but the finally block still
                        // closes the resources.
                        if (resultMap.containsKey(serviceID)) {
                            throw new RuntimeException("More than a single possible Product was located for the input Service ID - '" + serviceID + "'");
                        }
                        resultMap.put(serviceID, apID);
                    }

                    // reset the StringBuilder for the following iteration
                    sqlStrBldQuery.delete(0, sqlStrBldQuery.length());
                    // Without this reset, the next pass would append a second service_id clause
                    // after this one. The reset is skipped only when an exception has already
                    // ended the method.
                    sqlStrBldQuery.append(basicQueryNoServiceIDs);

                } catch (SQLException e) {
                    IlMessage msg = new IlMessage(3009, e);
                    IlSession.getSession().getMessageStack().push(msg);
                    throw e;
                } finally {
                    // Runs for both success and failure in each pass, so at most one connection is
                    // open at any time.
                    DbUtil.closeDbResources(iConn, preStmtRetrieve, iResultSet);
                }
            }
        }

        // Service IDs with no matching active, current, main row are simply absent from the map.
        return resultMap;
    }

    /**
     * Reverse the give Key-Value Map into a Value-Key Map. List Values are
     * replaced by the single Key if they the Key placed is target Map, and Keys
     * are replaced by the List Value mapped to them.
     *
     * @param inputMap
     *            Map from which the copy is generated
     * @return The reversed version of the input Map, that is, if the value of
     *         one or more of the keys is a list, then they are mapped to the
     *         list Key, otherwise a Value will be the of the List all keys in
     *         the input map mapped to it.
     */
    public static Map<String, List<String>> reverseKeyAndValuesMap(
            Map<String, List<String>> inputMap) {
        // Returns an immutable empty map for null or empty input, so callers must not add to the
        // result in that case.
        if (inputMap == null || inputMap.isEmpty()) {
            return Collections.emptyMap();
        }

        // Each original value becomes a key, and each original key is appended to that value's
        // list. An original key whose list holds several values therefore appears under each of
        // them, and a null list in the input throws NullPointerException during iteration.
        Map<String, List<String>> resultMap = new HashMap<>();

        for (Entry<String, List<String>> entry : inputMap.entrySet()) {
            String origKey = entry.getKey();
            List<String> origValues = entry.getValue();
            for (final String origValue : origValues) {
                // Creates the list the first time a value is seen. Later keys sharing that value
                // are appended in the input map's iteration order.
                List<String> origKeys = resultMap.get(origValue);
                if (origKeys == null) {
                    origKeys = new ArrayList<String>();
                    resultMap.put(origValue, origKeys);
                }
                origKeys.add(origKey);
            }
        }

        return resultMap;
    }

    /**
     * Builds a literal SQL IN list by quoting each element's toString(): ["A", "B"] gives "('A',
     * 'B')". An empty list gives "()", and a null element throws NullPointerException.
     */
    public static String list2INSqlStmt(List<?> list) {
        final StringBuilder bldr = new StringBuilder("(");

        boolean isFirst = true;
        for (final Object o : list) {
            if (!isFirst) {
                bldr.append(", ");
            } else {
                isFirst = false;
            }

            bldr.append("'");
            bldr.append(o.toString());
            bldr.append("'");
        }

        bldr.append(")");

        return bldr.toString();
    }


    /**
     * This method gets the existing product (ap_id) for the customer.
     */
    public static List<String> getAPIDs(String customerID,
                                        String prdocutIdentifier) throws SQLException {
        // Stays empty, not null, when no rows match.
        List<String> iAPIDs = new ArrayList<>();
        PreparedStatement stmtDomain = null;
        ResultSet rsDomain = null;
        Connection conn = null;

        // The partition key depends only on the customer, so one query covers every item. The key
        // is bound as a string at parameter 2.
        int partitionKey = ApPartitionHooks.generatePartitionKey(customerID);

        try {
            final StringBuilder strBuilder = new StringBuilder();
            strBuilder
                    .append("SELECT I.AP_ID FROM TBAP_ITEM I WHERE I.CUSTOMER_ID = ? ");
            strBuilder.append("AND I.MAIN_IND = '1' ");
            strBuilder.append("AND I.STATE = 'AS' ");
            strBuilder.append("AND SYSDATE BETWEEN I.START_DATE AND I.END_DATE ");
            strBuilder.append("AND I.PARTITION_KEY = ?");
            // The optional product filter adds a third placeholder, which is bound only under the
            // same null check below so the counts stay aligned.
            if (prdocutIdentifier != null) {
                strBuilder.append(" AND ITEM_DEF_ID = ?");
            }

            conn = getConnection();
            stmtDomain = conn.prepareStatement(strBuilder.toString());
            stmtDomain.setString(1, customerID);
            stmtDomain.setString(2, Integer.toString(partitionKey));
            if (prdocutIdentifier != null) {
                stmtDomain.setString(3, prdocutIdentifier);
            }
            rsDomain = stmtDomain.executeQuery();
            while (rsDomain.next()) {
                iAPIDs.add(rsDomain.getString(1));
            }
        } finally {
            // There is no catch here, so an SQLException reaches the caller without a 3009
            // message, after the resources are closed.
            DbUtil.closeDbResources(conn, stmtDomain, rsDomain);
        }

        return iAPIDs;
    }

    /**
     * This method gets the Uncompatible Offers List
     *
     * @return offerList
     */

    public static List<String> getUnCompatibleOfferID(
            List<String> existingOfferAndStatusList) throws SQLException {

        if (existingOfferAndStatusList == null
                || existingOfferAndStatusList.isEmpty()) {
            // Null or empty input returns the shared immutable empty list before any connection is
            // opened. This also avoids building an empty "IN ()" list.
            return Collections.EMPTY_LIST;
        }

        PreparedStatement stmtDomain = null;
        ResultSet rsDomain = null;
        Connection conn = null;
        List<String> unCompatibleOfferList = new ArrayList<>();

        try {
            final StringBuilder strBuilder = new StringBuilder();
            strBuilder
                    .append("SELECT  DISTINCT(A.UNCOMPATIBLE_OFFER_ID) FROM TBOFFER_COMBINATIONS A ");
            strBuilder.append("WHERE A.ASSIGNED_OFFER_ID IN (");

            /*
             * then add question marks for the Offer IDs to get the Uncompatible Offers for
             */
            for (int i = 0; i < existingOfferAndStatusList.size(); i++) {
                // Commas go between placeholders only; three offers give "IN (?,?,?)".
                strBuilder.append("?");
                if (i < existingOfferAndStatusList.size() - 1) {
                    strBuilder.append(",");
                }
            }

            // The combination must already be effective and not yet expired at query time. The
            // expiration bound is exclusive.
            strBuilder.append(") AND A.EFFECTIVE_DATE <= SYSDATE ");
            strBuilder.append("AND A.EXPIRATION_DATE > SYSDATE ");

            conn = getConnection();
            stmtDomain = conn.prepareStatement(strBuilder.toString());

            // JDBC parameters are 1-based and follow the list order, matching the placeholders
            // above one for one.
            int i = 1;
            for (final String offerId : existingOfferAndStatusList) {
                stmtDomain.setString(i, offerId);
                i++;
            }

            // DISTINCT collapses repeats, so an incompatible offer reached from several assigned
            // offers appears once.
            rsDomain = stmtDomain.executeQuery();
            String unCompatibleOfferID = null;
            while (rsDomain.next()) {
                unCompatibleOfferID = rsDomain.getString(1);
                unCompatibleOfferList.add(unCompatibleOfferID);
            }
        } catch (Exception e) {
            // The catch covers every Exception, including runtime ones, and records message 3009
            // before wrapping. The finally block still closes all three resources.
            IlMessage msg = new IlMessage(3009, e);
            IlSession.getSession().getMessageStack().push(msg);
            throw new SQLException(e.getMessage(), e);
         } finally {
            DbUtil.closeDbResources(conn, stmtDomain, rsDomain);
         }

        return unCompatibleOfferList;
    }

    /**
     * Gets the Offer IDs of the active products assigned to a customer at an
     * installation address.
     *
     * @param customerId
     *            The current Customer ID for which offers are to be found
     * @param addressId
     *            The Address ID of the installation site for the current
     * @return Collection Offer IDs already assigned to the customer
     */
    public static List<String> getExistingOfferIdAndStatus(String customerId,
                                                           String addressId) throws SQLException {

        PreparedStatement preparedStatement = null;
        ResultSet resultSet = null;
        Connection conn = null;
        // Also serves as the result for the early-return guard below, so that path returns an
        // empty list the caller can modify.
        List<String> assignedProductList = new ArrayList<>();

        // A missing customer, a missing address, or address ID "1" all skip the query and log the
        // empty result at error level.
        if (StringUtil.isEmptyOrNull(addressId)
                || StringUtil.isEmptyOrNull(customerId) || "1".equals(addressId)) {
            log.error("JdbcBridgePHD::getExistingOfferIdAndStatus ==> Returning Empty Offers List for Customer ID: "
                    + customerId + " Address ID: " + addressId);
            return assignedProductList;
        }

        // Partition key derived from the customer ID, as in getAPIDs.
        int partitionKey = ApPartitionHooks.generatePartitionKey(customerId);
        try {
            final StringBuilder stringBuilder = new StringBuilder();
            stringBuilder
                    .append("SELECT DISTINCT(A.OFFER_DEF_ID)  FROM TBAP_ITEM A ");
            stringBuilder.append("WHERE  A.CUSTOMER_ID = ? ");
            // The address clause shifts the partition placeholder from position 2 to 3; the
            // binding block below uses the same test to keep indices aligned.
            if (Utils.isNotEmpty(addressId)) {
                stringBuilder.append("AND  A.INSTAL_ADDRESS_ID = ? ");
            }
            stringBuilder.append("AND A.MAIN_IND = '1' ");
            stringBuilder.append("AND A.STATE = 'AS' ");
            // Only items whose final status is AC or SU, in state AS and within their date window,
            // count as existing offers.
            stringBuilder.append("AND A.FINAL_STATUS IN ('AC','SU')  ");
            stringBuilder
                    .append("AND SYSDATE BETWEEN A.START_DATE AND A.END_DATE  ");
            stringBuilder.append("AND A.PARTITION_KEY = ?");

            conn = getConnection();
            preparedStatement = conn.prepareStatement(stringBuilder
                    .toString());
            preparedStatement.setString(1, customerId);
            if (Utils.isNotEmpty(addressId)) {
                preparedStatement.setString(2, addressId);
                preparedStatement.setString(3, Integer.toString(partitionKey));
            } else {
                preparedStatement.setString(2, Integer.toString(partitionKey));
            }

            resultSet = preparedStatement.executeQuery();

            String offerCID = null;
            while (resultSet.next()) {
                offerCID = resultSet.getString(1);
                assignedProductList.add(offerCID);
            }
        } catch (Exception e) {
            // As in getUnCompatibleOfferID, any exception is recorded as 3009 and rethrown as
            // SQLException after cleanup.
            IlMessage msg = new IlMessage(3009, e);
            IlSession.getSession().getMessageStack().push(msg);
            throw new SQLException(e.getMessage(), e);
        } finally {
            DbUtil.closeDbResources(conn, preparedStatement, resultSet);
        }

        return assignedProductList;
    }

    /**
     * This method returns a map of service ids and reason.
     * This method gets products based upon the input.
     *
     * @param iConn
     *            - Connection from the caller
     * @param customerID
     *            - Customer identifier (mandatory)
     * @param state
     *            - Item State (mandatory)
     * @param status
     *            - Item Status (mandatory)
     * @param actionType
     *            - Item Action Type (optional)
     * @param numberOfDays
     *            - Number of Days to Search (optional)
     * @return - A Map where each key is a Service ID, and the value is the
     *         Reason code
     * @throws SQLException
     */
    public static Map<String, String> getProductsByCustomerId(Connection iConn,
                                                              String customerID,
                                                              String state,
                                                              String status,
                                                              String actionType,
                                                              String numberOfDays)
            throws SQLException {
        // Only the statement and result set are owned here; the connection belongs to the caller.
        PreparedStatement stmtDomain = null;
        ResultSet rsDomain = null;
        Map<String, String> resultMap = new HashMap<>();

        // Computed once and bound as a string in the last parameter position of whichever query is
        // chosen.
        final int partitionKey = ApPartitionHooks
                .generatePartitionKey(customerID);
        String sqlStrQuery = null;

        // Four query variants cover the four null combinations of actionType and numberOfDays.
        // Each later block runs only if no earlier one set sqlStrQuery, so exactly one variant is
        // chosen.
        if (null != actionType && null != numberOfDays) {
            // Six parameters: customer, state, status, action type, day count, partition key. With
            // numberOfDays "30", START_DATE must fall after the moment 30 days before now.
            sqlStrQuery = "SELECT I.SERVICE_ID, I.REASON FROM TBAP_ITEM I WHERE I.CUSTOMER_ID = ? " +
                    "AND I.MAIN_IND = '1' " +
                    "AND I.STATE = ? " +
                    "AND I.STATUS = ? " +
                    "AND I.ACTION_TYPE = ? " +
                    "AND I.START_DATE > SYSDATE - ? " +
                    "AND I.END_DATE > SYSDATE AND I.PARTITION_KEY = ?";
        }

        // Action type only: five parameters, with no start-date window.
        if (null == sqlStrQuery && null != actionType && null == numberOfDays) {
            sqlStrQuery = "SELECT I.SERVICE_ID, I.REASON FROM TBAP_ITEM I WHERE I.CUSTOMER_ID = ? " +
                    "AND I.MAIN_IND = '1' " +
                    "AND I.STATE = ? " +
                    "AND I.STATUS = ? " +
                    "AND I.ACTION_TYPE = ? " +
                    "AND I.END_DATE > SYSDATE " +
                    "AND I.PARTITION_KEY = ?";
        }

        // Day count only: five parameters, and the day count takes position 4.
        if (null == sqlStrQuery && null == actionType && null != numberOfDays) {
            sqlStrQuery = "SELECT I.SERVICE_ID, I.REASON FROM TBAP_ITEM I WHERE I.CUSTOMER_ID = ? " +
                    "AND I.MAIN_IND = '1' " +
                    "AND I.STATE = ? " +
                    "AND I.STATUS = ? " +
                    "AND I.START_DATE > SYSDATE - ? " +
                    "AND I.END_DATE > SYSDATE " +
                    "AND I.PARTITION_KEY = ?";
        }

        // Fallback with neither filter: four parameters, and the partition key sits at position 4.
        if (null == sqlStrQuery) {
            sqlStrQuery = "SELECT I.SERVICE_ID, I.REASON FROM TBAP_ITEM I WHERE I.CUSTOMER_ID = ? " +
                    "AND I.MAIN_IND = '1' " +
                    "AND I.STATE = ? " +
                    "AND I.STATUS = ? " +
                    "AND I.END_DATE > SYSDATE " +
                    "AND I.PARTITION_KEY = ?";
        }

        try {
        // state and status are bound as given, so a null in either reaches the driver as a null
        // parameter.
        stmtDomain = iConn.prepareStatement(sqlStrQuery);
        stmtDomain.setString(1, customerID);
        stmtDomain.setString(2, state);
        stmtDomain.setString(3, status);

        // These branches mirror the query choice above; each binds the same count in the same
        // order as the chosen SQL.
        if (null != actionType && null != numberOfDays) {
            stmtDomain.setString(4, actionType);
            // The day count is bound as a string and used in date arithmetic, so the database must
            // be able to read it as a number.
            stmtDomain.setString(5, numberOfDays);
            stmtDomain.setString(6, Integer.toString(partitionKey));

        } else if (null != actionType && null == numberOfDays) {
            stmtDomain.setString(4, actionType);
            stmtDomain.setString(5, Integer.toString(partitionKey));

        } else if (null == actionType && null != numberOfDays) {
            stmtDomain.setString(4, numberOfDays);
            stmtDomain.setString(5, Integer.toString(partitionKey));

        } else {
            stmtDomain.setString(4, Integer.toString(partitionKey));
        }

        rsDomain = stmtDomain.executeQuery();

        String reason = null;
        String serviceID = null;

        // A later row for the same service ID replaces the earlier reason.
        while (rsDomain.next()) {
            serviceID = rsDomain.getString(1);
            reason = rsDomain.getString(2);
            resultMap.put(serviceID, reason);
        }
        } finally {
            // A null connection is passed so that only the statement and result set are closed,
            // leaving the caller's connection open.
            DbUtil.closeDbResources(null, stmtDomain, rsDomain);
        }

        return resultMap;
    }

    /**
     * Follows the same per-partition flow as findApIDAccordingToServiceID, but accepts items in
     * state AS or OR and applies no start/end date window. A second product for the same service
     * ID still throws RuntimeException.
     */
    public static Map<String, String> findApIDAccordingToServiceIDPortIn(
            List<String> serviceIDList) throws SQLException {
        PreparedStatement preStmtRetrieve = null;
        StringBuilder sqlStrBldQuery = new StringBuilder();
        ResultSet iResultSet = null;

        Connection iConn = null;
        Map<String, List<String>> tmpMap = null;
        // The capacity hint uses the input size, so a null list throws NullPointerException before
        // any query runs.
        Map<String, String> resultMap = new HashMap<>(serviceIDList.size());
        String partitionKey = null;
        List<String> serviceIDsForPartitionKey = Collections.emptyList();

        sqlStrBldQuery.append("SELECT distinct ap_id, service_id ");
        sqlStrBldQuery.append("FROM tbap_item ti ");
        // Ceased items (status CE) are excluded, but items in either state AS or state OR match.
        sqlStrBldQuery.append("WHERE (ti.state = 'AS' OR ti.state = 'OR') and ti.status != 'CE' ");
        sqlStrBldQuery.append("AND ti.main_ind = '1' ");
        sqlStrBldQuery.append("AND ti.PARTITION_KEY = ? ");

        // The base query ends after the partition filter, ready for each pass's service_id clause.
        final String basicQueryNoServiceIDs = sqlStrBldQuery.toString();

        /*
         * With the Service IDs in mind, we are going to get all their
         * partition structures
         */
        try {
            // Failures are handled as in findApIDAccordingToServiceID: message 3009, then wrapped
            // in SQLException.
            tmpMap = ServiceIDPartition
                    .retrievePartitionsForServiceIDs(serviceIDList);
        } catch (Exception e) {
            IlMessage msg = new IlMessage(3009, e);
            IlSession.getSession().getMessageStack().push(msg);
            throw new SQLException(e.getMessage(), e);
        }

        /*
         * For each partition value retrieved, we are going to get its associated service ids
         */
        if (tmpMap != null && !tmpMap.isEmpty()) {
            // Groups service IDs by partition so that each query binds one PARTITION_KEY.
            tmpMap = reverseKeyAndValuesMap(tmpMap);

            for (Entry<String, List<String>> entry : tmpMap.entrySet()) {
                partitionKey = entry.getKey();
                serviceIDsForPartitionKey = entry.getValue();
                // Equality for a single ID, otherwise an IN list with one placeholder per ID.
                if (serviceIDsForPartitionKey.size() == 1) {
                    sqlStrBldQuery.append("AND ti.service_id = ?");
                } else {
                    sqlStrBldQuery.append("AND ti.service_id IN (");
                    for (int i = 0; i < serviceIDsForPartitionKey.size(); i++) {
                        sqlStrBldQuery.append(i == 0 ? "?" : ", ?");
                    }
                    sqlStrBldQuery.append(")");
                }

                try {
                    iConn = getConnection();
                    preStmtRetrieve = iConn.prepareStatement(sqlStrBldQuery
                            .toString());
                    // Partition first, then the service IDs from index 2 in placeholder order.
                    preStmtRetrieve.setString(1, partitionKey);
                    int paramIndex = 2;
                    for (String srvID : serviceIDsForPartitionKey) {
                        preStmtRetrieve.setString(paramIndex++, srvID);
                    }
                    iResultSet = preStmtRetrieve.executeQuery();

                    String apID = null;
                    String serviceID = null;
                    while (iResultSet.next()) {
                        apID = iResultSet.getString(1);
                        serviceID = iResultSet.getString(2);
                        // Throws once a service ID maps to a second ap_id, across all partition
                        // passes.
                        if (resultMap.containsKey(serviceID)) {
                            throw new RuntimeException(
                                    "More than a single possible Product was located for the input Service ID - '"
                                            + serviceID + "'");
                        }
                        resultMap.put(serviceID, apID);
                    }

                    // reset the StringBuilder for the following iteration
                    sqlStrBldQuery.delete(0, sqlStrBldQuery.length());
                    // Restores the base query so the next partition's clause is not appended after
                    // this one.
                    sqlStrBldQuery.append(basicQueryNoServiceIDs);
                } catch (SQLException e) {
                    IlMessage msg = new IlMessage(3009, e);
                    IlSession.getSession().getMessageStack().push(msg);
                    throw e;
                } finally {
                    // Connection, statement and result set are closed after every partition pass.
                    DbUtil.closeDbResources(iConn, preStmtRetrieve, iResultSet);
                }
            }
        }

        return resultMap;
    }

    /**
     * Same per-partition flow, but it selects only ceased items (status CE) with no state filter
     * and no date window. Duplicate products per service ID still abort the lookup with
     * RuntimeException.
     */
    public static Map<String, String> findCeasedApIDAccordingToServiceID(
            List<String> serviceIDList) throws SQLException {
        PreparedStatement preStmtRetrieve = null;
        StringBuilder sqlStrBldQuery = new StringBuilder();
        ResultSet iResultSet = null;

        Connection iConn = null;
        Map<String, List<String>> tmpMap = null;
        Map<String, String> resultMap = new HashMap<>(serviceIDList.size());
        String partitionKey = null;
        List<String> serviceIDsForPartitionKey = Collections.emptyList();

        sqlStrBldQuery.append("SELECT distinct ap_id, service_id ");
        sqlStrBldQuery.append("FROM tbap_item ti ");
        // Matches ceased items regardless of state.
        sqlStrBldQuery.append("WHERE ti.status = 'CE' ");
        sqlStrBldQuery.append("AND ti.main_ind = '1' ");
        sqlStrBldQuery.append("AND ti.PARTITION_KEY = ? ");

        final String basicQueryNoServiceIDs = sqlStrBldQuery.toString();

        /*
         * With the Service IDs in mind, we are going to get all their
         * partition structures
         */
        try {
            // Same partition lookup and 3009 error handling as the other service-ID methods.
            tmpMap = ServiceIDPartition
                    .retrievePartitionsForServiceIDs(serviceIDList);
        } catch (Exception e) {
            IlMessage msg = new IlMessage(3009, e);
            IlSession.getSession().getMessageStack().push(msg);
            throw new SQLException(e.getMessage(), e);
        }

        /*
         * For each partition value retrieved, we are going to get its associated service ids
         */
        if (tmpMap != null && !tmpMap.isEmpty()) {
            tmpMap = reverseKeyAndValuesMap(tmpMap);

            for (Entry<String, List<String>> entry : tmpMap.entrySet()) {
                partitionKey = entry.getKey();
                serviceIDsForPartitionKey = entry.getValue();
                // Placeholder count must equal the number of service IDs bound below.
                if (serviceIDsForPartitionKey.size() == 1) {
                    sqlStrBldQuery.append("AND ti.service_id = ?");
                } else {
                    sqlStrBldQuery.append("AND ti.service_id IN (");
                    for (int i = 0; i < serviceIDsForPartitionKey.size(); i++) {
                        sqlStrBldQuery.append(i == 0 ? "?" : ", ?");
                    }
                    sqlStrBldQuery.append(")");
                }

                try {
                    iConn = getConnection();
                    preStmtRetrieve = iConn.prepareStatement(sqlStrBldQuery
                            .toString());
                    preStmtRetrieve.setString(1, partitionKey);
                    int paramIndex = 2;
                    for (String srvID : serviceIDsForPartitionKey) {
                        preStmtRetrieve.setString(paramIndex++, srvID);
                    }
                    iResultSet = preStmtRetrieve.executeQuery();

                    String apID = null;
                    String serviceID = null;
                    while (iResultSet.next()) {
                        apID = iResultSet.getString(1);
                        serviceID = iResultSet.getString(2);
                        // A service ID with two distinct ceased ap_ids triggers the
                        // RuntimeException, leaving no partial result for the caller.
                        if (resultMap.containsKey(serviceID)) {
                            throw new RuntimeException(
                                    "More than a single possible Product was located for the input Service ID - '"
                                            + serviceID + "'");
                        }
                        resultMap.put(serviceID, apID);
                    }

                    // reset the StringBuilder for the following iteration
                    sqlStrBldQuery.delete(0, sqlStrBldQuery.length());
                    // Restores the base query for the next partition.
                    sqlStrBldQuery.append(basicQueryNoServiceIDs);

                } catch (SQLException e) {
                    IlMessage msg = new IlMessage(3009, e);
                    IlSession.getSession().getMessageStack().push(msg);
                    throw e;
                } finally {
                    DbUtil.closeDbResources(iConn, preStmtRetrieve, iResultSet);
                }
            }
        }

        return resultMap;
    }

    /**
     * Same per-partition flow, restricted to non-ceased items in state OR with no date window.
     * Unlike the methods above, it has no duplicate check, so when several rows share a service ID
     * the last row read wins.
     */
    public static Map<String, String> findApIDAccordingToServiceIDCrossPortIn(
            List<String> serviceIDList) throws SQLException {
        PreparedStatement preStmtRetrieve = null;
        StringBuilder sqlStrBldQuery = new StringBuilder();
        ResultSet iResultSet = null;

        Connection iConn = null;
        Map<String, List<String>> tmpMap = null;
        Map<String, String> resultMap = new HashMap<>(serviceIDList.size());
        String partitionKey = null;
        List<String> serviceIDsForPartitionKey = Collections.emptyList();

        sqlStrBldQuery.append("SELECT distinct ap_id, service_id ");
        sqlStrBldQuery.append("FROM tbap_item ti ");
        // Only state OR, with ceased items excluded.
        sqlStrBldQuery.append("WHERE ti.state = 'OR' and ti.status != 'CE' ");
        sqlStrBldQuery.append("AND ti.main_ind = '1' ");
        sqlStrBldQuery.append("AND ti.PARTITION_KEY = ? ");

        final String basicQueryNoServiceIDs = sqlStrBldQuery.toString();

        /*
         * With the Service IDs in mind, we are going to get all their
         * partition structures
         */
        try {
            // Partition lookup failures become message 3009 plus SQLException.
            tmpMap = ServiceIDPartition
                    .retrievePartitionsForServiceIDs(serviceIDList);
        } catch (Exception e) {
            IlMessage msg = new IlMessage(3009, e);
            IlSession.getSession().getMessageStack().push(msg);
            throw new SQLException(e.getMessage(), e);
        }

        /*
         * For each partition value retrieved, we are going to get its associated service ids
         */
        if (tmpMap != null && !tmpMap.isEmpty()) {
            tmpMap = reverseKeyAndValuesMap(tmpMap);

            for (Entry<String, List<String>> entry : tmpMap.entrySet()) {
                partitionKey = entry.getKey();
                serviceIDsForPartitionKey = entry.getValue();
                // Single ID uses equality, several use an IN list.
                if (serviceIDsForPartitionKey.size() == 1) {
                    sqlStrBldQuery.append("AND ti.service_id = ?");
                } else {
                    sqlStrBldQuery.append("AND ti.service_id IN (");
                    for (int i = 0; i < serviceIDsForPartitionKey.size(); i++) {
                        sqlStrBldQuery.append(i == 0 ? "?" : ", ?");
                    }
                    sqlStrBldQuery.append(")");
                }

                try {
                    iConn = getConnection();
                    preStmtRetrieve = iConn.prepareStatement(sqlStrBldQuery
                            .toString());
                    // Binding order matches the placeholders: partition key, then service IDs.
                    preStmtRetrieve.setString(1, partitionKey);
                    int paramIndex = 2;
                    for (String srvID : serviceIDsForPartitionKey) {
                        preStmtRetrieve.setString(paramIndex++, srvID);
                    }
                    iResultSet = preStmtRetrieve.executeQuery();

                    String apID = null;
                    String serviceID = null;
                    while (iResultSet.next()) {
                        apID = iResultSet.getString(1);
                        serviceID = iResultSet.getString(2);
                        // put overwrites silently, so duplicate service IDs keep whichever ap_id
                        // the result set returns last, and row order is not fixed by the query.
                        resultMap.put(serviceID, apID);
                    }

                    // reset the StringBuilder for the following iteration
                    sqlStrBldQuery.delete(0, sqlStrBldQuery.length());
                    // Restores the base query before the next partition pass.
                    sqlStrBldQuery.append(basicQueryNoServiceIDs);

                } catch (SQLException e) {
                    IlMessage msg = new IlMessage(3009, e);
                    IlSession.getSession().getMessageStack().push(msg);
                    throw e;
                } finally {
                    DbUtil.closeDbResources(iConn, preStmtRetrieve, iResultSet);
                }
            }
        }

        return resultMap;
    }

    /**
     * Same per-partition flow, restricted to non-ceased items in state AS with no date window.
     * Like the cross port-in lookup, it keeps the last ap_id read for a service ID instead of
     * throwing.
     */
    public static Map<String, String> findAssignedApIDAccordingToServiceIDCrossPortOut(
            List<String> serviceIDList) throws SQLException {
        PreparedStatement preStmtRetrieve = null;
        StringBuilder sqlStrBldQuery = new StringBuilder();
        ResultSet iResultSet = null;

        Connection iConn = null;
        Map<String, List<String>> tmpMap = null;
        Map<String, String> resultMap = new HashMap<>(serviceIDList.size());
        String partitionKey = null;
        List<String> serviceIDsForPartitionKey = Collections.emptyList();

        sqlStrBldQuery.append("SELECT distinct ap_id, service_id ");
        sqlStrBldQuery.append("FROM tbap_item ti ");
        // Same state and status filter as findApIDAccordingToServiceID, but without the SYSDATE
        // start/end window, so items outside their dates also match.
        sqlStrBldQuery.append("WHERE ti.state = 'AS' and ti.status != 'CE' ");
        sqlStrBldQuery.append("AND ti.main_ind = '1' ");
        sqlStrBldQuery.append("AND ti.PARTITION_KEY = ? ");

        final String basicQueryNoServiceIDs = sqlStrBldQuery.toString();

        /*
         * With the Service IDs in mind, we are going to get all their
         * partition structures
         */
        try {
            // Partition lookup failures become message 3009 plus SQLException.
            tmpMap = ServiceIDPartition
                    .retrievePartitionsForServiceIDs(serviceIDList);
        } catch (Exception e) {
            IlMessage msg = new IlMessage(3009, e);
            IlSession.getSession().getMessageStack().push(msg);
            throw new SQLException(e.getMessage(), e);
        }

        /*
         * For each partition value retrieved, we are going to get its associated service ids
         */
        if (tmpMap != null && !tmpMap.isEmpty()) {
            tmpMap = reverseKeyAndValuesMap(tmpMap);

            for (Entry<String, List<String>> entry : tmpMap.entrySet()) {
                partitionKey = entry.getKey();
                serviceIDsForPartitionKey = entry.getValue();
                // Placeholder count follows the partition's service ID count.
                if (serviceIDsForPartitionKey.size() == 1) {
                    sqlStrBldQuery.append("AND ti.service_id = ?");
                } else {
                    sqlStrBldQuery.append("AND ti.service_id IN (");
                    for (int i = 0; i < serviceIDsForPartitionKey.size(); i++) {
                        sqlStrBldQuery.append(i == 0 ? "?" : ", ?");
                    }
                    sqlStrBldQuery.append(")");
                }

                try {
                    iConn = getConnection();
                    preStmtRetrieve = iConn.prepareStatement(sqlStrBldQuery
                            .toString());
                    // Partition key at index 1, then service IDs from index 2.
                    preStmtRetrieve.setString(1, partitionKey);
                    int paramIndex = 2;
                    for (String srvID : serviceIDsForPartitionKey) {
                        preStmtRetrieve.setString(paramIndex++, srvID);
                    }
                    iResultSet = preStmtRetrieve.executeQuery();

                    String apID = null;
                    String serviceID = null;
                    while (iResultSet.next()) {
                        apID = iResultSet.getString(1);
                        serviceID = iResultSet.getString(2);
                        // No duplicate check; a later row replaces an earlier ap_id for the same
                        // service ID.
                        resultMap.put(serviceID, apID);
                    }

                    // reset the StringBuilder for the following iteration
                    sqlStrBldQuery.delete(0, sqlStrBldQuery.length());
                    // Restores the base query for the next partition pass.
                    sqlStrBldQuery.append(basicQueryNoServiceIDs);

                } catch (SQLException e) {
                    IlMessage msg = new IlMessage(3009, e);
                    IlSession.getSession().getMessageStack().push(msg);
                    throw e;
                } finally {
                    // Resources are released after every pass, whether it succeeds or fails.
                    DbUtil.closeDbResources(iConn, preStmtRetrieve, iResultSet);
                }
            }
        }

        // Empty when no partitions or rows were found, never null.
        return resultMap;
    }

}
