// Stand-in for a mail server, which none is reachable here: a real SMTP server (subethasmtp)
// on this machine that keeps each mail it receives and prints its sender, recipient, subject and body.
// Start: java -cp <classpath> MailStandIn [port]   (port 2525 if none is given)
import java.io.ByteArrayInputStream;
import java.util.List;
import java.util.Properties;
import java.util.Vector;

import javax.mail.Session;
import javax.mail.internet.MimeMessage;

import org.subethamail.smtp.server.SMTPServer;

public class MailStandIn
{
	public static final List<String> mails = new Vector<String>();

	public static void main(String[] args)
	{
		start(args.length > 0 ? Integer.parseInt(args[0]) : 2525);
	}

	public static SMTPServer start(int port)
	{
		SMTPServer smtp = SMTPServer.port(port).messageHandler((context, from, to, data) ->
		{
			String text;
			try
			{
				MimeMessage m = new MimeMessage(Session.getInstance(new Properties()), new ByteArrayInputStream(data));
				text = "From: " + from + "\nTo: " + to + "\nSubject: " + m.getSubject() + "\n\n" + m.getContent();
			}
			catch (Exception e)
			{
				text = "From: " + from + "\nTo: " + to + "\n\n" + new String(data);
			}
			mails.add(text);
			System.out.println(text + "\n----");
		}).build();
		smtp.start();
		System.out.println("SMTP stand-in listening on port " + port);
		return smtp;
	}
}
