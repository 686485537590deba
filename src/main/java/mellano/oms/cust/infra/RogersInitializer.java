/*
 * Loads reference data and configuration once, when the object is constructed, then acts as a
 * registered singleton from which other code reads the loaded settings. The constructor takes a
 * settings map and initialises several reference-data classes and the role-operation cache. It
 * then copies scalar settings through loadParams and fills the box-controller, handler, region and
 * OMS-to-ASMS attribute maps. An exception anywhere in that sequence is caught and pushed as
 * message 3009 on the current session's message stack, so later steps are skipped but the object
 * is still created. register must run before getInstance, which otherwise throws
 * SingletonNotSetException. A management operation also writes a stored XML document to a file in
 * the log directory.
 */
package mellano.oms.cust.infra;

import mellano.epi.error.ApplicationException;
import mellano.epi.error.SingletonNotSetException;
import mellano.epi.management.ComplexObj;
import mellano.epi.management.ConfigurableCls;
import mellano.epi.management.ManagementException;
import mellano.epi.management.Registerable;
import mellano.epi.management.services.Msg;
import mellano.epi.session.EpiSessionContext;
import mellano.ofc.process.ActivityManager;
import mellano.oms.affiliate.cih.services.orderingactivities.RegisterActivityHelper;
import mellano.oms.connector.IlConnector;
import mellano.oms.cust.nform.ChargePriorityInfo;
import mellano.oms.cust.nform.SPHardOverride;
import mellano.oms.cust.ordering.rules.DiscountRuleDescriptionData;
import mellano.oms.cust.ordering.rules.DiscountSolutionData;
import mellano.oms.cust.osact.foundation.mapping.ServiceCodeMapper;
import mellano.oms.cust.serviceability.SalabilityCapacityInfo;
import mellano.oms.cust.serviceability.SalabilityInfo;
import mellano.oms.ics.XmlStore;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

public class RogersInitializer extends ConfigurableCls implements RogersInitializerMBean, Registerable {
    /**
     * Classpath resource read by loadPropFile; the leading slash makes getResourceAsStream resolve
     * it from the classpath root rather than relative to this class's package.
     */
    private static final String OMS_ASMS_ATTR_MAP = "/OMS_ASMS_Attr_Map.properties";
    private static RogersInitializer mInstance;
    /**
     * Keys looked up in the settings map passed to the constructor; each CN constant names one
     * setting.
     */
    private static final String roleIdDelimiterCN = "RoleIdDelimiter";
    private static final String ensInputDelimiterCN = "ENSInputDelimiter";
    private static final String ensTemplateIdsDelimiterCN = "ENSTemplateIdsDelimiter";
    private static final String daysBeforeExpiryOfProposalOrderCN = "DaysBeforeExpiryOfProposalOrder";
    private static final String daysBeforeExpiryOfTemporaryItemsCN = "DaysBeforeExpiryOfTemporaryItems";
    private static final String boxControllerPrefixMap = "BoxControllersPrefixAndTimeZoneMap";
    private static final String troubleshootingMaximumLimitCN = "TroubleshootingMaximumLimit";
    private static final String icsForRefProdShouldBeInvokedCN = "IcsForRefProdShouldBeInvoked";

    /**
     * Set only when the IcsForRefProdShouldBeInvoked setting is present, otherwise it stays null;
     * the list comes from Arrays.asList, so it is fixed-size and backed by the settings array.
     */
    private List<String> icsForRefProdShouldBeList;

    public void setIcsForRefProdShouldBeList(List<String> icsForRefProdShouldBeList) {
        this.icsForRefProdShouldBeList = icsForRefProdShouldBeList;
    }

    public List<String> getIcsForRefProdShouldBeList() {
        return icsForRefProdShouldBeList;
    }

    private String roleIdDelimiter;
    private String ensInputDelimiter;

    private String ensTemplateIdsDelimiter;

    private int daysBeforeExpiryOfProposalOrder;

    private int daysBeforeExpiryOfTemporaryItems;

    private int troubleshootingMaximumLimit;
    public final static String PPV_ORDERING_MODE_STANDALONE = "Standalone";
    public final static String PPV_ORDERING_MODE_EMBEDDED = "Embedded";

    /**
     * Static, so it is shared across instances; it keeps the Standalone default unless loadParams
     * finds a PPVorderingWorkingMode setting.
     */
    private static String PPVorderingWorkingMode = PPV_ORDERING_MODE_STANDALONE;

    public static void setPPVorderingWorkingMode(String workingMode){
        PPVorderingWorkingMode = workingMode;
    }

    public static String getPPVorderingWorkingMode(){
        return PPVorderingWorkingMode;
    }

    public String getRoleIdDelimiter() {
        return roleIdDelimiter;
    }

    public void setRoleIdDelimiter(String roleIdDelimiter) {
        this.roleIdDelimiter = roleIdDelimiter;
    }

    public int getDaysBeforeExpiryOfProposalOrder() {
        return daysBeforeExpiryOfProposalOrder;
    }

    public void setDaysBeforeExpiryOfProposalOrder(int daysBeforeExpiryOfProposalOrder) {
        this.daysBeforeExpiryOfProposalOrder = daysBeforeExpiryOfProposalOrder;
    }


    public int getDaysBeforeExpiryOfTemporaryItems() {
        return daysBeforeExpiryOfTemporaryItems;
    }

    public void setDaysBeforeExpiryOfTemporaryItems(int daysBeforeExpiryOfTemporaryItems) {
        this.daysBeforeExpiryOfTemporaryItems = daysBeforeExpiryOfTemporaryItems;
    }


    public String getEnsInputDelimiter() {
        return ensInputDelimiter;
    }

    public void setEnsInputDelimiter(String ensInputDelimiter) {
        this.ensInputDelimiter = ensInputDelimiter;
    }


    public String getEnsTemplateIdsDelimiter() {
        return ensTemplateIdsDelimiter;
    }

    public void setEnsTemplateIdsDelimiter(String ensTemplateIdsDelimiter) {
        this.ensTemplateIdsDelimiter = ensTemplateIdsDelimiter;
    }

    public int getTroubleshootingMaximumLimit() {
        return troubleshootingMaximumLimit;
    }

    public void setTroubleshootingMaximumLimit(int val) {
        this.troubleshootingMaximumLimit = val;
    }

    /**
     * Stays null until readPPVScheduleFileSettings runs, which is skipped if an earlier
     * constructor step throws.
     */
    private HashMap<String, String> boxControllerTimeZoneMap = null;
    private static final String bcbOfferCidCN = "BCBOfferCID";

    public Map<String, String> getBoxControllerTimeZoneMap() {
        return this.boxControllerTimeZoneMap;
    }

    public void setBoxControllerTimeZoneMap(HashMap<String, String> boxControllerMap) {
        this.boxControllerTimeZoneMap = boxControllerMap;
    }

    /**
     * Set only when the BCBOfferCID setting is present; otherwise it stays null.
     */
    private String m_bcbOfferCID;

    public String getBcbOfferCID() {
        return this.m_bcbOfferCID;
    }

    private static final String JMSHANDLERSCN = "AIFJMSHandlers";

    /**
     * Static and only ever added to, so every construction adds its handler pairs on top of
     * earlier ones, and a repeated key keeps the last value put.
     */
    private static Map<String, String> handlerMap = new HashMap();

    public static Map<String, String> getHandlerMap() {
        return handlerMap;
    }

    private static final String REGIONSCN = "Regions";

    /**
     * Static map from region key to the comma-split list of its second element; entries are only
     * added, never cleared.
     */
    private static Map<String, List<String>> regionMap = new HashMap();

    public static Map<String, List<String>> getRegionMap() {
        return regionMap;
    }

    /**
     * Replaced wholesale at the end of the constructor; if the properties resource fails to load,
     * it keeps the empty map it started with.
     */
    private static Map<String, String> OMSASMSMap = new HashMap();

    public static Map<String, String> getOMSASMSAttributeMappingMap() {
        return OMSASMSMap;
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    public RogersInitializer(HashMap initialSettings) throws ManagementException {
        super(initialSettings);
        try {
            // All the steps below share one try block, so a failure in any of them skips every
            // later step, including the map setups at the end.
            DiscountRuleDescriptionData.init();
            DiscountSolutionData.init();
            RegisterActivityHelper.init();
            RoleOperations.reloadTableToCache();
            loadParams(initialSettings);

            CategoryChannelRelationSql categoryChannelRelationSql = new CategoryChannelRelationSql();
            categoryChannelRelationSql.loadCategoriesChannel();

            ChannelProfile.loadClass();

            ThemePacks.loadClass();

            MDUIncludedServices.loadObjects();

            MDUIncrementalUpgrade.loadObjects();

            EquipmentMovement.loadObjects();

            CBPType.loadObjects();

            CollectionRestrict.loadObjects();

            String strBcbOfferCidCN = (String) initialSettings.get(bcbOfferCidCN);
            if (strBcbOfferCidCN != null) {
                this.m_bcbOfferCID = strBcbOfferCidCN;
            }
            SalabilityInfo.getSalabilityMap();
            SalabilityCapacityInfo.getCapacityMap();
            ServiceCodeMapper.getMsOmsSvcCodeTOARMSvcCode();  //Create Instance of the Service Code Mapper
            SPHardOverride.loadClass();   //Caches the soft override data.
            ChargePriorityInfo.loadClass();
            readPPVScheduleFileSettings(initialSettings);

            //array which define which ICS should be invoked
            Object[] icsForRefProdShouldBeInvokedArray = (Object[]) initialSettings.get(icsForRefProdShouldBeInvokedCN);
            if (icsForRefProdShouldBeInvokedArray != null) {
                // Arrays.asList wraps the array without copying it, so the list cannot grow or
                // shrink.
                List icsList = Arrays.asList(icsForRefProdShouldBeInvokedArray);
                setIcsForRefProdShouldBeList(icsList);
            }

            Object[] jmsHandlerObjects = (Object[]) initialSettings.get(JMSHANDLERSCN);
            if (jmsHandlerObjects != null) {
                for (Object obj : jmsHandlerObjects) {
                    // Each entry must be a ComplexObj whose array holds the key at index 0 and the
                    // value at index 1; any other entry type throws ClassCastException, which the
                    // outer catch reports.
                    Object[] data = ((ComplexObj) obj).getObjAr();
                    handlerMap.put((String) data[0], (String) data[1]);
                }
            }
            Object[] regionObject = (Object[]) initialSettings.get(REGIONSCN);
            List<String> rogersRegions = null;
            if (regionObject != null) {
                for (Object obj : regionObject) {
                    Object[] data = ((ComplexObj) obj).getObjAr();
                    // Splitting is on bare commas without trimming, so "A,B" gives ["A","B"] while
                    // "A, B" gives ["A"," B"]; entries with a null second element are skipped.
                    String province = (String) data[1];
                    if (province != null) {
                        rogersRegions = Arrays.asList(province.split(","));
                        regionMap.put((String) data[0], rogersRegions);
                    }
                }
            }
            Properties props = new Properties();
            loadPropFile(props);
            // Copies every key and value from the properties exactly as loaded.
            OMSASMSMap = new HashMap(props);
        } catch (Exception e) {
            // The exception is reported rather than rethrown, so callers of the constructor never
            // see it; fields not yet set keep their defaults.
            IlMessage msg = new IlMessage(3009, e,
                    true);
            IlSession.getSession().getMessageStack().push(msg);
        }
    }

    /**
     * A missing resource or a read error is raised as ManagementException; the stream is closed in
     * finally, and a failure to close is only pushed as message 3009.
     */
    private void loadPropFile(Properties props) throws ManagementException {
        InputStream stream = null;
        try {
            stream = getClass().getResourceAsStream(OMS_ASMS_ATTR_MAP);
            if (stream == null) {
                throw new ManagementException(
                        "Failed to load Quarantine Properties file " + OMS_ASMS_ATTR_MAP);
            }
            props.load(stream);
        } catch (IOException e) {
            throw new ManagementException(
                    "Failed to load Quarantine Properties file " + OMS_ASMS_ATTR_MAP, e);
        } finally {
            if (stream != null) {
                try {
                    stream.close();
                } catch (Exception ex) {
                    IlMessage msg = new IlMessage(3009, ex,
                            true);
                    IlSession.getSession().getMessageStack().push(msg);
                }
            }
        }
    }

    /**
     * Publishes this instance as the static singleton; a later registration replaces the earlier
     * one.
     */
    public void register() throws ManagementException {
        mInstance = this;
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    public void loadParams(HashMap initialSettings) throws ManagementException {
        setRoleIdDelimiter((String) initialSettings.get(roleIdDelimiterCN));
        setEnsInputDelimiter((String) initialSettings.get(ensInputDelimiterCN));
        setEnsTemplateIdsDelimiter((String) initialSettings.get(ensTemplateIdsDelimiterCN));
        setDaysBeforeExpiryOfProposalOrder((Integer) initialSettings.get(daysBeforeExpiryOfProposalOrderCN));
        setDaysBeforeExpiryOfTemporaryItems((Integer) initialSettings.get(daysBeforeExpiryOfTemporaryItemsCN));
        setTroubleshootingMaximumLimit((Integer) initialSettings.get(troubleshootingMaximumLimitCN));
        final String workingMode = (String) initialSettings.get("PPVorderingWorkingMode");
        // The working mode changes only when the setting is present, so the static default or an
        // earlier value survives otherwise.
        if (workingMode != null)
            setPPVorderingWorkingMode(workingMode);
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    public void readPPVScheduleFileSettings(HashMap initialSettings) {

        Object rawGenData = initialSettings.get(RogersInitializer.boxControllerPrefixMap);
        // The map is reset before parsing, so a missing or non-array setting leaves it empty
        // rather than holding entries from an earlier call.
        this.boxControllerTimeZoneMap = new HashMap<String, String>();

        if (rawGenData != null) {
            // A non-array value builds a ManagementException from message 77, pushes it at once as
            // message 3009 and returns with the map still empty.
            if (!rawGenData.getClass().isArray()) {
                try {
                    throw new ManagementException(Msg.def.get(77, "BoxControllersPrefixAndTimeZoneMap"));
                } catch (ManagementException e) {
                    IlMessage msg = new IlMessage(3009, e, true);
                    IlSession.getSession().getMessageStack().push(msg);
                    return;

                }
            }
            final Object[] timeZoneDataArray = (Object[]) rawGenData;

            for (int i = 0; i < timeZoneDataArray.length; i++) {
                // Each element must be a ComplexObj whose array gives the key at index 0 and the
                // value at index 1.
                Object[] ppvSettingsArray = ((ComplexObj) timeZoneDataArray[i]).getObjAr();
                boxControllerTimeZoneMap.put((String) ppvSettingsArray[0], (String) ppvSettingsArray[1]);
            }
        }
    }

    /**
     * Throws until register has run, so constructing the object is not enough to make it reachable
     * here.
     */
    public static RogersInitializer getInstance() {
        if (mInstance == null) {
            throw new SingletonNotSetException(
                    RogersInitializer.class.getName()
                            + " singleton was not initialized!");
        } else {
            return mInstance;
        }
    }


    /**
     * Reports every outcome, success or failure, as a returned status string instead of throwing,
     * which suits calls through the management interface.
     */
    public String writeXmlToFileByXmlId(String iXmlIdStr) {
        IlSession prevSession = IlSession.getSession();
        IlSession newSession = null;
        ActivityManager mgr = ActivityManager.getInstance();
        String xmlContent = null;
        boolean sessionSet = EpiSessionContext.isSessionSet();
        try {
            // A session is borrowed from ActivityManager only when none is set in
            // EpiSessionContext, and the finally block returns it.
            if (sessionSet == false) {
                newSession = mgr.getAndActivateSession();
            }
            // The null check comes after session setup, so this early return still passes through
            // the finally block that releases the session.
            if (iXmlIdStr == null) {
                return "ControllerSrv::writeXmlToFileByXmlId - Method was invoked with null parameter";
            }
            // The id is parsed as a double, so "42" becomes 42.0; non-numeric text throws
            // NumberFormatException, which the catch turns into a "Method failed" string.
            double xmlId = Double.parseDouble(iXmlIdStr);
            xmlContent = XmlStore.getXMLContentById(xmlId);
            if (xmlContent == null) {
                return "ControllerSrv::writeXmlToFileByXmlId - Method didn't success to get XmlStore object with XML_ID = " + iXmlIdStr + " from TB_XML table";
            }
            String dir = IlConnector.getlogDirName();
            // Falls back to the current working directory when no log directory is configured.
            if (dir == null) {
                dir = ".";
            }

            // For example, dir "logs", id "42" and a clock reading of 1000 give
            // "logs/XML_CONTENT_42_1000.xml"; the timestamp keeps repeated dumps of one id from
            // overwriting each other.
            String fileName = dir + File.separator + "XML_CONTENT_" + iXmlIdStr + "_" + System.currentTimeMillis() + ".xml";
            writeFile(fileName, xmlContent);
            return "ControllerSrv::writeXmlToFileByXmlId - XML content for XML " + iXmlIdStr + " was saved in " + fileName;
        } catch (Exception e) {
            return "ControllerSrv::writeXmlToFileByXmlId - Method failed: " + e.getMessage();
        } finally {
            // Cleanup runs only when this call borrowed the session: it returns the session and
            // then makes the earlier session current again.
            if (sessionSet == false) {
                if (newSession != null) {
                    mgr.returnAndDeactivateSession(newSession);
                }
                if (prevSession != null) {
                    prevSession.setCurrentIlSession();
                }
            }
        }
    }

    /**
     * Overwrites any existing file of that name; an IOException while writing or closing is
     * wrapped in ManagementException.
     */
    private static void writeFile(String iFileName, String iContent) throws ApplicationException {
        FileWriter file = null;
        BufferedWriter bfile = null;
        try {
            file = new FileWriter(iFileName);
            bfile = new BufferedWriter(file);
            bfile.write(iContent);
            // Closing the BufferedWriter flushes its buffer and closes the underlying FileWriter.
            bfile.close();
        } catch (IOException e) {
            try {
                // On failure the writer is closed, if it was created, before the error is rethrown
                // as ManagementException.
                if (bfile != null) bfile.close();
                throw new ManagementException(e.getMessage(), e);
            } catch (IOException t) {
                throw new ManagementException(t.getMessage(), t);
            }
        }
    }
}
