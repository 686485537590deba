/*
 * Exposes reconciliation operations as a management bean. Quick per-instance and per-customer
 * operations bind an available client session to the calling thread and run ReconUtils
 * synchronously, returning its text. Longer runs (file scan, analysis, alignment) are started as
 * background threads, with at most one live thread of each kind held in a field. Input files must
 * resolve inside the log directory, and output files are created there with a timestamped name.
 * register() stores the instance as a static singleton, and the static back-date setting read by
 * the constructor is used by the static handleAddBO.
 */
package mellano.oms.cust.recontool;

import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.epi.management.ConfigurableCls;
import mellano.epi.management.ManagementException;
import mellano.epi.management.Registerable;
import mellano.oms.apbiz.ApPricePlan;
import mellano.oms.apcore.ApItem;
import mellano.oms.api.APIInitializer;
import mellano.oms.api.APISPController;
import mellano.oms.infra.DateTime;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;

import java.io.File;
import java.io.IOException;
import java.text.DateFormat;
import java.util.HashMap;
import java.util.List;

public class ReconTool extends ConfigurableCls implements Registerable, ReconToolMBean {
    /**
     * Stays null until register() runs, so getInstance() returns null before registration.
     */
    private static ReconTool reconTool = null;
    /**
     * Static so the static file helpers can use it; each construction overwrites it with the API
     * log directory.
     */
    private static String logDirName = null;
    /**
     * Kept as the raw setting text and parsed on every handleAddBO call, so a missing or
     * non-numeric "BackDate Limitation" fails there with NumberFormatException rather than at
     * startup.
     */
    private static String backDateLimitation=null;
    private static final Log LOG = LogManagerFactory.get().find(
            ReconTool.class);
    /**
     * Each field holds the latest task of its kind; a new one replaces it only when the old one is
     * null or no longer alive.
     */
    AnalyzeBillingOffersTask analyzeBillingOffersTask;
    AlignBillingOffersTask alignBillingOffersTask;
    ScanMissingBOsFileTask scanMissingBOsFileTask;


    public void register() throws ManagementException {
        ReconTool reconToolSingleton = this;
        setReconToolSingleton(reconToolSingleton);
    }

    public static void setReconToolSingleton(ReconTool reconToolSingleton) {
        reconTool = reconToolSingleton;
    }

    public static ReconTool getInstance() {
        return reconTool;
    }

    public ReconTool(HashMap initialSettings) throws ManagementException {
        super(initialSettings);
        logDirName = APIInitializer.getLogDirName();
        backDateLimitation=(String) initialSettings.get("BackDate Limitation");

    }

    /**
     * Builds logDir/name_yyyyMMddHHmmss.csv from the current session time, for example
     * "analyzeBillingOffers" gives logDir/analyzeBillingOffers_ followed by the timestamp and
     * ".csv"; two calls within the same second produce the same name.
     */
    private static String createFileName(String fileName) {
        DateFormat format = IlSession.getSession().getSimpleDateFormat(
                "yyyyMMddHHmmss");
        String creationDateTime = format.format(DateTime.getDate());
        StringBuilder fullFileName = new StringBuilder();
        fullFileName.append(logDirName).append(File.separator).append(fileName)
                .append("_").append(creationDateTime).append(".csv");
        return fullFileName.toString();
    }

    /**
     * Joins the name to the log directory and compares canonical paths, so "../x.csv" resolves
     * outside and throws IOException. The trailing separator stops a sibling such as logs2 from
     * passing a prefix check against logs. The joined, non-canonical path is returned.
     */
    private static String resolveInLogDir(String fileName) throws IOException {
        String path = logDirName + File.separator + fileName;
        String basePath = new File(logDirName + File.separator).getCanonicalPath();
        if (!basePath.endsWith(File.separator)) {
            basePath += File.separator;
        }
        if (!new File(path).getCanonicalPath().startsWith(basePath)) {
            throw new IOException("File " + fileName + " is not inside the log directory");
        }
        return path;
    }

    @Override
    public String addMissingBoToAbpByInstanceId(String instance) {
        // A session is bound to this thread before ReconUtils runs; the same two steps precede
        // each ReconUtils call made on the caller's thread.
        IlSession client = APISPController.getController().GetAvailableClient(true);
        client.setCurrentIlSession();
        return ReconUtils.handleAddBO(instance);
    }

    @Override
    public String addBoToInvoicing(String instanceId) {
        return ReconUtils.handleAddBOToINV(instanceId);
    }

    /**
     * The task constructor reads and renames the file on this thread, so file errors come back as
     * the return string, and start() is reached only after it succeeds. "INV" in any case selects
     * the invoicing path; any other value selects the other path.
     */
    public String scanMissingBOsFile(String fileName, String abpCMorINV) {
        if (scanMissingBOsFileTask != null && scanMissingBOsFileTask.isAlive()) {
            return "scanMissingBOsFileTask " + scanMissingBOsFileTask.getName()
                    + " still running";
        }
        try {
            scanMissingBOsFileTask = new ScanMissingBOsFileTask(
                    resolveInLogDir(fileName),abpCMorINV);
        } catch (Exception e) {
            IlMessage msg = new IlMessage(3009, e, true);
            msg.displayMsg();
            IlSession.getSession().getMessageStack().push(msg);
            return e.getMessage();
        }
        scanMissingBOsFileTask.start();
        return "scanMissingBOsFileTask " + scanMissingBOsFileTask.getName()
                + " started, please see stdout logs and " + fileName;
    }


    public String analyzeBillingOffersForPeriodByElapsedDays(
            String elapsedDays) {
        // While the previous analysis is alive, a progress report is returned and no second task
        // is started.
        if (analyzeBillingOffersTask != null && analyzeBillingOffersTask.isAlive()) {
            return "analyzeBillingOffers "
                    + analyzeBillingOffersTask.getName() + " still running, so far checked "
                    + analyzeBillingOffersTask.getCustomerCount() + " customers ";
        }

        // The output name is fixed before the task is built, so the returned text can point the
        // caller to it.
        String analyzeBillingOffersFileName = createFileName(
                "analyzeBillingOffers");
        try {
            analyzeBillingOffersTask = new AnalyzeBillingOffersTask(
                    analyzeBillingOffersFileName, elapsedDays);

        } catch (Exception e) {
            IlMessage msg = new IlMessage(3009, e, true);
            IlSession.getSession().getMessageStack().push(msg);
            msg.displayMsg();
            IlSession.getSession().getMessageStack().push(msg);
            return e.getMessage();
        }
        // If construction threw, the field still holds the previous task and no thread is started.
        analyzeBillingOffersTask.start();
        return "Task " + analyzeBillingOffersTask.getName() + " started, please see:\n" + analyzeBillingOffersFileName;
    }

    public String alignBillingOffersByFileName(String fileName) {
        if (alignBillingOffersTask != null && alignBillingOffersTask.isAlive()) {
            return "alignBillingOffers "
                    + alignBillingOffersTask.getName() + " still running";
        }
        try {
            alignBillingOffersTask = new AlignBillingOffersTask(
                    resolveInLogDir(fileName));
        } catch (Exception e) {
            IlMessage msg = new IlMessage(3009, e, true);
            IlSession.getSession().getMessageStack().push(msg);
            msg.displayMsg();
            IlSession.getSession().getMessageStack().push(msg);
            return e.getMessage();
        }
        alignBillingOffersTask.start();
        return "alignBillingOffers " + alignBillingOffersTask.getName() + " started, please see:\n" + fileName;
    }

    @Override
    public String analyzeBillingOffersWithCMForCustomer(String customerId) {
        IlSession client = APISPController.getController().GetAvailableClient(
                true);
        client.setCurrentIlSession();

        StringBuffer buff = new StringBuffer();
        String errorMessage = null;
        List<ProductDiff> subscriberDiffs;

        try {
            subscriberDiffs = ReconUtils.getSubscriberDiffByCustomer(customerId);
            if (subscriberDiffs.isEmpty()) {
                errorMessage = ReconUtils.getMessage(ReconToolErrorCodesAndDescriptions.NO_ASSIGNED_PRODUCT_FOR_CUSTOMER,
                                                     new String[]{customerId});
                buff.append(errorMessage);
            }
            for (ProductDiff subscriberDiff : subscriberDiffs) {
                buff.append(subscriberDiff.toString());
            }

        } catch (Exception e) {
            IlMessage msg = new IlMessage(3009, e, true);
            errorMessage = ReconUtils.getMessage(ReconToolErrorCodesAndDescriptions.ERROR_OCCURRED,
                                                 null);
            buff.append(errorMessage);
            LOG.error(msg.getMsgText());
            msg.displayMsg();
            IlSession.getSession().getMessageStack().push(msg);
        }
        return buff.toString();
    }

    @Override
    public String alignParametersAndResourcesToCMByInstance(
            String instanceId) {
        String response = "";

        IlSession client = APISPController.getController().GetAvailableClient(
                true);
        client.setCurrentIlSession();
        response = ReconUtils.handleParameters(instanceId);
        return response;
    }

    /**
     * Results are joined; when only the alignment task is alive, the text starts with a line
     * break.
     */
    public String showAllTasks() {
        String ret = "";
        if (analyzeBillingOffersTask != null && analyzeBillingOffersTask.isAlive()) {
            ret = "analyzeBillingOffers "
                    + analyzeBillingOffersTask.getName() + " still running, so far checked "
                    + analyzeBillingOffersTask.getCustomerCount() + " customers ";
        }
        if (alignBillingOffersTask != null && alignBillingOffersTask.isAlive()) {
            ret += "\nalignBillingOffers "
                    + alignBillingOffersTask.getName() + " still running";
        }
        if (ret.length() == 0) {
            ret = "No Task found";
        }
        return ret;
    }

    /**
     * A task matches only when both its name equals taskName and it is alive; the analysis task is
     * checked first, and the task's own killIt reply is returned.
     */
    public String killTaskByName(String taskName) {
        if (analyzeBillingOffersTask != null && analyzeBillingOffersTask.getName().equals(taskName) &&
                analyzeBillingOffersTask.isAlive()) {
            return analyzeBillingOffersTask.killIt();
        }
        if (alignBillingOffersTask != null && alignBillingOffersTask.getName().equals(taskName) &&
                alignBillingOffersTask.isAlive()) {
            return alignBillingOffersTask.killIt();
        }
        return "No task found";
    }

    @Override
    public String ceaseBoToAbpByInstanceId(String instanceId) {
        IlSession client = APISPController.getController().GetAvailableClient(
                true);
        client.setCurrentIlSession();
        return ReconUtils.handleCeaseBO(instanceId);
    }

    /**
     * For example, a setting of "30" gives -30 days.
     */
    public static String handleAddBO(ApPricePlan apPricePlan, ApItem product) {
        // the configured back-date limitation is passed as a negative day offset
        int noOfDays = -1 * Integer.parseInt(backDateLimitation);
        String response = ReconUtils.handleAddBoWithBackDateLimitation(apPricePlan, product, noOfDays);
        return response;
    }

    /**
     * Invoicing is updated first; only a response containing "SUCCESS" goes on to the CM alignment
     * through the singleton, so register() must have run. Otherwise the invoicing response is
     * returned as is.
     */
    @Override
    public String alignParametersAndResourcesToAbpByInstance(
            String instanceId) {
        String response = null;
        response = ReconUtils.handleAddBOToINV(instanceId);
        if(response.contains("SUCCESS")){
            response=ReconTool.getInstance().alignParametersAndResourcesToCMByInstance(instanceId);
        }
        return response;
    }


}
