// Stand-in for the host platform's IlSession; derived from this project's calls.
package mellano.oms.infra;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import mellano.epi.datamanager.Transaction;
import mellano.epi.datamanager.xmldatastore.XmlDataStoreManager;
import mellano.epi.datamanager.xmldatastore.XmlMappingContext;
import mellano.epi.jms.JmsEpiException;
import mellano.epi.session.EpiSessionContext;
import mellano.epi.util.ListSet;
import mellano.epi.util.MessageStack;
import mellano.ofc.process.Activity;
import mellano.oms.bpaproxy.OmsBpaCase;
import mellano.oms.infra.domains.LanguageCodeTP;
import mellano.oms.infra.domains.LanguageTP;
import mellano.oms.osmediation.HrmUser;

public class IlSession {
    private Object hostXmlMappingContext;
    private HrmUser hostUser;
    private XmlMappingContext hostMappingContext;
    private Object hostActivityVal;
    static IlSession current;
    private final MessageStack messageStack = new MessageStack();
    private final IlMessageStack ilMessageStack = new IlMessageStack();
    private final Map<String, Object> data = new java.util.HashMap<>();
    private OmsSessionData sessionData;
    private Locale locale = Locale.getDefault();
    private String asmTicket;
    private LanguageCodeTP.LanguageCode languageCodeVal;
    private Object privileges;
    private String roleIdVal;
    private Object teamName;
    private String teamVal;
    private String userId;
    private String salesChannel;
    private static int sessions;
    private final SessionId sessionId = new SessionId(++sessions);

    public void clear() {
    }

    /** The transactions started and not ended: one started inside another joins it. */
    private static int transactions;
    /** A joined transaction ended with a rollback: the one it joined rolls back. */
    private static boolean rollbackOnly;

    /** Ends the transaction: one that joined another leaves it (its rollback rolls the other back); the outermost commits or rolls back. */
    public static ErrorCode endTransaction(boolean arg0) {
        rollbackOnly |= !arg0;
        if (--transactions > 0) return ErrorCode.successCN;
        forceEndTransaction(!rollbackOnly);
        return ErrorCode.successCN;
    }

    /** Ends the transaction and those it joined: all commit or roll back. */
    public static void forceEndTransaction(boolean arg0) {
        transactions = 0;
        rollbackOnly = false;
        mellano.epi.host.Tables.end(arg0);
    }

    public Activity getActivityVal() {
        return (Activity) hostActivityVal;
    }

    public String getAsmTicket() {
        return asmTicket;
    }

    public void getCaseLock(OmsBpaCase arg0) {
    }

    private Date connectDateTimeVal;

    public Date getConnectDateTimeVal() {
        return connectDateTimeVal;
    }

    /** The language of the session's locale (the host's default locale without a session). */
    public static LanguageTP.Language getCorrectLanguage() {
        java.util.Locale locale = getSession() != null && getSession().getLocale() != null ? getSession().getLocale() : java.util.Locale.getDefault();
        return LanguageTP.def.findByCode(locale.getLanguage().toUpperCase(java.util.Locale.ROOT));
    }

    /** The session's current date: the host's clock. */
    public java.util.Calendar getCurrentDate() {
        java.util.Calendar now = java.util.Calendar.getInstance();
        now.setTime(DateTime.getDate());
        return now;
    }

    public static EpiSessionContext getCurrentSession() {
        return (EpiSessionContext) getSession();
    }

    public static Transaction getCurrentTransaction() {
        return null;
    }

    @SuppressWarnings("unchecked")
    public <T> T getData(String arg0) {
        return (T) data.get(arg0);
    }

    public static Object getDefaultSession() {
        return null;
    }

    public IlMessageStack getIlMessageStack() {
        return ilMessageStack;
    }

    public LanguageCodeTP.LanguageCode getLanguageCodeVal() {
        return languageCodeVal != null ? languageCodeVal : mellano.epi.host.DomainValues.byCode(LanguageCodeTP.LanguageCode.class, locale.getLanguage().toUpperCase());
    }

    public Locale getLocale() {
        return locale;
    }

    /** This machine's name. */
    public static String getLogicalServerName() {
        try {
            return java.net.InetAddress.getLocalHost().getHostName();
        } catch (java.net.UnknownHostException e) {
            return "localhost";
        }
    }

    public IlMessageStack getMESSAGE_STACK() {
        return ilMessageStack;
    }

    public IlMessageStack getMESSAGE_STACKVal() {
        return ilMessageStack;
    }

    /** The context of the mapping the host runs in this session (an interface's, an ICS service's). */
    public XmlMappingContext getMappingContext() {
        return hostMappingContext;
    }

    public MessageStack getMessageStack() {
        return messageStack;
    }

    private ListSet orCreateTransitions = new ListSet();

    /** The transitions this session adds to the host's, made empty when first asked. */
    public ListSet getOrCreateTransitions() {
        if (orCreateTransitions == null) orCreateTransitions = new mellano.epi.util.TypedListSet(Object.class);
        return orCreateTransitions;
    }

    public Object getPrivileges() {
        return privileges;
    }

    private int refCounterVal;

    public int getRefCounterVal() {
        return refCounterVal;
    }

    /** The session's role: empty when it has none (a session the host opens for its own processes). */
    public String getRoleIdVal() {
        return roleIdVal != null ? roleIdVal : "";
    }

    /** The session's sales channel (getsalesChannel reads the same). */
    public String getSalesChannel() {
        return salesChannel;
    }

    private Object salesChannelForActivityDesigner;

    public Object getSalesChannelForActivityDesigner() {
        return salesChannelForActivityDesigner;
    }

    private String securityProfileIdTP;

    public String getSecurityProfileIdTP() {
        return securityProfileIdTP;
    }

    public static IlSession getSession() {
        if (current == null) current = new EpiSessionContext();
        return current;
    }

    /** The session's data, made by the factory on first use. */
    public <T extends OmsSessionData> T getSessionData() {
        if (sessionData == null) sessionData = mellano.epi.host.Instances.create(OmsSessionData.class);
        return (T) sessionData;
    }

    public SessionId getSessionId() {
        return sessionId;
    }

    public Map getSessionLocalStorage() {
        return data;
    }

    public SimpleDateFormat getSimpleDateFormat(Object arg0) {
        return new SimpleDateFormat(String.valueOf(arg0), getLocale() != null ? getLocale() : java.util.Locale.getDefault());
    }

    public Object getTeamName() {
        return teamName;
    }

    public String getTeamVal() {
        return teamVal;
    }

    /** The user the session runs for: the one set, else the signed-in user that the start's setting names. */
    public <T extends HrmUser> T getUser() {
        return (T) (hostUser != null ? hostUser : mellano.epi.host.Start.user());
    }

    /** The id set, else the id of the session's user. */
    public String getUserId() {
        return userId != null || getUser() == null ? userId : getUser().getUserIdVal();
    }

    public static IlSession getUserSession(String arg0) {
        return null;
    }

    private XmlSessionInfo xmlContext;

    public XmlSessionInfo getXmlContext() {
        return xmlContext;
    }

    public XmlDataStoreManager getXmlMappingContext() {
        return (XmlDataStoreManager) hostXmlMappingContext;
    }

    public LanguageCodeTP.LanguageCode getlanguageCode() {
        return getLanguageCodeVal();
    }

    public String getlanguageCodeStr() {
        return getLanguageCodeVal().getCode();
    }

    public String getroleId() {
        return roleIdVal;
    }

    public String getsalesChannel() {
        return salesChannel;
    }

    private Object securityProfileId;

    public Object getsecurityProfileId() {
        return securityProfileId;
    }

    private boolean icsSession;

    public boolean isIcsSession() {
        return icsSession;
    }

    private boolean serverSession;

    public boolean isServerSession() {
        return serverSession;
    }

    public void putData(String arg0, Object arg1) {
        data.put(arg0, arg1);
    }

    public static void rollback() {
    }

    public void setActivityVal(Object arg0) {
        hostActivityVal = arg0;
    }

    public void setAsmTicket(String arg0) {
        asmTicket = arg0;
    }

    public void setCurrentIlSession() {
        current = this;
    }

    public void setCurrentSession(Object arg0) throws JmsEpiException {
    }

    public static void setEJBContext(Object arg0) {
    }

    public void setLanguageCodeVal(LanguageCodeTP.LanguageCode arg0) {
        languageCodeVal = arg0;
    }

    public void setLocale(Object arg0) {
        if (arg0 instanceof Locale) locale = (Locale) arg0;
    }

    public void setMappingContext(XmlMappingContext arg0) {
        hostMappingContext = arg0;
    }

    public void setPrivileges(Object arg0) {
        privileges = arg0;
    }

    public void setRoleIdVal(String arg0) {
        roleIdVal = arg0;
    }

    public void setSalesChannel(Object arg0) {
        salesChannel = arg0 == null ? null : arg0.toString();
    }

    public void setSecurityProfileIdVal(Object arg0) {
    }

    public void setTeamName(Object arg0) {
        teamName = arg0;
    }

    public void setTeamVal(String arg0) {
        teamVal = arg0;
    }

    public void setUser(HrmUser arg0) {
        hostUser = arg0;
    }

    public void setUserId(String arg0) {
        userId = arg0;
    }

    public void setXmlMappingContext(Object arg0) {
        hostXmlMappingContext = arg0;
    }

    public void setsalesChannel(String arg0) {
        salesChannel = arg0;
    }

    /** Starts a transaction, or joins the one started. */
    public static ErrorCode startTransaction() {
        transactions++;
        return ErrorCode.successCN;
    }

    public static void unsetEJBContext() {
    }
}
