/*
 * Composes and sends one plain-text email over SMTP from a dialog with host, recipient, sender,
 * subject and message fields. The constructor lays out the controls by absolute bounds, keeps a
 * reference to the system properties and shows the dialog. Pressing Send copies the host into
 * those properties, builds a MIME message from the fields and sends it through JavaMail's
 * Transport. It then reports success or failure in a message box.
 */
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Date;
import java.util.Properties;

import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.JTextField;

class mailer extends JDialog implements ActionListener
{
Container c=getContentPane();
public JFrame f;
public JTextField host,to,from,sub;
public JLabel hostLabel,toLabel,fromLabel,subjectLabel,messageLabel;
public JButton ok,cancel;
JPanel jp;
public JTextArea msg;
Properties pp;
boolean sessionDebug=false;

public mailer(JFrame f,String s,boolean b)
{
super(f,s,b);
c.setLayout(null);
host=new JTextField(50);
to=new JTextField(50);
from=new JTextField(50);
sub=new JTextField(50);
hostLabel=new JLabel("HOST");
toLabel=new JLabel("TO");
fromLabel=new JLabel("FROM");
subjectLabel=new JLabel("SUBJECT");
messageLabel=new JLabel("MESSAGE");
msg=new JTextArea();
ok=new JButton("Send");
cancel=new JButton("Cancel");
hostLabel.setBounds(20,25,150,25); 
host.setBounds(120,25,250,25); 
toLabel.setBounds(20,65,150,25); 
to.setBounds(120,65,250,25); 
fromLabel.setBounds(20,105,150,25); 
from.setBounds(120,105,250,25); 
subjectLabel.setBounds(20,145,150,25); 
sub.setBounds(120,145,250,25); 
messageLabel.setBounds(20,180,150,25); 
msg.setBounds(120,180,250,80); 
ok.setBounds(75,280,125,25); 
cancel.setBounds(200,280,125,25); 
c.add(hostLabel);
c.add(host);
c.add(toLabel);
c.add(to);
c.add(fromLabel);
c.add(from);
c.add(subjectLabel);
c.add(sub);
c.add(messageLabel);
c.add(msg);
c.add(ok);
c.add(cancel);
ok.addActionListener(this);
Dimension d=Toolkit.getDefaultToolkit().getScreenSize();
// The position is the screen centre minus fixed offsets: a 1366x768 screen gives a top-left corner
// of 508,234 for the 400x350 dialog.
setLocation((int)d.getWidth()/2-175,(int)d.getHeight()/2-150);
setSize(400,350);
pp=System.getProperties();
show();
}


public void actionPerformed(ActionEvent ae)
{
// Only the Send button is registered with this listener, and its action command is its label.
if(ae.getActionCommand().equals("Send"))
{
pp.put("mail.host",host.getText());
pp.put("mail.transport.protocol", "smtp");
// getDefaultInstance returns the JVM-wide default session, which is created from these properties
// on the first call.
Session mailsession=Session.getDefaultInstance(pp,null);
mailsession.setDebug(sessionDebug);
try
{
Message msg=new MimeMessage(mailsession);
msg.setFrom(new InternetAddress(from.getText()));
// Each field must hold one address. A malformed address throws AddressException, a
// MessagingException subclass, so it lands in the error box below.
InternetAddress[] sendto={new InternetAddress(to.getText())};
msg.setRecipients(Message.RecipientType.TO,sendto);
msg.setSubject(sub.getText());
msg.setSentDate(new Date());
// this.msg is the text area, while the local msg declared above is the outgoing message.
msg.setText(this.msg.getText());
Transport.send(msg);
JOptionPane.showMessageDialog(this,"Mail has sent to:\t"+to.getText(),"Mail",JOptionPane.INFORMATION_MESSAGE);

}

catch(MessagingException ex)
{
JOptionPane.showMessageDialog(this,"Error On Mail Sending","Error",JOptionPane.ERROR_MESSAGE);
}

}




}
}
