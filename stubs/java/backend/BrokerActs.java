package backend;

import java.util.Map;

/** Acts of the broker area. */
public class BrokerActs {

	public static void register(Map<String, Act> acts) {
	}
}
