/*
 * Runs one shared sside server end to end. start launches it on a daemon thread, along with a
 * watcher thread that answers every modal JOptionPane box, and each test opens Client sockets that
 * write and read serialized objects as cside does. Replies are '@'-separated strings and Vector
 * member lists, read through until, expect, listWith and next. Boxes the windows pop up are
 * checked through awaitBox, which consumes the matched entry. The static answer decides the option
 * the watcher gives, and closingTheServerWindowStopsListening replaces srv before it returns, so
 * later tests still have a server.
 */
import static org.junit.jupiter.api.Assertions.*;

import java.awt.Container;
import java.awt.Window;
import java.awt.event.WindowEvent;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.List;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

// Runs one real sside (its accept loop on port 4000) and speaks cside's protocol over sockets.
// The message boxes the windows pop up are read and answered by a watcher thread.
class LanChatTest
{
	/**
	 * The shared server frame, set by serve once its ss is open. It is null only while a
	 * replacement is started.
	 */
	static sside srv;
	/**
	 * Title and message of each answered box, in the form "title: message". The watcher appends to
	 * it and awaitBox removes the entry it matches.
	 */
	static final List<String> boxes = new Vector<String>();
	/**
	 * Panes already answered, so a box still showing after its value was set is neither recorded
	 * nor answered twice.
	 */
	static final List<JOptionPane> handled = new Vector<JOptionPane>();
	/**
	 * Option given to the next box. It is volatile because tests change it on their own thread
	 * while the watcher reads it.
	 */
	static volatile int answer = JOptionPane.YES_OPTION;

	@BeforeAll
	static void start() throws Exception
	{
		// Every 50 ms, looks for a showing JDialog whose first content component is a JOptionPane,
		// the shape of the dialogs JOptionPane's show methods build.
		Thread watcher = new Thread(() -> {
			while (true)
			{
				for (Window w : Window.getWindows())
					if (w instanceof JDialog && w.isShowing() && ((JDialog) w).getContentPane().getComponentCount() > 0
							&& ((JDialog) w).getContentPane().getComponent(0) instanceof JOptionPane)
					{
						JOptionPane p = (JOptionPane) ((JDialog) w).getContentPane().getComponent(0);
						// A box not yet in its modal loop is left for a later pass, so the thread
						// that opened it cannot hang.
						if (handled.contains(p) || !inModalLoop((JDialog) w))
							continue;
						// Copied so that a later change to answer cannot alter the value queued
						// for this box.
						Integer a = answer;
						handled.add(p);
						boxes.add(((JDialog) w).getTitle() + ": " + p.getMessage());
						SwingUtilities.invokeLater(() -> p.setValue(a));  // queued after the box's "shown" event, which resets its value
					}
				// An interrupt ends the watcher. Otherwise it runs until the JVM exits, since it
				// is a daemon.
				try { Thread.sleep(50); } catch (InterruptedException e) { return; }
			}
		});
		watcher.setDaemon(true);
		watcher.start();
		// srv is static, so a server that is already found is reused instead of binding port 4000
		// a second time.
		if (srv != null)
			return;
		serve();
	}

	// A modal dialog hidden before its show() has entered its event loop leaves that show() blocked for good,
	// and with it the thread that showed it: so a dialog is answered or hidden only once it waits in that loop.
	static boolean inModalLoop(java.awt.Dialog d)
	{
		try
		{
			// Reads Dialog's private secondaryLoop field by reflection. A missing or inaccessible
			// field becomes an IllegalStateException that fails whichever caller is polling.
			java.lang.reflect.Field loop = java.awt.Dialog.class.getDeclaredField("secondaryLoop");
			loop.setAccessible(true);
			return loop.get(d) != null;
		}
		catch (ReflectiveOperationException e)
		{
			throw new IllegalStateException(e);
		}
	}

	static void serve() throws Exception
	{
		// The constructor runs on its own daemon thread so serve is not held by it, and the frame
		// is then found by polling.
		Thread t = new Thread(() -> new sside("Server"));
		t.setDaemon(true);
		t.start();
		// Up to 200 tries 100 ms apart, about 20 seconds, for an sside frame whose ss is set and
		// not closed. A frame left with a closed ss is passed over.
		for (int i = 0; i < 200 && srv == null; i++)
		{
			Thread.sleep(100);
			for (java.awt.Frame f : java.awt.Frame.getFrames())
				if (f instanceof sside && ((sside) f).ss != null && !((sside) f).ss.isClosed())
					srv = (sside) f;
		}
		assertNotNull(srv);
	}

	static void awaitBox(String text) throws Exception
	{
		// Waits up to 200 × 50 ms, about 10 seconds, for an entry that contains text in its title
		// or message. The first match is removed, so each box satisfies one wait, and on timeout
		// the failure lists the entries left.
		for (int i = 0; i < 200; i++)
		{
			// Holding the Vector's own lock stops the watcher's add while the list is iterated.
			synchronized (boxes)
			{
				for (String b : boxes)
					if (b.contains(text))
					{
						// Returning right after the removal keeps the loop from going on over a
						// changed list.
						boxes.remove(b);
						return;
					}
			}
			Thread.sleep(50);
		}
		fail("no message box with " + text + " in " + boxes);
	}

	static String user()
	{
		// The nanosecond clock gives a new name per call, so names rarely repeat between tests or
		// runs.
		return "u" + System.nanoTime();
	}

	// a client connection as cside opens it: its first message logs in or registers
	static class Client implements AutoCloseable
	{
		/**
		 * The field initializers connect and create the output stream before the constructor body
		 * runs.
		 */
		Socket s = new Socket("localhost", 4000);
		ObjectOutputStream out = new ObjectOutputStream(s.getOutputStream());
		/**
		 * Created only after the first message is sent. The ObjectInputStream constructor blocks
		 * until it reads the peer's stream header, so the login must already be on its way.
		 */
		ObjectInputStream in;
		String name;

		Client(String name, String first) throws Exception
		{
			this.name = name;
			// A 10-second read timeout turns a missing reply into a SocketTimeoutException instead
			// of a hung test.
			s.setSoTimeout(10000);
			send(first);
			in = new ObjectInputStream(s.getInputStream());
		}

		void send(Object o) throws Exception
		{
			// Flushed at once, because ObjectOutputStream buffers what it writes.
			out.writeObject(o);
			out.flush();
		}

		// reads until an object that ends the wait comes; returns the strings read on the way, the last one included
		List<String> until(java.util.function.Predicate<Object> last) throws Exception
		{
			List<String> seen = new Vector<String>();
			while (true)
			{
				// Objects that are not strings, such as member lists, can end the wait but are not
				// added to seen.
				Object o = in.readObject();
				if (o instanceof String)
					seen.add((String) o);
				if (last.test(o))
					return seen;
			}
		}

		String expect(String start) throws Exception
		{
			// The last string read is the one that matched, for example "Error@Invalid
			// Password@u42" for start "Error".
			List<String> seen = until(o -> o instanceof String && ((String) o).startsWith(start));
			return seen.get(seen.size() - 1);
		}

		// reads until a member list that holds the name comes
		List<String> listWith(String member) throws Exception
		{
			return until(o -> o instanceof Vector && ((Vector) o).contains(member));
		}

		<T> T next(Class<T> c) throws Exception
		{
			// Discards each object of another type, strings included, until one of class c
			// arrives.
			while (true)
			{
				Object o = in.readObject();
				if (c.isInstance(o))
					return c.cast(o);
			}
		}

		public void close() throws Exception
		{
			s.close();
		}
	}

	static Client register(String name) throws Exception
	{
		// Registers with password pw, for example "NewUser@u42@pw@newuser". It then waits for a
		// member list naming the user and for a box naming it, so the server has finished before
		// the test goes on.
		Client c = new Client(name, "NewUser@" + name + "@pw@newuser");
		c.listWith(name);
		awaitBox(name);
		return c;
	}

	@Test
	void registerThenLogIn() throws Exception
	{
		String name = user();
		// The second connection logs in under the same name with the password just registered.
		try (Client a = register(name); Client b = new Client(name, "login@" + name + "@pw@olduser"))
		{
			b.listWith(name);
			try (Connection c = CThread.connect(); PreparedStatement p = c.prepareStatement("select password from bas where username=?"))
			{
				p.setString(1, name);
				ResultSet r = p.executeQuery();
				assertTrue(r.next());
				// The stored value must differ from the plain "pw" that was sent.
				assertNotEquals("pw", r.getString(1));
			}
		}
	}

	@Test
	void refusedLoginsTellWhy() throws Exception
	{
		String name = user();
		try (Client a = register(name); Client taken = new Client(name, "NewUser@" + name + "@other@newuser"))
		{
			// A second registration of a taken name gets this exact Error reply, with the name as
			// the last field.
			assertEquals("Error@Driver not loaded@" + name, taken.expect("Error"));
			try (Client wrong = new Client(name, "login@" + name + "@bad@olduser"))
			{
				assertEquals("Error@Invalid Password@" + name, wrong.expect("Error"));
			}
			// "@@" sends an empty password, which gets the same reply as a wrong one.
			try (Client empty = new Client(name, "login@" + name + "@@olduser"))
			{
				assertEquals("Error@Invalid Password@" + name, empty.expect("Error"));
			}
			// the refused connections, now closed, neither reach the member of that name nor stop a sender
			try (Client o = register(user()))
			{
				// Two requests are sent. a must read the first with no Error before it, then the
				// second, so the refused connections did not disturb delivery to a.
				o.send("PrivateChatRequestFrom@" + o.name + "@" + name);
				o.send("PrivateChatRequestFrom@" + o.name + "@" + name);
				List<String> seen = a.until(x -> x instanceof String && ((String) x).startsWith("PrivateChatRequestFrom"));
				assertEquals("PrivateChatRequestFrom@" + o.name, a.expect("PrivateChatRequestFrom"));
				assertFalse(seen.stream().anyMatch(x -> x.startsWith("Error")), seen.toString());
			}
		}
		// An unknown name logging in gets the same reply as a taken name at registration.
		try (Client unknown = new Client(name + "x", "login@" + name + "x@pw@olduser"))
		{
			assertEquals("Error@Driver not loaded@" + name + "x", unknown.expect("Error"));
		}
	}

	@Test
	void logInsCloseTheirDatabaseConnections() throws Exception
	{
		String name = user();
		try (Client a = register(name); Connection c = CThread.connect(); Statement s = c.createStatement())
		{
			// The server status value Threads_connected, taken before the logins, is the baseline
			// count of open database connections.
			int before = connections(s);
			// Three logins and three registrations, each closed, must leave no extra database
			// connections.
			for (int i = 0; i < 3; i++)
				try (Client b = new Client(name, "login@" + name + "@pw@olduser"))
				{
					b.listWith(name);
					register(user()).close();
				}
			// The server class's validate is called directly into a memory stream, so its
			// connection handling is counted too.
			server legacy = new server("SERVER SIDE");
			legacy.os = new ObjectOutputStream(new ByteArrayOutputStream());
			legacy.x1 = name;
			legacy.x2 = "pw";
			legacy.validate(name, "pw");
			legacy.dispose();
			int after = connections(s);
			// Gives the database up to about 5 seconds to drop the connections before the counts
			// are compared.
			for (int i = 0; i < 50 && after > before; i++, Thread.sleep(100))
				after = connections(s);
			assertEquals(before, after);
		}
	}

	static int connections(Statement s) throws Exception
	{
		ResultSet r = s.executeQuery("show status like 'Threads_connected'");
		r.next();
		// The second column of the status row holds the count.
		return r.getInt(2);
	}

	@Test
	void chatTextReachesAllAndTheLog() throws Exception
	{
		try (Client a = register(user()); Client b = register(user()))
		{
			// Sent as "Text@<b>@hello@from@<a>", it reaches both clients as "Text@<b>@hello". The
			// server's log records the second field as the sender.
			a.send("Text@" + b.name + "@hello@from@" + a.name);
			assertEquals("Text@" + b.name + "@hello", a.expect("Text"));
			assertEquals("Text@" + b.name + "@hello", b.expect("Text"));
			// The server's box naming b is consumed, so later waits start clean.
			awaitBox(b.name);
			assertTrue(srv.jt.getText().contains("from:" + b.name + "Msg:hello"));
		}
	}

	@Test
	void privateChatRequestAnswersAndMessages() throws Exception
	{
		try (Client a = register(user()); Client b = register(user()))
		{
			// Each private-chat line names sender then target. The target receives only the
			// command and the sender, for example "ChatAccepted@<b>".
			a.send("PrivateChatRequestFrom@" + a.name + "@" + b.name);
			assertEquals("PrivateChatRequestFrom@" + a.name, b.expect("PrivateChatRequestFrom"));
			b.send("ChatAccepted@" + b.name + "@" + a.name);
			assertEquals("ChatAccepted@" + b.name, a.expect("ChatAccepted"));
			b.send("ChatRejected@" + b.name + "@" + a.name);
			assertEquals("ChatRejected@" + b.name, a.expect("ChatRejected"));
			a.send("PRIVATEMESSAGE@" + a.name + "@" + b.name + "@hi there");
			assertEquals("PRIVATEMESSAGE@" + a.name + "@" + b.name + "@hi there", b.expect("PRIVATEMESSAGE"));
			// a real client accepts b's request and sends from its Private window's button
			cside client = new cside("File Client");
			String c = user();
			Thread t = new Thread(() -> {
				// Runs on a daemon thread so the test can go on while the client stays connected.
				// Its exceptions are dropped, so only the replies are judged.
				try { client.execute("NewUser", c, "pw", "newuser"); } catch (Exception e) {}
			});
			t.setDaemon(true);
			t.start();
			// Waiting until c shows in b's member list makes sure c is registered before b asks
			// it.
			b.listWith(c);
			b.send("PrivateChatRequestFrom@" + b.name + "@" + c);
			assertEquals("ChatAccepted@" + c, b.expect("ChatAccepted"));
			// Polls personfrm[0] for up to about 5 seconds, because the client fills it on its own
			// thread.
			for (int i = 0; i < 100 && client.personfrm[0] == null; i++)
				Thread.sleep(50);
			Private p = client.personfrm[0];
			Container south = (Container) p.getContentPane().getComponent(2);  // the text field and the send button
			SwingUtilities.invokeAndWait(() -> {
				((JTextField) south.getComponent(0)).setText("hello");
				((JButton) south.getComponent(1)).doClick();
			});
			// The client's message carries its own name and " : " before the typed text.
			assertEquals("PRIVATEMESSAGE@" + c + "@" + b.name + "@" + c + " : hello", b.expect("PRIVATEMESSAGE"));
			p.dispose();
			client.s.close();
			client.dispose();
		}
	}

	@Test
	void blockedMemberIsNotAnnouncedUntilUnblocked() throws Exception
	{
		String blocked = user(), unblocked = user();
		try (Client a = register(user()))
		{
			// Each BLOCK or UNBLOCK is confirmed by a server box before the next one is sent.
			a.send("BLOCK@" + blocked);
			awaitBox("Blocked Member is:" + blocked);
			a.send("BLOCK@" + unblocked);
			awaitBox("Blocked Member is:" + unblocked);
			a.send("UNBLOCK@" + unblocked);
			awaitBox("UNBlocked Member is:" + unblocked);
			try (Client b = register(blocked); Client c = register(unblocked))
			{
				// listWith returns the strings read before the list. The join notice, "<name>has
				// Joined the Chat", is absent for the still-blocked name and present for the
				// unblocked one.
				assertFalse(a.listWith(blocked).contains(blocked + "has Joined the Chat"));
				assertTrue(a.listWith(unblocked).contains(unblocked + "has Joined the Chat"));
			}
		}
	}

	@Test
	void fileIsOfferedAcceptedForwardedAndAcknowledged() throws Exception
	{
		try (Client a = register(user()); Client b = register(user()))
		{
			a.send("FileRequest@" + a.name + "@" + b.name + "@notes.bin");
			assertEquals("FileRequest@" + a.name + "@notes.bin", b.expect("FileRequest"));
			// b's reply names a in its second field, and a receives
			// "fileAccepted@<a>@FileRequestAccepted".
			b.send("one@" + a.name + "@FileRequestAccepted@");
			assertEquals("fileAccepted@" + a.name + "@FileRequestAccepted", a.expect("file"));
			// The byte array travels as one object, which b reads with next, skipping any strings
			// before it.
			a.send(new byte[] { 1, 2, 3 });
			assertArrayEquals(new byte[] { 1, 2, 3 }, b.next(byte[].class));
			b.send("Received@Successfully Recived");
			assertEquals("Received@Successfully Recived", a.expect("Received"));
		}
	}

	@Test
	void fileIsRejectedOrRefusedAsVirus() throws Exception
	{
		try (Client a = register(user()); Client b = register(user()))
		{
			a.send("FileRequest@" + a.name + "@" + b.name + "@Notes.java");
			assertEquals("VirusFound@" + a.name + "@Notes.java@has identified as a virus file", a.expect("VirusFound"));
			a.send("FileRequest@" + a.name + "@" + b.name + "@notes.bin");
			// The first FileRequest b reads is the notes.bin one, so the Notes.java offer was
			// never forwarded.
			assertEquals("FileRequest@" + a.name + "@notes.bin", b.expect("FileRequest"));
			b.send("two@" + a.name + "@FileRequestRejected@");
			assertEquals("fileRejected@" + a.name + "@FileRequestRejected", a.expect("file"));
		}
	}

	@Test
	void drivesFoldersAndFilesOfTheServer(@TempDir Path dir) throws Exception
	{
		// The temp folder holds one folder and one file, so each listing has exactly one entry.
		Files.createDirectory(dir.resolve("sub"));
		Files.createFile(dir.resolve("f.txt"));
		try (Client a = register(user()))
		{
			a.send("id@" + a.name + "@Drive");
			// Each listing comes as "007@<n>" followed by a Vector: 2 for drives, 3 for folders, 4
			// for files.
			a.expect("007@2");
			// Only the first file-system root is expected in the drive list.
			assertEquals(new Vector<String>(List.of(File.listRoots()[0].getPath())), a.next(Vector.class));
			a.send("Folders@" + dir + "@" + a.name);
			a.expect("007@3");
			assertEquals(List.of(dir.resolve("sub").toString()), a.next(Vector.class));
			a.send("Files@" + dir + "@" + a.name);
			a.expect("007@4");
			assertEquals(List.of(dir.resolve("f.txt").toString()), a.next(Vector.class));
		}
	}

	@Test
	void printIsAskedOfTheServer() throws Exception
	{
		try (Client a = register(user()))
		{
			// With NO as the answer, the server's print box yields a rejection.
			answer = JOptionPane.NO_OPTION;
			a.send("Print@" + a.name + "@Printer");
			assertEquals("PrintRejected@Rejected", a.expect("Print"));
			answer = JOptionPane.YES_OPTION;
			a.send("Print@" + a.name + "@Printer");
			assertEquals("PrintAccepted@Accepted", a.expect("Print"));
			// Both print boxes carry this text. awaitBox removes the first, from the rejected
			// request.
			awaitBox("Printing Option? from:" + a.name);
		}
		finally
		{
			// Restored even on failure, because the watcher answers every later box with this
			// value.
			answer = JOptionPane.YES_OPTION;
		}
	}

	@Test
	void serverSendsToAllToOneAndRemoves() throws Exception
	{
		try (Client a = register(user()); Client b = register(user()))
		{
			// invokeAndWait returns once the button handler has run on the event thread.
			SwingUtilities.invokeAndWait(() -> {
				srv.sen.setText("to all");
				srv.sendAll.doClick();
			});
			assertEquals("Server@to all", a.expect("Server@"));
			assertEquals("Server@to all", b.expect("Server@"));
			SwingUtilities.invokeAndWait(() -> {
				srv.memberList.clearSelection();
				srv.sen.setText("just you");
			});
			// invokeLater lets the test thread go on while the click's handler waits in a modal
			// box.
			SwingUtilities.invokeLater(() -> srv.sendPrivate.doClick());
			// With no member selected, the server only asks for a name and sends nothing.
			awaitBox("Select Name from the List");
			SwingUtilities.invokeAndWait(() -> srv.memberList.setSelectedValue(b.name, false));
			SwingUtilities.invokeLater(() -> srv.sendPrivate.doClick());
			assertEquals("ServerPrivate@just you@" + b.name, b.expect("ServerPrivate"));
			awaitBox("Message has beeb Sent");
			// removeMember sends b, the selected member, the private message "ShutDown".
			SwingUtilities.invokeLater(() -> srv.removeMember.doClick());
			assertEquals("ServerPrivate@ShutDown@" + b.name, b.expect("ServerPrivate"));
			awaitBox("Message has beeb Sent");
		}
	}

	@Test
	void logsAreClearedAndSavedFromTheMenus(@TempDir Path dir) throws Exception
	{
		SwingUtilities.invokeAndWait(() -> srv.jt.setText("log line"));
		// The first menu item opens srv.fd. The click is queued because that dialog is modal.
		SwingUtilities.invokeLater(() -> srv.getJMenuBar().getMenu(0).getItem(0).doClick());
		// Waits until fd exists and is in its modal loop, since hiding it earlier would leave its
		// show() blocked.
		for (int i = 0; i < 100 && (srv.fd == null || !inModalLoop(srv.fd)); i++)
			Thread.sleep(100);
		java.awt.FileDialog fd = srv.fd;
		fd.setDirectory(dir.toString());
		fd.setFile("log.txt");
		// Hiding the dialog ends its show() with the directory and file set above, which the save
		// then uses.
		fd.setVisible(false);
		for (int i = 0; i < 100 && !Files.exists(dir.resolve("log.txt")); i++)
			Thread.sleep(100);
		assertEquals("log line", Files.readString(dir.resolve("log.txt")));
		// Half a second lets a second dialog, if the handler opens one, come up before the check.
		Thread.sleep(500);
		boolean again = srv.fd.isShowing();
		srv.fd.setVisible(false);
		assertFalse(again, "a second save dialog opened");
		SwingUtilities.invokeAndWait(() -> srv.cl.doClick());
		// After the click, srv.jt holds a single space, not empty text.
		assertEquals(" ", srv.jt.getText());
		cside client = new cside("File Client");
		SwingUtilities.invokeAndWait(() -> {
			client.ta.setText("client line");
			// The second item of the client's first menu empties client.ta in the same way.
			client.getJMenuBar().getMenu(0).getItem(1).doClick();
		});
		assertEquals(" ", client.ta.getText());
		client.dispose();
	}

	@Test
	void eMailGoesToTheSmtpServerOrTellsTheError() throws Exception
	{
		int port;
		// Binding port 0 gets a free port from the system. It is released at once so MailStandIn
		// can take it.
		try (ServerSocket free = new ServerSocket(0))
		{
			port = free.getLocalPort();
		}
		// The mailer only reaches MailStandIn if it builds its mail session from this system
		// property.
		System.setProperty("mail.smtp.port", "" + port);
		MailStandIn.start(port);
		cside client = new cside("File Client");
		// The click is queued, and the mailer window is then found by polling the open windows for
		// up to about 10 seconds.
		SwingUtilities.invokeLater(() -> client.em.doClick());
		mailer m = null;
		for (int i = 0; i < 100 && m == null; i++)
		{
			Thread.sleep(100);
			for (Window w : Window.getWindows())
				if (w instanceof mailer && w.isShowing())
					m = (mailer) w;
		}
		mailer mail = m;
		SwingUtilities.invokeAndWait(() -> {
			mail.host.setText("localhost");
			mail.from.setText("a@lan");
			mail.to.setText("b@lan");
			mail.sub.setText("Hello");
			mail.msg.setText("Body text");
			mail.ok.doClick();
		});
		awaitBox("Mail has sent to:\tb@lan");
		// MailStandIn stores each mail as From, To, Subject, a blank line and the body, and the
		// last one stored is compared.
		assertEquals("From: a@lan\nTo: b@lan\nSubject: Hello\n\nBody text", MailStandIn.mails.get(MailStandIn.mails.size() - 1).trim());
		SwingUtilities.invokeAndWait(() -> {
			// With an empty recipient, sending fails and the mailer reports it in a box.
			mail.to.setText("");
			mail.ok.doClick();
		});
		awaitBox("Error On Mail Sending");
		SwingUtilities.invokeAndWait(() -> mail.dispose());
		client.dispose();
	}

	@Test
	void legacyServerChecksTheSameTable() throws Exception
	{
		String name = user();
		try (Client a = register(name))
		{
			server s = new server("SERVER SIDE");
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			s.os = new ObjectOutputStream(bytes);
			s.x1 = name;
			s.x2 = "pw";
			// validate returns 2 for this name with pw and 4 for a wrong password. Only the
			// success writes "connected" to os.
			assertEquals(2, s.validate(name, "pw"));
			awaitBox("on DB");
			// Flushed so that bytes holds everything written before it is searched.
			s.os.flush();
			assertTrue(bytes.toString().contains("connected"));
			bytes.reset();
			s.x2 = "bad";
			assertEquals(4, s.validate(name, "bad"));
			s.os.flush();
			assertFalse(bytes.toString().contains("connected"));
			s.dispose();
		}
	}

	@Test
	void closingTheServerWindowStopsListening() throws Exception
	{
		sside old = srv;
		// Delivers WINDOW_CLOSING on the event thread, as a user closing the window would.
		SwingUtilities.invokeAndWait(() -> old.dispatchEvent(new WindowEvent(old, WindowEvent.WINDOW_CLOSING)));
		boolean refused = false;
		try
		{
			// Up to 30 attempts 100 ms apart. A ConnectException means nothing listens on port
			// 4000 any more.
			for (int i = 0; i < 30 && !refused; i++, Thread.sleep(100))
				try (Socket s = new Socket("localhost", 4000)) {}
				catch (java.net.ConnectException e) { refused = true; }
			assertTrue(refused);
		}
		finally
		{
			srv = null;
			serve();  // a new server for the tests that follow
		}
	}
}
