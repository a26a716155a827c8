package backend;

import java.util.Map;

/** Acts of shop management. */
public class ShopActs {

	public static void register(Map<String, Act> acts) {
	}
}
