package backend;

import java.util.Map;

/** Acts of registration and password recovery. */
public class RegisterActs {

	public static void register(Map<String, Act> acts) {
	}
}
