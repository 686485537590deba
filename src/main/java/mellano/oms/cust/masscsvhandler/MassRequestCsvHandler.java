/*
 * Reads a mass-request CSV file into mFileData, one trimmed string per line, and turns read
 * failures into rejected mass requests. getDataFromFile returns null on success. If the file is
 * missing, unreadable or has no lines, it calls putMessage, which runs failRequest inside a
 * session transaction and returns the rejected MassResult. mCsvFile and mFileData are replaced on
 * each read.
 */
package mellano.oms.cust.masscsvhandler;

import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;
import mellano.oms.mass.MassHeader;
import mellano.oms.mass.MassRequestEntity;
import mellano.oms.mass.MassResult;

import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import mellano.oms.cust.infra.MsgImpl;

public class MassRequestCsvHandler {
	
	protected MassCSVTranslator mTranslator = null;
	protected String mRequestType = null;
	protected File mCsvFile = null;
	protected List<String> mFileData = null;
	
	protected static final MassHeader EMPTY_HEADER = new MassHeader();
	protected static final Date EMPTY_DATE = new Date(0);
	protected static final String EMPTY_TYPE = "N/A";
	protected static final int REQUEST_LINES_BATCH_SIZE = 1;
	protected static final int MAX_FAIL_REASON_LENGHT = 300;
	protected static final int MAX_FILENAME_LENGHT = 512;
	
	protected static final int MINIMUM_ROWS_IN_FILE = 2; 
	
	public MassResult handleCSVFileTransformation(String iFilePath)
			throws Exception {
	
			
		// A null result means the file was read and its lines are in mFileData.
		MassResult result = getDataFromFile(iFilePath);
		if(result != null){
			return result;
		}

		return result;
	}

	/**
	 * Every line of the file is read and stored trimmed, so mFileData holds one entry per row.
	 */
	public MassResult getDataFromFile(String csvPath) throws Exception {

		mCsvFile = new File(csvPath);
		mFileData = new ArrayList<String>();
		
		FileInputStream fStream = null;
		
		DataInputStream in = null;
		
		Reader reader = null;
		BufferedReader br = null;

		try {
			fStream = new FileInputStream(mCsvFile);
			in = new DataInputStream(fStream);
			reader = new InputStreamReader(in);

			br = new BufferedReader(reader);
			
			//Read the file line by line
			String line;

			// readLine drops the line terminator and returns null at end of file. Blank lines are
			// kept as empty strings after trimming.
			while (null != (line = br.readLine())) {
				mFileData.add(line.trim());
			}

		} catch (FileNotFoundException e) {
			// Message 3009 wraps the caught exception; the rejected request is then recorded under
			// the file's name.
			IlMessage msg = new IlMessage(3009, e);
			IlSession.getSession().getMessageStack().push(msg);

			return putMessage(msg, mCsvFile.getName());

		} catch (IOException e) {

			IlMessage msg = new IlMessage(3009, e);
			IlSession.getSession().getMessageStack().push(msg);

			return putMessage(msg, mCsvFile.getName());
		}
		finally {
			
			if (fStream != null) {
				fStream.close();
			}
			
			if (in != null) {
					in.close();
			}
			
			if (reader != null) {
				reader.close();
			}
		
			if (br != null) {
				br.close();
			}				
		}

		// A file with no lines at all is rejected with UnableToReadMassRequestFile.
		if (mFileData.isEmpty()) {

			IlMessage msg = new IlMessage(MsgImpl.UnableToReadMassRequestFile, mCsvFile.getName());
			return putMessage(msg, mCsvFile.getName());
		}

		return null;
	}	
	
	protected MassResult failRequest(String failReason, String csvFileName)
			throws Exception {

		MassRequestEntity requestEntity = MassRequestEntity.create();
		requestEntity.setStatus(MassRequestEntity.Status.REJECTED);
		requestEntity.setStatusDate(new Date(System.currentTimeMillis()));
		// truncate the fail reason to the maximum allowed length
		String reason = failReason.length() > MAX_FAIL_REASON_LENGHT ? failReason.substring(0, MAX_FAIL_REASON_LENGHT) : failReason;
		requestEntity.setFailReason(reason);

		// Any field still null on the new entity gets a placeholder: type and external ID "N/A",
		// execution date the epoch, and the CSV file name.
		if (requestEntity.getMassRequestType() == null) {
			requestEntity.setMassRequestType(EMPTY_TYPE);
		}

		if (requestEntity.getHeaderData() == null) {
			requestEntity.setHeaderData(EMPTY_HEADER);
		}

		if (requestEntity.getExternalMassRequestID() == null) {
			requestEntity.setExternalMassRequestID("N/A");
		}

		if (requestEntity.getExecutionDate() == null) {
			requestEntity.setExecutionDate(EMPTY_DATE);
		}

		if (requestEntity.getFileName() == null) {
			requestEntity.setFileName(csvFileName);
		}

		MassResult result = new MassResult();
		result.setRequestID(requestEntity.getMassRequestID());
		// The result carries the full reason, not the truncated one stored on the entity, together
		// with status false.
		result.setRejectReason(failReason);
		result.setStatus(false);

		return result;
	}
	
	public MassResult putMessage(IlMessage msg,String csvFileName)throws Exception {
		
		// commit stays true unless failRequest throws. The finally block ends the transaction with
		// that flag, and a non-success code throws a new exception, replacing any exception
		// already thrown.
		boolean commit = true;
		MassResult result = null;
		IlSession.getSession().getMessageStack().push(msg);

		try {
			IlSession.startTransaction();
			result = failRequest(msg.getMsgText(), csvFileName);
		} catch (Exception e) {
			commit = false;
			msg = new IlMessage(3009, e);
			IlSession.getSession().getMessageStack().push(msg);
			throw e;
		} finally {
			ErrorCode errorCode = IlSession.endTransaction(commit);

			if (errorCode != ErrorCode.successCN) {
				msg = new IlMessage(453);
				IlSession.getSession().getMessageStack().push(msg);
				throw new Exception("Failed to commit a transaction");
			}
		}

		return result;
	}
}
