package backend;

import java.util.Map;

/** Acts of the account screens. */
public class AccountActs {

	public static void register(Map<String, Act> acts) {
	}
}
