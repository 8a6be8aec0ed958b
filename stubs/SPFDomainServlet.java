// Stand-in for the SPF domain service of the larger program (SPFDomainServlet behind HAProxy03),
// which can't be had here. Run: java stubs/SPFDomainServlet.java <domains file>
// It listens on 127.0.0.1:8000 and answers a POST to /candidate/servlet/SPFDomainServlet, whose
// body is a serialized request object, with a serialized Hashtable<String, Boolean> read from the
// domains file (one "domain true|false" a line), or with the exception when the file can't be read.

import com.sun.net.httpserver.HttpServer;

import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Hashtable;

public class SPFDomainServlet {
	public static void main(String[] args) throws Exception {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 8000), 0);
		server.createContext("/candidate/servlet/SPFDomainServlet", exchange -> {
			Object answer;
			try {
				new ObjectInputStream(exchange.getRequestBody()).readObject();
				Hashtable<String, Boolean> domains = new Hashtable<>();
				for (String line : Files.readAllLines(Paths.get(args[0]))) {
					String[] parts = line.trim().split("\\s+");
					if (parts.length == 2)
						domains.put(parts[0], Boolean.valueOf(parts[1]));
				}
				answer = domains;
			} catch (Exception e) {
				answer = e;
			}
			exchange.sendResponseHeaders(200, 0);
			ObjectOutputStream out = new ObjectOutputStream(exchange.getResponseBody());
			out.writeObject(answer);
			out.close();
		});
		server.start();
		System.out.println("SPFDomainServlet stand-in on 127.0.0.1:8000, domains from " + args[0]);
	}
}
