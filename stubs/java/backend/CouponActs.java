package backend;

import java.util.Map;

/** Acts of the coupons and messages. */
public class CouponActs {

	public static void register(Map<String, Act> acts) {
	}
}
