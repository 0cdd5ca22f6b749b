/*
 * Runs a single-client chat server: a frame with a log area, member list, input field and menus,
 * then a blocking loop on port 4000 that reads objects from one accepted connection. Strings are
 * split on '@' into login requests, which are checked against or added to the bas table, and
 * file-name notices. Byte arrays are written to a file the operator picks in a save dialog.
 * validate reports its outcome as a code that disp turns into an error reply, while a successful
 * login sends "connected" from within validate. main builds the frame and then calls disp, which
 * loops until an I/O error.
 */
import java.awt.Button;
import java.awt.FileDialog;
import java.awt.Frame;
import java.awt.List;
import java.awt.Menu;
import java.awt.MenuBar;
import java.awt.MenuItem;
import java.awt.TextArea;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.UnknownHostException;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.StringTokenizer;

import javax.swing.JOptionPane;

class server extends Frame implements ActionListener
{
Button b;
TextField t;
static TextArea ta;
List lb;
ServerSocket ss;
Socket s;
ObjectOutputStream os;
ObjectInputStream is;
FileOutputStream fout;
String x1="",x2="",x3="";      
String xx=" ";
int j;
byte[] by=null;
public server(String s)
{
super(s);
setLayout(null);
b=new Button("Send");
t=new TextField(15);
lb=new List();
ta=new TextArea();
add(b);
add(t);
add(lb);
add(ta);
b.setBounds(195,450,100,30);
t.setBounds(180,320,180,50);
ta.setBounds(125,50,350,200);
lb.setBounds(0,50,100,600);
b.addActionListener(this);

MenuBar m=new MenuBar();
setMenuBar(m);
Menu mr=new Menu("File");
MenuItem mt;
mr.add(mt=new MenuItem("Save log"));
MenuItem mt1;
mr.add(mt1=new MenuItem("Clear log"));
m.add(mr);



Menu mr1=new Menu("Tools");
MenuItem mt2;
mr1.add(mt2=new MenuItem("Send to all"));
MenuItem mt3;
mr1.add(mt3=new MenuItem("Send private"));
MenuItem mt4;
mr1.add(mt4=new MenuItem("Remove member"));
m.add(mr1);
Menu  mr2=new Menu("Resources");
MenuItem mt5;
mr2.add(mt5=new MenuItem("CD-Drive"));
MenuItem mt6;
mr2.add(mt6=new MenuItem("Floppy Drive"));
MenuItem mt7;
mr2.add(mt7=new MenuItem("Printer"));
m.add(mr2);
Menu mr3=new Menu("Help");
MenuItem mt8;
mr3.add(mt8=new MenuItem("About"));
m.add(mr3);
addWindowListener( new WindowAdapter()
       {
	public void windowClosing(WindowEvent e)
	{
	 System.exit(0);	 
	}
      });
setSize(600,600);
show();
}
public void actionPerformed(ActionEvent ae)
{
// The Send button only prints to standard output.
if(ae.getSource()==b)
{
System.out.println("hai");
}

}

public void disp()throws UnknownHostException,IOException

{try
{
ss=new ServerSocket(4000);
// Blocks until one client connects, and only that single connection is served.
s=ss.accept();
JOptionPane.showMessageDialog(this,s,"User",JOptionPane.INFORMATION_MESSAGE);
is = new ObjectInputStream(s.getInputStream())
{
// Accepts only byte arrays ("[B") and Strings. Any other class, or any proxy, throws
// InvalidClassException, an IOException that ends disp.
protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException
{
String n=desc.getName();
if(!n.equals("[B") && !n.equals("java.lang.String"))
{
throw new InvalidClassException(n,"unexpected class in stream");
}
return super.resolveClass(desc);
}
protected Class<?> resolveProxyClass(String[] interfaces) throws IOException, ClassNotFoundException
{
throw new InvalidClassException("proxy","unexpected class in stream");
}
};
     
// The input stream is built first, and its constructor waits for the peer's stream header, so the
// client must create its output stream before its input stream.
os=new ObjectOutputStream(s.getOutputStream());
String m=" ";
while(true)
{
Object obj=is.readObject();
if(obj instanceof String)
{
m=(String)obj;
// messages are '@'-separated: "username@<user>@<pass>" or "File@<name>"
StringTokenizer st=new StringTokenizer(m,"@");
while(st.hasMoreTokens())
{
String ts=st.nextToken();
if(ts.equals("username"))
{
x1=st.nextToken();
ta.append(x1+"\n");
// A missing password token becomes the empty string instead of throwing.
x2=st.hasMoreTokens()?st.nextToken():"";
ta.append("********\n");
 
// Codes 1, 3 and 4 become an "Error@..." reply. Code 2 (already answered with "connected") and
// code 0 (a newly registered user) fall to the default.
switch(validate(x1,x2))
{

          case(1):
		  os.writeObject("Error@Driver not loaded");
		   break;
	case(3):
		  os.writeObject("Error@Connnection is interrupted"); 
		  break;
	case(4):
		  os.writeObject("Error@Not a valid user"); 
		   break;
	default:
		 System.out.println("hai");break;
}

 }

if(ts.equals("File"))
{
x3=st.nextToken();
ta.append(x3+"\n");
JOptionPane.showMessageDialog(this,x3,"Receive",JOptionPane.INFORMATION_MESSAGE);
}

}
}
else if(obj instanceof byte[])
{
FileDialog fd;
// The received bytes are saved to whichever directory and file name the operator picks.
fd=new FileDialog(this,"filedialog",FileDialog.SAVE);
fd.setVisible(true);
File f=new File(fd.getDirectory(),fd.getFile());
FileOutputStream fout=new FileOutputStream(f);
 by=(byte[])obj;
fout.write(by);
fout.close();
JOptionPane.showMessageDialog(this,"File","Transfer",JOptionPane.INFORMATION_MESSAGE);
}




if(m.equals("END"))
{
}
  
}
}
catch(ClassNotFoundException e){}
}
int validate(String u,String p)
  {int i=0;
	// j holds the lookup result: 0 for no such user, 1 for a password match, 4 for a mismatch. It
	// is reset on each call.
	j=0;

	try
	{
	// A missing driver only sets code 1, and the connection attempt still follows.
	Class.forName("org.mariadb.jdbc.Driver");
	}
	catch(ClassNotFoundException e)
	{
	i=1;
	}
	try
	{
	
   try(Connection con=CThread.connect())
   {
   Statement sm=con.createStatement();
    ResultSet rs=sm.executeQuery("select * from bas");
   JOptionPane.showMessageDialog(this,"on DB","Confirm",JOptionPane.INFORMATION_MESSAGE);
   
   while(rs.next())
   {
	// The comparison uses the x1 and x2 fields, which disp sets just before calling, not the u and
	// p arguments.
	if(x1.equals(rs.getString("username")))
	{
		String stored=rs.getString("password");
		// The typed password is passed to CThread.hash with the stored value, and the result must
		// equal the stored value exactly. The first row with this name decides.
		j = stored.equals(CThread.hash(x2,stored)) ? 1 : 4;
		break;
	}
		 
   }
    if(j==4)
	return j;
    if(j==1)
    {
	
	String s="connected";
	try
	{
	os.writeObject(s);
		     // Code 2 is set only after the reply is written. If writing fails, i keeps its
		     // earlier value.
		     i=2;
	}
	catch(IOException io)
	{
	}
	return i;
    }
	
	// unknown users are registered
	PreparedStatement ps=con.prepareStatement("insert into bas(username,password)values(?,?)");
		// This is reached only when no row matched. The user is registered with CThread.hash of
		// the password and a null second argument, and i stays 0 or 1.
		ps.setString(1,x1);
	ps.setString(2,CThread.hash(x2,null));
      if(ps.executeUpdate()>0 )
	{
	
	System.out.println("inserted");
        
       
    } 

else
	{
	System.out.println("not inserted");
	}
   }
	}
	catch(SQLException se)
	{
	// Any database error, including a failed connection, yields code 3.
	i=3;
	}
		
	return i;

    
   
 }
    
public static void main(String k[])throws UnknownHostException,IOException,ClassNotFoundException
{
server s=new server("SERVER SIDE");
// disp blocks first on the accept and then in the read loop.
s.disp();
}
}
