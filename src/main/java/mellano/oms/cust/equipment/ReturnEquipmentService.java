package mellano.oms.cust.equipment;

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
import mellano.oms.cust.osact.general.ActivityServicesImpl;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.Factory;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;

import java.io.File;
import java.io.FilenameFilter;
import java.util.HashMap;
import java.util.Map;
import mellano.oms.cust.infra.MsgImpl;

 /*
 * Holds information about scanning CSV files from a directory and
 * processing them for Quarantine requests.    The files are 
 * written to a Hot directory, read in and process, then they are
 * pushed into a cold directory for archival.   If any of the records
 * in the Quarantine request are corrupted, the corrupted records will
 * be put in an exception report and sent to the Reply Directory.
 */
public class ReturnEquipmentService extends SchedulableCls implements
ReturnEquipmentServiceMBean
{
	private static final String CSVCN = ".csv";
	public static final String hotDirectoryNameCN = "EquipmentHotDirectory";
	public static final String coldDirectoryNameCN = "EquipmentColdDirectory";
	public static final String rejectDirectoryNameCN = "EquipmentRejectDirectory";
	public static final String replyDirectoryNameCN = "EquipmentReplyDirectory";
	public static final String lockFilesCN = "LockFile";
	public static final String scanFileExtCN = "ScanFileExtension";
	public static final String maxErrorRecordsCN = "MaxErrorRecords";
	public static final String salesChannelId = "salesChannelId";
	private final static LockManager lockMgr = LockManagerFactory.get();
	private QuarantineFileListFilterCls scanFileFilter;
    
    /* Accepts the files with the configured extension */
    private static class QuarantineFileListFilterCls implements FilenameFilter
    {
    /* private data */
    //Type of extention to look for in the hot folder
        private String extension;
    /* constructor */
        public QuarantineFileListFilterCls(String ext) 
        {
        	this.extension = ext;
        }
    /* FilenameFilter implementation accept method */    
        public boolean accept(File directory, String filename) 
        {
		    // The dot is prepended and the match is case-sensitive. With "csv", "a.csv" is
		    // accepted, but "acsv" and "a.CSV" are not.
		    return filename.endsWith("." + extension);
        }
    }
 	
    /* holds information about lockable files */
	private static class FileLockCls implements Lockable 
	{
    /* private data */
	private byte [] marshalledKey;
	@SuppressWarnings("unused")
	private transient Lock lock;

	public FileLockCls(LockManager mgr, File file)
	{
	    try
		{
			// The key is built only from the file name, so same-named files in different
			// directories share one lock.
			this.marshalledKey = mgr.marshalKey(this, file.getName());
			this.lock = mgr.createLock(this);
		}
		catch (Exception e)
		{
		    // On failure both the key and the lock stay null and the error is only logged. The
		    // constructor still returns.
		    if(log.canLogError())
		    {
		        log.error("Failed to marshall Lockable key.");
		    }
		}
		}
    /* Lockable interface implementation */
	public byte [] getMarshalledKey() { return marshalledKey; }
	public Lock getLock(){ return lock; }
	}

    /* private data */
    // All the update files we wish to process.
    private File hotDir;
    // Processed files are archived here.
    private File coldDir;
    //A File that could not be processed properly.
    private File rejectDir;
    //Corrupted records are placed in the reply directory
    private File replyDir;
    // indicates all directories are configured.
    private boolean enabled = true;
    // indicates files shouldbe locked when scanning.
    private boolean doFileLocking = false;
    //sales channel set on the session
    private String salesChannel;
    //holds information about the lockable files locked by this process
    private static Map map = new HashMap();
    //parser used by the Quarantine framework
    protected ReturnEquipFileParser fileParser = new ReturnEquipFileParser();
    private int maxRecordsWithErrors=0;
    private static final Log log = LogManagerFactory.get().find(ReturnEquipmentService.class);;    
	private static long bufferPeriod = 0;
    /**
     * Returns the lockable shared for the file, creating it on first use.
     */
    protected  synchronized FileLockCls getFileLock(LockManager mgr, 
            File file) 
    {
		FileLockCls fl;
		
		// The map is static, so every service instance shares the lockables. The instance-level
		// synchronized on the method does not cover other instances, but this block does.
		synchronized (map)
		{
			fl = (FileLockCls)map.get(file.getName());
			
			if (fl == null)
			{
				fl = new FileLockCls(mgr, file);
				map.put(file.getName(), fl);
			}
        }
        
        return fl;
    }

    protected void removeFileLock(File file)
    {
        synchronized (map)
        {
			map.remove(file.getName());
        }
    }
    
    protected FileLockCls lockFile(File file, EpiSessionContext session)
    {
        boolean result = true;
        FileLockCls fl = null;
        
        try
        {
            fl = getFileLock(lockMgr, file);
            // A timeout of 0 means a lock held elsewhere raises LockNotAvailableException at once.
            // That case is not logged, and the file is skipped for this run.
            lockMgr.lock(session, fl, LockType.writeCN, 0);
        }
        catch (LockNotAvailableException lne)
        {
            result = false;
        }
        catch (Exception e)
        {
            result = false;
            if(log.canLogError())
            {
			log.error("Failed to lock file: " + file.getName(), e);
            }
        }

        // A null return tells the caller the file was not locked and must be skipped.
        if (!result) fl = null;
        
        return fl;
    }
    
    protected boolean unlockFile(File file, EpiSessionContext session, FileLockCls fl)
    {
        boolean result = true;
        
        try
        {
            // The caller ignores this result. A failed unlock is only logged.
            lockMgr.unlock(session, fl, LockType.writeCN);
        }
        catch (Exception e)
        {
            result = false;
            if(log.canLogError())
            {
                log.error("Failed to unlock file: " + file.getName(), e);
            }
        }
            
        return result;
    }
    
    /**
     * Constructor called by the ASA framework for intialisation
     * 
     * @param initialSettings - the settings used to init the service class
     * @throws ManagementException
     */
    public ReturnEquipmentService(HashMap initialSettings) throws ManagementException
    {
        super(initialSettings);
        
        try 
        {
            String hotDirName = (String)initialSettings.get(hotDirectoryNameCN);
            hotDir = getDirectory(hotDirectoryNameCN, hotDirName);
            if (hotDir == null) 
            {
                // A missing or invalid directory only disables the service. Construction still
                // succeeds, and doScheduledTask then returns at once.
                this.enabled = false;
            }
            	
 
            String coldDirName = (String)initialSettings.get(coldDirectoryNameCN);
            coldDir = getDirectory(coldDirectoryNameCN, coldDirName);
            if (coldDir == null) 
            {
                this.enabled = false;
            }
                
            String rejectDirName = (String)initialSettings.get(rejectDirectoryNameCN);
            rejectDir = getDirectory(rejectDirectoryNameCN, rejectDirName);
            if (rejectDir == null)
            {
                this.enabled = false;
            }
            
            String replyDirName = (String)initialSettings.get(replyDirectoryNameCN);
            replyDir = getDirectory(replyDirectoryNameCN, replyDirName);
            if (replyDir == null) 
            {
                this.enabled = false;
            }
            
            
            // A setting of the wrong type throws ClassCastException, which surfaces as the
            // ManagementException below.
            Boolean lock = (Boolean)initialSettings.get(lockFilesCN);
            
            if (lock != null) 
            {
                doFileLocking = lock.booleanValue();
            }
            
            String scanFileExt = (String)initialSettings.get(scanFileExtCN);
            if(!ActivityServicesImpl.isStringEmpty(scanFileExt))
            {
                scanFileFilter = new QuarantineFileListFilterCls(scanFileExt);
            }
            
            Integer maxErrRec = (Integer)initialSettings.get(maxErrorRecordsCN);
            if( null != maxErrRec){
            	this.maxRecordsWithErrors = maxErrRec.intValue();
            }
            
            salesChannel = (String)initialSettings.get(salesChannelId);
            if(!ActivityServicesImpl.isStringEmpty(salesChannel))
            {
                // This sets the channel on the session current at construction. processRecords
                // sets it again before each hand-off.
                IlSession.getSession().setSalesChannel(salesChannel);
            }
            
            Long bufferPeriod = (Long)initialSettings.get("BufferPeriod");
            if(bufferPeriod != null)
            {
            	// The value is cut to int before being stored in a static long. Every instance
            	// shares it, and the last one constructed wins.
            	ReturnEquipmentService.bufferPeriod = bufferPeriod.intValue();
            }
            
        }
        catch (Exception e)
        {
            throw new ManagementException("Failed to initialise.", e);
        }
     }

    /**
     * This method is executed when the service kicks off.   It is 
     * responsible for reading files and processing them.   After 
     * processing, records are handed to the quarantine processing
     * and statistics are written to the reply directory.   Scanning
     * stops at the first file that fails to parse.
     */
    protected void doScheduledTask()
    {   
    	// Service disabled, so return.
        if ( enabled == false ) 
        {
            return;
        }
            
        File[] files = null;
        if (null != scanFileFilter && null != hotDir)
        {
	        // listFiles returns null when the directory cannot be read, and the null check below
	        // skips the run.
	        files = hotDir.listFiles(scanFileFilter);  // list the files in the directory
        }
        else if (null != hotDir)
        {
            files = hotDir.listFiles();
        }
        EpiSessionContext session = EpiSessionContext.getCurrentSession();

        if (null != files)
        {
	        for (int i = 0; i < files.length ; i++) 
	        {
	            File file = files[i]; 
	            // A listed file may have been removed before its turn comes.
	            boolean fileAvail = file.exists();
	            FileLockCls fl = null;
	            try 
	            {
	                if (fileAvail && doFileLocking) 
	                {
	                    //lock the file for processing 
	                    fl = lockFile(file, session);
	                    fileAvail = (fl != null); 
	                }
	                
	                if (!fileAvail)
	                continue;
	                
	                QuarantineFileDetails request = new QuarantineFileDetails();
	                ErrorCode status = processFile(file, request);
	                
	                //Attempt to move the card to the cold directory for safe keeping.
	                if (!moveFile(file, coldDir))
	                {
	                    // The move to cold happens whatever the parse status was. If it fails, the
	                    // file stays in the hot directory and is picked up again on the next run.
	                    if(log.canLogError())
	                    {
	                        log.error("Failed to move cold file: " + file.getName());
	                    }
	                }
	                
	                if(status == ErrorCode.successCN)
	                {
	                    if(log.canLogInfo()){
                            log.info("Sending Quarantine file for processing (" 
                                + file.getName() + ")");
        
	                    }
    	                // Pass on to quarantine framework for processing
    	        		processRecords(request);
    	        		
    	        		generateStatistics(file,request);
    	        		if(log.canLogInfo()){
                            log.info("Generated statistics for (" 
                                + file.getName() + ")");        
                           }
	                }
	                else
	                {
	                    // The file was already moved to the cold directory above, so the move to
	                    // reject starts from the cold copy, not the hot path.
	                    if (log.canLogError())
	                        log.error("Failed to parse file: " + file.getName());

	                	// If the process fails for whatever reason, then the card is moved to the 
	                	// reject folder after the move to the definitive cold archive location.
	                    if(!moveFile( new File(coldDir,file.getName()),  rejectDir)){
	                        if(log.canLogError())
	                            log.error("Failed to move reject file: " + file.getName());                            
	                    }
	                    // Returning here stops the whole scan, so the files after a parse failure
	                    // wait for the next run. The finally block still unlocks this file.
	                    return;
	                }
	            }
	            catch (Exception e)
	            {
                    // Unlike a parse failure, an exception moves only this file and the scan goes
                    // on with the next one.
                    if(log.canLogError())
                    {
	                    log.error("Failed to process file: " + file.getName());
                    }
                    
                    //Attempt to move the card to the reject directory for later
                    // processing
	                File rejectSrc = file.exists() ? file : new File(coldDir, file.getName());
	                if(!moveFile(rejectSrc, rejectDir)){
	                    if(log.canLogError())
	                        log.error("Failed to move reject file: " + file.getName());
	                }
	            }
	            finally
	            {
	                //Attempt to unlock the file.
	                if (doFileLocking && fileAvail)
	                {
	                    // fileAvail is only still true here when the lock was taken, so fl is
	                    // non-null. Files skipped by continue are never unlocked.
	                    unlockFile(file, session, fl);
	                    // The lockable is dropped from the shared map after each file, so the next
	                    // scan of the same name creates a fresh one.
	                    removeFileLock(file);
	                }
	            }
            }
        }
    }

	private void generateStatistics(File file,
			QuarantineFileDetails request) {
		
		String fileName = file.getName();
		// Without an extension filter, the last dot marks the extension. For example, "ret01.dat" with
		// extension "dat" gives index 5, so the reply file is "ret01.csv" in the reply directory.
		int extIndex = (scanFileFilter != null) ? fileName.lastIndexOf("."+scanFileFilter.extension) : fileName.lastIndexOf(".");
		String newFileName = (extIndex < 0 ? fileName : fileName.substring(0, extIndex))+CSVCN;
		File replyStat = new File(replyDir, newFileName);
		request.createEquipmentStatistics(replyStat.getPath());
	}
    /**
     * Utility used by doScheduled task to parse the contents of the 
     * update file.    All parsing is performed through the ReturnEquipFileParser.
     * 
     * @param file - source file to read
     * @param request - object that holds file contents
     * @return ErrorCode - parser state return value.
     */
    private ErrorCode processFile(File file, QuarantineFileDetails request)
	{
    	// On failure the parser has already pushed its own messages. Another message naming the
    	// file is added below.
    	ErrorCode errCode = fileParser.loadRequest(file, request, this.maxRecordsWithErrors);
    	if(errCode == ErrorCode.successCN){
    		//Both the header and the details must have been read
    		if( request.getDetails() != null && request.getHeader() != null){
    			return ErrorCode.successCN;
    		}
    	}
    	IlMessage msg = new IlMessage(MsgImpl.FailedToParseRequestFile, file.getName());
        IlSession.getSession().getMessageStack().push(msg);
        return ErrorCode.errorCN;
    }
  
	/**
	 * This method hands the requests off to the ProcessQuarantineRequest
	 * This object is responisble for processing the records.
	 * 
	 * @param request
	 */
	private void processRecords(QuarantineFileDetails request) 
	{
	    // The sales channel is reapplied so the session running this task carries the configured
	    // value.
	    IlSession.getSession().setSalesChannel(salesChannel);
        ProcessQurantineRequest fileDetails = (ProcessQurantineRequest) Factory.CreateAnon(ProcessQurantineRequest.class);
		fileDetails.setRequest( request );
		fileDetails.execute();
	}

    /* 
     * Utility to move a file from one directory to another.   Used as a 
	 * cleanup step for the files that have been processed.
	 */
    protected boolean moveFile(File file, File dir)
    {
        boolean result = true;
        try 
        {	
            File toFile = new File(dir, file.getName());
            // An existing file of the same name in the target directory is replaced.
            if ( toFile.isFile() )
            {
                log.info("Deleting/Replacing file: " + toFile.getAbsoluteFile());
                toFile.delete();
            }
            // renameTo reports failure by returning false rather than throwing.
            result = file.renameTo(toFile);
        }
        catch (Exception e)
        {
            result = false;
            if(log.canLogError())
            {
                log.error("Failed to rename file: " + file.getName(), e);
            }
        }
        return result;
    }
    
    //Utility used for initiliation to get the file structures (directories)
    protected File getDirectory(String dirKind, String dirName)
    {
        File dir = null;
        if ((null == dirName) || (dirName.length() == 0))
        {
            if(log.canLogError())
                log.error("No \'" + dirKind + "\' defined for File Scanner Service: disabling service.");
        }
        else
        {
            dir = new File(dirName);
            
            // A path that exists but is a plain file is treated the same as a missing one.
            if (!(dir.exists() && dir.isDirectory()))
            {
		        dir = null;
                if(log.canLogError())
                {
		            log.error("\'" + dirKind + "\': " + dirName + " " + "does not exist: disabling service.");
                }
            }
        }
        return dir;
    }

	/**
	 * @return the bufferPeriod
	 */
	public static long getBufferPeriod() {
		return bufferPeriod;
	}
    
}
