// Stand-in for the host's boot sequence, second form.
package ingen.oasis.core.awi;

public interface IBootSequence
{
}
