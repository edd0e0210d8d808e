// Stand-in for the norian XML row extractor: writes rows as <Table><COL TYPE="...">value</COL>...</Table>.
package norian.sql.xmls;

import istad.chs.DBAFieldFilter;

import java.io.PrintStream;
import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Types;

import norian.util.Internet;

public class XMLDataExtractor
{
	IProgressCallback callback;
	DBAFieldFilter filter;

	public void setProgressCallback(IProgressCallback callback)
	{
		this.callback = callback;
	}

	public void setFieldFilter(DBAFieldFilter filter)
	{
		this.filter = filter;
	}

	/**
	 * Returns the number of rows written.
	 */
	public int appendMatchingRowsInTable(PrintStream ps, Connection conn, String strTable, String strWhere) throws SQLException
	{
		int nCount = 0;
		try (Statement stmt = conn.createStatement(); ResultSet res = stmt.executeQuery("SELECT * FROM " + strTable + strWhere))
		{
			ResultSetMetaData md = res.getMetaData();
			while (res.next())
			{
				ps.print("<" + strTable + ">");
				for (int nCol = 1; nCol <= md.getColumnCount(); nCol++)
				{
					if (filter == null || filter.isOk(md, nCol))
						appendColumn(ps, res, md.getColumnName(nCol), nCol, md.getColumnType(nCol));
				}
				ps.println("</" + strTable + ">");
				nCount++;
				if (callback != null && nCount % callback.getNotifyAfterCount() == 0)
					callback.setRecordCount(nCount);
			}
		}
		return nCount;
	}

	void appendColumn(PrintStream ps, ResultSet res, String strCol, int nCol, int nType) throws SQLException
	{
		String strType;
		String strValue;
		switch (nType)
		{
			case Types.BINARY: case Types.VARBINARY: case Types.LONGVARBINARY: case Types.BLOB:
				strType = "BYTE";
				byte[] bytes = res.getBytes(nCol);
				strValue = bytes == null ? null : Internet.normalizeByte(bytes);
				break;
			case Types.DATE: case Types.TIME: case Types.TIMESTAMP: case Types.TIMESTAMP_WITH_TIMEZONE:
				strType = "DATE";
				java.sql.Timestamp ts = res.getTimestamp(nCol);
				strValue = ts == null ? null : istad.util.Internet.normalizeDate(ts);
				break;
			case Types.TINYINT: case Types.SMALLINT: case Types.INTEGER: case Types.BIGINT: case Types.DECIMAL:
			case Types.NUMERIC: case Types.REAL: case Types.FLOAT: case Types.DOUBLE: case Types.BIT: case Types.BOOLEAN:
				strType = "NUMERIC";
				BigDecimal bd = res.getBigDecimal(nCol);
				strValue = bd == null ? null : bd.toPlainString();
				break;
			default:
				strType = "STRING";
				strValue = res.getString(nCol);
		}
		if (strValue == null)
			ps.print("<" + strCol + " TYPE=\"" + strType + "\" NULL=\"1\"></" + strCol + ">");
		else
			ps.print("<" + strCol + " TYPE=\"" + strType + "\">" + istad.util.Internet.normalize(strValue) + "</" + strCol + ">");
	}
}
