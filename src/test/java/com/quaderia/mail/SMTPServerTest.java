/*
 * Drives SMTPServer against an in-process GreenMail SMTP server on the loopback address, then
 * reads each recipient's inbox to see what arrived. A class-wide setup writes a hosts file and
 * starts the mail server. Before each test the mailboxes are purged and a new SMTPServer is set to
 * an empty log file name and host localhost. The tests cover file and in-memory attachments, HTML,
 * forwarding, the switch to a no-relay host for the system sender, authentication, placeholder
 * recipients, address checks, and the sender-domain check backed by a local stub servlet on port
 * 8000.
 */
package com.quaderia.mail;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.icegreen.greenmail.store.StoredMessage;
import com.icegreen.greenmail.user.GreenMailUser;
import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetup;
import com.quaderia.shared.Application;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.net.Socket;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;
import java.util.Properties;
import java.util.Vector;

import javax.mail.AuthenticationFailedException;
import javax.mail.Message;
import javax.mail.Multipart;
import javax.mail.internet.MimeMessage;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Runs SMTPServer against GreenMail on 127.0.0.1:25; stubs/hosts maps the names the code uses
 * to this machine.
 */
public class SMTPServerTest {

	/**
	 * Shared by every test: it is started before the first and stopped after the last, so inboxes
	 * must be purged between tests.
	 */
	private static GreenMail greenMail;
	/**
	 * Rebuilt before each test, so a host set in one test does not carry into the next.
	 */
	private SMTPServer smtp;

	@BeforeClass
	public static void startMailHost() throws Exception {
		// The pom points the JVM at target/hosts: stubs/hosts plus this machine's own name, which
		// the no-relay alert looks up.
		String name = new String(new ProcessBuilder("hostname").start().getInputStream().readAllBytes()).trim();
		// Files.write truncates, so the file is rebuilt from stubs/hosts on each run and no name
		// from an earlier machine lingers.
		Files.write(Paths.get("target/hosts"), (new String(Files.readAllBytes(Paths.get("stubs/hosts"))) + "127.0.0.1 " + name + "\n").getBytes());
		// On many Unix-like systems, binding a port below 1024 such as 25 needs elevated rights.
		greenMail = new GreenMail(new ServerSetup(25, "127.0.0.1", ServerSetup.PROTOCOL_SMTP));
		greenMail.start();
	}

	@AfterClass
	public static void stopMailHost() {
		greenMail.stop();
	}

	@Before
	public void setUp() throws Exception {
		// Emptying every inbox lets only() demand exactly one message per recipient.
		greenMail.purgeEmailFromAllMailboxes();
		smtp = new SMTPServer();
		smtp.setLogFileName("");
		smtp.setHost("localhost");
	}

	/** The one message in this address's inbox. */
	private MimeMessage only(String address) throws Exception {
		// GreenMail creates a user the first time mail arrives for an address, which is why other
		// tests read a null user as proof that nothing was sent there.
		GreenMailUser user = greenMail.getUserManager().getUserByEmail(address);
		List<StoredMessage> got = greenMail.getManagers().getImapHostManager().getInbox(user).getMessages();
		// Exactly one, so a duplicate delivery fails as surely as a missing one.
		assertEquals(1, got.size());
		return got.get(0).getMimeMessage();
	}

	@Test
	public void sendsFileAttachmentToAllRecipients() throws Exception {
		File log = File.createTempFile("smtp", ".log");
		File report = File.createTempFile("report", ".txt");
		Files.write(report.toPath(), "hours: 40".getBytes());
		smtp.setLogFileName(log.getPath());

		// Arguments in order: to, from, cc, bcc, reply-to, subject, body, path of the file to
		// attach, and the sender's display name.
		String id = smtp.sendArizonMailReturnMessageID("bob@to.example", "ann@customer.example", "cc@cc.example",
				"bcc@bcc.example", "reply@customer.example", "Timesheet", "See attached", report.getPath(), "Ann Lee");

		MimeMessage got = only("bob@to.example");
		only("cc@cc.example");
		// The bcc address still gets its own copy even though no header names it.
		only("bcc@bcc.example");
		// The returned id is the Message-ID header of the delivered copy.
		assertEquals(id, got.getMessageID());
		assertEquals("Ann Lee <ann@customer.example>", got.getFrom()[0].toString());
		assertEquals("reply@customer.example", got.getReplyTo()[0].toString());
		Multipart mp = (Multipart) got.getContent();
		// Part 0 is the body and part 1 the file, named by its bare file name rather than the full
		// temp path.
		assertEquals(report.getName(), mp.getBodyPart(1).getFileName());
		String logged = new String(Files.readAllBytes(log.toPath()));
		// The log line names the to address, the sender and the subject.
		assertTrue(logged.contains("Sent mail to=bob@to.example From=ann@customer.example Subject=Timesheet"));
	}

	@Test
	public void sendsHtmlWithInMemoryAttachmentsToLists() throws Exception {
		// Parallel vectors: the name at index i labels the bytes at the same index, and both the
		// text and the binary parts must come back byte for byte.
		Vector names = new Vector();
		Vector data = new Vector();
		names.add("a.txt");
		data.add("first".getBytes());
		names.add("b.bin");
		data.add(new byte[] { 1, 2, 3 });
		smtp.setContentType(SMTPServer.CONTENT_TYPE_HTML);

		// A comma-separated To list. The entry "nobody" has no @; a lone address like that throws,
		// but inside a list it does not stop delivery to the two valid addresses.
		smtp.sendMailReturnMessageID("bob@to.example, nobody, sue@to2.example", "ann@customer.example",
				"cc@cc.example", "", "", "Report", "<b>hi</b>", names, data);

		only("sue@to2.example");
		only("cc@cc.example");
		Multipart mp = (Multipart) only("bob@to.example").getContent();
		// setContentType with the HTML constant makes the body part text/html instead of plain
		// text.
		assertTrue(mp.getBodyPart(0).isMimeType("text/html"));
		assertEquals("<b>hi</b>", mp.getBodyPart(0).getContent());
		assertEquals("a.txt", mp.getBodyPart(1).getFileName());
		assertArrayEquals("first".getBytes(), mp.getBodyPart(1).getInputStream().readAllBytes());
		assertEquals("b.bin", mp.getBodyPart(2).getFileName());
		assertArrayEquals(new byte[] { 1, 2, 3 }, mp.getBodyPart(2).getInputStream().readAllBytes());
	}

	@Test
	public void forwardsOriginalAsAttachedMessage() throws Exception {
		MimeMessage original = smtp.getMimeMessage("sue@to.example", "ann@customer.example");
		original.setSubject("Original");
		original.setText("original body");
		// saveChanges writes the headers that depend on content, such as Message-ID and
		// Content-Type, before the message is wrapped.
		original.saveChanges();

		smtp.forwardMail("bob@fwd.example", "ann@customer.example", "Fwd: Original", original, "see below");

		Multipart mp = (Multipart) only("bob@fwd.example").getContent();
		assertEquals("see below", mp.getBodyPart(0).getContent());
		// The original travels whole as a message/rfc822 part, so its subject can be read back
		// from the attachment.
		assertTrue(mp.getBodyPart(1).isMimeType("message/rfc822"));
		assertEquals("Original", ((Message) mp.getBodyPart(1).getContent()).getSubject());
	}

	@Test
	public void sendsBuiltMessage() throws Exception {
		MimeMessage msg = smtp.getMimeMessage("bob@to.example", "ann@customer.example");
		msg.setSubject("Built");
		msg.setText("body");

		// The message from getMimeMessage is sent as built, keeping the subject set on it.
		assertTrue(smtp.sendMessage(msg));

		assertEquals("Built", only("bob@to.example").getSubject());
	}

	@Test
	public void systemSenderGoesThroughNoRelayHostThenSavedHostReturns() throws Exception {
		// stubs/hosts maps this name to this machine, so mail sent through it still reaches
		// GreenMail.
		smtp.setHost("mail.customer.example");

		// The sender matches the system address regardless of case, so this send switches to the
		// no-relay host from the settings, localhost here, and leaves the host there afterward.
		smtp.sendMailReturnMessageID("bob@to.example", "Notification@ExampleCo.example", "Alert", "body");
		assertEquals("localhost", smtp.getHost());
		// The domain is replaced while the local part keeps its capitals.
		assertEquals("Notification@examplecomail.example", only("bob@to.example").getFrom()[0].toString());

		smtp.sendMailReturnMessageID("sue@to2.example", "ann@customer.example", "Plain", "body");
		// A plain sender brings back the host that was in use before the system send.
		assertEquals("mail.customer.example", smtp.getHost());
		assertEquals("ann@customer.example", only("sue@to2.example").getFrom()[0].toString());

		// A second system send keeps the first snapshot, and a setHost after a system send wins.
		smtp.sendMailReturnMessageID("bob@to.example", "notification@exampleco.example", "Alert", "body");
		// If this second system send saved the current host, the saved host would become localhost
		// and the plain send below would stay there instead of returning to mail.customer.example.
		smtp.sendMailReturnMessageID("bob@to.example", "notification@exampleco.example", "Alert", "body");
		smtp.sendMailReturnMessageID("bob@to.example", "ann@customer.example", "Plain", "body");
		assertEquals("mail.customer.example", smtp.getHost());
		smtp.sendMailReturnMessageID("bob@to.example", "notification@exampleco.example", "Alert", "body");
		smtp.setHost("127.0.0.1");
		smtp.sendMailReturnMessageID("bob@to.example", "ann@customer.example", "Plain", "body");
		assertEquals("127.0.0.1", smtp.getHost());
	}

	@Test
	public void systemSenderWithoutNoRelayHostAlertsOnceAndUsesCurrentHost() throws Exception {
		// The private static table is shared by everything in this JVM, so the finally block puts
		// localhost back for the tests that follow.
		Field field = Application.class.getDeclaredField("settings");
		field.setAccessible(true);
		Properties settings = (Properties) field.get(null);
		// An empty value counts as no no-relay host being set up.
		settings.setProperty("norelay.smtp.server.location", "");
		try {
			smtp.sendMailReturnMessageID("bob@to.example", "notification@exampleco.example", "Alert", "body");
		} finally {
			settings.setProperty("norelay.smtp.server.location", "localhost");
		}
		// With no no-relay host, the mail still goes out, through the current host and with the
		// rewritten sender.
		assertEquals("notification@examplecomail.example", only("bob@to.example").getFrom()[0].toString());
		// The alert goes to a fixed address on the system domain, and only() fails if more than
		// one alert arrives.
		assertTrue(only("dbalert@exampleco.example").getSubject().startsWith("NoReplaySMTPServer is not set up"));
	}

	@Test
	public void credentialHostAuthenticates() throws Exception {
		// With this user present, GreenMail checks the login, so a wrong password is refused.
		greenMail.setUser("clerk@customer.example", "clerk", "secret");
		SMTPServer fresh = new SMTPServer();
		fresh.setLogFileName("");
		// The four-argument form adds a protocol, a user name and a password, so the session
		// authenticates.
		fresh.setHost("mail.customer.example", "smtp", "clerk", "wrong");
		try {
			// A wrong password must surface as AuthenticationFailedException; the empty catch
			// counts it as the expected result.
			fresh.sendMail("bob@to.example", "clerk@customer.example", "Hi", "body");
			fail();
		} catch (AuthenticationFailedException e) {
		}
		fresh.setHost("mail.customer.example", "smtp", "clerk", "secret");
		fresh.sendMail("bob@to.example", "clerk@customer.example", "Hi", "body");
		only("bob@to.example");
	}

	@Test
	public void placeholderRecipientsAreNotMailed() throws Exception {
		// A placeholder address on the system domain is dropped silently: the id is null, nothing
		// is delivered, and no bounce is sent.
		assertNull(smtp.sendMailReturnMessageID("auto_7@exampleco.example", "ann@customer.example", "Hi", "body"));
		assertEquals(0, greenMail.getReceivedMessages().length);

		// The same local part on the other domain is not mailed either, but here the sender gets a
		// bounce, which is the one message received.
		assertNull(smtp.sendMailReturnMessageID("auto_7@examplealt.example", "ann@customer.example", "Hi", "body"));
		assertNull(greenMail.getUserManager().getUserByEmail("auto_7@examplealt.example"));
		assertEquals(1, greenMail.getReceivedMessages().length);
		MimeMessage bounce = only("ann@customer.example");
		assertEquals("Delivery Failure: Invalid Email Address", bounce.getSubject());
		// Only the bounce sender's local part is fixed by this test.
		assertTrue(bounce.getFrom()[0].toString().startsWith("bounceback@"));
	}

	@Test
	public void rejectsAddressesWithoutAt() throws Exception {
		try {
			// A From without @ throws, with the bad address in the message, before anything is
			// sent.
			smtp.sendMailReturnMessageID("bob@to.example", "nobody", "", "", "", "Hi", "body", null, null);
			fail();
		} catch (Exception e) {
			assertEquals("Invalid From Address nobody", e.getMessage());
		}
		try {
			// A To without @ throws too; only the first word of its message is fixed.
			smtp.sendMailReturnMessageID("bob", "ann@customer.example", "Hi", "body");
			fail();
		} catch (Exception e) {
			assertTrue(e.getMessage().startsWith("Invalid"));
		}
		// Neither rejected send reached the mail server.
		assertEquals(0, greenMail.getReceivedMessages().length);
	}

	@Test
	public void smtp01RefusesSendersWhoseDomainFailsSpf() throws Exception {
		File domains = File.createTempFile("spf", ".txt");
		// One passing and one failing domain. The stub reads this file again on each request, so
		// rewriting it later changes the next answer.
		Files.write(domains.toPath(), "good.example true\nbad.example false\n".getBytes());
		// Static load time of the domain table; zeroing it before a send makes that send fetch the
		// table anew, as the test relies on.
		Field loaded = SMTPServer.class.getDeclaredField("SPF_RECORDS_lastloaded");
		loaded.setAccessible(true);
		// Runs the stub as a single-file source program with the same JVM this test runs on.
		Process stub = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "stubs/SPFDomainServlet.java",
				domains.getPath()).start();
		try {
			// Polls the stub's port up to 101 times, 200 ms apart (about 20 s in all), and
			// rethrows the last connection error if it never opens.
			for (int i = 0; ; i++) {
				try {
					new Socket("127.0.0.1", 8000).close();
					break;
				} catch (IOException e) {
					if (i == 100) throw e;
					Thread.sleep(200);
				}
			}
			// Sends now go through the host named SMTP01, for which the sender's domain is looked
			// up in the fetched table.
			smtp.setHost("SMTP01");

			// A table too small to install raises an alert, and the mail still goes out.
			loaded.setLong(null, 0);
			assertNotNull(smtp.sendMailReturnMessageID("bob@outside.example", "ann@good.example", "", "", "", "Hi", "body", null, null));
			only("bob@outside.example");
			assertEquals("SPF Domain Error", only("admin@exampleco.example").getSubject());

			greenMail.purgeEmailFromAllMailboxes();
			// Four entries are enough for the table to be installed, so the per-domain verdicts
			// now apply.
			Files.write(domains.toPath(), "good.example true\nbad.example false\nc.example true\nd.example false\n".getBytes());
			loaded.setLong(null, 0);
			assertNotNull(smtp.sendMailReturnMessageID("bob@outside.example", "ann@good.example", "Hi", "body"));
			only("bob@outside.example");

			// bad.example is marked false: no id, no delivery, and a bounce goes back to the
			// sender instead.
			assertNull(smtp.sendMailReturnMessageID("sue@outside.example", "joe@bad.example", "Hi", "body"));
			assertNull(greenMail.getUserManager().getUserByEmail("sue@outside.example"));
			assertEquals("Delivery Failure: Domain Not Properly Configured", only("joe@bad.example").getSubject());
		} finally {
			// Stops the stub even when an assertion fails, freeing port 8000 for later runs.
			stub.destroy();
		}
	}
}
