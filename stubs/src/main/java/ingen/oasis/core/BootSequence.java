// Stand-in for the host's boot sequence.
package ingen.oasis.core;

import ingen.oasis.core.awi.IBootSequence;

public class BootSequence implements IBootSequence
{
}
