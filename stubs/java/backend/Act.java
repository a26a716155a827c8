package backend;

import com.google.gson.JsonObject;

/** One backend act: reads the request, works on the store, returns the reply {code, message, data}. */
public interface Act {
	JsonObject handle(Req req, Store store);
}
