// Stand-in for the host's plug-in start, second form.
package ingen.oasis.core.awi;

public interface IBoot
{
	public void registerFeatures(IBootSequence ibs);
}
