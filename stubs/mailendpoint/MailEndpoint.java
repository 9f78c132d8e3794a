/*
 * Stand-in for the mail server behind CheckForPwdActivity's url (not the real server, which
 * can't be had here): a small HTTP endpoint on this machine. A POST with the form fields email
 * and password delivers one mail, telling that address its password, into a local mailbox folder
 * (one .eml file a mail), and answers 200.
 * Start: java -cp target/classes mailendpoint.MailEndpoint PORT MAILBOX_FOLDER
 */
package mailendpoint;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

public class MailEndpoint {

	public static HttpServer start(int port, final File mailbox) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/", new HttpHandler() {
			@Override
			public void handle(HttpExchange exchange) throws IOException {
				Map<String, String> form = parseForm(exchange.getRequestBody());
				String email = form.get("email");
				if (email == null || email.isEmpty()) {
					answer(exchange, 400, "email missing");
					return;
				}
				deliver(mailbox, email, form.get("password"));
				answer(exchange, 200, "Mail sent to " + email);
			}
		});
		server.start();
		return server;
	}

	static Map<String, String> parseForm(InputStream in) throws IOException {
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		byte[] buf = new byte[1024];
		for (int n; (n = in.read(buf)) != -1; ) {
			body.write(buf, 0, n);
		}
		Map<String, String> form = new HashMap<>();
		for (String pair : body.toString("UTF-8").split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
			}
		}
		return form;
	}

	static synchronized void deliver(File mailbox, String email, String password) throws IOException {
		mailbox.mkdirs();
		File mail = new File(mailbox, (mailbox.list().length + 1) + ".eml");
		try (OutputStream out = new FileOutputStream(mail)) {
			out.write(("To: " + email + "\nSubject: Your password\n\nYour password is: " + password + "\n").getBytes("UTF-8"));
		}
	}

	static void answer(HttpExchange exchange, int status, String text) throws IOException {
		byte[] body = text.getBytes("UTF-8");
		exchange.sendResponseHeaders(status, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}

	public static void main(String[] args) throws IOException {
		HttpServer server = start(Integer.parseInt(args[0]), new File(args[1]));
		System.out.println("Mail endpoint: http://127.0.0.1:" + server.getAddress().getPort()
				+ "/index.php/email/send_email/ delivering into " + args[1]);
	}
}
