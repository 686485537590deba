/*
 * Scans hot directories for comma-separated POS files, which carry shipping details, and POD
 * files, which carry delivery dates, and applies each row to the active equipment of the matching
 * order action. doSerialScheduledTask lists both directories and hands the files to processFiles.
 * processFiles may lock each file, stores it in fileToBeProcessed, and parses it through
 * processFile, validateRecord and processRecord. Rows and counters build up in instance fields.
 * moveRecordsToRespDirs then writes cold and reject copies, generateStatistics writes a report and
 * resets that state, and the source is deleted, so these steps must run in that order for each
 * file.
 */
package mellano.oms.cust.woc;

import mellano.epi.lock.Lock;
import mellano.epi.lock.LockManager;
import mellano.epi.lock.LockManagerFactory;
import mellano.epi.lock.LockNotAvailableException;
import mellano.epi.lock.LockType;
import mellano.epi.lock.Lockable;
import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.epi.management.ManagementException;
import mellano.epi.management.SerialSchedulableCls;
import mellano.epi.session.EpiSessionContext;
import mellano.ofc.process.ActivityManager;
import mellano.oms.ahi.Assignment;
import mellano.oms.ahi.AssignmentHolder;
import mellano.oms.apcore.ApController;
import mellano.oms.apcore.ApItem;
import mellano.oms.cust.equipment.EquipmentHelper;
import mellano.oms.cust.equipment.services.HandleEquipment;
import mellano.oms.cust.infra.domains.CPEStatusTP;
import mellano.oms.cust.osact.foundation.CPERequestDelivery;
import mellano.oms.cust.osact.general.ActivityServicesImpl;
import mellano.oms.cust.osact.services.ConfigItemServices;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.Factory;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.Utils;
import mellano.oms.infra.domains.APStatusTP;
import mellano.oms.infra.domains.ActivityCompletionStatusTP;
import mellano.oms.infra.domains.AssignmentStateTP;
import mellano.oms.infra.domains.CancelAllowedTP;
import mellano.oms.oem.OmOrderAction;
import mellano.oms.phd.osproduct.ApTechPHD;

import com.mellano.cih.exception.InvalidUsageException;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.FilenameFilter;
import java.io.InputStream;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;

/**
 * Configured once from initialSettings. The instance fields hold the state of the file being
 * handled, so one instance can work on only one file at a time.
 */
public class WOCIntegrationServiceCls extends SerialSchedulableCls implements WOCIntegrationServiceClsMBean {
    private static final Log log = LogManagerFactory.get().find(WOCIntegrationServiceCls.class);
    
    /**
     * Keys in Record.properties. Each holds a comma-separated field list that loadFromProperties
     * appends to the matching list field below.
     */
    public static final String POS_RECORD_STRUCTURE_CN = "POS_RECORD_STRUCTURE";
    public static final String POS_MANDATORY_FIELDS_CN="POS_MANDATORY_FIELDS";
    public static final String POD_RECORD_STRUCTURE_CN="POD_RECORD_STRUCTURE";
    public static final String POD_MANDATORY_FIELDS_CN="POD_MANDATORY_FIELDS";
    private List<String> posRecordStructure=new ArrayList<String>();
    private List<String> posMandatoryFields=new ArrayList<String>();
    private List<String> podRecordStructure=new ArrayList<String>();
    private List<String> podMandatoryFields=new ArrayList<String>();
	/**
	 * Resource read by loadFromProperties. The leading slash makes Class.getResourceAsStream
	 * resolve it from the classpath root rather than from this package.
	 */
	public static final String propertiesFileNameCN="/Record.properties";
	public static final String posCN = "POS";
	public static final String podCN = "POD";
	/**
	 * Input file for the current run. processFiles sets it, and processFile, moveRecordsToRespDirs
	 * and generateStatistics all read it.
	 */
	public File fileToBeProcessed=null;
	/**
	 * Extra keys written into each row map alongside the file's own columns. Their values are
	 * noCon or yesCon, except the reason and the time.
	 */
	public static final String validRecordColName="Valid_Record";
	public static final String failureReasonColName="Failure_Reason";
	public static final String processingTimeCOlName="Processing_Time_In_ms";
	public static final String successfullASMSUpdate="ASMS_Updated";
	public static final String noCon="No";
	public static final String yesCon="Yes";
    /**
     * Cleared by any failed check in the constructor. doSerialScheduledTask does nothing while it
     * is false.
     */
    private boolean enabled = true;

    public static final String lockFilesCN = "LockFile";
    
    //Statistics variables
    private int recievedRecords=0;
    /**
     * Counts rows that passed validation and were then processed with success status. The other
     * counters are raised by processRecord and the two read methods.
     */
    private int noOfValidRecords=0;
    private int noOfErroneousRecords=0;
    private int noOfSuccessfullASMSUpdates=0;
    private int noOfUnsuccessfullASMSUpdates=0;
    /**
     * Rows of the file being handled, in file order, valid or not. clearJobSummaryDetails replaces
     * this list after each report.
     */
    protected List<Map<String, String>> records = new ArrayList<Map<String, String>>();
    
    /**
     * Settings keys for the eight directories: hot holds incoming files, cold and reject receive
     * the written copies, and reply receives the reports.
     */
    public static final String podReplyDirectoryNameCN = "PODReplyDirectory";
    public static final String posReplyDirectoryNameCN = "POSReplyDirectory";
    public static final String posHotDirectoryNameCN = "POSHotDirectory";
    public static final String posColdDirectoryNameCN = "POSColdDirectory";
    public static final String posRejectDirectoryNameCN = "POSRejectDirectory";
    public static final String podHotDirectoryNameCN = "PODHotDirectory";
    public static final String podColdDirectoryNameCN = "PODColdDirectory";
    public static final String podRejectDirectoryNameCN = "PODRejectDirectory";
    private File posHotDir;
    private File podHotDir;
    private File posColdDir;
    private File podColdDir;
    private File posRejectDir;
    private File podRejectDir;
    private File posReplyDir;
    private File podReplyDir;

    /**
     * When true, processFiles takes a lock-manager write lock on each file before handling it and
     * releases it afterwards.
     */
    private boolean doFileLocking = false;

    public static final String maxErrorRecordsCN = "MaxErrorRecords";
    public static final String scanFileExtCN = "ScanFileExtension";

    private FileListFilterCls scanFileFilter;
    private int maxRecordsWithErrors = 0;
    
    private static final LockManager lockMgr = LockManagerFactory.get();
    /**
     * Static cache of FileLockCls objects keyed by file name, shared by every instance of this
     * class.
     */
    private static Map map = new HashMap();

    public static final String emptyString = "";
    public static final String podKeyString = "Work_Order_Number";
    public static final String posKeyString = "WORK_ORDER";
    
    /**
     * Names of the checks that failed, used only to build reason in the constructor.
     */
    public List<String> disabledReasons = new ArrayList<String>();
    private String reason = null;

    /**
     * Gives each thread its own parser for DeliveryDateTime values, because SimpleDateFormat keeps
     * mutable parse state and is not thread-safe.
     */
    private static final ThreadLocal<DateFormat> delDateformatter = new ThreadLocal<DateFormat>()
    {
    	 @Override
    	 protected DateFormat initialValue() {
    		 return new SimpleDateFormat("yyyyMMddhhmmss");
    	 } 	 	 
    };
    
    /**
     * Thread-confined parser for SHIPDATE values. With day/month/year, it accepts both zero-padded
     * and unpadded numbers.
     */
    private static final ThreadLocal<DateFormat> shipDateformatter = new ThreadLocal<DateFormat>()
    {
    	 @Override
    	 protected DateFormat initialValue() {
    		 return new SimpleDateFormat("d/M/yyyy");
    	 } 	 	 
    };
    
    /**
     * Reads the directories, the locking flag, the scan extension and the error limit from
     * initialSettings, and loads the four field lists. Each failed check disables the service and
     * records a name, so every problem is collected before a single InvalidUsageException is
     * thrown. The outer catch wraps that, or any other exception, in ManagementException. This
     * includes a ClassCastException from a setting of the wrong type.
     */
    public WOCIntegrationServiceCls( HashMap initialSettings ) throws ManagementException {
        
        // Deal with record structre and mandatory fields
    	super( initialSettings );
    	try{
    		
	    	// getDirectory returns null both for a missing setting and for a path that is not an
	    	// existing directory, so either case disables the service here.
	    	String posHotDirName = (String) initialSettings.get( posHotDirectoryNameCN );
    		posHotDir = getDirectory( posHotDirectoryNameCN, posHotDirName );
    		if (posHotDir == null) {
            	setEnabled( false );
            	disabledReasons.add(posHotDirectoryNameCN);
             }
    		
	    	String posColdDirName = (String) initialSettings.get( posColdDirectoryNameCN );
    		posColdDir = getDirectory( posColdDirectoryNameCN, posColdDirName );
    		if (posColdDir == null) {
	        	setEnabled( false );
	        	disabledReasons.add(posColdDirectoryNameCN);
           }
    		
	    	String posRejectDirName = (String) initialSettings.get( posRejectDirectoryNameCN );
    		posRejectDir = getDirectory( posRejectDirectoryNameCN, posRejectDirName );
    		if (posRejectDir == null) {
	        	setEnabled( false );
	        	disabledReasons.add(posRejectDirectoryNameCN);
           }
    		
	    	String podHotDirName = (String) initialSettings.get( podHotDirectoryNameCN );
    		podHotDir = getDirectory( podHotDirectoryNameCN, podHotDirName );
    		if (podHotDir == null) {
	        	setEnabled( false );
	        	disabledReasons.add(podHotDirectoryNameCN);
           }
    		
	    	String podColdDirName = (String) initialSettings.get( podColdDirectoryNameCN );
    		podColdDir = getDirectory( podColdDirectoryNameCN, podColdDirName );
    		if (podColdDir == null) {
	        	setEnabled( false );
	        	disabledReasons.add(podColdDirectoryNameCN);
           }
    		
	    	String podRejectDirName = (String) initialSettings.get( podRejectDirectoryNameCN );
    		podRejectDir = getDirectory( podRejectDirectoryNameCN, podRejectDirName );
    		if (podRejectDir == null) {
	        	setEnabled( false );
	        	disabledReasons.add(podRejectDirectoryNameCN);
           }
    		
	    	String posReplyDirName = (String) initialSettings.get( posReplyDirectoryNameCN );
    		posReplyDir = getDirectory( posReplyDirectoryNameCN, posReplyDirName );
    		if (posReplyDir == null) {
	        	setEnabled( false );
	        	disabledReasons.add(posReplyDirectoryNameCN);
           }
            
	    	String podReplyDirName = (String) initialSettings.get( podReplyDirectoryNameCN );
    		podReplyDir = getDirectory( podReplyDirectoryNameCN, podReplyDirName );
    		if (podReplyDir == null) {
	        	setEnabled( false );
	        	disabledReasons.add(podReplyDirectoryNameCN);
           }
    		
    		// Joins the collected directory keys into reason. With three missing keys A, B and C,
    		// the loop adds "A, " and "B, " and the last step adds "C", giving "Directories A, B,
    		// C missing. ".
    		if(!disabledReasons.isEmpty()){
    			reason=disabledReasons.size()==1 ? "Directory ":"Directories ";
                for (int i = 0; i < disabledReasons.size() - 1; i++) {
                	reason=reason+(disabledReasons.size()==1? disabledReasons.get(i):disabledReasons.get(i) + ", ");
                }
                reason=reason+(disabledReasons.size()>1? disabledReasons.get(disabledReasons.size() - 1):"");
                reason=reason+" missing. ";
    		}
    		
    		// A fresh list is started so that property-loading failures are reported separately
    		// from the directory failures above.
    		disabledReasons = new ArrayList<String>();
    		
    		ErrorCode status = ErrorCode.successCN;
	        // Each call reloads the properties resource and appends to the matching list. A
	        // non-success status disables the service.
	        status = loadFromProperties(POS_RECORD_STRUCTURE_CN);
	        if(!ErrorCode.successCN.equals(status)){
	        	setEnabled( false );
	        	disabledReasons.add(POS_RECORD_STRUCTURE_CN);
	        }
	        
	        status = loadFromProperties(POS_MANDATORY_FIELDS_CN);
	        if(!ErrorCode.successCN.equals(status)){
	        	setEnabled( false );
	        	disabledReasons.add(POS_MANDATORY_FIELDS_CN);
	        }
	        
	        status = loadFromProperties(POD_RECORD_STRUCTURE_CN);
	        if(!ErrorCode.successCN.equals(status)){
	        	setEnabled( false );
	        	disabledReasons.add(POD_RECORD_STRUCTURE_CN);
	        }
	        
	        status = loadFromProperties(POD_MANDATORY_FIELDS_CN);
	        if(!ErrorCode.successCN.equals(status)){
	        	setEnabled( false );
	        	disabledReasons.add(POD_MANDATORY_FIELDS_CN);
	        }
	        
    		// Builds the loading message. With a single failed key K, the loop does nothing and
    		// the final step yields "Error while loading K.".
    		if(!disabledReasons.isEmpty()){
    			reason="Error while loading ";
                for (int i = 0; i < disabledReasons.size() - 1; i++) {
                	reason=reason+(disabledReasons.size()==1? disabledReasons.get(i):disabledReasons.get(i) + ", ");
                }
                reason=reason+(disabledReasons.size()>1? ".":disabledReasons.get(disabledReasons.size() - 1))+".";
    		}
    		
    		// The casts expect a Boolean, a String and an Integer. Absent settings keep the
    		// defaults: no locking, no extension filter and a limit of zero.
    		Boolean lock = (Boolean) initialSettings.get( lockFilesCN );
            if ( lock != null ) setDoFileLocking( lock );
            
            String scanFileExt = (String) initialSettings.get( scanFileExtCN );
            // Without an extension, every entry in both hot directories is listed.
            if ( !ActivityServicesImpl.isStringEmpty(scanFileExt) )
            {
                scanFileFilter = new FileListFilterCls( scanFileExt );
            }
            
            Integer maxErrRec = (Integer) initialSettings.get( maxErrorRecordsCN );
            if ( maxErrRec != null ) maxRecordsWithErrors = maxErrRec.intValue();
            
            // Thrown inside the try, so it is wrapped again below, carrying the reason built above
            // as its message.
            if (!enabled) throw new InvalidUsageException(reason) ;
    		
	    }catch( Exception e ) {
            throw new ManagementException( "Failed to initialise.", e );
        }
    	
	}	
    
    /**
     * Runs one scan, POS files first and then POD files. A disabled service only logs its reason
     * and returns. File.listFiles returns null on an I/O error, which processFiles treats as
     * nothing to handle.
     */
    protected void doSerialScheduledTask(){
    	
    	File[] files = null;
    	
    	if (!isEnabled()) {
            if (log.canLogError()) {
                log.error("Unable to start service: "+reason);
            }
            return;
        }
		
        // Process POS files
	    if ( null != scanFileFilter && null != posHotDir ) files = posHotDir.listFiles( scanFileFilter );
	    else if ( null != posHotDir ) files = posHotDir.listFiles();
	    processFiles(posCN, files);
	    
	    // Process POD files
	    if ( null != scanFileFilter && null != podHotDir ) files = podHotDir.listFiles( scanFileFilter );
	    else if ( null != podHotDir ) files = podHotDir.listFiles();
	    processFiles(podCN, files);
    	
	}

    /**
     * Both entry points parse whatever file fileToBeProcessed names at the moment, so it must be
     * set first, as processFiles does.
     */
    @Override
    public ErrorCode readAndProcessPod() {
    
    	ErrorCode status = processFile(podCN);
    	return status;
    }
    
    @Override
    public ErrorCode readAndProcessPos() {
    	
    	ErrorCode status = processFile(posCN);
    	return status;
    }
   
    /**
     * Reads fileToBeProcessed as CSV. The first line gives the column names, and each later line
     * becomes a map from those names to trimmed values. Each map is validated, processed if valid,
     * counted and kept in records for the output steps. The returned status is that of the last
     * record passed to processRecord, or errorCN if reading throws. Rows parsed before a failure
     * stay in records either way.
     */
    public ErrorCode processFile(String recType) {
    	
    	ErrorCode status = ErrorCode.successCN;
    	
    	try{
    		
    		BufferedReader reader = new BufferedReader(new FileReader(fileToBeProcessed));
    		Map<String,String> record=null;
    		String line=null;
    		// An empty file gives a null header, and the loop then reads nothing.
    		String header=reader.readLine();
    		String[] recordStructure = null;
    		
    		if(header!=null)
    			recordStructure=header.split(",");
    		
    		while ((line = reader.readLine()) != null) {
    			
    			record=new HashMap<String,String>();
				// String.split drops trailing empty strings. With header "A,B,C" and line "x,,",
				// tokens is just ["x"], so B and C are absent from the map. validateRecord then
				// treats them as a missing header field rather than as empty values.
				String[] tokens = line.split(",");
			    
				if(recordStructure!=null){
					
					// Values are matched to header names by position, so each line must keep the
					// header's column order.
					for(int i=0; i<tokens.length; i++){
						record.put(recordStructure[i].trim(), tokens[i].trim());
					}
				}
				
				// validateRecord adds Valid_Record, and possibly Failure_Reason, to this same map.
				record=validateRecord(record, recType);
				recievedRecords++;
				boolean recordProcessed=true;
				
				// Rows that fail validation are counted here and never reach processRecord, so no
				// order data is touched for them.
				if(noCon.equals(record.get(validRecordColName)))
					noOfErroneousRecords++;
				else{
					status=processRecord(record, recType);
					
					if(!ErrorCode.successCN.equals(status))
						recordProcessed=false;
				}
				
				// processRecord may set Valid_Record to No, so the valid count needs both the flag
				// and a success status.
				if(yesCon.equals(record.get(validRecordColName)) && recordProcessed)
					noOfValidRecords++;
				// Every row is kept, whatever its outcome, so that the cold/reject and statistics
				// files can list it.
				records.add(record);
			}
    		
    	  reader.close();
    	  
    	} catch(Exception e){
    		
    		if(log.canLogError())
    			log.error("WOCIntegrationServices::processFile() - Failed to process file "+recType, e);
    		
    		status=ErrorCode.errorCN;
    	}
    	
    	return status;
	}
    
    /**
     * Marks the record valid or invalid against the mandatory list for its type; any type other
     * than POS uses the POD list. A mandatory key that is absent ends the check at once as an
     * invalid header. A key that is present but empty is noted, and checking goes on. For
     * mandatory A, B and C with A and C empty, Valid_Record becomes No and Failure_Reason is the
     * configured MissingMandatoryFields text followed by "A; C; ". An empty mandatory list leaves
     * every record valid.
     */
    public Map<String, String> validateRecord(Map<String, String> record, String recType){
    	
    	List<String> mandatoryFields=null;
    	
    	if(recType.equals(posCN))
    		mandatoryFields=posMandatoryFields;
    	else
    		mandatoryFields=podMandatoryFields;
    	
    	StringBuffer missingFieldsBuffer=new StringBuffer(emptyString);
    	boolean hasValidHeader=true;
    	
    	for(String mandatoryField : mandatoryFields)
    	{
    		if(record.get(mandatoryField)==null)
    		{
    			record.put(validRecordColName, noCon);
    			hasValidHeader=false;
    			break;
    		}
    		
    		else if(emptyString.equals(record.get(mandatoryField)))
    		{
    			record.put(validRecordColName, noCon);
    			missingFieldsBuffer.append(mandatoryField+"; ");
    			
    		}
    	}
    	
    	// Valid_Record is still unset only when no mandatory check failed.
    	if(record.get(validRecordColName)==null)
    		record.put(validRecordColName, yesCon);
    	else if(!hasValidHeader)
    		record.put(failureReasonColName,ConfigItemServices.getConfigValueByName("InvalidHeader")+missingFieldsBuffer.toString());
    	else
    		record.put(failureReasonColName,ConfigItemServices.getConfigValueByName("MissingMandatoryFields")+missingFieldsBuffer.toString());
    	
    	return record;
    }
    
    /**
     * Reads /Record.properties and appends the trimmed, comma-separated values of the named key to
     * the matching list field. Any exception, such as an unreadable resource or a key absent from
     * the file (its null value fails on split), pushes message 3009 onto the session message
     * stack, logs it and returns errorCN. The lists are appended to and never cleared, so loading
     * one key twice duplicates its entries.
     */
    public ErrorCode loadFromProperties(String loadParameter) {
        ErrorCode status = ErrorCode.successCN;
        List<String> listToBePopulated = null; 
        String key=null;
        Properties recordProperties=new Properties();
    	try {
           
        	InputStream inputStream = getClass().getResourceAsStream(propertiesFileNameCN);
        	if(inputStream!=null){
        		recordProperties.load(inputStream);
	            // Only the four known keys select a list. Any other parameter leaves key null, and
	            // nothing is read.
	            if(loadParameter.equals(POS_RECORD_STRUCTURE_CN)){
	            	listToBePopulated=posRecordStructure;
	            	key=POS_RECORD_STRUCTURE_CN;
	            }
	            else if(loadParameter.equals(POD_RECORD_STRUCTURE_CN)){
	            	listToBePopulated=podRecordStructure;
	            	key=POD_RECORD_STRUCTURE_CN;
	            }
	            else if(loadParameter.equals(POS_MANDATORY_FIELDS_CN)){
	            	listToBePopulated=posMandatoryFields;
	            	key=POS_MANDATORY_FIELDS_CN;
	            }
	            else if(loadParameter.equals(POD_MANDATORY_FIELDS_CN)){
	            	listToBePopulated=podMandatoryFields;
	            	key=POD_MANDATORY_FIELDS_CN;
	            }
        	}
        	
            if(key!=null){
            	String propertyValue=(String)recordProperties.get(key);
                String[] tokens=propertyValue.split(",");
                for(String value : tokens){
                	listToBePopulated.add(value.trim());
                }
            }
            
            if(null!=inputStream)
            inputStream.close();
        }catch(Exception e){
         
        	//Setup an error message...
            IlMessage msg = new IlMessage(3009,e,true);
            IlSession.getSession().getMessageStack().push( msg );
            if(log.canLogError())
            	log.error("WOCIntegrationServices::loadFromProperties() - Failed to load the properties", e);
            
            status=ErrorCode.errorCN;
        }
    	return status;
    }
    
    /**
     * Looks up the order action named in the record and applies the POS or POD data inside a
     * transaction. This happens only when its main item's Fulfillment_Options is CO (any case) and
     * its CPERequestDelivery assignment exists in state SF. Each rejection appends a configured
     * reason text to Failure_Reason, sets Valid_Record to No, counts an erroneous record and
     * returns errorCN. A record with no order action id returns errorCN without touching the
     * record or the counters.
     */
    protected ErrorCode processRecord(Map<String, String> record, String recordType) {
    	
    	ErrorCode status = ErrorCode.successCN;
		OmOrderAction orderAction;
		String orderActionId=null;
		String existingFailureReason = emptyString;

		// POS rows carry the id in WORK_ORDER and POD rows in Work_Order_Number. Any other type
		// leaves it null.
		if(recordType.equals(posCN))
			orderActionId=record.get(POSFieldsEnum.workOrder.fieldName);
		
		if(recordType.equals(podCN))
			orderActionId=record.get(PODFieldsEnum.workOrderNumber.fieldName);
		
		if(orderActionId!=null){
			
			orderAction= OmOrderAction.findOrderActionByID(orderActionId);
			
			if(orderAction==null){				
				
				log.info("WOCIntegrationServiceCls::processRecord() - order action id in the record is invalid");
				// Reasons accumulate. An existing Failure_Reason gets the new text appended;
				// otherwise the text becomes the whole reason.
				existingFailureReason = record.get(failureReasonColName);
				if(Utils.isNullOrEmpty(existingFailureReason))
					record.put(failureReasonColName, ConfigItemServices.getConfigValueByName("InvalidOrderAction"));
				else{
					existingFailureReason = existingFailureReason + ConfigItemServices.getConfigValueByName("InvalidOrderAction");
					record.put(failureReasonColName, existingFailureReason);
				}
				record.put(validRecordColName,noCon);
				noOfErroneousRecords++;
				return status= ErrorCode.errorCN;
			}
			
			// The cast expects the main item to be an ApTechPHD. Any exception thrown here escapes
			// to processFile, which stops reading the rest of the file.
			ApTechPHD mainItem = (ApTechPHD)orderAction.getAPITEM_REL();
			
			if(mainItem .getAttribute("Fulfillment_Options")!=null && 
					               mainItem .getAttribute("Fulfillment_Options").equalsIgnoreCase("CO")){
				
				AssignmentHolder assignmentH = new AssignmentHolder();
				Assignment crdAssignment = null;
	
				// There should be an assignment for CPERequestDelivery
				
				if ( orderAction.getAssignmentByName( "ACTIVITY_DISP_NAME_CPERequestDelivery", assignmentH ) == ErrorCode.successCN 
					&& assignmentH.value != null  ) {
					
					crdAssignment = assignmentH.value;
										
				// CPERequestDelivery is created and assigned...
					AssignmentStateTP.AssignmentState assignState = crdAssignment.getAssignmentState();
					
					// Only the SF state lets the data be applied; any other state takes the
					// NotInSF branch below.
					if ( assignState.equals( AssignmentStateTP.SF) ) {
						
						boolean commit = true;
						try {
							// commit stays true when a read method returns an error status. Only
							// an exception rolls the transaction back.
							IlSession.startTransaction();
							
							if(recordType.equals(posCN)){
								
								status=this.readWocPosResponse(record, orderAction);
								if(ErrorCode.successCN.equals(status))
									noOfSuccessfullASMSUpdates++;
							}
							
							else if(recordType.equals(podCN)){
								status=this.readWocPodResponse(record, orderAction);
								
								if(ErrorCode.successCN.equals(status)){
									// For POD, a successful update also sets the cancel-allowed
									// value and completes the CPERequestDelivery activity with
									// Success, all in the same transaction.
									orderAction.setCancelAllowedVal(CancelAllowedTP.LI);
									CPERequestDelivery activity = (CPERequestDelivery)ActivityManager.getInstance().createActivityNoInit( crdAssignment );
									
									activity.complete( ActivityCompletionStatusTP.Success );
									noOfSuccessfullASMSUpdates++;
								}
							}
						} catch (Exception e) {
							// Any exception, including one from completing the activity, rolls
							// everything back through endTransaction(false). The record gets no
							// failure reason for it.
							status = ErrorCode.errorCN;
							commit = false;
						} finally {
							IlSession.endTransaction(commit);
						}
						
					}
					
					else{
						
						log.info("WOCIntegrationServiceCls::processRecord() - Assignment CPERD not in SF state, OAID="+orderActionId);
						existingFailureReason = record.get(failureReasonColName);
						if(Utils.isNullOrEmpty(existingFailureReason))
							record.put(failureReasonColName, ConfigItemServices.getConfigValueByName("NotInSF"));
						else{
							existingFailureReason = existingFailureReason + ConfigItemServices.getConfigValueByName("NotInSF");
							record.put(failureReasonColName, existingFailureReason);
						}
						noOfErroneousRecords++;
						record.put(validRecordColName, noCon);
						status = ErrorCode.errorCN;
					}
				}
				
				else
				{
					log.info("WOCIntegrationServiceCls::processRecord() - Assignment for CPE activity doesn't exist, OAID="+orderActionId);
					existingFailureReason = record.get(failureReasonColName);
					if(Utils.isNullOrEmpty(existingFailureReason))
						record.put(failureReasonColName, ConfigItemServices.getConfigValueByName("NoAssignment"));
					else{
						existingFailureReason = existingFailureReason + ConfigItemServices.getConfigValueByName("NoAssignment");
						record.put(failureReasonColName, existingFailureReason);
					}
					noOfErroneousRecords++;
					record.put(validRecordColName, noCon);
					status = ErrorCode.errorCN;
				}
			}
			else{
				
				log.info("WOCIntegrationServiceCls::processRecord() - Fulfilment option for the order action "+orderActionId+" is not Courier");
				existingFailureReason = record.get(failureReasonColName);
				if(Utils.isNullOrEmpty(existingFailureReason))
					record.put(failureReasonColName, ConfigItemServices.getConfigValueByName("NotCourierFulfilmentCN"));
				else{
					existingFailureReason = existingFailureReason + ConfigItemServices.getConfigValueByName("NotCourierFulfilmentCN");
					record.put(failureReasonColName, existingFailureReason);
				}
				noOfErroneousRecords++;
				record.put(validRecordColName, noCon);
				status = ErrorCode.errorCN;
			}
		}

		else{
			
			// Nothing is added to the record here. It keeps Valid_Record Yes from validation and,
			// lacking ASMS_Updated, ends up in the reject file.
			log.info("WOCIntegrationServiceCls::processRecord(): "+recordType+" record does not contain order action id");
			status=ErrorCode.errorCN;
		}
		
		return status;
		
    }
    
    /**
     * Handles each active (AC) equipment of the order action's main item. It parses
     * DeliveryDateTime and stores it as Delivery_Date, then runs the POD equipment update for
     * equipment whose Equipment_Status is the G code. The record gets its processing time in
     * milliseconds. When no parse or update error was flagged, it also gets ASMS_Updated Yes,
     * which sends it to the cold file. With no active equipment, the loop is skipped and the
     * record counts as updated.
     */
    public ErrorCode readWocPodResponse(Map<String, String> podRecord, OmOrderAction orderAction) {
    	
    	ErrorCode status = ErrorCode.successCN;
    	Date startTime = new Date();
    	boolean errorFlag=false;
    	
		ApItem mainitem = ApController.getItemByOAId(orderAction.getId());
		List<ApItem> equipments =  EquipmentHelper.getEquipmentsByStatus(mainitem, APStatusTP.AC);
		String reasonForFailure=emptyString;
		for(Iterator equipItr=equipments.iterator();equipItr.hasNext();){
			ApItem currentEquipment=(ApItem)equipItr.next();
			
			//6. DeliveryDateTime
			String eqDelDate = podRecord.get(PODFieldsEnum.deliveryDate.fieldName);
			Date delDate = null;
			
			try {
				// A parse failure breaks out of the loop, so this and any later equipment get no
				// Delivery_Date.
				delDate = delDateformatter.get().parse(eqDelDate);
			} catch (ParseException e) {
				 noOfErroneousRecords++;
      			 errorFlag=true;
      			 status=ErrorCode.errorCN;
      			 reasonForFailure=reasonForFailure+"DeliveryDate parsing error: It should be in the format yyyyMMddhhmmss. Found "+eqDelDate;
      			 break;
			}
			// The date is set before the status check, so equipment that is not in the G state
			// also receives it.
			currentEquipment.setDateAttribute("Delivery_Date",delDate);
			
			// only equipment already marked as shipped (status G) gets the POD update
			if(currentEquipment.getAttribute("Equipment_Status").equals(CPEStatusTP.G.getCode())){
				
				// updateEquipment returns null on success or the handler's error message, which is
				// added to the reason gathered here.
				String message = updateEquipment(orderAction,currentEquipment,"POD",CPEStatusTP.G);
				if(message!=null){
					errorFlag=true;
					reasonForFailure=reasonForFailure+message;
					noOfUnsuccessfullASMSUpdates++;
				}
			}
			else{				
				
				// Equipment not in the G state marks the whole record invalid and adds a reason
				// text to it.
				String existingFailureReason = podRecord.get(failureReasonColName);
				if(Utils.isNullOrEmpty(existingFailureReason))
					podRecord.put(failureReasonColName, "Record was not marked as shipped prior;");
				else{
					existingFailureReason = existingFailureReason + "Record was not marked as shipped prior;";
					podRecord.put(failureReasonColName, existingFailureReason);
				}
				noOfErroneousRecords++;
				podRecord.put(validRecordColName, noCon);
				status = ErrorCode.errorCN;
			}
		}
		
		// When an error was flagged, Failure_Reason is replaced by the text gathered in this
		// method.
		Date endTime=new Date();
		
		if(errorFlag)
			podRecord.put(failureReasonColName, reasonForFailure);
		else{
			podRecord.put(successfullASMSUpdate, yesCon);
		}
		
		// The elapsed time covers only this method, from the two Date stamps. It is written
		// whatever the outcome.
		Long processingTime=endTime.getTime()-startTime.getTime();
		podRecord.put(processingTimeCOlName, processingTime.toString());
		
		return status;
    }
    
    /**
     * Copies the serial number, tracking number, ship date, shipping method and provider name from
     * the row onto every active (AC) equipment of the order action's main item. It then runs the
     * POS equipment update with target status G for each one. All the equipment receives the same
     * row values. Any parse or update error makes the status errorCN and puts the collected
     * reasons in Failure_Reason; otherwise ASMS_Updated is set to Yes.
     */
    public ErrorCode readWocPosResponse(Map<String, String> posRecord, OmOrderAction orderAction) {
    	
    	ErrorCode status = ErrorCode.successCN;
    	boolean errorFlag=false;
    	StringBuffer reasonForFailureBuffer=new StringBuffer("");
    	Date startTime = new Date();
    	
		ApItem mainitem = ApController.getItemByOAId(orderAction.getId());
		List<ApItem> equipments =  EquipmentHelper.getEquipmentsByStatus(mainitem, APStatusTP.AC);
		
		//Loop through the list of equipment
		Iterator equipItr=equipments.iterator();
		while(equipItr.hasNext()){
			ApItem currentEquipment=(ApItem)equipItr.next();

      		//6. Serial_Number
      		currentEquipment.setAttribute("Serial_Number", posRecord.get(POSFieldsEnum.serialNumber.fieldName));

      		//7. Tracking_Number
      		currentEquipment.setAttribute("Tracking_Number", posRecord.get(POSFieldsEnum.trackNumber.fieldName));

      		//8. Shipment_Date
      		Date shippingDate = null;
      		try {
				// A parse failure counts an erroneous record and stops the loop. The serial and
				// tracking numbers already set on that equipment stay in place.
				shippingDate= shipDateformatter.get().parse(posRecord.get(POSFieldsEnum.shipDate.fieldName));
			} catch (ParseException e) {
				 noOfErroneousRecords++;
      			 errorFlag=true;
      			 status=ErrorCode.errorCN;
      			 reasonForFailureBuffer.append("ShippingDate parsing error: It should be in the format d/M/yyyy or dd/MM/YYYY");
      			 break;
			}

      		currentEquipment.setAttribute("Shipment_Date", shippingDate);
      		
      		//9. Shipping_Method
      		currentEquipment.setAttribute("Shipping_Method", posRecord.get(POSFieldsEnum.shipMethod.fieldName));
    
      		//10. Provider_Name
      		currentEquipment.setAttribute("Provider_Name", posRecord.get(POSFieldsEnum.shName.fieldName));
      		
      		// Failures are counted per equipment, so one row can add several unsuccessful updates.
      		String message = updateEquipment(orderAction,currentEquipment,"POS",CPEStatusTP.G);
			if(message!=null){
				errorFlag=true;
				reasonForFailureBuffer.append(message);
				noOfUnsuccessfullASMSUpdates++;
			}
		}
		
		Date endTime=new Date();
		
		Long processingTime=endTime.getTime()-startTime.getTime();
		posRecord.put(processingTimeCOlName, processingTime.toString());
		if(errorFlag){
			posRecord.put(failureReasonColName,reasonForFailureBuffer.toString());
			status=ErrorCode.errorCN;
		}
		else{
			posRecord.put(successfullASMSUpdate, yesCon);
		}
		return status;      
    }
    
    /**
     * Writes a report into the POS or POD reply directory. It lists every row in records with its
     * values, validity, processing time and failure reason, then the five counters. The finally
     * block clears records and the counters even when writing fails, so this must be the last step
     * for a file that reads them. orders.csv gives orders-Statistics- followed by a yyyy-MM-dd,
     * HH-mm-ss stamp and .csv.
     */
    public void generateStatistics(String recordType){
    	
    	boolean status=false;
    	
    	// Create the statistics file in the reply directory
		String fileNameWithExt = fileToBeProcessed.getName();
		// The source name must contain a dot. Otherwise lastIndexOf gives -1 and substring throws
		// before the try, so the exception reaches processFiles.
		String fileName=fileNameWithExt.substring(0, fileNameWithExt.lastIndexOf("."));
		fileName = fileName + "-Statistics-";	
		
		DateFormat df = new SimpleDateFormat("yyyy-MM-dd, HH-mm-ss");
		fileName = fileName + df.format(new Date());
		String ext=fileNameWithExt.substring(fileNameWithExt.lastIndexOf("."), fileNameWithExt.length());
		File replyDir = null;
		if(recordType.equals(posCN))
			replyDir = posReplyDir;
		else
			replyDir = podReplyDir;
		
		File statFile = new File(replyDir, fileName+ext );
		
		// A report with the same name, which happens when two files share a base name within one
		// second, is replaced.
		if ( statFile.exists() ) status = statFile.delete();
		FileWriter writer;
	
		try {
			statFile.createNewFile();
			writer = new FileWriter(statFile);
		
			if(recordType.equals(posCN)){
				for(POSFieldsEnum posField:POSFieldsEnum.values()){
					writer.append(posField.fieldName);
					writer.append(", ");
				}
				writer.append("Valid Record, ");
				writer.append("Processing time in ms, ");
				writer.append("Reason for Failure\n");
				
				for(Map<String, String> posRecord : records){
					for(POSFieldsEnum posField:POSFieldsEnum.values()){
						// Writer.append(null) writes the text "null", so a column absent from a
						// row shows as null in the report.
						writer.append(posRecord.get(posField.fieldName));
						writer.append(", ");
					}
					if(yesCon.equals(posRecord.get(validRecordColName)))
						writer.append("Yes, ");
					else
						writer.append("No, ");
					
					// A row that never reached an update has no processing time and shows 0.
					writer.append((posRecord.get(processingTimeCOlName)==null?"0":posRecord.get(processingTimeCOlName))+",");
					writer.append(posRecord.get(failureReasonColName)==null?" ":posRecord.get(failureReasonColName));
					writer.append("\n");
				}
			}
			else{
					for(PODFieldsEnum podField:PODFieldsEnum.values()){
						writer.append(podField.fieldName);
						writer.append(", ");
					}
					
					writer.append("Valid Record, ");
					writer.append("Processing time in ms, ");
					writer.append("Reason for Failure\n");
					
					for(Map<String, String> podRecord : records){
						for(PODFieldsEnum podField:PODFieldsEnum.values()){
							writer.append(podRecord.get(podField.fieldName));
							writer.append(", ");
						}
						if(yesCon.equals(podRecord.get(validRecordColName)))
							writer.append("Yes, ");
						else
							writer.append("No, ");
						
						writer.append((podRecord.get(processingTimeCOlName)==null?"0":podRecord.get(processingTimeCOlName))+",");
						writer.append(podRecord.get(failureReasonColName)==null?" ":podRecord.get(failureReasonColName));
						writer.append("\n");
					} 
			}
			
			//Statistics
			
			writer.append("Total number of recieved records: "+recievedRecords+"\n");
			// The counters cover only the current file, because they are reset after every report.
			writer.append("Total number of valid records: "+noOfValidRecords+"\n");
			writer.append("Total number Of Erroneous Records: "+noOfErroneousRecords+"\n");
			writer.append("Total number of successfull ASMS updates: "+noOfSuccessfullASMSUpdates+"\n");
			writer.append("Total number of unsuccessfull ASMS Updates: "+noOfUnsuccessfullASMSUpdates+"\n");
			
			writer.close();
			
		} catch (Exception e) {
			if(log.canLogError())
				log.error("WOCIntegrationServices::generateStatistics() - Exception while generating the statistics file ", e);
		}
		
		finally{
			this.clearJobSummaryDetails();
		}
		
    }
    
	/**
	 * Writes two CSV files with the same timestamped name. The cold one holds rows marked
	 * ASMS_Updated Yes and the reject one holds all the others; both start with a header. The
	 * source is only copied here, and processFiles deletes it afterwards. An output left with no
	 * rows is deleted again. Failing to remove a stale file before the try throws
	 * InvalidUsageException to the caller, while exceptions inside the try are logged and
	 * swallowed.
	 */
	public void moveRecordsToRespDirs(String recType) throws InvalidUsageException {
		
		File targetColdDir;
		File targetRejectDir;
		
		if(recType.equals(posCN)){
			targetColdDir = posColdDir;
			targetRejectDir = posRejectDir;
		}
		else{
			targetColdDir = podColdDir;
			targetRejectDir = podRejectDir;
		}
		
		// Build the timestamped name for the cold/reject files
		String fileNameWithExt = fileToBeProcessed.getName();
		// orders.csv becomes orders- followed by a yyyy-MM-dd, HH-mm-ss stamp and .csv. A name
		// without a dot makes substring throw.
		String fileName=fileNameWithExt.substring(0, fileNameWithExt.lastIndexOf("."));
		
		DateFormat df = new SimpleDateFormat("yyyy-MM-dd, HH-mm-ss");
		fileName = fileName + "-" + df.format(new Date());
		String ext=fileNameWithExt.substring(fileNameWithExt.lastIndexOf("."), fileNameWithExt.length());
		fileNameWithExt=fileName+ext;
		
		File coldFile= new File(targetColdDir,fileNameWithExt);
		File rejectFile= new File(targetRejectDir,fileNameWithExt);
		
		int totalColdWrites=0;
		int totalRejectWrites = 0;
		boolean status;
		
		if (coldFile.exists()) {
			status=coldFile.delete();
			if(!status) throw new InvalidUsageException("ColdFile Delete failed");
		}
		
		if (rejectFile.exists()) {
			status=rejectFile.delete();
			if(!status) throw new InvalidUsageException("RejectFile Delete failed");
		}
		
		FileWriter coldWriter ;
		FileWriter rejectWriter;
		StringBuffer header = new StringBuffer();
		
		try{
			coldFile.createNewFile();
			rejectFile.createNewFile();
			
			coldWriter = new FileWriter(coldFile);
			rejectWriter = new FileWriter(rejectFile);
		
			if(recType.equals(posCN)){
				
				for(POSFieldsEnum posField:POSFieldsEnum.values()){
					 // Appending the enum constant writes its name, so the header reads shName,
					 // trackNumber and so on, while the rows hold values looked up by fieldName.
					 header.append(posField);
					 header.append(", ");
				}
				
				// Removes the final ", " and ends the line. Each row below is trimmed the same
				// way.
				header.delete(header.length() - 2, header.length()).append("\n");
				coldWriter.write(header.toString());
				rejectWriter.write(header.toString());
				
				for(Map<String, String> posRecord : records)
				{
					// Values follow the POSFieldsEnum declaration order, and values missing from
					// the row become "null".
					StringBuilder record = createAppendedString(posRecord, ", ");
					 record.delete(record.length() - 2, record.length()).append("\n");
					    
					 //Check whether the record was successfully processed or not
					 if(yesCon.equals(posRecord.get(successfullASMSUpdate))){
						 // Validity alone does not choose the file. Only ASMS_Updated Yes, set by
						 // a successful read method, sends a row to cold.
						 coldWriter.append(record.toString());
						 totalColdWrites++;
					 }
					 else{
						 rejectWriter.append(record.toString());
						 totalRejectWrites++;
					 }
				}
			}
			 
			else if(recType.equals(podCN)){
				
				for(PODFieldsEnum podField:PODFieldsEnum.values()){
					 header.append(podField);
					 header.append(", ");
				}
				
				header.delete(header.length() - 2, header.length()).append("\n");
				coldWriter.write(header.toString());
				rejectWriter.write(header.toString());

				for(Map<String, String> podRecord : records)
				{
					StringBuffer record = new StringBuffer();
					for(PODFieldsEnum podField : PODFieldsEnum.values())
					{
						record.append(podRecord.get(podField.fieldName));
						record.append(", ");
					}
					record.delete(record.length() - 2, record.length()).append("\n");
					    
					//Check whether the record was successfully processed or not
					
					if(yesCon.equals(podRecord.get(successfullASMSUpdate))){
						coldWriter.append(record.toString());
						totalColdWrites++;
					}
					else{
						rejectWriter.append(record.toString());
						totalRejectWrites++;
					}
				}
				
			}
			
			coldWriter.close();
			rejectWriter.close();
			
			// Each directory keeps a file only when it received at least one data row beyond the
			// header.
			if(totalColdWrites==0){
					status=coldFile.delete();
					if(!status) throw new InvalidUsageException("Failed deleting coldFile !!");
			}
			
			if(totalRejectWrites==0){
				status=rejectFile.delete();
				if(!status) throw new InvalidUsageException("Failed deleting rejectFile !!");
			}
			
		}catch(Exception e){
			
			// The session message is pushed only when error logging is enabled, as it sits inside
			// the same check.
			if(log.canLogError()) {
				log.error("WOCIntegrationServices::moveRecordsToRespDirs() - Exception while moving records to cold/reject directories");
				
				//Setup an error message...
		        IlMessage msg = new IlMessage(3009,e,true);
		        IlSession.getSession().getMessageStack().push( msg );
			}
		}
	}

	/**
	 * Joins the row's values in POSFieldsEnum order, each followed by the delimiter. It leaves a
	 * trailing delimiter for the caller to strip, and is called only for POS rows.
	 */
	private StringBuilder createAppendedString(Map<String, String> posRecord, String delimiter) {
		StringBuilder record = new StringBuilder();
		for(POSFieldsEnum posField : POSFieldsEnum.values())
		{
			record.append(posRecord.get(posField.fieldName));
			record.append(delimiter);
		}
		return record;
	}
	
	/**
	 * Resets all per-file results. records gets a new list rather than being cleared, so a
	 * reference taken earlier keeps the old rows.
	 */
	public void clearJobSummaryDetails(){
		recievedRecords=0;
		noOfValidRecords=0;
		noOfErroneousRecords=0;
		noOfSuccessfullASMSUpdates=0;
		noOfUnsuccessfullASMSUpdates=0;
		records=new ArrayList<Map<String,String>>();
	}
	
	/**
	 * Returns the directory for dirName, or null with an error log when the name is null or empty
	 * or the path is not an existing directory. dirKind only labels the message.
	 */
	protected File getDirectory( String dirKind, String dirName ) {
        File dir = null;
        if ( dirName != null && dirName.length() != 0 ) {
            dir = new File( dirName );
            if ( !dir.exists() || !dir.isDirectory() ) {
                dir = null;
                if (log.canLogError()) {
                log.error("'"+dirKind+"': "+dirName+" does not exist: disabling service." );
                }
            }
        }
        else {
        	if (log.canLogError()) {
        		log.error("No '"+dirKind+"' defined for File Scanner Service: disabling service." );
        	}
        }

        return dir;
    }
	
	public void setDoFileLocking( boolean doFileLocking ) {
        this.doFileLocking = doFileLocking;
    }
	
	/**
	 * Accepts names ending in a dot plus the configured extension. The comparison is
	 * case-sensitive: with csv, a.csv passes and a.CSV does not.
	 */
	private static class FileListFilterCls implements FilenameFilter
    {
        private String extension;

        public FileListFilterCls( final String ext )
        {
            this.extension = ext;
        }

        public boolean accept( File directory, String filename )
        {
            return filename.endsWith( "." + extension);
        }
    }
	
	/**
	 * Column names used to look up a POS row. The declaration order sets the column order of the
	 * cold, reject and report files. fieldName is private but readable throughout the enclosing
	 * class, as Java allows for nested types.
	 */
	public enum POSFieldsEnum{
		shName("SH_NAME"), 
		trackNumber("TRACK_NO"), 
		reference("REFERENCE"), 
		serialNumber("SERIAL_NO"), 
		shipDate("SHIPDATE"), 
		stCustId("STCUSTID"), 
		account("ACCOUNT"), 
		stName("ST_NAME"), 
		stPhone("ST_PHONE"), 
		stAddress1("ST_ADDR1"), 
		stAddress2("ST_ADDR2"), 
		stAddress3("ST_ADDR3"), 
		stPostal("ST_POSTAL"), 
		stCity("ST_CITY"), 
		stProv("ST_PROV"), 
		language("LANGUAGE"), 
		orderId("ORDER_ID"), 
		workOrder("WORK_ORDER"), 
		lineNumber("LINE_NUMBER"), 
		fulfilmentWareHouse("FULFILMENT_WAREHOUSE"), 
		shipMethod("SHIP_METHOD");
		
		private String fieldName;
		private POSFieldsEnum(String fieldName)
		{
			this.fieldName = fieldName;
		}
				
	}
	
	/**
	 * Column names used to look up a POD row. The declaration order sets the column order of the
	 * POD cold, reject and report files.
	 */
	public enum PODFieldsEnum{
		companyNumber("Company_Number"), 
		accountNumber("Account_Number"), 
		workOrderNumber("Work_Order_Number"), 
		shippingSerialNum("Shipping_Serial_Number"), 
		shippingTrackingNum("Shipping_Tracking_Num"), 
		shippingDate("Shipping_Date"), 
		deliveryDate("DeliveryDateTime"), 
		productCode("Product Code"), 
		streetNumber("Street Number"), 
		houseSuffix("House Suffix"), 
		streetName("Street Name"), 
		streetType("Street Type"), 
		compass("Compass"), 
		apt("Apt");
		
		private String fieldName;
		private PODFieldsEnum(String fieldName)
		{
			this.fieldName = fieldName;
		}
			
	}
	
	public boolean isEnabled() {
		return enabled;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}
	
	/**
	 * Adapts a file to the lock manager. Its key is marshalled from the file name alone, and its
	 * Lock comes from the manager. A failure in either call is only logged, which leaves the field
	 * null.
	 */
	private static class FileLockCls implements Lockable
    {
        private byte[] marshalledKey;
        private transient Lock lock;

        public FileLockCls( final LockManager mgr, final File file )
        {
            try {
                this.marshalledKey = mgr.marshalKey( this, file.getName() );
                this.lock = mgr.createLock( this );
            } catch( Exception e ) {
            	if (log.canLogError()) {
            		log.error("Failed to marshall Lockable key.", e );
            	}
            }
        }

        public byte[] getMarshalledKey() { return this.marshalledKey; }

        public Lock getLock() { return this.lock; }
    }

    /**
     * Takes a write lock on the file in the given session, through the cached FileLockCls for its
     * name. Returns null when the lock is not available or any other error occurs, which
     * processFiles reads as "skip this file".
     */
    protected FileLockCls lockFile( File file, EpiSessionContext session )
    {
        boolean result = true;
        FileLockCls fl = null;

        try {
            fl = getFileLock( lockMgr, file );
            lockMgr.lock( session, fl, LockType.writeCN, 0 );
        } catch( LockNotAvailableException lne ) {
            result = false;
        } catch( Exception e ){
            result = false;
            if (log.canLogError()) {
            	log.error("Failed to lock file: "+file.getName(), e );
            }
        }

        if( !result ) return null;

        return fl;
    }

    /**
     * Returns the cached FileLockCls for the file name, creating and storing it on first use. The
     * static map is shared by all instances and keyed by name only, so same-named files in the POS
     * and POD hot directories share one entry. The map lock guards it across instances; the method
     * lock covers only this one.
     */
    protected synchronized FileLockCls getFileLock( LockManager mgr, File file )
    {
        synchronized( map ) {
            FileLockCls fl = (FileLockCls) map.get( file.getName() );
            if( fl == null ) {
                fl = new FileLockCls( mgr, file );
                map.put( file.getName(), fl );
            }
            return fl;
        }
    }

    /**
     * Renames the file into dir under its base name plus " - ", a timestamp and the original
     * extension, after deleting any existing file of that name. Returns the File.renameTo result,
     * or false after an exception.
     */
    protected boolean moveFile( File file, File dir )
    {
    	String fileName=file.getName().substring(0, file.getName().lastIndexOf("."));
 		
 		DateFormat df = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
 		fileName = fileName + " - " + df.format(new Date());
 		String ext=file.getName().substring(file.getName().lastIndexOf("."), file.getName().length());
 		
        boolean result = true;
        try {
        	File toFile = new File( dir, fileName+ext );
            if ( toFile.isFile() ) {
            	log.info("Deleting/Replacing file: "+toFile.getAbsoluteFile());
            	if(!toFile.delete()) throw new InvalidUsageException("Failed deleting file !!");
            }
            result = file.renameTo( toFile );
        }
        catch( Exception e ) {
            result = false;
            if (log.canLogError()) {
            	log.error("Failed to rename file: "+file.getName(), e );
            }
        }
        return result;
    }

    /**
     * Releases the write lock taken by lockFile. Returns false and logs when the manager throws.
     */
    protected boolean unlockFile( File file, EpiSessionContext session, FileLockCls fl )
    {
        boolean result = true;
        try {
            lockMgr.unlock( session, fl, LockType.writeCN );
        }
        catch( Exception e ) {
            result = false;
            if (log.canLogError()) {
            	log.error("Failed to unlock file: "+file.getName(), e );
            }
        }
        return result;
    }

    /**
     * Drops the cached entry, so a later scan creates a fresh FileLockCls for that name.
     */
    protected void removeFileLock( File file )
    {
        synchronized( map ) {
            map.remove( file.getName() );
        }
    }
    
    /**
     * Handles the listed files in turn for the given type. An exception while handling one file is
     * logged, and that file is moved to the type's reject directory under a timestamped name. The
     * loop then continues with the next file.
     */
    public void processFiles(String recType , File [] files){
    	
    	EpiSessionContext session = EpiSessionContext.getCurrentSession();
    	File targetColdDir = null;
    	File targetRejectDir = null;
    	
    	if(recType.equals(posCN)){
    		targetColdDir = posColdDir;
    		targetRejectDir = posRejectDir;
    	}
    	else{
    		targetColdDir = podColdDir;
    		targetRejectDir = podRejectDir;
    	}
    		
    	if( null != files )
        {
             for ( int i = 0; i < files.length; ++i )
             {
                File file = files[ i ];
                boolean fileAvail = file.exists();
                FileLockCls fl = null;
                 try
                 {
                     // With locking on, a file held by another session is skipped for this scan:
                     // fl is null, so fileAvail turns false and nothing else runs for it.
                     if ( fileAvail  && doFileLocking )
                     {
                        fl = lockFile( file, session );
                        fileAvail = (fl != null);
                     }

                     if ( fileAvail ) {
                     
                       // This shared field is the input for every step below, so these calls must
                       // not run concurrently on one instance.
                       fileToBeProcessed = file;
                       if(recType.equals(posCN))
                    	   this.readAndProcessPos();
                       else
                    	   this.readAndProcessPod();
                       
                       // This needs to be done before the file and its records are deleted.
                       moveRecordsToRespDirs(recType);
                       // The report comes after the cold/reject files because it clears the rows
                       // those files are built from.
                       generateStatistics(recType);
                       // A failed delete throws, so the catch moves the file to the reject
                       // directory instead.
                       if(!fileToBeProcessed.delete()) throw new InvalidUsageException("fileToBeProcessed deletion failed.");
                       
                     }
                 }

                 catch ( Exception e )
                 {
                 	if (log.canLogError()) {
                 		log.error("Failed to process file: "+file.getName(), e );
                 	}

                    // move the file to an error dir
                    if( !moveFile( file, targetRejectDir ) ) {
                    	if (log.canLogError()) {
                    		log.error("Failed to move file reject directory: "+file.getName() );
                    	}
                    }
                 }
                 finally
                 {
                     // Unlocks only when this pass took the lock: with locking on, fileAvail is
                     // still true only after lockFile succeeded.
                     if ( doFileLocking && fileAvail ) {
                        unlockFile( file, session, fl );
                        removeFileLock( file );
                     }
                 }
            }
        }
    	
    }
    
    /**
     * Creates a HandleEquipment and gives it the equipment, the action label (POS or POD), the
     * order action and the target status, then runs it. Returns null on successCN, or otherwise
     * the handler's error message for the caller to add to Failure_Reason.
     */
    private String updateEquipment(OmOrderAction orderAction, ApItem currentEquipment,String action, CPEStatusTP.AbsEquipmentStatus status )
    {
    		HandleEquipment handleEquipment = (HandleEquipment) Factory.CreateAnon(HandleEquipment.class);
    		handleEquipment.setActiveEquipment(currentEquipment);
    		handleEquipment.setAction(action);
    		handleEquipment.setOrderAction(orderAction);
    		handleEquipment.setEquipStatus(status);
    		ErrorCode errorCode = handleEquipment.execute();
    		if(mellano.oms.infra.ErrorCode.successCN!= errorCode)
    		{
    			return handleEquipment.getErrorMessage();
    		}
    		return null;
    }
}
