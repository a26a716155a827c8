package backend;

import java.util.Map;

/** Acts of the receptions and approvals. */
public class ReceptionActs {

	public static void register(Map<String, Act> acts) {
	}
}
