/*
 * Holds one row as column-to-value and column-to-type maps for a named table and writes it with a
 * prepared INSERT. Values arrive as text with a type tag or as an encoded file, and are converted
 * to the form the insert binds. A column is dropped when an attached TableBase rejects it. Names
 * are upper-cased and column names are trimmed, so every lookup must use the same normalization.
 */
package ingen.oasis.cs.data;

import ingen.oasis.cs.data.tables.TableBase;

import istad.sql.DBObject;

import java.io.File;
import java.io.FileInputStream;
import java.math.BigDecimal;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Set;

import norian.io.TempFile;
import norian.util.DateUtil;
import norian.util.Debug;
import norian.util.Internet;
import norian.util.NString;

public class DBRow
{
	static final int TYPE_STRING  = 1;
	static final int TYPE_NUMERIC = 2;
	static final int TYPE_BINARY  = 4;
	static final int TYPE_DATE    = 5;
	
	String							strTable;
	/**
	 * Column to value: a String for STRING and NUMERIC, a Timestamp for DATE, and a byte[] or temp
	 * File for binary.
	 */
	HashMap<String, Object>			mapValue = new HashMap<>();
	/**
	 * Column to one of the TYPE_ codes; columns missing here are left out of insert.
	 */
	HashMap<String, Integer>		mapType  = new HashMap<>();
	/**
	 * May be null, in which case every column is accepted and deleteCascade does nothing.
	 */
	TableBase						table;

	public DBRow(TableBase table, String strTable)
	{
		this.strTable = strTable.toUpperCase();
		this.table	  = table;
	}

	public String getTable()
	{
		return strTable;
	}
	
	public Set<String> getColumns()
	{
		return mapValue.keySet();
	}
	
	public void setByteFileValue(String strColumn, File file) throws Exception
	{
		strColumn = strColumn.toUpperCase().trim();

		if ((table == null) || table.isGoodColumn(strTable, strColumn))
		{
			mapType.put(strColumn, TYPE_BINARY);
			if (file == null)
			{
				mapValue.put(strColumn, null);
			}
			else
			{
				// The decoded bytes go to a new temp file, and the caller's file is deleted
				// whether decoding succeeds or not.
				File fileTranslated = TempFile.createTempFile("CSNetwork_DBRow.bin");
				try
				{
					Internet.denormalizeByte(fileTranslated, file);
					mapValue.put(strColumn, fileTranslated);
				}
				catch (Exception ex)
				{
					// On a decoding failure the temp file is removed and the exception is
					// swallowed. The column is left typed but without a value, so insert skips it.
					fileTranslated.delete();
				}
				finally
				{
					file.delete();
				}
			}
		}
	}
	
	public void setValue(String strColumn, String strType, String strValue) throws Exception
	{
		strColumn = strColumn.toUpperCase().trim();

		if ((table == null) || table.isGoodColumn(strTable, strColumn))
		{
			switch (strType)
			{
				// Numbers stay as text here and become BigDecimal only when insert or
				// getQuotedValue runs.
				case "NUMERIC":
				{
					mapType.put(strColumn, TYPE_NUMERIC);
					mapValue.put(strColumn, strValue);
					break;
				}
				case "STRING":
				{
					mapType.put(strColumn, TYPE_STRING);
					mapValue.put(strColumn, strValue);
					break;
				}
				case "DATE":
				{
					mapType.put(strColumn, TYPE_DATE);
						
					if (strValue != null)
					{
						Date date = istad.util.Internet.getDate(strValue);
						// Wrapped as a Timestamp because insert casts DATE values to Timestamp.
						date = new Timestamp(date.getTime());					
						mapValue.put(strColumn, date);
					}
					else
					{
						mapValue.put(strColumn, null);
					}
					break;
				}
				case "BYTE":
				{
					mapType.put(strColumn, TYPE_BINARY);
						
					if (strValue != null)
					{
						byte[] bytes = Internet.denormalizeByte(strValue);
						mapValue.put(strColumn, bytes);
					}
					else
					{
						mapValue.put(strColumn, null);
					}
					break;
				}
				default:
				{
					// Unknown type tags are logged and raised; a null strType throws
					// NullPointerException from the switch itself.
					Debug.getInstance().log("Bad type " + strType);
					throw new Exception("Bad type " + strType);
				}
			}
		}
	}
	
	public Object getRawValue(String strColumn)
	{
		return mapValue.get(strColumn.toUpperCase().trim());
	}
	
	/**
	 * Stores the value without setting a type, so insert ignores the column and getQuotedValue
	 * quotes it as a String.
	 */
	public void setRawValue(String strColumn, Object value)
	{
		mapValue.put(strColumn.toUpperCase().trim(), value);		
	}
	
	public boolean isValueNULL(String strColumn)
	{
		boolean bNULL = false;
		Object  value = getRawValue(strColumn);
		if (value == null)
		{
			bNULL = true;
		}
		return bNULL;
	}

	public boolean isValueNULLOrBlank(String strColumn)
	{
		boolean bNULL = false;
		Object  value = getRawValue(strColumn);
		if (value == null)
		{
			bNULL = true;
		}
		else if (value instanceof String)
		{
			String str = (String) value;
			bNULL = NString.blank(str);
		}
		return bNULL;
	}

	public void deleteCascade(Connection conn) throws Exception
	{
		if (table != null)
		{
			table.deleteExisting(conn, this);
		}
	}

	public void insert(Connection conn) throws Exception
	{
		StringBuilder sbColumns = new StringBuilder();
		StringBuilder sbEscapes = new StringBuilder();
		boolean 	  bFirst    = true;
		
		// Placeholders are built in the HashMap's key order, and the binding loop below walks the
		// same unchanged key set, so the nth "?" matches the nth bound value.
		for (String str : mapValue.keySet())
		{
			if (mapType.get(str) != null)
			{
				if (!bFirst) 
				{
					sbColumns.append(",");
					sbEscapes.append(",");
				}
				else
				{
					bFirst = false;
				}
				
				// Names are double-quoted, so the database matches them case-sensitively against
				// the upper-cased form.
				sbColumns.append("\"");
				sbColumns.append(str);
				sbColumns.append("\"");
				sbEscapes.append("?");
			}
		}
		
		ArrayList<File> alFiles = new ArrayList<>();
		ArrayList<FileInputStream> alStreams = new ArrayList<>();
		
		String strQuery = "INSERT INTO " + strTable + "(" + sbColumns.toString() + ") VALUES (" + sbEscapes.toString() + ")";
		String strData = "";
		try (PreparedStatement stmt = conn.prepareStatement(strQuery))
		{
			int nCol = 1;
			for (String str: this.getColumns())
			{
				Object oValue = mapValue.get(str);
				if (mapType.get(str) != null)
				{
					switch (mapType.get(str))
					{
						case TYPE_STRING:
						{
							String strT = (String) oValue;
							strData += nCol + " = " + strT + "\n";
							stmt.setString(nCol++, strT);
							break;
						}
						case TYPE_DATE:
						{
							Timestamp ts = (Timestamp) oValue;
							if (!DateUtil.isValidDate(ts))
								ts = null;
							strData += nCol + " = " + ts + "\n";
							stmt.setTimestamp(nCol++, ts);
							break;
						}
						case TYPE_NUMERIC:
						{
							BigDecimal bd;
							if (oValue == null)
								bd = null;
							else
								bd = new BigDecimal((String) oValue);
							strData += nCol + " = " + bd + "\n";
							stmt.setBigDecimal(nCol++, bd);
							break;
						}
						case TYPE_BINARY:
						{
							// A File from setByteFileValue is streamed as a blob, and both the
							// file and its stream are recorded for cleanup in finally.
							if (oValue instanceof File)
							{
								File file = (File) oValue;
								alFiles.add(file);
								FileInputStream fis = new FileInputStream(file);
								alStreams.add(fis);
								stmt.setBlob(nCol++, fis);
							}
							else
							{
								stmt.setBytes(nCol++, (byte[]) oValue);
							}
							strData += nCol + " = (blob)\n";
							break;
						}
					}
				}
			}
			
			try
			{
				stmt.execute();
			}
			catch (SQLException ex)
			{					
				String str = ex.toString().toUpperCase();
				// Errors that mention a primary key or unique constraint are logged as warnings
				// and not rethrown. Inserting a row that already exists therefore keeps the
				// existing row and returns normally.
				if ((str.contains("PRIMARY KEY")) ||
					(str.contains("UNIQUE CONSTRAINT")))
				{
					Debug.getInstance().log("WARNING - PRIMARY KEY: " + ex);
				}
				else
				{
					Debug.getInstance().log("Error running SQL: " + strQuery);
					Debug.getInstance().log("  SQL data: " + strData);
					throw ex;
				}
			}
		}
		catch (Exception ex)
		{
			// Logs the query and each column value before rethrowing any failure, including
			// failures during binding.
			Debug.getInstance().log(strQuery);
			for (String str: this.getColumns())
			{
				Object oValue = mapValue.get(str);
				Debug.getInstance().log("  ? " + str + " ==> " + oValue);
			}
			throw ex;
		}
		finally
		{
			// Temp files from setByteFileValue are closed and removed once the insert has run, or failed.
			for (FileInputStream fis : alStreams)
			{
				fis.close();
			}
			for (File file : alFiles)
			{
				file.delete();
			}
		}
	}
	
	public String getQuotedValue(Connection conn, String strCol) throws Exception
	{
		String strValue = null;
		strCol = strCol.trim().toUpperCase();
		Object oValue = mapValue.get(strCol);
		// A column without a type, such as one set through setRawValue, is quoted as a String.
		if (mapType.get(strCol) == null)
		{
			strValue = DBObject.quote((String) oValue);
		}
		else
		{
			switch(mapType.get(strCol))
			{
				case TYPE_STRING:
				{
					strValue = DBObject.quote((String) oValue);
					break;
				}
				case TYPE_NUMERIC:
				{
					// A null number yields a Java null rather than the text NULL; other numbers
					// print without an exponent, so "1E+3" becomes "1000" and "007.50" becomes
					// "7.50".
					if (oValue == null)
						strValue = null;
					else
						strValue = new BigDecimal((String) oValue).toPlainString();
					break;
				}
				case TYPE_DATE:
				{
					Date ds = (Date) oValue;
					strValue = DBObject.quote(conn, ds);
					break;
				}
				case TYPE_BINARY:
				{ 
					// setByteFileValue keeps the bytes in a file.
					byte[] bytes = (oValue instanceof File) ? Files.readAllBytes(((File) oValue).toPath()) : (byte[]) oValue;
					strValue = DBObject.quote(conn, bytes);
					break;
				}
				default:
					throw new Exception("Bad type");
			}
		}
		return strValue;
	}
}
