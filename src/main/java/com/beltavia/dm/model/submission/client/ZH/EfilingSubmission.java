package com.beltavia.dm.model.submission.client.ZH;

import com.beltavia.app.tool.InstanceContext;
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

import unnamed.AbstractTaxData;
import unnamed.Attachment;
import unnamed.AttachmentSet;
import unnamed.AttachmentStore;
import unnamed.BaseField;
import unnamed.DocumentDialogSource;
import unnamed.EfilingAccessDialog;
import unnamed.ProxySettings;
import unnamed.TableModel;
import unnamed.ValueModule;

/**
 * Submits the open declaration from the main window: asks for the access (private, professional or
 * later), logs in at that portal and submits the declaration's values and attachments, then shows
 * the receipt number or the tax office's answer. A submitted declaration is kept, under its receipt
 * number, in the document's submission history. The login is asked for when there is no session
 * yet, when the session expired, and again after a wrong password or an unknown user.
 */
public class EfilingSubmission {

	private static final Logger LOGGER = Logger.getLogger(EfilingSubmission.class.getName());

	private static final String TITLE = "Guichet Unique";

	/** One client per address, so that its session is kept from one submission to the next. */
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
		SubmissionClient client = CLIENTS.computeIfAbsent(url, address -> new SubmissionClient(address, settings));

		AbstractTaxData data = (AbstractTaxData) context.getMainModule().getData();
		Map<String, String> values = collectValues(data);
		Map<String, byte[]> attachments = collectAttachments(data);
		String user = "";
		while (true) {
			try {
				if (!client.isLoggedIn()) {
					JTextField userField = new JTextField(user, 20);
					JPasswordField passwordField = new JPasswordField(20);
					JPanel panel = new JPanel(new GridLayout(0, 1));
					panel.add(new JLabel("Nom d'utilisateur"));
					panel.add(userField);
					panel.add(new JLabel("Mot de passe"));
					panel.add(passwordField);
					if (JOptionPane.showConfirmDialog(context.getMainFrame(), panel, TITLE, JOptionPane.OK_CANCEL_OPTION,
							JOptionPane.PLAIN_MESSAGE) != JOptionPane.OK_OPTION) {
						return;
					}
					user = userField.getText().trim();
					client.login(user, passwordField.getPassword());
				}
				String receipt = client.submit(values, attachments);
				keepSubmitted(data, receipt);
				show("La d\u00e9claration a \u00e9t\u00e9 transmise.\nNum\u00e9ro de quittance : " + receipt, JOptionPane.INFORMATION_MESSAGE);
				return;
			} catch (WSInvalidPasswordException | WSLoginFailedException | WSSessionExpiredException e) {
				// The login is asked for again.
				show(e.getMessage(), JOptionPane.WARNING_MESSAGE);
			} catch (WSValidationException e) {
				StringBuilder text = new StringBuilder(e.getMessage());
				for (IValidationProblem problem : e.getProblems()) {
					text.append("\n- ").append(problem.getField()).append(" : ").append(problem.getMessage());
				}
				show(text.toString(), JOptionPane.ERROR_MESSAGE);
				return;
			} catch (WSImportException e) {
				StringBuilder text = new StringBuilder(e.getMessage());
				for (String cause : e.getCauses()) {
					text.append("\n- ").append(cause);
				}
				if (e.getDescription() != null) {
					text.append("\n\n").append(e.getDescription());
				}
				show(text.toString(), JOptionPane.ERROR_MESSAGE);
				return;
			} catch (WSServerProblemException e) {
				show(e.getLink() == null ? e.getWarning() : e.getWarning() + "\n" + e.getLink(), JOptionPane.ERROR_MESSAGE);
				return;
			} catch (WSLoginException | WSPasswordChangeRequiredException | WSStrongAuthNeededException
					| WSTermsOfUseNotConfirmedException | WSInvalidDataException | WSSteInstanceLimitReachedException
					| WSDeadlineExtensionsDisabledException | WSTechnicalException e) {
				show(e.getMessage(), JOptionPane.ERROR_MESSAGE);
				return;
			}
		}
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
		JOptionPane.showMessageDialog(context.getMainFrame(), text, TITLE, type);
	}

	/**
	 * The filled values of every module under namespace.key, as they are shown.
	 */
	private static Map<String, String> collectValues(AbstractTaxData data) {
		Map<String, String> values = new LinkedHashMap<>();
		for (ValueModule module : data.getAllModules()) {
			for (BaseField field : module.getValues()) {
				if (!(field instanceof TableModel) && !field.isEmpty()) {
					String namespace = module.getNamespace();
					values.put(namespace == null ? field.getKey() : namespace + "." + field.getKey(), field.getDisplayText());
				}
			}
		}
		return values;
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
