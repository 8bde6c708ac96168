package com.beltavia.dm.model.submission.client.ZH;

import com.beltavia.app.tool.InstanceContext;
import com.beltavia.core.domain.export.forms.jaxb.ObjectFactory;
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

import java.awt.GridLayout;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.text.MessageFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;

import unnamed.AbstractTaxData;
import unnamed.Attachment;
import unnamed.AttachmentSet;
import unnamed.AttachmentStore;
import unnamed.DocumentDialogSource;
import unnamed.EfilingAccessDialog;
import unnamed.ExportDialog;
import unnamed.LocaleResources;
import unnamed.ProxySettings;

/**
 * Submits the open declaration from the main window: asks for the access (private, professional or
 * later), logs in at that portal and submits the declaration's values and attachments, then shows
 * the receipt number or the tax office's answer. A submitted declaration is kept, under its receipt
 * number, in the document's submission history. The login is asked for when there is no session
 * yet, when the session expired, and again after a wrong password or an unknown user.
 */
public class EfilingSubmission {

	private static final Logger LOGGER = Logger.getLogger(EfilingSubmission.class.getName());

	/**
	 * One client per address and proxy, so that its session is kept from one submission to the
	 * next and a changed proxy is used at once.
	 */
	private static final Map<String, SubmissionClient> CLIENTS = new HashMap<>();

	private final InstanceContext context;

	public EfilingSubmission(InstanceContext context) {
		this.context = context;
	}

	public void run() {
		EfilingAccessDialog dialog = new EfilingAccessDialog(context);
		dialog.display();
		if (dialog.isCanceled() || dialog.isNoAccessSelected()) {
			return;
		}
		ProxySettings settings = new ProxySettings();
		settings.load();
		String url = dialog.isPrivateAccessSelected() ? settings.getPrivateEfilingUrl() : settings.getProfessionalEfilingUrl();
		String proxy = !settings.isUsingProxy() ? "" : settings.getProxyHost() + ":" + settings.getProxyPort()
				+ (settings.isAuthenticating() ? ":" + settings.getProxyUser() + ":" + Arrays.hashCode(settings.getProxyPassword()) : "");
		SubmissionClient client = CLIENTS.computeIfAbsent(url + " " + proxy, key -> new SubmissionClient(url, settings));

		AbstractTaxData data = context.getMainModule().getData();
		byte[] declaration;
		try {
			declaration = export(data);
		} catch (JAXBException e) {
			LOGGER.log(Level.WARNING, "declaration cannot be exported", e);
			show(text("ExportFailed") + "\n" + e, JOptionPane.ERROR_MESSAGE);
			return;
		}
		Map<String, byte[]> attachments = collectAttachments(data);
		String user = "";
		while (true) {
			try {
				if (!client.isLoggedIn()) {
					JTextField userField = new JTextField(user, 20);
					JPasswordField passwordField = new JPasswordField(20);
					JPanel panel = new JPanel(new GridLayout(0, 1));
					panel.add(new JLabel(text("User")));
					panel.add(userField);
					panel.add(new JLabel(text("Password")));
					panel.add(passwordField);
					if (JOptionPane.showConfirmDialog(context.getMainFrame(), panel, text("Title"), JOptionPane.OK_CANCEL_OPTION,
							JOptionPane.PLAIN_MESSAGE) != JOptionPane.OK_OPTION) {
						return;
					}
					user = userField.getText().trim();
					client.login(user, passwordField.getPassword());
				}
				String receipt = client.submit(declaration, attachments);
				keepSubmitted(data, receipt);
				show(text("Submitted", receipt), JOptionPane.INFORMATION_MESSAGE);
				return;
			} catch (WSInvalidPasswordException | WSLoginFailedException | WSSessionExpiredException e) {
				// The login is asked for again.
				show(text(e), JOptionPane.WARNING_MESSAGE);
			} catch (WSValidationException e) {
				StringBuilder text = new StringBuilder(text(e));
				for (IValidationProblem problem : e.getProblems()) {
					text.append("\n- ").append(problem.getField()).append(" : ").append(problem.getMessage());
				}
				show(text.toString(), JOptionPane.ERROR_MESSAGE);
				return;
			} catch (WSImportException e) {
				StringBuilder text = new StringBuilder(text(e));
				for (String cause : e.getCauses()) {
					text.append("\n- ").append(cause);
				}
				if (e.getDescription() != null) {
					text.append("\n\n").append(e.getDescription());
				}
				show(text.toString(), JOptionPane.ERROR_MESSAGE);
				return;
			} catch (WSServerProblemException e) {
				show(text(e) + "\n" + e.getWarning() + (e.getLink() == null ? "" : "\n" + e.getLink()), JOptionPane.ERROR_MESSAGE);
				return;
			} catch (WSPasswordChangeRequiredException | WSStrongAuthNeededException | WSTermsOfUseNotConfirmedException
					| WSSteInstanceLimitReachedException | WSDeadlineExtensionsDisabledException e) {
				show(text(e), JOptionPane.ERROR_MESSAGE);
				return;
			} catch (WSLoginException | WSInvalidDataException | WSTechnicalException e) {
				show(text(e) + "\n" + e.getMessage(), JOptionPane.ERROR_MESSAGE);
				return;
			}
		}
	}

	/**
	 * The program's text for the tax office's answer: the key is the exception's name without "WS"
	 * and "Exception", e.g. eFiling.Submission.InvalidPassword.text.
	 */
	private static String text(Exception answer) {
		String name = answer.getClass().getSimpleName();
		return text(name.substring(2, name.length() - "Exception".length()));
	}

	private static String text(String key, Object... arguments) {
		return MessageFormat.format(LocaleResources.getFallbackString("Framework", "eFiling.Submission." + key + ".text"), arguments);
	}

	/**
	 * The declaration as the program exports it (forms export XML), the form that the tax office
	 * reads: each page on its own, so the pages of a list keep their values apart.
	 */
	static byte[] export(AbstractTaxData data) throws JAXBException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		JAXBContext.newInstance(ObjectFactory.class).createMarshaller()
				.marshal(new ObjectFactory().createExport(ExportDialog.export(data)), bytes);
		return bytes.toByteArray();
	}

	/**
	 * Keeps the declaration as it was submitted, under its receipt number, among the document's
	 * snapshots (the submission history).
	 */
	private static void keepSubmitted(AbstractTaxData data, String receipt) {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		try {
			data.serialize(new DataOutputStream(bytes));
		} catch (IOException e) {
			LOGGER.log(Level.WARNING, "submitted declaration " + receipt + " cannot be kept", e);
			return;
		}
		Date now = new Date();
		data.getCalculationCache().add(new DocumentDialogSource(data, receipt, now, now, bytes.toByteArray()));
		data.onDataChanged();
	}

	private void show(String text, int type) {
		JOptionPane.showMessageDialog(context.getMainFrame(), text, text("Title"), type);
	}

	/**
	 * The declaration's attachments by name. One that cannot be read goes with no content, so the
	 * tax office names it among its import problems.
	 */
	private Map<String, byte[]> collectAttachments(AbstractTaxData data) {
		Map<String, byte[]> attachments = new LinkedHashMap<>();
		AttachmentSet set = data.getAttachmentSet();
		for (int i = 0; i < set.size(); i++) {
			Attachment attachment = set.get(i);
			byte[] content = new byte[0];
			AttachmentStore store = context.getMainModule().findAttachment(attachment.getId());
			try {
				File file = File.createTempFile("efiling", null);
				try {
					if (store != null && store.saveTo(file.getAbsolutePath())) {
						content = Files.readAllBytes(file.toPath());
					}
				} finally {
					file.delete();
				}
			} catch (IOException e) {
				LOGGER.log(Level.WARNING, "attachment " + attachment.getName() + " cannot be read", e);
			}
			attachments.put(attachment.getName(), content);
		}
		return attachments;
	}
}
