// Stand-in for the host's login: the logged-in context.
package istad.chs;

public class UserLogin
{
	static UserContext context;

	public static UserContext getContext()
	{
		return context;
	}

	public static void setContext(UserContext uc)
	{
		context = uc;
	}
}
