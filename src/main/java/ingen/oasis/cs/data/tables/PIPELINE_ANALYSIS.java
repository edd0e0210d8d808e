/*
 * Maps pipeline analysis records stored in PIPELINE_ANALYSIS and PIPELINE_ANALYSIS_KEYCHAIN, keyed
 * by DBID plus AnalysisID and labelled with the RunDate column value.
 */
package ingen.oasis.cs.data.tables;

import java.util.HashMap;

public class PIPELINE_ANALYSIS extends TableBase
{

	@Override
	public String getDescription(HashMap<String, Object> values)
	{
		return "Analysis: " + values.get("RunDate");
	}

	@Override
	String getDescriptionColumn()
	{
		return "RunDate";
	}

	@Override
	public String[] getKeys()
	{
		String[] keys =
		{
			"DBID",
			"AnalysisID" };
		return keys;
	}

	@Override
	public String[] getTables()
	{
		String[] tables =
		{
			"PIPELINE_ANALYSIS",
			"PIPELINE_ANALYSIS_KEYCHAIN" };
		return tables;
	}

}
