// Stand-in for the host's command runner: java ingen.oasis.interapp.CLI COMMAND [arguments]. It boots the
// plug-ins found as services of ingen.oasis.core.IBoot, runs the class registered for the command and exits.
package ingen.oasis.interapp;

import ingen.oasis.core.BootSequence;
import ingen.oasis.core.IBoot;

import java.util.Arrays;
import java.util.HashMap;
import java.util.ServiceLoader;

public class CLI
{
	static HashMap<String, String> hmCommands = new HashMap<>();

	public static void addCLI(String strCommand, String strClassName)
	{
		hmCommands.put(strCommand.toUpperCase(), strClassName);
	}

	public static void main(String[] args) throws Exception
	{
		for (IBoot boot : ServiceLoader.load(IBoot.class))
			boot.registerFeatures(new BootSequence());
		String strClassName = args.length == 0 ? null : hmCommands.get(args[0].toUpperCase());
		if (strClassName == null)
		{
			System.err.println("Commands: " + hmCommands.keySet());
			System.exit(1);
		}
		Class.forName(strClassName).getMethod("main", String[].class).invoke(null, (Object) Arrays.copyOfRange(args, 1, args.length));
		System.exit(0);
	}
}
