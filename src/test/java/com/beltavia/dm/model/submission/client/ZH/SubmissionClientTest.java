/*
 * Runs a SubmissionClient against a local TaxOfficeServer and checks how each server answer
 * reaches the caller: a receipt number for a stored declaration, or a typed exception for a
 * refused login, validation problems, an expired session, refused attachments, the submission
 * limit, a storage failure or a lost connection. Each test starts its own server, through start or
 * by hand, and stop shuts it down after the test; a server field set back to null is skipped
 * there.
 */
package com.beltavia.dm.model.submission.client.ZH;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.beltavia.app.tool.InstanceContext;
import com.beltavia.dm.model.submission.client.ZH.exceptions.WSImportException;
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
import com.beltavia.module.NE.tax.data.TaxData;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import taxoffice.TaxOfficeServer;
import unnamed.AppConfig;
import unnamed.AppType;
import unnamed.BaseField;
import unnamed.CantonCode;
import unnamed.ValueModule;

class SubmissionClientTest {

    /**
     * Both fields the server is started with as required are filled, so submissions of this
     * declaration pass the server's check.
     */
    private static final byte[] FILLED = declaration("<string id=\"PD.Name_ST\">Dupont</string><string id=\"PD.Steuergemeinde\">Neuch\u00e2tel</string>");

    private static final Map<String, byte[]> NO_ATTACHMENTS = Collections.emptyMap();

    @TempDir
    File store;

    private TaxOfficeServer server;

    /**
     * The server is given port 0 and the client's URL is built from getPort, so the port the
     * server reports is the one used; the portal name ends the URL. Accounts must be added before
     * start.
     */
    private SubmissionClient start(long sessionSeconds, int limit, String portal) throws Exception {
        server = new TaxOfficeServer(0, sessionSeconds, store, List.of("PD.Name_ST", "PD.Steuergemeinde"), limit);
        // Only this account logs in cleanly; the three with a fourth part are the ones the login
        // test expects to fail with the terms-of-use, password-change and strong-authentication
        // exceptions.
        server.addAccount("jean:secret:private");
        server.addAccount("terms:secret:private:terms");
        server.addAccount("change:secret:private:change-password");
        server.addAccount("strong:secret:private:strong-auth");
        server.start();
        return new SubmissionClient("http://localhost:" + server.getPort() + "/" + portal, null);
    }

    /** A forms export of the values, in the form the program exports a declaration. */
    private static byte[] declaration(String values) {
        return ("<export xmlns=\"http://www.vendor.example/xmlns/forms-export/1\"><form id=\"PD\"><source>" + values
                + "</source></form></export>").getBytes(StandardCharsets.UTF_8);
    }

    @AfterEach
    void stop() {
        if (server != null) {
            server.stop();
        }
    }

    /** The program's configuration, as the start sets it: Neuch\u00e2tel, natural persons, 2015. */
    static class Config extends AppConfig {
        Config() {
            super("Tax Declaration 2015", true, CantonCode.NE, AppType.TYPE_NP, 2015, true);
        }

        /**
         * Writes the static instance of AppConfig, so AppConfig.getInstance() returns this
         * configuration until null is installed again.
         */
        static void install(AppConfig config) {
            instance = config;
        }
    }

    @Test
    void filledDeclarationIsSubmittedAndGetsAReceiptNumber() throws Exception {
        // The declaration built below reads this configuration, so it is installed first and
        // removed in finally, leaving other tests without it.
        Config.install(new Config());
        AppConfig.getInstance().setSupportedLocales(new Locale("fr"));
        try {
            TaxData declaration = new TaxData(new InstanceContext(null));
            declaration.rebuild();
            Map<String, String> typed = Map.of("PD.Name_ST", "Dupont", "PD.Steuergemeinde", "Neuch\u00e2tel");
            // Fills the rebuilt declaration's values by key as typing would; values whose key
            // isn't in the map are left as they are.
            for (ValueModule page : declaration.getAllModules()) {
                for (BaseField value : page.getValues()) {
                    if (typed.containsKey(value.getKey())) {
                        value.setText(typed.get(value.getKey()));
                    }
                }
            }
            SubmissionClient client = start(60, 10, "private");
            client.login("jean", "secret".toCharArray());
            String receipt = client.submit(EfilingSubmission.export(declaration), Map.of("salaire.pdf", "%PDF-1.4 ...".getBytes()));

            // The first submission into a fresh store ends in 000001; the four digits before it
            // are matched as any digits.
            assertTrue(receipt.matches("NE-\\d{4}-000001"), receipt);
            // The declaration is stored in a folder named by the receipt, with its non-ASCII value
            // intact as UTF-8, and each attachment lies beside it under its own name.
            assertTrue(new String(Files.readAllBytes(new File(store, receipt + "/declaration.xml").toPath()), StandardCharsets.UTF_8)
                    .contains("<string id=\"PD.Steuergemeinde\">Neuch\u00e2tel</string>"));
            assertTrue(new File(store, receipt + "/salaire.pdf").isFile());
        } finally {
            Config.install(null);
        }
    }

    @Test
    void loginAnswersBecomeTheirExceptions() throws Exception {
        SubmissionClient client = start(60, 10, "private");
        // A wrong password and an unknown user come back as different exceptions.
        assertThrows(WSInvalidPasswordException.class, () -> client.login("jean", "wrong".toCharArray()));
        assertThrows(WSLoginFailedException.class, () -> client.login("nobody", "secret".toCharArray()));
        assertThrows(WSTermsOfUseNotConfirmedException.class, () -> client.login("terms", "secret".toCharArray()));
        assertThrows(WSPasswordChangeRequiredException.class, () -> client.login("change", "secret".toCharArray()));
        assertThrows(WSStrongAuthNeededException.class, () -> client.login("strong", "secret".toCharArray()));
        // An empty password is refused with the general WSLoginException.
        assertThrows(WSLoginException.class, () -> client.login("jean", new char[0]));
        // None of the failed attempts leaves the client with a session.
        assertFalse(client.isLoggedIn());

        // The account is registered for the private portal, so the same credentials are refused
        // through the professional one.
        SubmissionClient professional = new SubmissionClient("http://localhost:" + server.getPort() + "/professional/", null);
        assertThrows(WSLoginFailedException.class, () -> professional.login("jean", "secret".toCharArray()));
    }

    @Test
    void missingRequiredValueComesBackAsValidationProblems() throws Exception {
        SubmissionClient client = start(60, 10, "private");
        client.login("jean", "secret".toCharArray());
        // A value of only a blank counts as missing: exactly one problem comes back, naming that
        // field and carrying a non-empty message.
        WSValidationException e = assertThrows(WSValidationException.class,
                () -> client.submit(declaration("<string id=\"PD.Name_ST\">Dupont</string><string id=\"PD.Steuergemeinde\"> </string>"), NO_ATTACHMENTS));

        assertEquals(1, e.getProblems().size());
        assertEquals("PD.Steuergemeinde", e.getProblems().get(0).getField());
        assertFalse(e.getProblems().get(0).getMessage().isEmpty());
    }

    @Test
    void expiredSessionAsksForANewLogin() throws Exception {
        // The session lasts one second, and the 1100 ms sleep lets it lapse before the submit.
        SubmissionClient client = start(1, 10, "private");
        client.login("jean", "secret".toCharArray());
        Thread.sleep(1100);

        assertThrows(WSSessionExpiredException.class, () -> client.submit(FILLED, NO_ATTACHMENTS));
        // The expired session logs the client out, and a fresh login is enough to submit again.
        assertFalse(client.isLoggedIn());
        client.login("jean", "secret".toCharArray());
        assertTrue(client.submit(FILLED, NO_ATTACHMENTS).startsWith("NE-"));
    }

    @Test
    void refusedSubmissionsCarryTheReasons() throws Exception {
        SubmissionClient client = start(60, 1, "private");
        client.login("jean", "secret".toCharArray());
        // An empty PDF and a text file are both refused, and both reasons come back as two causes
        // of one WSImportException.
        WSImportException e = assertThrows(WSImportException.class,
                () -> client.submit(FILLED, Map.of("scan.pdf", new byte[0], "note.txt", "text".getBytes())));
        assertEquals(2, e.getCauses().size());
        assertTrue(e.getDescription() != null);

        // The refused submission did not use up the limit of one: this one is stored, and only the
        // next hits WSSteInstanceLimitReachedException.
        client.submit(FILLED, NO_ATTACHMENTS);
        assertThrows(WSSteInstanceLimitReachedException.class, () -> client.submit(FILLED, NO_ATTACHMENTS));
    }

    @Test
    void failuresOfTheTaxOfficeAndOfTheConnectionAreReported() throws Exception {
        // A plain file where the server expects its store folder makes storing fail, which the
        // client reports as WSServerProblemException with a warning text; no required fields are
        // named, so the field check itself passes.
        File notAFolder = new File(store, "store");
        assertTrue(notAFolder.createNewFile());
        server = new TaxOfficeServer(0, 60, notAFolder, List.of(), 10);
        server.addAccount("jean:secret:private");
        server.start();
        SubmissionClient client = new SubmissionClient("http://localhost:" + server.getPort() + "/private/", null);
        client.login("jean", "secret".toCharArray());
        WSServerProblemException e = assertThrows(WSServerProblemException.class, () -> client.submit(FILLED, NO_ATTACHMENTS));
        assertFalse(e.getWarning().isEmpty());

        server.stop();
        // Cleared so the after-test stop is not called again on a stopped server.
        server = null;
        // With the server gone, and with an empty URL, login fails as WSTechnicalException rather
        // than as one of the login answers.
        assertThrows(WSTechnicalException.class, () -> client.login("jean", "secret".toCharArray()));
        assertThrows(WSTechnicalException.class, () -> new SubmissionClient("", null).login("jean", "secret".toCharArray()));
    }
}
