// Stand-in for the host's feature: a named command run on a selection.
package ingen.oasis.core;

public abstract class FeatureWrapper
{
	String strClass;
	String strName;
	String strVersion;
	String strDescription;
	Object oIcon;

	public FeatureWrapper(String strClass, String strName, String strVersion, String strDescription, Object oIcon)
	{
		this.strClass = strClass;
		this.strName = strName;
		this.strVersion = strVersion;
		this.strDescription = strDescription;
		this.oIcon = oIcon;
	}

	public abstract void action(FeatureAction action);
}
