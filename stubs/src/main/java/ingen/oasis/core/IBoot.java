// Stand-in for the host's plug-in start.
package ingen.oasis.core;

public interface IBoot
{
	public void registerFeatures(BootSequence bs);
}
