/*
 * Periodically scans a configured input directory for schedule files and applies each line of them
 * to the XTBPPV_SCHEDULE table, then files the input away. doScheduledTask lists the matching
 * files and runs one FileProcessor per file. The processor opens a connection, reads the whole
 * file, and splits it into lines and dot-separated fields. For every event row it deletes the
 * matching schedule row and, unless the action is D, inserts a fresh one for each four-field
 * controller group, after converting times from the controller's zone to the server zone. A file
 * whose lines all run without an exception moves to the history directory, while SQL, parse or
 * processing failures move it to the reject directory; offer and event values live in fields of
 * the outer instance, so they carry over from line to line and from file to file.
 */
package mellano.oms.cust.ppv.services;

import mellano.bpm.DbUtil;
import mellano.epi.appserver.AppServerInfoFactory;
import mellano.epi.datamanager.Transaction;
import mellano.epi.lock.Lock;
import mellano.epi.lock.LockManager;
import mellano.epi.lock.LockManagerFactory;
import mellano.epi.lock.LockNotAvailableException;
import mellano.epi.lock.LockType;
import mellano.epi.lock.Lockable;
import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.epi.management.ManagementException;
import mellano.epi.management.SchedulableCls;
import mellano.epi.session.EpiSessionContext;
import mellano.epi.session.InvalidSessionIdException;
import mellano.oms.api.ProcessingException;
import mellano.oms.cust.infra.RogersInitializer;
import mellano.oms.cust.infra.domains.PPVEventCategoryTP;
import mellano.oms.cust.infra.domains.PPVEventRatingTP;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.domains.OmsDomain;

import java.io.File;
import java.io.FileReader;
import java.io.FilenameFilter;
import java.io.IOException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Built once from the initial settings map; the history and reject directories and the input
 * directory must all exist, or construction fails.
 */
public class ScheduleUpdatePPVClsImpl extends SchedulableCls implements ScheduleUpdatePPVClsImplMBean {


	// class fields
	private static final int INPUT_COMMAND = 0;

	/**
	 * This constant and its neighbours up to INPUT_COM_ID_GROUP are zero-based field positions in
	 * an event row after it is split on dots; OFFER rows reuse INPUT_EVENT_ACTION and
	 * INPUT_EVENT_START_TIME to reach their description and category fields.
	 */
	private static final int INPUT_TYPE = 1;

	private static final int INPUT_CLIENT = 2;

	private static final int INPUT_SERIAL = 3;

	private static final int INPUT_OFFERING_ID = 4;

	private static final int INPUT_EVENT_CODE = 5;

	private static final int INPUT_EVENT_ACTION = 6; 

	private static final int INPUT_EVENT_START_DATE = 7;

	private static final int INPUT_EVENT_START_TIME = 8; 

	private static final int INPUT_EVENT_CANCEL_DATE = 9;

	private static final int INPUT_EVENT_CANCEL_TIME = 10; 

	private static final int INPUT_EVENT_END_DATE = 11;

	private static final int INPUT_EVENT_END_TIME = 12;

	private static final int INPUT_VIEW_GUIDE = 13;

	private static final int INPUT_PRICE = 14; 

	private static final int INPUT_MODEL_CODE = 15; 

	private static final int INPUT_WL_CODE = 16; 

	private static final int INPUT_PREVIEW_WINDOW = 17; 

	private static final int INPUT_PURCHASE_WINDOW = 18; 

	private static final int INPUT_PACKAGE_COMPONENT_ID = 19; 

	private static final int INPUT_PACKAGE_CODE = 20; 

	private static final int INPUT_PROMOTION_CODE = 21; 

	private static final int INPUT_NUMBER_OF_EVENTS = 22; 

	private static final int INPUT_ORDERABLE_IND = 23; 

	private static final int INPUT_TITLE = 24; 

	private static final int INPUT_PROVIDER = 25; 

	private static final int INPUT_CLASS = 26; 

	/**
	 * Fields from this position to the end of the row form repeated groups of four, indexed with
	 * the INPUT_CC_SEQ_NO to INPUT_CHANNEL positions below.
	 */
	private static final int INPUT_COM_ID_GROUP = 27; 

	/**
	 * Positions inside one four-field group; only INPUT_SYSTEM_ID and INPUT_CHANNEL are read.
	 */
	private static final int INPUT_CC_SEQ_NO = 0;

	private static final int INPUT_COMPANY_CODE = 1;

	private static final int INPUT_SYSTEM_ID = 2;

	private static final int INPUT_CHANNEL = 3;

	private static final String directoryPathCN = "directoryPath";

	public static final String scanFileExtCN = "ScanFileExtension";

	public static final String rejectDirectoryNameCN = "RejectDirectory";

	public static final String historyDirCN = "historyDir";

	// variables

	private static final String insertQuery = new StringBuffer("insert into")
	.append(" XTBPPV_SCHEDULE (EVENT_CODE, CTDB_CRE_DATETIME, CTDB_UPD_DATETIME, CTDB_LAST_UPDATOR, CTCV_CONV_ID,")
	.append(" BOX_CONTROLLER_ID, EVENT_DESCRIPTION, EVENT_PRICE, EVENT_CATEGORY, EVENT_RATING, EVENT_STR_DATETIME,")
	.append(" EVENT_END_DATETIME, VIRTUAL_CHANNEL, EVENT_CANCEL_DATETIME, EVENT_PKG_IND, EVENT_PROVIDER_ID,")
	.append(" STATUS, APPLICATION_ID, EVENT_PACKGE_DESCRIPTION, EVENT_PACKAGE_ID) values (?,SYSDATE,null,'PPV_UPDATER',")
	.append("0,?,?,?,?,?,to_date(?,'YYYYMMDD HH24MISS'),to_date(?,'YYYYMMDD HH24MISS'),?,to_date(?,'YYYYMMDD HH24MISS'),?,?,?,?,null,null)").toString();

	/**
	 * The delete key is event code, box controller and start time, and its date format matches the
	 * "yyyyMMdd HHmmss" string that convertDatetoServerTZ produces, so the row written for a given
	 * event and controller is found again on a later run.
	 */
	private static final String deleteQuery = new StringBuffer("delete from")
	.append(" XTBPPV_SCHEDULE where EVENT_CODE = ? and BOX_CONTROLLER_ID = ? and EVENT_STR_DATETIME = to_date(?,'YYYYMMDD HH24MISS')").toString();


	/**
	 * Incremented for every file listed, before any of them is processed.
	 */
	private int totalRequests = 0;

	/**
	 * Counts files that failed, whether the processor caught the error or it escaped to
	 * doScheduledTask.
	 */
	private int failedRequests = 0;

	private File rejectDir;

	private File fileDirectoryPath;

	private File historyDir;

	private FileListFilterCls scanFileFilter;

	private static final Log log = LogManagerFactory.get().find(ScheduleUpdatePPVClsImpl.class);

	/**
	 * Assigned only in the constructor, and only when doFileLocking is true.
	 */
	private static LockManager lockMgr;
	/**
	 * Static and keyed by file name, so every instance shares one FileLockCls per name; entries
	 * are removed again after unlocking.
	 */
	private static HashMap<String, FileLockCls> map = new HashMap<String, FileLockCls>();

	private boolean enabled = true;
	/**
	 * Gates the LockManager lookup in the constructor and the lock and unlock calls in
	 * FileProcessor.run.
	 */
	private boolean doFileLocking = false;
	
	/**
	 * Set by an OFFER row and then replaced by the class field of each event row, so its value at
	 * insert time comes from the event row.
	 */
	private String eventCategoryCode;
	
	/**
	 * Read by OFFER validation before the next event row sets it, so the check sees the provider
	 * of the previous event row, or null before any event row.
	 */
	private String eventProviderID;
	
	private String eventDescription;
	
	/**
	 * Set when an OFFER row fails validation, so event rows are ignored until the next OFFER row;
	 * it is not reset between files.
	 */
	private boolean skipLinesUntilNextOffer = false;


	/**
	 * Simply selects files (based on extension) from a directory to scan.
	 */
	private static class FileListFilterCls implements FilenameFilter {
		private String extension;

		public FileListFilterCls(String ext) {
			extension = ext;
		}
		/**
		 * Only an exact "." plus extension suffix matches, so with extension csv a file named
		 * a.csv passes and a.CSV or acsv does not.
		 */
		public boolean accept(File directory, String filename) {
			return filename.endsWith("."+extension);
		}
	}

	/**
	 * Mutable holder that lets moveFile hand back the file's new location to the caller.
	 */
	private static class FileHolder {
		public File value;

		public FileHolder() {
			value = null;
		}

		public FileHolder(File file) {
			value = file;
		}

		public File getValue() {
			return value;
		}

		public void setValue(File file) {
			if (file == null) {
				value = null;
			} else {
				value = file;
			}
		}
	}

	/**
	 * Lock handle for one file, identified by a key marshalled from the file name.
	 */
	private static class FileLockCls implements Lockable {
		private byte[] marshalledKey;
		private transient Lock lock;

		/**
		 * On failure the error is only logged, leaving the key and lock null.
		 */
		public FileLockCls(LockManager mgr, File file) {
			try {
				marshalledKey = mgr.marshalKey(this, file.getName());
				lock = mgr.createLock(this);
			}
			catch (Exception e) {
				if (log.canLogError()) {
					log.error("Failed to marshall Lockable key.");
				}
			}
		}

		public byte[] getMarshalledKey() {
			return marshalledKey;
		}

		public Lock getLock() {
			return lock;
		}
	}

	public ScheduleUpdatePPVClsImpl(HashMap initialSettings) throws ManagementException {
		super(initialSettings);
		try {

			// setup files path settings

			String directoryPath = (String)initialSettings.get(directoryPathCN);
			fileDirectoryPath = getDirectory(directoryPathCN, directoryPath);
			if ( fileDirectoryPath == null ) {
				throw new ManagementException("The directory path name is wrong or missing");
			}

			String historyDirectoryPath = (String)initialSettings.get(historyDirCN);
			historyDir = getDirectory(historyDirCN, historyDirectoryPath);
			if ( historyDir == null ) {
				throw new ManagementException("The history directory path name is wrong or missing");
			}

			String rejectDirName = (String)initialSettings.get(rejectDirectoryNameCN);
			rejectDir = getDirectory(rejectDirectoryNameCN, rejectDirName);
			if ( rejectDir == null ) {
				throw new ManagementException("The reject directory name is wrong or missing");
			}



			// With no extension configured the filter stays null and getListOfFiles takes every
			// entry in the directory.
			String scanFileExt = (String)initialSettings.get(scanFileExtCN);
			if ( scanFileExt != null && scanFileExt.length() != 0 ) {
				scanFileFilter = new FileListFilterCls(scanFileExt);

			}

			if ( doFileLocking ) {
				lockMgr = LockManagerFactory.get();
			}


		}
		catch (Exception e) {
			// Also rewraps the ManagementExceptions thrown above, so every setup failure surfaces
			// with this message and the original as cause.
			throw new ManagementException("Failed to initialise ScheduleUpdatePPVClsImpl.",e);
		}
	}


	/**
	 * Scans input directory for files with the configured extension and processes them.
	 * If locking enabled, will lock/unlock each file separately.
	 * If file fails to be processed, file is moved to reject dir.
	 */  
	public boolean invoke() {
		// Runs the whole scan synchronously and always reports false.
		doScheduledTask();
		return false;
	}


	/**
	 * Scans input directory for files with the configured extension and processes them.
	 * If locking enabled, will lock/unlock each file separately.
	 * If file fails to be processed, file is moved to reject dir.
	 */  
	protected void doScheduledTask() {
		File[] files = null;
		Connection con = null;
		try {
			if ( enabled ) {
				files = getListOfFiles();
				if ( files != null ) {
					int limit = files.length;	        		

					if (limit > 0) {	        			

						// Every listed file counts toward the total up front, even one that later
						// fails.
						addTotalRequests(limit);

						for (int i = 0; i < limit; i++) {
							File file = files[i];
							FileProcessor fileProcessor =
								new FileProcessor(this, file,con);
							// An exception escaping the processor counts as a failure, is logged,
							// and the loop moves on to the next file, leaving that file where it
							// is.
							try {
								EpiSessionContext.run(fileProcessor);
								log.info("@@@ Info for doScheduledTask.SchedulePPVClsImpl :: executed for file " + file.getName() );
							}
							catch (Exception e) {
								addFailedRequest();
								if (log.canLogError()) {
									log.error("Failed to process the file: " + file.getName(), e);
								}
							}
						}

					} else {	        		
						log.info("@@@ Info for doScheduledTask.SchedulePPVClsImpl :: No files in Input Dir");
					}

				} 
				else {
					log.error("Failed to get list of files");
				}
			}	
		}
		catch(Exception exe) {
			IlMessage msg = new IlMessage(3009, exe, true);
			IlSession.getSession().getMessageStack().push(msg);

		}
		finally{
			try{

				if(con != null) {
					log.debug("Closing connection");
					AppServerInfoFactory.get().cleanupConnection(con);
					con.close();
				}
			}
			catch(SQLException sqle){
				IlMessage msg = new IlMessage(3009, sqle, true);
				IlSession.getSession().getMessageStack().push(msg);
			}
			catch(Exception e){
				IlMessage msg = new IlMessage(3009, e, true);
				IlSession.getSession().getMessageStack().push(msg);	
			}
		}
	}


	/**
	 * Returns null when the directory cannot be listed, which doScheduledTask logs as a failure;
	 * an empty array means no input.
	 */
	private File[] getListOfFiles() {

		File[] oFiles = null;

		if (scanFileFilter != null ){
			oFiles = fileDirectoryPath.listFiles(scanFileFilter);

		}else{
			oFiles = fileDirectoryPath.listFiles();
		}

		return oFiles;

	}

	/**
	 * Returns null on any read failure, which FileProcessor.run turns into a ProcessingException
	 * and a rejected file.
	 */
	protected String getFileContent(File iFile){

		String result = null;
		FileReader fileReader = null;

		try {
			fileReader = new FileReader(iFile);
			// The buffer is sized from the file length in bytes and filled by a single read call.
			char [] content = new char[(int) iFile.length()];
			fileReader.read(content);
			result = new String(content);
		} catch (Exception e) {
			result = null;
			if (log.canLogError()) {
				log.error("Failed to read file: "+iFile.getName(),e);
			}
		}finally{
			try {
				if(fileReader!=null){
					fileReader.close();
				}
			} catch (IOException e) {
				log.error("ScheduleUpdatePPVClsImpl::getFileContent. Failed to release/close FileReader resource");
			}	
		}
		return result;
	}


	/**
	 * Helper method to update 'total' file count.
	 */
	protected synchronized void addTotalRequests(int num) {
		totalRequests += num;
	}

	/**
	 * Helper method to update 'failed' file count.
	 */
	protected synchronized void addFailedRequest() {
		failedRequests++;
	}

	/**
	 * Returns null both when no name is configured and when the path is not an existing directory,
	 * logging either case; the constructor turns null into a ManagementException.
	 */
	protected File getDirectory(String dirKind, String dirName) {
		File dir = null;
		if ( dirName != null && dirName.length() != 0 ) {
			dir = new File(dirName);
			if ( !dir.exists() || !dir.isDirectory() ) {
				dir = null;
				if ( log.canLogError() ) {
					log.error("'"+dirKind+"': "+dirName+
					" does not exist: disabling service.");
				}
			}
		} else {
			if ( log.canLogError() ) {
				log.error("No '"+dirKind+"' defined for Schedule Update PPV Service: disabling service.");
			}
		}
		return dir;
	}

	/**
	 * Looks up or creates the shared lock object for a file name under the map's monitor, so
	 * concurrent callers for the same name get the same instance.
	 */
	private synchronized FileLockCls getFileLock(LockManager mgr, File file) {
		synchronized(map) {
			FileLockCls fl = map.get(file.getName());
			if (fl == null) {
				fl = new FileLockCls(mgr, file);
				map.put(file.getName(), fl);
			}
			return fl;
		}
	}

	protected void removeFileLock(File iFile) {
		synchronized(map) {
			map.remove(iFile.getName());
		}
	}

	/**
	 * Returns null when the lock is held elsewhere or locking fails; only the second case is
	 * logged.
	 */
	protected FileLockCls lockFile(File file, EpiSessionContext session) {
		boolean result = true;
		FileLockCls fl = null;

		try {
			fl = getFileLock(lockMgr, file);
			lockMgr.lock(session, fl, LockType.writeCN, 0);
		} catch (LockNotAvailableException lne) {
			result = false;  // ignore it
		} catch (Exception e) {
			result = false;
			if (log.canLogError()) {
				log.error("Failed to lock file: "+file.getName(),e);
			}
		}
		if (!result) {
			return null;
		} else {
			return fl;
		}
	}     

	/**
	 * Returns false if the lock manager throws, after logging; the caller ignores the result.
	 */
	protected boolean unlockFile(File file, EpiSessionContext session, FileLockCls fl) {
		boolean result = true;
		try {
			lockMgr.unlock(session, fl, LockType.writeCN);
		} catch (Exception e) {
			result = false;
			if (log.canLogError()) {
				log.error("Failed to unlock file: "+file.getName(),e);
			}
		}
		return result;
	}     

	/**
	 * Moves the held file into dir under the same name and points the holder at the new path.
	 */
	protected boolean moveFile(FileHolder fileH, File dir) {
		boolean result = true;
		try {
			File toFile = new File(dir, fileH.getValue().getName());
			// An existing file of the same name in the target directory is deleted first, so
			// renameTo can replace it.
			if(toFile.isFile()){
				log.info("Deleting/Replacing file: " + toFile.getAbsoluteFile());
				toFile.delete();
			}
			// renameTo reports failure by returning false rather than by throwing.
			result = fileH.getValue().renameTo(toFile);
			fileH.setValue(toFile);
		} catch (Exception e) {
			result = false;
			if (log.canLogError()) {
				log.error("Failed to rename file: "+fileH.getValue().getName(),e);
			}
		}
		return result;
	}     

	/**
	 * Processes a single input file.
	 * Optionally takes a write lock on the file before processing.
	 */
	private class FileProcessor implements Runnable {
		/**
		 * Set from the outer instance so the processor can reach its directories, locking flag and
		 * helper methods.
		 */
		private ScheduleUpdatePPVClsImpl fileScanner;
		private File file;
		private Connection connection;
		

		FileProcessor(ScheduleUpdatePPVClsImpl iFileScanner, File iFile, Connection iConnection) {
			fileScanner = iFileScanner;
			file = iFile;
			connection = iConnection;
		}

		/**
		 * Returns null after pushing an error message if no connection can be obtained; run then
		 * stops without touching the file.
		 */
		private Connection getConnection(){
			Connection oConnection;
			Boolean isTransStarted= null;
			try{
			  
					// Reuse the transaction's connection if one has been started in this session
					if (EpiSessionContext.isSessionSet()) {
						isTransStarted = (Boolean)EpiSessionContext.getCurrentSession()
							.getSessionLocalStorage().get(Transaction.class);
					}


					// Only an explicit Boolean true in session-local storage under the Transaction
					// key selects DbUtil; a missing entry or false falls back to the domain data
					// source.
					if( isTransStarted != null  && isTransStarted.booleanValue() == true){
						oConnection = DbUtil.getConnection();
					}
					else{
						oConnection = OmsDomain.dataSource.getConnection();
						log.info("@@@ Connection found");

					}
					
				
				return oConnection;
			}
			catch(Exception e){
				log.error("Failed to get connection.");	
				
				IlMessage msg = new IlMessage(3009, e, true);
				IlSession.getSession().getMessageStack().push(msg);
				
			}



			return null;
		}

		public void run() {

			EpiSessionContext session = null;
			FileHolder fileH = new FileHolder(file);
			boolean isFileAvailable = file.exists();
			FileLockCls fileLock = null;
			int lineNumber = 0;
			List<String> values;
			List<String> groupValues;
			List<String> groupValue;

			try {					
				
				// Replaces whatever connection was passed to the constructor, so each file uses
				// its own connection, closed in the finally block.
				this.connection = getConnection();
				if(this.connection==null){
					log.error("PPV Updater: failed to create connection!");
					return;
				}

				
				if (isFileAvailable) {
					session = EpiSessionContext.getCurrentSession();
					// isFileAvailable now records whether the lock was taken, which decides in the
					// finally block whether unlocking is attempted.
					if (fileScanner.doFileLocking) {
						fileLock = fileScanner.lockFile(file, session);
						isFileAvailable = fileLock != null; // if not null, we got the lock
					}

					String fileName = file.getName();
					String fileContent = fileScanner.getFileContent(file);
					if (fileContent == null) {
						throw new ProcessingException("Failed to read file: " + fileName);
					}
					// Lines are split on newline only; stray carriage returns are removed per line
					// below, and a blank line splits to one empty field and then fails fixed-field
					// validation.
					List<String> lines = Arrays.asList(fileContent.split("\\n"));
					
					for (String line: lines){
						lineNumber++;
						//remove brackets and carriage return for last line
						values = Arrays.asList(line.replaceAll("\\[|\\]|\\r","").split("\\."));
						// An OFFER row clears the skip flag and stores description and category;
						// if its lengths fail, the event rows that follow are skipped until the
						// next OFFER row.
						if ("OFFER".equals(values.get(0))){
							log.debug("PPV Updater: processing offer row");
							skipLinesUntilNextOffer = false;
							if (!setAndValidateOfferValues(values)){
								log.error("PPV Updater: length validation error for offer component! Skipping current offer");
								skipLinesUntilNextOffer = true;
								continue;
							}
						}else if (!skipLinesUntilNextOffer){
							log.debug("PPV Updater: processing event/movie row");
							//validate fixed variables
							if (!isValidFixedVariablesLength(values)){
								log.error("PPV Updater: failed to validate fixed variables in row "+lineNumber+"!");
								continue;
							}
							// These outer fields are overwritten by every event row, replacing
							// what the last OFFER row stored.
							eventCategoryCode = values.get(INPUT_CLASS);
							String eventCode = values.get(INPUT_EVENT_CODE);
							String action = values.get(INPUT_EVENT_ACTION);
							String eventRatingCode = values.get(INPUT_VIEW_GUIDE);
							String eventPrice = values.get(INPUT_PRICE);
							String eventPkgInd = values.get(INPUT_PACKAGE_CODE);
							String status = values.get(INPUT_ORDERABLE_IND);
							eventDescription = values.get(INPUT_TITLE);
							eventProviderID = values.get(INPUT_PROVIDER);
							// Groups of four fields follow position 27; with 36 fields,
							// groupValues holds 9 values and yields two groups, and the one
							// left-over value is ignored.
							groupValues = values.subList(INPUT_COM_ID_GROUP,values.size());
							//group categories based on size of array
							for (int i = 0; i < groupValues.size()/4;i++){
								//group changing variables
								groupValue = groupValues.subList(4*(i+1)-4, 4*(i+1));
								//validate changing variables
								if (!validateChangingVariablesLength(groupValue)){
									// Only this group is skipped; the remaining groups of the row
									// are still written.
									log.error("PPV Updater: failed to validate changing variables "+i+" in row "+lineNumber+"!");
									continue;
								}
								// The four-character controller id picks the time zone and is part
								// of the delete key.
								String boxControllerId = groupValue.get(INPUT_SYSTEM_ID);
								// Parsing as an integer strips leading zeros, so channel 007 is
								// stored as 7; a non-numeric channel throws NumberFormatException.
								String virtualChannel = Integer.valueOf(Integer.parseInt(groupValue.get(INPUT_CHANNEL))).toString();

								// Start, cancel and end times are each converted with this row's
								// controller, so the same row can yield different server times per
								// group.
								String convertedEventStartDateTime = convertDatetoServerTZ(values.get(INPUT_EVENT_START_DATE),values.get(INPUT_EVENT_START_TIME),boxControllerId);
								String convertedEventCnclDatTime = convertDatetoServerTZ(values.get(INPUT_EVENT_CANCEL_DATE),values.get(INPUT_EVENT_CANCEL_TIME),boxControllerId);

								String convertedEventEndDateTime = convertDatetoServerTZ(values.get(INPUT_EVENT_END_DATE),values.get(INPUT_EVENT_END_TIME),boxControllerId);
								Locale locale = IlSession.getSession().getLocale();
								// Category and rating codes are turned into their locale-specific
								// decode text from the session locale; only the rating code is
								// trimmed first.
								String eventCategoryDecode = ((PPVEventCategoryTP.PPVEventCategory) PPVEventCategoryTP.findByCode(PPVEventCategoryTP.PPVEventCategory.class, eventCategoryCode)).getDecode(locale);
								String eventRatingDecode = ((PPVEventRatingTP.PPVEventRating) PPVEventRatingTP.findByCode(PPVEventRatingTP.PPVEventRating.class, eventRatingCode.trim())).getDecode(locale);

								//delete old event
								PreparedStatement preparedDelStatement = connection.prepareStatement(deleteQuery);
								// The delete runs before any insert, so each row replaces an
								// earlier copy with the same key, and action D leaves the key with
								// no row at all.
								preparedDelStatement.setString(1, eventCode);
								preparedDelStatement.setString(2, boxControllerId);
								preparedDelStatement.setString(3, convertedEventStartDateTime);
								preparedDelStatement.executeUpdate();
								log.debug("PPV Updater: finished delete statement");
								preparedDelStatement.close();
								// check if action is Delete (D)
								if (!"D".equals(action)){
									// Binds fourteen values in the column order of insertQuery;
									// the creation time, updater name and conversion id are
									// literals in the SQL.
									PreparedStatement preparedInsertStatement = connection.prepareStatement(insertQuery);
									//insert new event if action is not Delete (D)
									preparedInsertStatement.setString(1, eventCode);
									preparedInsertStatement.setString(2, boxControllerId);
									preparedInsertStatement.setString(3, eventDescription);
									// The five-digit price is in hundredths, so 01299 is stored as
									// 12.99.
									preparedInsertStatement.setDouble(4, Double.parseDouble(eventPrice)/100.0);
									preparedInsertStatement.setString(5, eventCategoryDecode);
									preparedInsertStatement.setString(6, eventRatingDecode);
									preparedInsertStatement.setString(7, convertedEventStartDateTime);
									preparedInsertStatement.setString(8, convertedEventEndDateTime);
									preparedInsertStatement.setString(9, virtualChannel);
									preparedInsertStatement.setString(10, convertedEventCnclDatTime);
									// Any package code that is not blank marks the event as packaged.
									preparedInsertStatement.setString(11,eventPkgInd.trim().length() > 0 ? "Y" : "N");
									preparedInsertStatement.setString(12, eventProviderID);
									preparedInsertStatement.setString(13, status);
									preparedInsertStatement.setString(14, "");
									preparedInsertStatement.executeUpdate();
									log.debug("PPV Updater: finished insert statement");
									preparedInsertStatement.close();
								}
							}
						}

					}
					// Reached only when every line ran without an exception; the file is moved
					// even if some rows or groups were skipped for validation.
					if (!fileScanner.moveFile(fileH, fileScanner.historyDir)) {
						log.error("PPV Updater: failed to move history file "+fileName);
					}
				}
			} catch (SQLException e) {
				// The three catch blocks do the same work: count the failure, log it, and move the
				// file to the reject directory; rows already written by this connection are not
				// rolled back here.
				addFailedRequest(); 
				log.error("PPV Updater: failed to process file "+file.getName());
				if(!fileScanner.moveFile(fileH, fileScanner.rejectDir)){
					log.error("Failed to move reject file: "+file.getName());
				}
			} catch (ProcessingException e) {
				addFailedRequest(); 
				log.error("PPV Updater: failed to process file "+file.getName());
				if(!fileScanner.moveFile(fileH, fileScanner.rejectDir)){
					log.error("Failed to move reject file: "+file.getName());
				}			
			} catch (ParseException e) {
				addFailedRequest(); 
				log.error("PPV Updater: failed to process file "+file.getName());
				if(!fileScanner.moveFile(fileH, fileScanner.rejectDir)){
					log.error("Failed to move reject file: "+file.getName());
				}
			}

			finally {
				// Unlocking and map cleanup happen only when the file existed and, with locking
				// on, its lock was obtained.
				if (isFileAvailable) {
					if (fileScanner.doFileLocking) {
						// release lock and remove from hashmap
						fileScanner.unlockFile(file, session, fileLock);
						fileScanner.removeFileLock(file);
					}
					// If the current session was cleared during processing, the session captured
					// at the start is made current again; if that fails, the connection's work is
					// rolled back.
					if (!EpiSessionContext.isSessionSet()) {
						try {
							session.setCurrentSession();
						} catch (InvalidSessionIdException e) {
							IlMessage msg = new IlMessage(3009, e, true);
							IlSession.getSession().getMessageStack().push(msg);
							
							try {
								if (null != connection) connection.rollback();
							} catch (SQLException e2) {
								msg = new IlMessage(3009, e2, true);
								IlSession.getSession().getMessageStack().push(msg);
							}
						}
					}
				}
				
				// Runs whether or not processing succeeded; the connection is handed to the app
				// server cleanup before it is closed.
				try{
					if(connection != null){
						log.debug("PPV Updater: closing connection");
						AppServerInfoFactory.get().cleanupConnection(connection);
						connection.close();
					}
				}
				catch(SQLException sqle){
					IlMessage msg = new IlMessage(3009, sqle, true);
					IlSession.getSession().getMessageStack().push(msg);
				}
				catch(Exception e){
					IlMessage msg = new IlMessage(3009, e, true);
					IlSession.getSession().getMessageStack().push(msg);	
				}

			}
		}
		/**
		 * Interprets the given date and time in the zone configured for the controller and formats
		 * it in the JVM's default zone as "yyyyMMdd HHmmss".
		 */
		private String convertDatetoServerTZ(String eventDate, String eventTime, String boxControllerId) throws ProcessingException, ParseException{
			String svrDateTime = null;
			//Each controller sends datetime in their own timezone
			//we need to match the BoxController prefix with the time zone in the configuration
			String boxControllerPefix = boxControllerId.substring(0,2);
			// The zone is looked up by the first two characters of the controller id; a missing
			// entry throws ProcessingException, which rejects the whole file.
			String timeZoneId = RogersInitializer.getInstance().getBoxControllerTimeZoneMap().get(boxControllerPefix);
			if (timeZoneId == null){
				ProcessingException e = new ProcessingException("TimeZone not configured for BoxController Id -" + boxControllerId + ". Please update apm.xml configuration");
				throw e;
			}
			// The feed gives HHmm only, so seconds are fixed at zero: 2030 becomes 203000.
			eventTime = eventTime + "00";
			SimpleDateFormat formatter = new SimpleDateFormat ("yyyyMMddHHmmss");
			String dateTimeStr = eventDate + eventTime;
			TimeZone tzObj = TimeZone.getTimeZone(timeZoneId);
			formatter.setTimeZone(tzObj);
			Date parsedDate = formatter.parse(dateTimeStr);
			// The same formatter that parsed in the controller zone formats in the server zone; a
			// controller zone one hour behind the server turns 2030 into 2130.
			formatter.setTimeZone(TimeZone.getDefault());
			svrDateTime = formatter.format(parsedDate);
			// A space is put after the eight date digits to match the 'YYYYMMDD HH24MISS' pattern
			// used by both SQL statements.
			svrDateTime = svrDateTime.substring(0,8) + " " + svrDateTime.substring(8); 

			return svrDateTime;
		}
	}

	/**
	 * Requires at least 27 fields and exact widths for the code, action, date, time, rating,
	 * price, package and orderable fields; title, provider and class are not length-checked.
	 */
	private boolean isValidFixedVariablesLength(List<String> values){
		if (values.size() >= 27
				&& values.get(INPUT_EVENT_CODE).length() == 5
				&& values.get(INPUT_EVENT_ACTION).length() == 1
				&& values.get(INPUT_EVENT_START_DATE).length() == 8
				&& values.get(INPUT_EVENT_START_TIME).length() == 4
				&& values.get(INPUT_EVENT_CANCEL_DATE).length() == 8
				&& values.get(INPUT_EVENT_CANCEL_TIME).length() == 4
				&& values.get(INPUT_EVENT_END_DATE).length() == 8
				&& values.get(INPUT_EVENT_END_TIME).length() == 4
				&& values.get(INPUT_VIEW_GUIDE).length() == 3
				&& values.get(INPUT_PRICE).length() == 5
				&& values.get(INPUT_PACKAGE_CODE).length() == 5
				&& values.get(INPUT_ORDERABLE_IND).length() == 1){
			return true;
		}
		log.error("PPV Updater: failed to validate fixed variables length!");
		return false;
	}

	/**
	 * Expects a four-field group and checks only the controller id (four characters) and channel
	 * (three characters).
	 */
	private boolean validateChangingVariablesLength(List<String> values){
		if (values.get(INPUT_SYSTEM_ID).length() == 4
				&& values.get(INPUT_CHANNEL).length() == 3
				){
			return true;
		}
		log.error("PPV Updater: failed to validate changing variables length!");
		return false;
	}
	
	private boolean setAndValidateOfferValues(List<String> values){
		// Single quotes are removed from the offer description before its length is checked
		// against 20.
		eventDescription = values.get(INPUT_EVENT_ACTION).replaceAll("\\'", "");
		eventCategoryCode = values.get(INPUT_EVENT_START_TIME);
		if (eventDescription.length() <= 20
				&& (eventProviderID == null || eventProviderID.length() <= 10)
				&& eventCategoryCode.length() <= 4){
			return true;
		}
		log.error("PPV Updater: failed to validate variables length for line "+values.get(INPUT_EVENT_ACTION)+"!");
		return false;
	}
}
