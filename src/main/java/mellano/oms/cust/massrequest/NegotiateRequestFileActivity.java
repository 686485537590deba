package mellano.oms.cust.massrequest;

import mellano.bpm.DbUtil;
import mellano.bpm.StepInst;
import mellano.epi.datamanager.DataManagerException;
import mellano.epi.datamanager.DataManagerFactory;
import mellano.epi.datamanager.DataStore;
import mellano.epi.datamanager.jdbc.JdbcConnector;
import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.epi.reflect.BusinessObject;
import mellano.epi.reflect.OnCreate;
import mellano.epi.reflect.OnLoad;
import mellano.epi.reflect.Persistent;
import mellano.epi.util.TimeManagerFactory;
import mellano.epi.util.TypedList;
import mellano.epi.util.params.AnyObjectHolder;
import mellano.epi.util.params.BooleanHolder;
import mellano.epi.util.params.StringHolder;
import mellano.ofc.process.ActivityManager;
import mellano.oms.ahi.NegotiableActivity;
import mellano.oms.cust.massrequest.hooks.MassRequestHooks;
import mellano.oms.cust.massrequest.infra.MassRequestInitializer;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.IlEntity;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.domains.ActivityCompletionStatusHolder;
import mellano.oms.infra.domains.ActivityCompletionStatusTP;

import com.mellano.cih.services.orderingactivities.lib.FileProperties;
import com.mellano.cih.services.orderingactivities.lib.NegotiateFileActivitySDO;

import java.io.File;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import mellano.oms.cust.infra.MsgImpl;
import mellano.oms.cust.infra.GenConstants;

/**
 * Abstract negotiable activity in which the user picks a Mass Request File from the configured
 * input directory; load() refreshes the choice and the file list, and save() writes the choice to
 * the MassOADetails row of this order action.
 */
public abstract class NegotiateRequestFileActivity extends NegotiableActivity    
    implements BusinessObject, OnCreate, Persistent, OnLoad
{
    private static final Log log = LogManagerFactory.get().find(NegotiateRequestFileActivity.class);

    public final static String atch$NegotiateRequestFileActivity$PrimaryKey = "ObjName"; //$NON-NLS-1$

    private boolean isFileValid = false;

    private String rejectReason;

    /**
     * Selects how save() sets the start date: 1 derives it from the configured regular time, 3
     * only checks that the entered date is not in the past, and any other value copies the entered
     * date.
     */
    private int processingMode = 1;

    /**
     * Defaults to the time the object is built. It is held as a Timestamp but exposed as a String,
     * so callers must pass the JDBC format "yyyy-mm-dd hh:mm:ss[.f...]" or Timestamp.valueOf
     * throws IllegalArgumentException.
     */
    private Timestamp processingStartDateTime =
            new Timestamp(TimeManagerFactory.get().getCurrentDate().getTime());

    public static IlEntity find(String pk) {
        return (IlEntity)DataManagerFactory.get().findByPrimaryKey(
                NegotiateRequestFileActivity.class, pk);
    }

    public static IlEntity create(String pk) throws DataManagerException {
        return (IlEntity)DataManagerFactory.get().create(NegotiateRequestFileActivity.class, pk);
    }
    
    /**
     * Runs every time the form opens, so the file list reflects the directory at that moment; any
     * exception is reported as message 3009 and returns errorCN.
     */
    @Override
    public ErrorCode load(BooleanHolder ioIsToPromptForm) {
        try {
            // We need to refresh Mass Request File list every time when Activity Agenda form opens,
            // not only when Mass Request File Activity is created
            // try to obtain Mass OA Details
            AnyObjectHolder massRequestHolder = new AnyObjectHolder(MassOADetails.class);
            ErrorCode retStatus = MassOADetails.getMassOADetailsByOAID(getOrderActionIdVal(), massRequestHolder);
            MassOADetails massRequest = (MassOADetails) massRequestHolder.value;
            // A stored file name is copied into the form only when the lookup succeeded, a row
            // exists and the file was not rejected.
            if (retStatus == ErrorCode.errorCN || massRequest == null
                    || massRequest.getIS_FILE_REJECTEDVal() == true) {
                // no usable Mass OA Details: the file name is left unchanged
            } else {
                // otherwise set fileName to massRequest
                setFileName(massRequest.getFILE_NAME());
            }
            // we would like to see refreshed list every time when form opens
            prepareListOfMassRequestFiles();
            return ErrorCode.successCN;
        } catch (Exception e) {
            IlMessage msg = new IlMessage(3009, e, true);
            IlSession.getSession().getMessageStack().push(msg);
            return ErrorCode.errorCN;
        }
    }

    /**
     * Dummy check method; always returns ErrorCode.successCN.
     */
    @Override
    public ErrorCode check() {
        return ErrorCode.successCN;
    }
        
    /**
     * Checks run in this order: file held by another active order action, no file chosen
     * (2000127), file not marked valid (2000128). Each failure pushes its message, the first one
     * inside the helper, and leaves the completion status unset.
     */
    @Override
    public ErrorCode save(ActivityCompletionStatusHolder oCompletionStatus) {
        try {    
            // check whether selected file is under processing by another Mass OA
            StringHolder oaIdHolder = new StringHolder();
            BooleanHolder isFileInProcessing = new BooleanHolder();
            ErrorCode res = isMassRequestFileUnderProcessing(oaIdHolder, isFileInProcessing);
            // A failed lookup blocks the save just as a conflict does.
            if (res != ErrorCode.successCN || isFileInProcessing.value == true) {
                return ErrorCode.errorCN;
            }
            // validation of the selected Mass Request File choice
            if (getFileName() == null) {
                IlMessage msg = new IlMessage(MsgImpl.NoMassRequestFileIsSelected);
                IlSession.getSession().getMESSAGE_STACKVal().push(msg);
                return ErrorCode.errorCN;
            }
            if (isFileValid == false) {
                IlMessage msg = new IlMessage(MsgImpl.MassRequestFileIsInvalid, getFileName());
                IlSession.getSession().getMESSAGE_STACKVal().push(msg);
                return ErrorCode.errorCN;
            }
            // try to obtain MassOADetails
            MassOADetails massOaData = MassOADetails.findOrCreateMassOADetailsByOAID(
                    getorderActionId());
            // propagate form values to initialized with a related OA id MassOAData row object 
            massOaData.setFILE_NAME(getFileName());
            // isFileValid is always true here because the false case returned above, so the row is
            // always stored as not rejected.
            massOaData.setIS_FILE_REJECTEDVal(!isFileValid);
            massOaData.setREJECT_REASON(getRejectReason());
            if (getProcessingMode() == 1) {
                // Can store null when the configured regular time is missing or malformed; the
                // reason is only logged.
                massOaData.setSTART_DATE(createStartDateForRegularProcessing());
            } else if (getProcessingMode() == 3) {
                Date currentDate = TimeManagerFactory.get().getCurrentDate();
                // Only a date strictly before now is refused; a date equal to now passes.
                if (getProcessingStartDateTime() != null 
                        && processingStartDateTime.before(currentDate)) {
                    IlMessage msg = new IlMessage(MsgImpl.ProcessingStartDateBeforeLogicalDate,
                            getProcessingStartDateTime());
                    IlSession.getSession().getMESSAGE_STACKVal().push(msg);
                    return ErrorCode.errorCN;
                }
            } else { // using the processing start date
                // The String getter and Timestamp.valueOf round-trip the held value back to a
                // Timestamp.
                massOaData.setSTART_DATE(Timestamp.valueOf(getProcessingStartDateTime()));
            }

            oCompletionStatus.value = ActivityCompletionStatusTP.Success;
            return ErrorCode.successCN;
        } catch (Exception e) {
            IlMessage msg = new IlMessage(3009, e, true);
            IlSession.getSession().getMessageStack().push(msg);

            return ErrorCode.errorCN;
        }
    }

    public Class getSdoClass() {
        return NegotiateFileActivitySDO.class;
    }

    public Class getSharedSdoClass() {
        return null;
    }

    /**
     * Gets a FileName value.
     * 
     * @return Value of FileName.
     */
    public String getFileName() {
        return fileName;
    }
    /**
     * Sets a FileName value.
     * 
     * @param fileName
     */
    public void setFileName(String fileName) {
        this.fileName = fileName;
    }
    
    /**
     * Gets a RejectReason value.
     * 
     * @return Value of RejectReason.
     */
    public String getRejectReason() {
        return rejectReason;
    }
    /**
     * Sets a RejectReason value.
     * 
     * @param rejectReason
     */
    public void setRejectReason(String rejectReason) {
        this.rejectReason = rejectReason;
    }
    
    /**
     * Gets a ProcessingMode value.
     * 
     * @return Value of ProcessingMode.
     */
    public int getProcessingMode() {
        return processingMode;
    }
    /**
     * Sets a ProcessingMode value.
     * 
     * @param val
     */
    public void setProcessingMode(int val) {
        this.processingMode = val;
    }
    
    /**
     * Gets a ProcessingStartDateTime value.
     * 
     * @return Value of ProcessingStartDateTime.
     */
    public String getProcessingStartDateTime() {
        return this.processingStartDateTime.toString();
    }
    /**
     * Sets a ProcessingStartDateTime value.
     * 
     * @param processingStartDateTime
     */
    public void setProcessingStartDateTime(String processingStartDateTime) {
        this.processingStartDateTime = Timestamp.valueOf(processingStartDateTime);
    }

    /**
     * Gets a check box indicator whether selected file has been validated 
     * 
     * @return Value of the indicator.
     */
    public boolean getisFileValidIndicator() {
        return isFileValid;
    }
    /**
     * Sets a check box indicator whether selected file has been validated
     * 
     * @param isFileValid
     */
    public void setisFileValidIndicator(boolean isFileValid) {
        this.isFileValid = isFileValid;
    }

    /*Getter method for this.massRequestFilesList field.*/
        
    public List getMassRequestFilesList() {
        return massRequestFilesList;
    }
        
    /*Setter method for this.massRequestFilesList field.*/

    public void setMassRequestFilesList(List massRequestFilesList) {
        this.massRequestFilesList = massRequestFilesList;
    }

    /**
     * 
     * @param step
     */
    public static void run(StepInst step) {
        // Static entry point for a process step; the step itself is run by ActivityManager.
        ActivityManager am = ActivityManager.getInstance();
        am.runActivity(step);
    }
    
    /**
     * Rebuilds the displayed list from scratch. The extension match is case-sensitive, and a
     * missing or unreadable directory yields an empty list rather than an error.
     */
    private void prepareListOfMassRequestFiles() {
        String directoryPath = MassRequestInitializer.getInstance().getMassInputDirectory();
        List<FileProperties> mMassRequestFilesList = new ArrayList<FileProperties>();
        List<File> massReqFileList = getFileListing(directoryPath);
        for (int i = 0; i < massReqFileList.size(); i++ ) {
            FileProperties fileProp = new FileProperties();
            File tmpFile = massReqFileList.get(i);
            // Directory can contain other than Mass Orders Requests files
            // we need to avoid those, which with other extensions
            if (tmpFile.getName().endsWith(MassRequestHooks.getInstance().getMassRequestFileExtension())) {
                fileProp.setFileNameX1(tmpFile.getName());
                // lastModified() returns 0 when the time cannot be read, which shows as the epoch
                // date.
                fileProp.setLastUpdationDateX1(new Date(tmpFile.lastModified()));
                mMassRequestFilesList.add(fileProp);
            }
        }
        setMassRequestFilesList(mMassRequestFilesList);
    }

    /**
     * 
     * @param directoryPath valid name of directory.
     * @return java.util.List of the files in the given directory.
     */
    public List<File> getFileListing(String directoryPath) {
        // directoryPath must not be null, because new File throws NullPointerException on null.
        File aStartingDir = new File(directoryPath);

        List<File> result = new TypedList(File.class);
        if (aStartingDir != null && aStartingDir.exists() && aStartingDir.isDirectory() 
            && aStartingDir.canRead()) {
            // listFiles() returns null on an I/O error, and the loop condition treats that as no
            // entries; only regular files are kept, and subdirectories are not descended.
            File[] array = aStartingDir.listFiles();
            for (int i = 0; null != array && i < array.length; i++) {
                File temp = array[i];
                if (temp.isFile()) {
                    result.add(temp);
                }
            }
        }
        return result;
    }

    /**
     * Checks whether the selected file is already processed by another order action
     */
    private ErrorCode isMassRequestFileUnderProcessing(StringHolder oaIdHolder, BooleanHolder val) {
        // find Mass Order Activity in processing now, and retrieve its OA ID
        ErrorCode res = getRelatedOAIdForMassRequestFile(getFileName(), oaIdHolder);
        if (res != ErrorCode.successCN) {
            return res;
        }
        String oaId = oaIdHolder.value;
        if (oaId != null && !getorderActionId().equals(oaId)) {
            val.value = true;
            IlMessage msg = new IlMessage(MsgImpl.MassRequestFileUnderProcessing,
                    (Object) oaIdHolder.getValue());
            IlSession.getSession().getMESSAGE_STACKVal().push(msg);
        } else {
            val.value = false;
        }
        return ErrorCode.successCN;
    }

    /**
     * Method-helper to isMassRequestFileUnderProcessing() method
     * @param fileName - name of the Mass Request File
     * @param oaIdHolder - holds a result of OA ID obtaining
     * @return ErrorCode - returned status of operation
     */
    private ErrorCode getRelatedOAIdForMassRequestFile(String fileName, StringHolder oaIdHolder) {
        // Finds an active order action whose non-rejected Mass OA row names this file. If several
        // match, the last row read wins; with no match the holder keeps its prior value.
        // Connection, statement and result set are closed on every path, including the early
        // return.
        Connection connection = null;
        PreparedStatement stmt = null;
        ResultSet rs = null;
        try {
            DataStore store = DataStore.find("GEN_DS");
            JdbcConnector jdbc = (JdbcConnector) store.getConnector();
            connection = jdbc.getConnection();
            StringBuilder iQuery = new StringBuilder();
            iQuery.append("SELECT DISTINCT ORDER_ACTION_ID");
            iQuery.append(" FROM x_tboa_mass_details MassOA , TBORDER_ACTION OAID");
            iQuery.append(" WHERE MassOA.FILE_NAME = ? and MassOA.IS_FILE_REJECTED = '");
            iQuery.append("0" + "'");
            iQuery.append(" and OAID.IS_ACTIVE = '" + "1" + "'");
            iQuery.append(" and OAID.order_unit_id = MassOA.ORDER_ACTION_ID");
            stmt = connection.prepareStatement(iQuery.toString());
            // The file name is bound as a parameter and never concatenated into the SQL.
            stmt.setString(1, fileName);
            rs = stmt.executeQuery();
            ResultSetMetaData rsmd = rs.getMetaData();
            if (rsmd == null) {
                return ErrorCode.errorCN;
            }
            while (rs.next()) {
                oaIdHolder.value = rs.getString(1);
            }
            return ErrorCode.successCN;
        } catch (Exception e) {
            IlMessage msg = new IlMessage(3009, e, true);
            IlSession.getSession().getMessageStack().push(msg);

            return ErrorCode.errorCN;
        } finally {
            DbUtil.closeDbResources(connection, stmt, rs);
        }
    }

    /**
     * Computes the start date of regular processing from the configured HH24:MM time.
     * 
     * @return start date, or null if the configuration is missing or invalid
     */
    private Timestamp createStartDateForRegularProcessing() {
        // Example: with "02:30" configured, at 14:00 the result is 02:30 on the next day, and at
        // 01:00 it is 02:30 on the same day. Seconds and milliseconds are carried over from the
        // current time.
        String confValue =
                MassRequestInitializer.getInstance().getRegularProcessingStartTimeVal();
        if (confValue == null) {
            log.error("NegotiateRequestFileActivity::createStartDateForRegularProcessing. RegularProcessingStartTime attribute in Mass Request Initializer apm.xml service is absent or doesn't exist");
            return null;
        }
        Timestamp startDateForRegProc = null;
        try {
            String[] splitedValue = confValue.split(":");
            // Exactly one colon is required. "2:5" is accepted as 02:05, while " 02:30" throws
            // NumberFormatException and yields null.
            if (splitedValue.length == 2) {
                int hours = Integer.parseInt(splitedValue[0]);
                if (hours > -1 && hours < 24) {
                    int minutes = Integer.parseInt(splitedValue[1]);
                    if (minutes > -1 && minutes < 60) {
                        Calendar currentCalendarDate = new GregorianCalendar();
                        Date currentDate = TimeManagerFactory.get().getCurrentDate();
                        currentCalendarDate.setTime(currentDate);
                        Calendar regProcCalendarDate = (GregorianCalendar)currentCalendarDate.clone();
                        regProcCalendarDate.set(Calendar.HOUR_OF_DAY, hours);
                        regProcCalendarDate.set(Calendar.MINUTE, minutes);

                        // A configured time equal to now stays on the current day because before()
                        // is strict; the shift adds a fixed 24 hours (86,400,000 ms), not a
                        // calendar day.
                        if (regProcCalendarDate.before(currentCalendarDate)) {
                            // as far as processing date and time is in past
                            // we need to move it to next day
                            regProcCalendarDate.setTimeInMillis(
                                regProcCalendarDate.getTimeInMillis() 
                                    + GenConstants.ONEDAYS_IN_MS);
                        }
                        startDateForRegProc =
                                new Timestamp(regProcCalendarDate.getTimeInMillis());
                    } else {
                        log.error("NegotiateRequestFileActivity::createStartDateForRegularProcessing. RegularProcessingStartTime attribute in Mass Request Initializer apm.xml contains wrong minutes. Minutes should stay in the range [0-59]");
                    }
                } else {
                    log.error("NegotiateRequestFileActivity::createStartDateForRegularProcessing. RegularProcessingStartTime attribute in Mass Request Initializer apm.xml contains wrong hour. Hour should stay in the range [0-23]");
                }
            } else {
                log.error("NegotiateRequestFileActivity::createStartDateForRegularProcessing. RegularProcessingStartTime attribute in Mass Request Initializer apm.xml is not defined in format HH24:MM");
            }
            return startDateForRegProc;
        } catch (NumberFormatException e) {
            log.error("NegotiateRequestFileActivity::createStartDateForRegularProcessing. RegularProcessingStartTime attribute in Mass Request Initializer apm.xml contains hour or minutes defined not as numbers");
        }
        return null;
    }
    
    public boolean doSaveBeforeCancel(List<String> orderActionIDs, List<String> offerApIDs) {
        return false;
    }

    private String fileName;

    private List<FileProperties> massRequestFilesList;

}
