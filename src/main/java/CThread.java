/*
 * Serves one connected chat client on its own thread. The constructor wraps the socket in object
 * streams, and run reads objects until an End string arrives or the stream fails. Each string of
 * the form command@arg@... is split on '@' and routed to a call on src: blocking, private-chat
 * handshakes, file offers, text and folder listings. Each byte array goes either to printing or to
 * the current file transfer, chosen by state that earlier strings left in print, filefrm and
 * fileto. Logins and new accounts are checked against the bas table by validate and Newvalidate,
 * which use connect and store salted PBKDF2 hashes from hash.
 */
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;
import java.net.Socket;
import java.security.SecureRandom;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Base64;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

// This class handles one client connection and invokes the methods of class sside.

class CThread implements Runnable
{
	/**
	 * Accepts only String and byte[] payloads; see the resolveClass override in the constructor.
	 */
	ObjectInputStream in;
	ObjectOutputStream out;
	/**
	 * st holds the last string read; run stops once it equals End, and a byte array read
	 * afterwards does not change it.
	 */
	Object ob = null;
	/**
	 * pfrm and pto carry the two names of a private-chat handshake and are reset to a single space
	 * after each forward.
	 */
	String st = "", nt = "",pfrm="",pto="";
	StringTokenizer sf;
	/**
	 * cname is the name set by login or NewUser and returned by getSocName; id, prints, Folders
	 * and Files messages also overwrite it with a name from the message.
	 */
	String n = "",n1 = "",nn = "",cname = "",cpassword = "";
	/**
	 * dsn, fin and pi are static and shared by every CThread; connect rewrites them while holding
	 * the class lock.
	 */
	public static String dsn="";
	public static FileInputStream fin=null;
	public static Properties pi;
	Socket cs;
	sside src;
	/**
	 * Names this client has blocked; run creates it, so getBlocked returns null before run starts.
	 */
	private Vector mb = null;
	/**
	 * Sender and receiver of the file transfer in progress; incoming byte arrays that are not for
	 * printing are forwarded between them.
	 */
	String filefrm=" ", fileto=" ";
	/**
	 * Third login argument, passed to validate as its mode; validate accepts a correct password
	 * only when this is olduser.
	 */
	public String check = "";
	/**
	 * Set by a prints message; while it equals Printing, the next byte array goes to printfile
	 * instead of file transfer.
	 */
	public String print ="";
	public Vector income = null;
	public Vector outgo = null;
	/**
	 * File name endings refused by FileRequest: a name ending in .java or .txt gets
	 * sendVirusInform instead of being offered.
	 */
	public String vir[] = {".java",".txt"};

	public CThread(Socket cs, sside src) //opens the object streams on the connection socket
	{
		this.cs = cs;
		this.src = src;
		// If opening either stream fails, the exception is swallowed and in or out stays null; run
		// then fails at its first read and removes this thread from src.runs.
		try
		{
			in = new ObjectInputStream(cs.getInputStream())
			{
				// the client sends only strings and byte arrays
				protected Class resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException
				{
					// A byte array's class name is [B; any other class is rejected with
					// InvalidClassException before it is loaded, which ends run.
					String name = desc.getName();
					if(!name.equals("java.lang.String") && !name.equals("[B"))
						throw new InvalidClassException(name, "Unexpected class");
					return super.resolveClass(desc);
				}
			};
			// ObjectInputStream's constructor blocks until the client's stream header arrives, so
			// this output stream is opened only after the client has opened its own output.
			out = new ObjectOutputStream(cs.getOutputStream());
		}
		catch(Exception e){}
	}

	public void run()  //continuously reads objects from the client and handles them.
	{
		try
		{
			// Created fresh for each connection, so blocked names do not carry over between
			// clients.
			mb = new Vector();
			income = new Vector();
			outgo = new Vector();
			do
			{
				// Blocks until the next object; end of stream or a rejected class throws and
				// leaves the loop through the outer catch.
				ob = in.readObject();
				if(ob instanceof  String)
				{
					st=(String)ob;
					// For example BLOCK@bob gives the tokens BLOCK and bob; empty tokens between
					// consecutive @ are skipped, and a string without @, such as End, has one
					// token and is not dispatched.
					sf=new StringTokenizer(st,"@");
					if(sf.countTokens()>1)    //only messages of the form command@arguments are handled
					{
						nt=sf.nextToken();
						if(nt.equals("BLOCK"))
						{
							String blockedName=sf.nextToken();
							mb.add(blockedName);
							src.blocking(blockedName);
							System.out.println("Blocked:\t"+nt);
						}
						if(nt.equals("UNBLOCK"))
						{
							nt=sf.nextToken();
							// Scans mb for the name; a matching entry is removed from mb and
							// reported to src.unblocking.
							for(int i=0;i<mb.size();i++)
							{
								if(nt.equals(mb.get(i)))
								{
									mb.remove(nt);
									src.unblocking(nt);
								}
								System.out.println("Removed:\t"+nt);
							}
						}
						if(nt.equals("PrivateChatRequestFrom"))
						{
							// PrivateChatRequestFrom@from@to is forwarded with its names in the
							// order received; ChatAccepted and ChatRejected below also keep the
							// order of their two names.
							pfrm=sf.nextToken();
							pto=sf.nextToken();
							System.out.println(pfrm);
							System.out.println(pto);
							src.sendtoclientfrom(pfrm,pto,"PrivateChatRequestFrom");
							pfrm=" ";	
							pto=" ";	
						}				
						if(nt.equals("ChatAccepted"))
						{
							pto=sf.nextToken();
							pfrm=sf.nextToken();
							src.sendtoclientfrom(pto,pfrm,"ChatAccepted");
							pto=" ";	
							pfrm=" ";	
						}				
						if(nt.equals("ChatRejected"))
						{
							pto=sf.nextToken();
							pfrm=sf.nextToken();
							src.sendtoclientfrom(pto,pfrm,"ChatRejected");
							pto=" ";	
							pfrm=" ";	
						}	
						else if(nt.equals("PRIVATEMESSAGE"))
						{
							// The three parts are joined back into one string; text after a
							// further @ is dropped, since only the third token is kept.
							String from = sf.nextToken("@");
							String to = sf.nextToken("@");
							String text = sf.nextToken("@");
							src.sendPrivateToClient("PRIVATEMESSAGE"+"@"+from+"@"+to+"@"+text);
						}
						if(nt.equals("login"))
						{
							// Format login@name@password@mode. The password is read only when at
							// least two tokens remain, so login@name@olduser gives an empty
							// password and mode olduser.
							n=sf.nextToken();
							cname=n;								
							System.out.println(cname);
							nn=sf.countTokens()>1?sf.nextToken():"";
							cpassword =nn;
							check=sf.nextToken();
							System.out.println(cpassword);
							// validate returns 1 when accepted, 4 for a wrong password or mode, 0
							// for an unknown name or query failure, 2 when no connection opens and
							// 3 when the driver is missing; every code but 1 sends the client an
							// Error message.
							int a=validate(n,nn,check);
							switch(a)
							{
								case 1:
									src.setMember(cname);
									src.sendbroad("list",this);
									src.showMessage(cname,"list");
									break;
								case 0:
									src.rejectclient("Error@Driver not loaded",this);
									break;
								case 2:
									src.rejectclient("Error@Driver not loaded",this);
									break;
								case 3:
									src.rejectclient("Error@Driver not loaded",this);
									break;
								case 4:
									src.rejectclient("Error@Invalid Password",this);
									break;
							}
						}
						if(nt.equals("NewUser"))
						{
							// Format NewUser@name@password, with the same optional-password
							// parsing as login and the mode fixed to newuser.
							n=sf.nextToken();
							cname=n;
							System.out.println(cname);
							nn=sf.countTokens()>1?sf.nextToken():"";
							cpassword =nn;
							// Newvalidate returns 1 when the name was free and a row was inserted,
							// 4 when the name exists or no row was inserted, and 0 on a database
							// error.
							int a=Newvalidate(n,nn,"newuser");
							switch(a)
							{
								case 1:
									src.setMember(cname);
									src.sendbroad((cname+"has Joined the Chat"),this);
									src.sendbroad("list",this);
									src.showMessage(cname,"list");
									break;
								case 0:
									src.rejectclient("Error@Driver not loaded",this);
									break;
								case 2:
									src.rejectclient("Error@Invalid Password",this);
									break;
								case 3:
									src.rejectclient("Error@Driver not loaded",this);
									break;
								case 4:
									src.rejectclient("Error@Driver not loaded",this);
									break;
							}
						}
						// This checks whether the file is a virus file or not.
						if(nt.equals("FileRequest"))
						{
							int i=0;
							// FileRequest@from@to@fileName; from and to stay in filefrm and fileto
							// for the byte arrays that follow.
							filefrm=sf.nextToken();
							fileto=sf.nextToken();
							String fileName = sf.nextToken();
							// For example report.txt matches .txt, so i becomes 1 and the sender
							// gets sendVirusInform; report.pdf matches neither ending and the
							// request is sent to the receiver.
							for (int v=0;v<vir.length;v++)
							{
								System.out.println(vir[v]);
								System.out.println(fileName);
								if (fileName.endsWith(vir[v]))
								{
									i=1;
									System.out.println("true");
									break;
								}
							}		
							if(i==0)
								src.sendfilereq(filefrm,fileto,fileName);
							else
								src.sendVirusInform(filefrm,fileName);
						}
						if(nt.equals("one"))//Accept
						{
							// one@a@b accepts an offer; a is kept in filefrm, the name used by a
							// later Received message.
							String s1 = sf.nextToken();
							String s2 =sf.nextToken();
							filefrm=s1;
							src.sendfilereply(s1,s2);
						}
						if(nt.equals("two")) //Reject
						{							
							String s1 = sf.nextToken();
							String s2 =sf.nextToken();
							src.sendfilereject(s1,s2);
						}
						if(nt.equals("Received"))  //acknowledgement to the sender of the last accepted file
							src.sendtoclientfrom(sf.nextToken(),filefrm,"Received");
						if(nt.equals("Text"))
						{
							// Text@n@n1: both arguments go to sendtoclient, and n is also passed
							// to showMessage with received.
							n=sf.nextToken();
							n1=sf.nextToken();
							System.out.println(n);
							System.out.println(n1);
							src.sendtoclient(n,n1);
							System.out.println(n);
							src.showMessage(n,"received");
						}
						if(nt.equals("id"))  //received message from private window.
						{
							// id@name@text is passed on with the codes 1 and 0; Folders and Files
							// below use the same call with 2,1 and 2,2.
							cname=sf.nextToken();
							String s3 = sf.nextToken();
							src.sendToPrivate(cname,s3,1,0);
						}
						if(nt.equals("Print"))
						{
							// The bytes to print arrive later and are routed to printing only
							// after a prints message sets print to Printing.
							String toName = sf.nextToken();
							System.out.println("Print Permission from:\t"+toName);
							String fName = sf.nextToken();
							src.print(toName,fName);
						}
						if(nt.equals("prints"))
						{
							// prints@name@state stores state in print; Printing makes the next
							// byte array go to printfile.
							cname=sf.nextToken();
							print=sf.nextToken();
						}
						if(nt.equals("Folders"))
						{
							// Format Folders@path@name, the path before the name, which matches
							// what Resource sends.
							String s = sf.nextToken();
							cname=sf.nextToken();
							System.out.println(s);
							System.out.println(cname);
							src.sendToPrivate(cname,s,2,1);
						}
						if(nt.equals("Files"))
						{
							String s = sf.nextToken();
							cname=sf.nextToken();
							System.out.println(s);
							System.out.println(cname);
							src.sendToPrivate(cname,s,2,2);
						}
					}// end of if(sf.countTokens()>1)
				}
				else if(ob instanceof byte[])
				{
					// When print is Printing it is cleared after one array, so each prints message
					// routes one array; otherwise the array is forwarded with the latest filefrm
					// and fileto.
					byte bytes[] = (byte[]) ob;	
					if(print.equals("Printing"))	 
					{
						src.printfile(bytes);
						print="";
					}
					else
					{
						System.out.println(filefrm);
						System.out.println(fileto);
						System.out.println("Bytes Received");
						src.sendbytes(bytes,filefrm,fileto);
					}
				}		
			}while(!st.equals("End"));
		}
		catch(Exception e){}
		// Reached after End or any exception, so the finished connection is dropped from src.runs.
		src.runs.remove(this);
	}

	// to send list of members.
	public synchronized void sendlist(Vector x) throws IOException
	{
		// Synchronized on this object like sendbyte and send, so writes through these three
		// methods never overlap on out.
		out.writeObject(x);
	}
	public Vector getBlocked()
	{
		return (mb);
	}
	public String getSocName(){
		// Holds the name from login or NewUser unless a later id, prints, Folders or Files message
		// replaced it.
		return cname;
	}
	public synchronized void sendbyte(byte x[]) throws Exception
	{
		out.writeObject(x);
	}
	//to send resources or folders or files.
	public void sendResource(String[] p) throws Exception
	{
		out.writeObject(p);
	}
	//to send string.
	public synchronized void send(String s) throws Exception
	{
		out.writeObject(s);
	}
	// opens the user table named by the settings in name1.txt
	static synchronized Connection connect() throws SQLException
	{
		pi = new Properties();
		try
		{
			// A missing name1.txt is ignored; pi stays empty, dsn is null and getConnection then
			// throws SQLException.
			fin=new FileInputStream("name1.txt");
		}catch(Exception e){}					
		try
		{
			if(fin!=null)
			{
				pi.load(fin);
				fin.close();
			}
		}catch(Exception e){}	
		dsn=pi.getProperty("dsn");
		System.out.println(dsn);
		// Reads the keys dsn, user and password from name1.txt.
		return DriverManager.getConnection(dsn,pi.getProperty("user"),pi.getProperty("password"));
	}

	// PBKDF2 hash of pwd as "salt:hash"; the salt is taken from stored, or made new when stored is null
	static String hash(String pwd,String stored)
	{
		try
		{
			Base64.Encoder b=Base64.getEncoder();
			byte salt[]=new byte[16];
			if(stored==null)
				new SecureRandom().nextBytes(salt);
			else
				salt=Base64.getDecoder().decode(stored.substring(0,stored.indexOf(':')));
			// 65536 iterations of HMAC-SHA256 give a 256-bit key, written in Base64 after the salt
			// and a colon.
			byte h[]=SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256").generateSecret(new PBEKeySpec(pwd.toCharArray(),salt,65536,256)).getEncoded();
			return b.encodeToString(salt)+":"+b.encodeToString(h);
		}
		catch(Exception e)
		{
			// Any failure, including a stored value without a colon, returns null.
			return null;
		}
	}

	// to check username and password while login and new user.
	int validate(String un,String pwd,String mode)
	{
		int mode1=0;
		Connection connection=null;
		ResultSet rs=null;
		ResultSet rs1=null;
		PreparedStatement s=null;
		PreparedStatement s1=null;
		try
		{
			Class.forName("org.mariadb.jdbc.Driver");
		}
		catch (ClassNotFoundException e)
		{
			// A missing driver returns 3 before any connection is tried.
			return 3;
		}
		try
		{
			connection=connect();
		}
		catch (SQLException e)
		{
			e.printStackTrace();
			return 2;
		}
		try
		{
			// user input is bound as parameters, not concatenated into the SQL text
			s=connection.prepareStatement("SELECT * FROM bas "+"WHERE username=?");
			s.setString(1,un);
			rs=s.executeQuery();
			try
			{
				if (rs.next())
				{
					// The salt from the stored hash is reused, so this query finds a row only if
					// pwd hashes to the stored string.
					s1=connection.prepareStatement("SELECT * FROM bas "+"WHERE username=? AND password=?");
					s1.setString(1,un);
					s1.setString(2,hash(pwd,rs.getString("password")));
					rs1=s1.executeQuery();
					try
					{
						if(rs1.next())
						{
							// A correct password is accepted only in olduser mode; any other mode
							// gets 4.
							if(mode.equals("olduser"))
								mode1=1;
							else
								mode1=4;
						}
						else
						{
							mode1=4; // the name is taken: a wrong password never adds a second row for it
						}
						s1.close();
					}
					catch(SQLException e)
					{
						mode1=4;
						s1.close();
					}
					return mode1;
				}
				else
				{	mode1=0;
					s.close();
					return mode1;
				}
			}
			catch(SQLException e)
			{
				s.close();
				mode1=0;
				return mode1;
			}
		}
		catch(SQLException e)
		{
			// A failure in the first query returns mode1, which is still 0 here.
			e.printStackTrace();
			try
			{
				connection.close();
			}
			catch(SQLException e1)
			{
				e1.printStackTrace();
			}
			System.out.println("The Mode is:\t"+mode1);
			return mode1;
		}
		finally
		{
			try
			{
				// Runs after each return inside the try, so the connection opened by connect is
				// closed whatever code is returned.
				connection.close();
			}
			catch(SQLException e){}
		}
	}
	
	// to check whether the newuser name already exists or not.
	int Newvalidate(String un,String pwd,String mode)
	{
		int mode1=0;
		int flag=0;
		try
		{
			// A missing driver is ignored here; connect then fails and mode1 stays 0.
			Class.forName("org.mariadb.jdbc.Driver");
		}
		catch(ClassNotFoundException e){}
		// try-with-resources closes the connection on every exit.
		try(Connection connection=connect())
		{
			Statement st1=connection.createStatement();
			ResultSet r=st1.executeQuery("select * from bas");
			// Every row is compared in Java with case-sensitive equals until the first match.
			while (r.next())
			{
				String name=r.getString("username");
				if (un.equals((name)))
				{
					flag=1;
					break;
				}
			}
			if (flag==0)
			{
				PreparedStatement pst=connection.prepareStatement("insert into bas(username,password)values(?,?)");
				pst.setString(1,un);
				// Each new account gets a fresh random salt, stored in the salt:hash form that
				// validate reads back.
				pst.setString(2,hash(pwd,null));
				int i=pst.executeUpdate();
				if (i>0)
				{
					System.out.println("Inserted");
					mode1=1;
				}
				else 
				{
					System.out.println("Cannot Insert");
					mode1=4;
				}
			}
			else
				mode1=4;
		}
		catch (SQLException e)
		{}
		return mode1;
	}
	
}// end of class
