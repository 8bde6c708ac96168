package com.beltavia.dm.model.submission.client.ZH;

import com.beltavia.dm.model.INetProxyData;
import com.beltavia.dm.model.submission.client.ZH.exceptions.WSDeadlineExtensionsDisabledException;
import com.beltavia.dm.model.submission.client.ZH.exceptions.WSImportException;
import com.beltavia.dm.model.submission.client.ZH.exceptions.WSInvalidDataException;
import com.beltavia.dm.model.submission.client.ZH.exceptions.WSInvalidPasswordException;
import com.beltavia.dm.model.submission.client.ZH.exceptions.WSLoginException;
import com.beltavia.dm.model.submission.client.ZH.exceptions.WSLoginFailedException;
import com.beltavia.dm.model.submission.client.ZH.exceptions.WSPasswordChangeRequiredException;
import com.beltavia.dm.model.submission.client.ZH.exceptions.WSServerProblemException;
import com.beltavia.dm.model.submission.client.ZH.exceptions.WSSessionExpiredException;
import com.beltavia.dm.model.submission.client.ZH.exceptions.WSSteInstanceLimitReachedException;
import com.beltavia.dm.model.submission.client.ZH.exceptions.WSStrongAuthNeededException;
import com.beltavia.dm.model.submission.client.ZH.exceptions.WSTechnicalException;
import com.beltavia.dm.model.submission.client.ZH.exceptions.WSTermsOfUseNotConfirmedException;
import com.beltavia.dm.model.submission.client.ZH.exceptions.WSValidationException;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.Authenticator;
import java.net.InetSocketAddress;
import java.net.PasswordAuthentication;
import java.net.ProxySelector;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.Properties;

/**
 * Client of the tax office's e-filing service: logs in, keeps the session and submits a
 * declaration with its attachments.
 * <p>
 * Requests and answers are {@link Properties} in their XML form, posted to the operations "login"
 * and "submit" below the base address (the settings' efiling.url.private or
 * efiling.url.professional). An answer without "error" succeeds; otherwise "error" holds the code
 * that is mapped to one of the WS* exceptions, and "message" the text shown to the user. Lists in
 * an answer are numbered from 1: cause.n, problem.n.field and problem.n.message.
 */
public class SubmissionClient {

	private final URI baseUri;

	private final HttpClient http;

	/** The session of the last successful login; null before it and after it expired. */
	private String session;

	public SubmissionClient(String baseUrl, final INetProxyData proxy) {
		this.baseUri = URI.create(baseUrl.endsWith("/") ? baseUrl : baseUrl + "/");
		HttpClient.Builder builder = HttpClient.newBuilder().connectTimeout(Duration.ofSeconds(30));
		if (proxy != null && proxy.isUsingProxy() && proxy.getProxyHost() != null && !proxy.getProxyHost().isEmpty()) {
			builder.proxy(ProxySelector.of(new InetSocketAddress(proxy.getProxyHost(), proxy.getProxyPort())));
			if (proxy.isAuthenticating()) {
				builder.authenticator(new Authenticator() {
					@Override
					protected PasswordAuthentication getPasswordAuthentication() {
						// Only the proxy is answered; the service itself uses its own login.
						return getRequestorType() == RequestorType.PROXY
								? new PasswordAuthentication(proxy.getProxyUser(), proxy.getProxyPassword())
								: null;
					}
				});
			}
		}
		this.http = builder.build();
	}

	public boolean isLoggedIn() {
		return session != null;
	}

	/**
	 * Logs the user in and keeps the session for the following submissions.
	 */
	public void login(String user, char[] password) throws WSLoginException, WSLoginFailedException,
			WSInvalidPasswordException, WSPasswordChangeRequiredException, WSStrongAuthNeededException,
			WSTermsOfUseNotConfirmedException, WSServerProblemException, WSTechnicalException {
		Properties request = new Properties();
		request.setProperty("user", user);
		request.setProperty("password", new String(password));
		Properties answer = post("login", request);
		String code = answer.getProperty("error");
		String message = answer.getProperty("message", code);
		if (code == null) {
			session = answer.getProperty("session");
			if (session == null) {
				throw new WSTechnicalException("La r\u00e9ponse du Guichet Unique ne contient aucune session.");
			}
			return;
		}
		switch (code) {
		case "LOGIN_FAILED":
			throw new WSLoginFailedException(message);
		case "INVALID_PASSWORD":
			throw new WSInvalidPasswordException(message);
		case "PASSWORD_CHANGE_REQUIRED":
			throw new WSPasswordChangeRequiredException(message);
		case "STRONG_AUTH_NEEDED":
			throw new WSStrongAuthNeededException(message);
		case "TERMS_OF_USE_NOT_CONFIRMED":
			throw new WSTermsOfUseNotConfirmedException(message);
		default:
			throw new WSLoginException(message);
		}
	}

	/**
	 * Submits the declaration (the program's forms export, UTF-8 XML) and its attachments (file
	 * name to content) in the current session.
	 *
	 * @return the receipt number the tax office gave the declaration
	 */
	public String submit(byte[] declaration, Map<String, byte[]> attachments)
			throws WSSessionExpiredException, WSImportException, WSValidationException, WSInvalidDataException,
			WSSteInstanceLimitReachedException, WSDeadlineExtensionsDisabledException, WSServerProblemException,
			WSTechnicalException {
		Properties request = new Properties();
		request.setProperty("session", session == null ? "" : session);
		request.setProperty("declaration", new String(declaration, StandardCharsets.UTF_8));
		int index = 0;
		for (Map.Entry<String, byte[]> attachment : attachments.entrySet()) {
			index++;
			request.setProperty("attachment." + index + ".name", attachment.getKey());
			request.setProperty("attachment." + index + ".data", Base64.getEncoder().encodeToString(attachment.getValue()));
		}
		Properties answer = post("submit", request);
		String code = answer.getProperty("error");
		String message = answer.getProperty("message", code);
		if (code == null) {
			String receipt = answer.getProperty("receipt");
			if (receipt == null) {
				throw new WSTechnicalException("La r\u00e9ponse du Guichet Unique ne contient aucun num\u00e9ro de quittance.");
			}
			return receipt;
		}
		switch (code) {
		case "SESSION_EXPIRED":
			session = null;
			throw new WSSessionExpiredException(message);
		case "IMPORT":
			List<String> causes = new ArrayList<>();
			for (int n = 1; answer.getProperty("cause." + n) != null; n++) {
				causes.add(answer.getProperty("cause." + n));
			}
			throw new WSImportException(message, causes, answer.getProperty("description"));
		case "VALIDATION":
			List<IValidationProblem> problems = new ArrayList<>();
			for (int n = 1; answer.getProperty("problem." + n + ".field") != null; n++) {
				problems.add(new Problem(answer.getProperty("problem." + n + ".field"),
						answer.getProperty("problem." + n + ".message", "")));
			}
			throw new WSValidationException(message, problems);
		case "INVALID_DATA":
			throw new WSInvalidDataException(message);
		case "INSTANCE_LIMIT_REACHED":
			throw new WSSteInstanceLimitReachedException(message);
		case "DEADLINE_EXTENSIONS_DISABLED":
			throw new WSDeadlineExtensionsDisabledException(message);
		default:
			throw new WSTechnicalException(message);
		}
	}

	/**
	 * Posts the request to the operation and reads the answer. A "SERVER_PROBLEM" answer, or an
	 * HTTP error without a readable answer, is the server's problem; failing to reach the server or
	 * to read its answer is a technical error.
	 */
	private Properties post(String operation, Properties request) throws WSServerProblemException, WSTechnicalException {
		HttpResponse<byte[]> response;
		try {
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			request.storeToXML(body, null, "UTF-8");
			HttpRequest httpRequest = HttpRequest.newBuilder(baseUri.resolve(operation))
					.header("Content-Type", "application/xml; charset=UTF-8")
					.POST(HttpRequest.BodyPublishers.ofByteArray(body.toByteArray())).build();
			response = http.send(httpRequest, HttpResponse.BodyHandlers.ofByteArray());
		} catch (IOException | IllegalArgumentException e) {
			throw new WSTechnicalException("Le Guichet Unique (" + baseUri + ") ne peut \u00eatre atteint : " + e);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
			throw new WSTechnicalException("La transmission a \u00e9t\u00e9 interrompue.");
		}
		Properties answer = new Properties();
		try {
			answer.loadFromXML(new ByteArrayInputStream(response.body()));
		} catch (IOException e) {
			if (response.statusCode() != 200) {
				throw new WSServerProblemException("HTTP " + response.statusCode(), null, e);
			}
			throw new WSTechnicalException("La r\u00e9ponse du Guichet Unique est illisible : " + e);
		}
		if ("SERVER_PROBLEM".equals(answer.getProperty("error"))) {
			throw new WSServerProblemException(answer.getProperty("message"), answer.getProperty("link"), null);
		}
		return answer;
	}

	private static final class Problem implements IValidationProblem {

		private final String field;

		private final String message;

		Problem(String field, String message) {
			this.field = field;
			this.message = message;
		}

		@Override
		public String getField() {
			return field;
		}

		@Override
		public String getMessage() {
			return message;
		}
	}
}
