package com.quaderia.shared;

import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Calls a servlet with a Java-serialized object in the POST body and returns the object the
 * servlet serialized into its reply. A servlet that fails sends back the exception object.
 */
public class ServletTransporter {
	private String url;

	public ServletTransporter(String url) {
		this.url = url;
	}

	public Object transport(Object request) throws Exception {
		HttpURLConnection con = (HttpURLConnection) new URL(url).openConnection();
		con.setDoOutput(true);
		con.setRequestMethod("POST");
		ObjectOutputStream out = new ObjectOutputStream(con.getOutputStream());
		out.writeObject(request);
		out.close();
		ObjectInputStream in = new ObjectInputStream(con.getInputStream());
		try {
			return in.readObject();
		} finally {
			in.close();
			con.disconnect();
		}
	}
}
