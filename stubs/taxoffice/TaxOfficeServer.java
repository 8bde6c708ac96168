package taxoffice;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.StringReader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.UUID;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * STAND-IN of the tax office's e-filing server, which cannot be had: a small HTTP server on this
 * machine's loopback address for the program's submission client
 * (com.beltavia.dm.model.submission.client.ZH.SubmissionClient). It keeps the accounts given on the
 * command line, checks their passwords, holds sessions that expire after a time without use,
 * validates a submitted declaration (its required values present, its attachments readable) and
 * stores it with a receipt number under its store folder.
 * <p>
 * Two portals, /private/ and /professional/, each with the operations "login" and "submit";
 * requests and answers are java.util.Properties in their XML form, as the client describes.
 * <p>
 * Start: {@code java -cp target/classes taxoffice.TaxOfficeServer [--port 8765]
 * [--session-seconds 1200] [--store efiling-store] [--required PD.Name_ST,PD.Steuergemeinde] [--limit 10]
 * --account user:password:private|professional[:change-password|strong-auth|terms]...}; the
 * account's conditions make its login answer that the password must be changed, that a strong
 * authentication is needed or that the terms of use are not yet confirmed.
 */
public class TaxOfficeServer {

	private final HttpServer server;

	private final long sessionMillis;

	private final File store;

	private final List<String> required;

	private final int limit;

	/** user: password, portal, then the pending conditions of the account */
	private final Map<String, String[]> accounts = new HashMap<>();

	/** session: user, last use */
	private final Map<String, Object[]> sessions = new HashMap<>();

	private final Map<String, Integer> submissions = new HashMap<>();

	public TaxOfficeServer(int port, long sessionSeconds, File store, List<String> required, int limit) throws IOException {
		this.sessionMillis = sessionSeconds * 1000;
		this.store = store;
		this.required = required;
		this.limit = limit;
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/private/", exchange -> handle(exchange, "private"));
		server.createContext("/professional/", exchange -> handle(exchange, "professional"));
	}

	/**
	 * @param account user:password:portal, then any of change-password, strong-auth and terms
	 */
	public void addAccount(String account) {
		String[] parts = account.split(":");
		if (parts.length < 3) {
			throw new IllegalArgumentException("account must be user:password:portal[:condition...]: " + account);
		}
		accounts.put(parts[0], Arrays.copyOfRange(parts, 1, parts.length));
	}

	public void start() {
		server.start();
	}

	public void stop() {
		server.stop(0);
	}

	public int getPort() {
		return server.getAddress().getPort();
	}

	private void handle(HttpExchange exchange, String portal) throws IOException {
		String path = exchange.getRequestURI().getPath();
		String operation = path.substring(path.lastIndexOf('/') + 1);
		byte[] body;
		try (InputStream in = exchange.getRequestBody()) {
			body = in.readAllBytes();
		}
		Properties answer;
		if (!"POST".equals(exchange.getRequestMethod()) || !(operation.equals("login") || operation.equals("submit"))) {
			exchange.sendResponseHeaders(404, -1);
			exchange.close();
			return;
		}
		Properties request = new Properties();
		try {
			request.loadFromXML(new ByteArrayInputStream(body));
			synchronized (this) {
				answer = operation.equals("login") ? login(request, portal) : submit(request);
			}
		} catch (IOException e) {
			answer = error("INVALID_DATA", "Les donn\u00e9es transmises sont illisibles.");
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		answer.storeToXML(out, null, "UTF-8");
		exchange.getResponseHeaders().set("Content-Type", "application/xml; charset=UTF-8");
		exchange.sendResponseHeaders(200, out.size());
		try (OutputStream os = exchange.getResponseBody()) {
			os.write(out.toByteArray());
		}
	}

	private Properties login(Properties request, String portal) {
		String user = request.getProperty("user", "");
		String password = request.getProperty("password", "");
		if (user.isEmpty() || password.isEmpty()) {
			return error("LOGIN_ERROR", "Le nom d'utilisateur et le mot de passe sont requis.");
		}
		String[] account = accounts.get(user);
		if (account == null || !account[1].equals(portal)) {
			return error("LOGIN_FAILED", "Aucun compte " + portal + " n'existe pour l'utilisateur " + user + ".");
		}
		if (!account[0].equals(password)) {
			return error("INVALID_PASSWORD", "Le mot de passe est incorrect.");
		}
		List<String> conditions = Arrays.asList(account).subList(2, account.length);
		if (conditions.contains("strong-auth")) {
			return error("STRONG_AUTH_NEEDED", "Ce compte exige une authentification forte. Connectez-vous au Guichet Unique.");
		}
		if (conditions.contains("change-password")) {
			return error("PASSWORD_CHANGE_REQUIRED", "Votre mot de passe doit \u00eatre chang\u00e9 sur le Guichet Unique avant la transmission.");
		}
		if (conditions.contains("terms")) {
			return error("TERMS_OF_USE_NOT_CONFIRMED", "Les conditions d'utilisation du Guichet Unique n'ont pas encore \u00e9t\u00e9 accept\u00e9es.");
		}
		String session = UUID.randomUUID().toString();
		sessions.put(session, new Object[] { user, System.currentTimeMillis() });
		Properties answer = new Properties();
		answer.setProperty("session", session);
		return answer;
	}

	private Properties submit(Properties request) {
		Object[] session = sessions.get(request.getProperty("session", ""));
		long now = System.currentTimeMillis();
		if (session == null || now - (Long) session[1] > sessionMillis) {
			sessions.remove(request.getProperty("session", ""));
			return error("SESSION_EXPIRED", "Votre session a expir\u00e9. Veuillez vous reconnecter.");
		}
		session[1] = now;
		String user = (String) session[0];

		// The declaration is the program's forms export: every element without child elements
		// that has an id is a value, its text the value's text.
		String text = request.getProperty("declaration", "");
		Map<String, String> declaration = new HashMap<>();
		try {
			NodeList elements = DocumentBuilderFactory.newInstance().newDocumentBuilder()
					.parse(new InputSource(new StringReader(text))).getElementsByTagName("*");
			for (int i = 0; i < elements.getLength(); i++) {
				Element element = (Element) elements.item(i);
				String value = element.getTextContent().trim();
				if (element.hasAttribute("id") && element.getElementsByTagName("*").getLength() == 0 && !value.isEmpty()) {
					declaration.put(element.getAttribute("id"), value);
				}
			}
		} catch (ParserConfigurationException | SAXException | IOException e) {
			return error("INVALID_DATA", "La d\u00e9claration transmise est illisible.");
		}
		if (declaration.isEmpty()) {
			return error("INVALID_DATA", "La d\u00e9claration transmise ne contient aucune valeur.");
		}

		Map<String, byte[]> attachments = new HashMap<>();
		List<String> causes = new ArrayList<>();
		for (int n = 1; request.getProperty("attachment." + n + ".name") != null; n++) {
			String name = request.getProperty("attachment." + n + ".name");
			byte[] data;
			try {
				data = Base64.getDecoder().decode(request.getProperty("attachment." + n + ".data", ""));
			} catch (IllegalArgumentException e) {
				causes.add(name + " : le contenu est illisible.");
				continue;
			}
			if (data.length == 0) {
				causes.add(name + " : le fichier est vide.");
			} else if (!isReadableDocument(data)) {
				causes.add(name + " : ce n'est pas un fichier PDF, JPEG, PNG ou TIFF.");
			} else {
				attachments.put(new File(name).getName(), data);
			}
		}
		if (!causes.isEmpty()) {
			Properties answer = error("IMPORT", "Des justificatifs n'ont pas pu \u00eatre import\u00e9s.");
			for (int i = 0; i < causes.size(); i++) {
				answer.setProperty("cause." + (i + 1), causes.get(i));
			}
			answer.setProperty("description", "Joignez des fichiers PDF, JPEG, PNG ou TIFF lisibles, puis transmettez \u00e0 nouveau.");
			return answer;
		}

		int missing = 0;
		Properties answer = error("VALIDATION", "La d\u00e9claration est incompl\u00e8te.");
		for (String key : required) {
			if (!declaration.containsKey(key)) {
				missing++;
				answer.setProperty("problem." + missing + ".field", key);
				answer.setProperty("problem." + missing + ".message", "La valeur " + key + " est obligatoire.");
			}
		}
		if (missing > 0) {
			return answer;
		}

		int count = submissions.getOrDefault(user, 0);
		if (count >= limit) {
			return error("INSTANCE_LIMIT_REACHED", "Ce compte a d\u00e9j\u00e0 transmis le nombre maximal de " + limit + " d\u00e9clarations.");
		}

		String receipt;
		try {
			receipt = storeDeclaration(text, attachments);
		} catch (IOException e) {
			return error("SERVER_PROBLEM", "La d\u00e9claration n'a pas pu \u00eatre enregistr\u00e9e. R\u00e9essayez plus tard.");
		}
		submissions.put(user, count + 1);
		answer = new Properties();
		answer.setProperty("receipt", receipt);
		return answer;
	}

	/**
	 * PDF, JPEG, PNG or TIFF, known by the first bytes of the file.
	 */
	private static boolean isReadableDocument(byte[] data) {
		return startsWith(data, '%', 'P', 'D', 'F') || startsWith(data, 0xFF, 0xD8, 0xFF)
				|| startsWith(data, 0x89, 'P', 'N', 'G') || startsWith(data, 'I', 'I', 42, 0)
				|| startsWith(data, 'M', 'M', 0, 42);
	}

	private static boolean startsWith(byte[] data, int... head) {
		if (data.length < head.length) {
			return false;
		}
		for (int i = 0; i < head.length; i++) {
			if ((data[i] & 0xFF) != head[i]) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Writes the declaration and its attachments into a new folder of the store, named after the
	 * receipt number: the year and the next free number of that year.
	 */
	private String storeDeclaration(String declaration, Map<String, byte[]> attachments) throws IOException {
		int year = Calendar.getInstance().get(Calendar.YEAR);
		File folder;
		int number = 0;
		do {
			number++;
			folder = new File(store, String.format("NE-%d-%06d", year, number));
		} while (folder.exists());
		if (!folder.mkdirs()) {
			throw new IOException("cannot create " + folder);
		}
		Files.write(new File(folder, "declaration.xml").toPath(), declaration.getBytes(StandardCharsets.UTF_8));
		for (Map.Entry<String, byte[]> attachment : attachments.entrySet()) {
			Files.write(new File(folder, attachment.getKey()).toPath(), attachment.getValue());
		}
		return folder.getName();
	}

	private static Properties error(String code, String message) {
		Properties answer = new Properties();
		answer.setProperty("error", code);
		answer.setProperty("message", message);
		return answer;
	}

	public static void main(String[] args) throws IOException {
		int port = 8765;
		long sessionSeconds = 1200;
		File store = new File("efiling-store");
		List<String> required = new ArrayList<>();
		int limit = 10;
		List<String> accounts = new ArrayList<>();
		for (int i = 0; i + 1 < args.length; i += 2) {
			switch (args[i]) {
			case "--port":
				port = Integer.parseInt(args[i + 1]);
				break;
			case "--session-seconds":
				sessionSeconds = Long.parseLong(args[i + 1]);
				break;
			case "--store":
				store = new File(args[i + 1]);
				break;
			case "--required":
				required.addAll(Arrays.asList(args[i + 1].split(",")));
				break;
			case "--limit":
				limit = Integer.parseInt(args[i + 1]);
				break;
			case "--account":
				accounts.add(args[i + 1]);
				break;
			default:
				throw new IllegalArgumentException("unknown option " + args[i]);
			}
		}
		if (required.isEmpty()) {
			// The taxpayer's name and tax commune of the declaration's personal data page.
			required.addAll(Arrays.asList("PD.Name_ST", "PD.Steuergemeinde"));
		}
		TaxOfficeServer server = new TaxOfficeServer(port, sessionSeconds, store, required, limit);
		for (String account : accounts) {
			server.addAccount(account);
		}
		server.start();
		System.out.println("Tax office stand-in: http://localhost:" + server.getPort() + "/private/ and /professional/, "
				+ accounts.size() + " account(s), store " + store.getAbsolutePath());
	}
}
