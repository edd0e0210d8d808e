/*
 * Receives element callbacks from XMLReader for an OTXN file and tracks the open element path on a
 * stack. Elements directly under OTXN become header values on the OTXN; each element under
 * TRANSACTION starts a DBRow, and that element's children fill the row's columns. Buffered rows go
 * through doInsert, which prints them when a PrintWriter is set and writes and commits them when a
 * UserContext is set. Errors are kept in ex rather than thrown; once ex is set, row building and
 * database work stop, and the parser rethrows it after parsing.
 */
package ingen.oasis.cs.data;

import ingen.oasis.cs.data.tables.SQL;
import ingen.oasis.cs.data.tables.TableBase;
import ingen.oasis.cs.data.tables.TableFactory;

import istad.chs.UserContext;
import istad.sql.DBA;
import istad.sql.DBAListener;
import istad.util.StringExtras;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Stack;

import norian.util.Debug;
import norian.xml.io.IHandler;

public class OTXN_XMLHandler implements IHandler {

	/**
	 * Rows are buffered up to this count before a block is written and committed.
	 */
	public static final int BLOCK_INSERT_COUNT = 5000;

	IHandlerMonitor monitor;
	final String[] OTXN_ANY 			= { "OTXN", "*" };
	final String[] OTXN_TRANSACTION 	= { "OTXN", "TRANSACTION" };
	final String[] OTXN_TRANSACTION_ANY 	= { "OTXN", "TRANSACTION", "*" };
	final String[] OTXN_TRANSACTION_ANY_ANY = { "OTXN", "TRANSACTION", "*", "*" };

	/**
	 * Holds the open element names with the root first; isPath reads it, so endTag pops only after
	 * its checks.
	 */
	Stack<String> stack = new Stack<>();
	/**
	 * Text of the current element, cleared at every start tag; BYTE values may be spooled to a
	 * file.
	 */
	SuperBigStringBuilder sbsbValue = new SuperBigStringBuilder();

	OTXN tx;
	ArrayList<DBRow> alRows = new ArrayList<>();
	UserContext context;
	PrintWriter bw;
	Exception ex;

	TableBase table;
	/**
	 * Makes deleteCascade run only for the first block, so later blocks do not delete rows that
	 * earlier blocks inserted.
	 */
	boolean bDidDeletes = false;

	String strType;
	String strNull;


	public OTXN_XMLHandler(
			IHandlerMonitor monitor,
			OTXN tx,
			UserContext context,
			PrintWriter bw
			) {
		this.monitor = monitor;
		this.tx = tx;
		this.context = context;
		this.bw = bw;
	}


	public void setTableDefinition(
			String strTag
			) {
		// Only the first resolved table sticks; a later call leaves it unchanged.
		if( table == null ) {
			table = TableFactory.getInstance().getTable(strTag);

			// Child table names the factory does not know fall back to the listed parent table;
			// any other unknown name leaves table null.
			if( table == null && strTag != null ) {
				if( strTag.compareToIgnoreCase("CHSC_CONTACT_PHONE") == 0 )
					table = TableFactory.getInstance().getTable("CHSC_CONTACTS");
				else if( strTag.compareToIgnoreCase("CHSC_QuoteContact") == 0 )
					table = TableFactory.getInstance().getTable("CHSC_QUOTE");
				else if( strTag.compareToIgnoreCase("CHSC_POContact") == 0 )
					table = TableFactory.getInstance().getTable("CHSC_PO");
				else if( strTag.compareToIgnoreCase("CHSC_UserTokens") == 0 )
					table = TableFactory.getInstance().getTable("CHSC_USERS");
				else if( strTag.compareToIgnoreCase("BATCH_CYCLE") == 0 )
					table = TableFactory.getInstance().getTable("BATCH_JOB");
				else if( strTag.compareToIgnoreCase("CHSC_InvoiceLine") == 0 )
					table = TableFactory.getInstance().getTable("CHSC_INVOICE");
				else if( strTag.compareToIgnoreCase("CHSC_ProjectBidFollowup") == 0 )
					table = TableFactory.getInstance().getTable("CHSC_PROJECTBIDPACKAGE");
			}
		}
	}


	public TableBase getTableDefinition() {
		return table;
	}



	@Override
	public void parseStarted() throws Exception {
	}



	@Override
	public void startTag(
			String strTag
			) throws Exception {
		try {
			strType = null;
			strNull = null;
			sbsbValue.clear();
			stack.push(strTag);
			// A row element sits at depth three, for example OTXN, TRANSACTION, CHSC_QUOTE.
			if( isPath(OTXN_TRANSACTION_ANY) ) {
				if( ex == null ) {
					if( !alRows.isEmpty() ) {
						// The check runs before the new row is added: with 5000 rows buffered,
						// starting the 5001st writes and commits those 5000, and the new row
						// becomes the only one buffered.
						if( ((alRows.size() % BLOCK_INSERT_COUNT) == 0 ) ) {
							Debug.getInstance().log("INSERT - "+alRows.size()+" rows for "+tx.getDescription()+" from "+tx.getSendingDBID());
							doInsert();
							alRows.clear();
							if( monitor != null )
								monitor.loading( "INSERT - "+BLOCK_INSERT_COUNT+" rows for "+tx.getDescription() );
							context.commit();
						}
					}
					alRows.add( new DBRow( getTableDefinition(), strTag ) );
				}
			}
			else {
				if( isPath(OTXN_TRANSACTION) ) {
					// Starting a TRANSACTION element discards any rows left from before.
					alRows.clear();
				}
				else {
					if( isPath(OTXN_TRANSACTION_ANY_ANY) ) {
						// With neither output, only the header is wanted, so the first column
						// element ends parsing by an exception that the header-only OTXN
						// constructor catches.
						if( context == null && bw == null ) {
							throw(new UnsupportedOperationException("END OF DATA")); //intentional exit exception
						}
					}
				}
			}
		}
		catch(IOException exL) {
			ex = exL;
		}
	}



	@Override
	public void setAttribute(
			String strName,
			String strValue
			) throws Exception {
		if( strName != null ) {
			switch( strName ) {
				case "TYPE":
					strType = strValue;
					break;
				case "NULL":
					strNull = strValue;
					break;
			}
		}
	}




	@Override
	public void startData() throws Exception {
	}



	@Override
	public void addData(
			char ch
			) throws Exception {
		try {
			sbsbValue.append(ch);
		}
		catch(IOException exL) {
			ex = exL;
		}
	}



	@Override
	public void endData() throws Exception {
	}



	@Override
	public void endTag(
			String strTag
			) throws Exception {
		try {
			if( ex == null ) {
				if( isPath(OTXN_ANY) ) {
					tx.setHeader(
						strTag,
						sbsbValue.toString()
						);
					// The table definition is taken from the TransactionTable header, so that
					// header must come before the rows, as createFile writes it.
					if( strTag.equals("TransactionTable") )
						setTableDefinition(sbsbValue.toString());
				}
				else {
					if( isPath(OTXN_TRANSACTION_ANY_ANY) ) {
						if( !alRows.isEmpty() ) {
							DBRow row = alRows.get( alRows.size()-1 );
							// A NULL attribute of "1" stores null whatever the text; a BYTE value
							// spooled to a file is handed over as that file.
							if( StringExtras.isEqualNULL(strNull,"1") ) {
								row.setValue(strTag,strType,null);
							}
							else {
								if( sbsbValue.isFile() && strType.equals("BYTE") ) {
									row.setByteFileValue(strTag,sbsbValue.getAndCloseFile());
								}
								else {
									row.setValue(strTag,strType,sbsbValue.toString());
								}
							}
						}
					}
					else {
						if( isPath(OTXN_TRANSACTION) ) {
							// The end of TRANSACTION writes the last partial block.
							if( !alRows.isEmpty() )
								doInsert();
						}
					}
				}
			}
		}
		catch(Exception exNew) {
			ex = exNew;
		}
		// Pops even after a failure, so the stack stays aligned with the document.
		stack.pop();
	}




	@Override
	public void parseStopped() throws Exception {
		// A deleted transaction has no TRANSACTION element, so this final call is where its delete
		// runs; for other files the rows are already written and alRows is empty.
		doInsert();
	}


	void doInsert() {

		//this code is for the printing process
		if( !alRows.isEmpty() ) {
			if( bw != null ) {
				TableBase tbl=null;
				for( DBRow row : alRows ) {
					// Uses the first row whose table name resolves, and that one table prints all
					// buffered rows.
					tbl = TableFactory.getInstance().getTable(row.getTable());
					if(tbl!=null) break;
				}
				if(tbl!=null)
					tbl.print(bw,alRows);
			}
		}

		//this code is for the transfer into other databases
		if( context != null && ex == null ) {
			try {
				// Runs on every call while the transaction is marked deleted, regardless of
				// buffered rows.
				if( tx.isDeleted() ) {
					TableBase tbl = TableFactory.getInstance().getTable(tx.getTransactionTable());
					if( tbl != null )
						tbl.deleteExistingWithSubTables(
							context.getAnyConnection(),
							tx.getTransactionDBID(),
							tx.getTransactionID(),
							tx.getAttachmentID()
							);
					System.gc();
					tx.bDidQuery=true;
				}
				else {
					if( !alRows.isEmpty() ) {
						TableBase tbl = getTableDefinition();
						// For SQL-type tables, the text buffered since the latest start tag is run
						// as a script instead of inserting rows.
						if( tbl instanceof SQL ) {
							DBA.runDBScript(
								context.getAnyConnection(),
								new DBAListener() {
					
									@Override
									public boolean isOk(String string) {
										Debug.getInstance().log("SQL: "+string);
										return true;
									}
								},
								new ByteArrayInputStream(sbsbValue.toString().getBytes())
								);
						}
						else {

							tbl.fixData(alRows);

							if( !bDidDeletes ) {
								bDidDeletes = true;
								alRows.get(0).deleteCascade(context.getAnyConnection());
							}

							for( DBRow row : alRows ) {
								row.insert(context.getAnyConnection());

								// Per-item commit applies only where the table asks for it;
								// otherwise the block commits once below.
								if( tbl.isPerItemCommit() ) {
									context.commit();
								}
							}
						}
						System.gc();
						tx.bDidQuery=true;
					}
				}
				context.commit();
			}
			catch(Exception exNew) {
				// The failure is kept for the parser to rethrow; a failed rollback is only logged.
				ex = exNew;
				try {
					context.rollback();
				}
				catch( SQLException exR ) {
					Debug.getInstance().log("ROLLBACK FAILED!");
				}
			}

		}

		// Cleared on every path, including after errors and print-only runs.
		alRows.clear();
	}




	public Exception getException() {
		return ex;
	}


	/**
	 * True only when the stack depth equals the pattern length and each entry other than "*"
	 * equals the name at that position; for example, OTXN, TRANSACTION, CHSC_QUOTE matches
	 * OTXN_TRANSACTION_ANY but not OTXN_TRANSACTION_ANY_ANY.
	 */
	boolean isPath(
			String[] strs
			) {
		boolean bGood = strs.length == stack.size();
		if( bGood ) {
			for( int nIndex=0; nIndex < strs.length; nIndex++ ) {
				if( !strs[nIndex].equals("*") && !strs[nIndex].equals( stack.get(nIndex)) )
					bGood = false;
			}
		}
		return bGood;
	}


	public int getPriority() {
		int n=0;
		// Returns 0 when no table definition was resolved.
		TableBase tbl = getTableDefinition();
		if( tbl != null )
			n = tbl.getPriority();
		return n;
	}
}
