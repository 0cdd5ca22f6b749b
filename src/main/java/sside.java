/*
 * Runs a Swing window that acts as the hub of a socket chat. The constructor builds the toolbar,
 * menus, member list and log area, then binds port 4000 and loops on accept. Each connection is
 * wrapped in a CThread, started on its own Thread and recorded in runs. Handler objects call back
 * into this frame to relay text, private messages, file requests, bytes and print requests, and
 * each is routed by scanning runs for the handler whose getSocName matches the target name. The
 * mem vector backs the member JList directly, and button and menu clicks all land in
 * actionPerformed.
 */
import java.awt.Container;
import java.awt.FileDialog;
import java.awt.Graphics;
import java.awt.PrintJob;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Enumeration;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;

public class sside extends JFrame implements ActionListener
{
   /**
    * Uses a null layout, so every component below is placed by absolute pixel bounds from
    * setBounds inside the 500x500 frame.
    */
   Container cc;
   public JList memberList;
   public JTextArea jt;
   public JTextField sen;
   public JButton send;
   /**
    * Volatile because windowClosing clears it on the event thread while the constructor's accept
    * loop reads it on the thread that built the frame.
    */
   public volatile boolean listen=true;
   ServerSocket ss=null;
   FileDialog fd;
   File f;
   FileOutputStream fos;
   Socket s=null;
   /**
    * runs holds the CThread handlers and cts their Thread objects, appended together per
    * connection so index i names the same client in both; every routing method walks runs only.
    */
   Vector runs=null,cts=null;
   /**
    * Names shown in memberList; the JList reads this vector itself, so additions appear once the
    * list repaints.
    */
   Vector mem;
   /**
    * Last name taken from the member list for a private send or a removal.
    */
   public String item=" ";
    public String[] file=new String[100];
    public JButton sa,cl,sendAll,sendPrivate,removeMember,ab,co;
   /**
    * progress.run is called directly, so it finishes on the main thread before the frame is built;
    * the constructor then keeps the main thread in its accept loop.
    */
   public static void main(String args[])
   {
	  progress p=new progress();
	  p.run();
      new sside("Server");
	}

	/**
	 * Builds the whole interface first and then serves connections on the calling thread, so the
	 * constructor does not return until the accept loop ends.
	 */
	public sside(String s1)
    {
         super(s1);
         cc=getContentPane();
         cc.setLayout(null);
         ImageIcon saveIcon=new ImageIcon("floppy.gif");
         ImageIcon clearIcon=new ImageIcon("cut.gif");
         ImageIcon sendAllIcon=new ImageIcon("sendvoice.gif");
         ImageIcon privateIcon=new ImageIcon("securityicon.gif");
         ImageIcon removeIcon=new ImageIcon("quit.gif");
         ImageIcon aboutIcon=new ImageIcon("qmark.gif");
         ImageIcon contentsIcon=new ImageIcon("quicmask.gif");
         sa=new JButton(saveIcon);
         sa.setToolTipText("SaveLog");
         sa.setBounds(5,3,30,30);
        cc.add(sa);
        sa.addActionListener(this);

        cl=new JButton(clearIcon);
        cl.setToolTipText("ClearLog");
        cl.setBounds(35,3,30,30);
        cc.add(cl);
        cl.addActionListener(this);

        sendAll=new JButton(sendAllIcon);
        sendAll.setToolTipText("Send To All");
        sendAll.setBounds(70,3,30,30);
        cc.add(sendAll);
        sendAll.addActionListener(this);

       sendPrivate=new JButton(privateIcon);
       sendPrivate.setToolTipText("Send Private");
       sendPrivate.setBounds(100,3,30,30);
       cc.add(sendPrivate);
       sendPrivate.addActionListener(this);

       removeMember=new JButton(removeIcon);
       removeMember.setToolTipText("Remove Member");
       removeMember.setBounds(130,3,30,30);
       cc.add(removeMember);
       removeMember.addActionListener(this);
       ab=new JButton(aboutIcon);
       ab.setToolTipText("About");
       ab.setBounds(165,3,30,30);
       cc.add(ab);
       ab.addActionListener(this);


       co=new JButton(contentsIcon);
       co.setToolTipText("Contents");
       co.setBounds(195,3,30,30);
       cc.add(co);
       co.addActionListener(this);
       // Created before the JList and the accept loop, since memberList wraps mem and the loop
       // appends to runs and cts.
       runs=new Vector();
       mem=new Vector();
       cts=new Vector();
		 memberList=new JList(mem);
         memberList.setFixedCellWidth(50);
		 memberList.setFixedCellHeight(20);
         memberList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
         memberList.setBounds(30,50,150,175);
		 cc.add(memberList);
   		 jt=new JTextArea();
         jt.setBounds(220,50,250,200);
		 cc.add(jt);
		 sen=new JTextField(200);
		 sen.setBounds(60,300,325,40);
		 cc.add(sen);
         send=new JButton("SEND");
		 send.setBounds(150,350,100,40);
		 cc.add(send);

        JMenuBar mb=new JMenuBar();
		setJMenuBar(mb);
		JMenu m1=new JMenu("File");
		JMenuItem menuSaveLog;
		JMenuItem menuClearLog;
		// The item text doubles as the action command that actionPerformed compares against, so
		// renaming an item needs the matching string changed too.
		m1.add(menuSaveLog=new JMenuItem("Save log"));       // File
		m1.add(menuClearLog=new JMenuItem("Clear log"));
		mb.add(m1);

		 JMenu m2=new JMenu("Tools");                          //Tools
		 JMenuItem menuSendToall;
		 JMenuItem menuSendPrivate;
		 JMenuItem menuRemoveMember;
		 m2.add(menuSendToall=new JMenuItem("Send To All"));
		 m2.add(menuSendPrivate=new JMenuItem("Send Private"));
		 m2.add(menuRemoveMember=new JMenuItem("Remove Member"));
		 mb.add(m2);

		 JMenu m3=new JMenu("Help");
		 JMenuItem menuAbout;                           //Help
		 JMenuItem menuContents;
		 m3.add(menuAbout=new JMenuItem("About"));
		 m3.add(menuContents=new JMenuItem("contents"));
		 mb.add(m3);
		 menuSaveLog.addActionListener(this);
		 menuClearLog.addActionListener(this);
		 menuSendToall.addActionListener(this);
		 menuSendPrivate.addActionListener(this);
		 menuRemoveMember.addActionListener(this);
		 menuAbout.addActionListener(this);
		 menuContents.addActionListener(this);
		 // The frame is shown before the server loop starts, because the constructor blocks from
		 // then on.
		 setVisible(true);
		 setSize(500,500);
		 show();
		 addWindowListener(new WindowAdapter(){
		 public void windowClosing(WindowEvent e)
		 {
      		listen=false;
      		try
      		{
      			ss.close();   // wakes the accept below, so the loop ends and port 4000 is freed
      		}
      		catch(Exception e1){}
		 }
		 });
          try
		  {
		    // Allows up to 10 connections to queue while the loop is busy starting a handler.
		    ss=new ServerSocket(4000, 10);

            while(listen)
                 {
                     try
				         {
			                  s=ss.accept();                      //Calling Accept method(Waits until client tried to connect)
					          System.out.println(s);
					          // Each handler gets this frame so it can call the relay methods
					          // below.
					          CThread client=new CThread(s,this);
			                  Thread th=new Thread(client);
			                  th.start();
			                  // Thread and handler are appended back to back so both vectors stay
			                  // aligned by index.
			                  cts.add(th);
			                  runs.add(client);
				             }
                     catch(IOException e) { }
               }
		  }
		  catch(Exception e)
		   {
		   }
	 }
   /**
    * Each test is a separate if, not else-if; menu items match by their text and toolbar buttons
    * by getSource, so one click can satisfy only its own branch.
    */
   public void actionPerformed(ActionEvent e)
	{

		String arg=e.getActionCommand();
		if(arg.equals("Clear log")||e.getSource()==cl)
		           {
			          clear();
			       }
		if(arg.equals("Save log")||e.getSource()==sa)
			        {
			          save();
			     }
		if(arg.equals("Send To All")||e.getSource()==sendAll)
			        {
			            try
			            {
			               // sendToAll already swallows per-client failures, so this catch only
			               // covers errors outside its loop.
			               sendToAll(sen.getText());
						}
                		catch(Exception m)
						{
						}
			       }
		if(arg.equals("Send Private")||e.getSource()==sendPrivate)
			        {
			        // The list allows single selection only, so this is the one chosen name or
			        // null.
			        Object selected=memberList.getSelectedValue();
				    if(selected==null)
				      {
			           JOptionPane.showMessageDialog(this,"Error","Select Name from the List",JOptionPane.INFORMATION_MESSAGE);
					  }
				   else
				   {
					   item=selected.toString();
					   try
			           {
				        // Mode 0 sends ServerPrivate@text@name to the handler with that name; the
				        // last argument is ignored in this mode.
				        sendToPrivate(item,sen.getText(),0,0);
				        JOptionPane.showMessageDialog(this,"Message has beeb Sent","Clicked",JOptionPane.INFORMATION_MESSAGE);
					   }
                       catch(Exception m)
					   {
					   }
					}
			      }
		if(arg.equals("Remove Member")||e.getSource()==removeMember)
			        {
			              Object selected=memberList.getSelectedValue();
				          if(selected==null)
				           {
			                      JOptionPane.showMessageDialog(this,"Error","Select Name from the List",JOptionPane.INFORMATION_MESSAGE);
				           }
				          else
						  {
							    item=selected.toString();
			 					try
			           					{
				        					// Removal sends the literal text ShutDown as a private
				        					// message; mem is not changed here, so the name stays
				        					// in the list.
				        					sendToPrivate(item,"ShutDown",0,0);
				        					JOptionPane.showMessageDialog(this,"Message has beeb Sent","Clicked",JOptionPane.INFORMATION_MESSAGE);
					   					}
                       					catch(Exception m) {}
				          }
			      }
		if(arg.equals("About")||e.getSource()==ab)
			        {
			            // Both dialogs are built with true as their last argument, following the
			            // modal JDialog convention.
			            new about(this,"About",true);
			        }
		if(arg.equals("contents")||e.getSource()==co)
			        {
			        	new det(this,"contents",true);
			        }
     }
   /**
    * Appends without checking for duplicates and does not repaint; the list refresh comes from
    * sendbroad with "list".
    */
   public void setMember(String s)
   {
      mem.addElement(s);
      System.out.println("Set Member:\t"+s);
   }
   /**
    * Returns the live vector rather than a copy, so callers that change it change the displayed
    * list.
    */
   public Vector getMembers()
   {
       return mem;
   }
   public void showMessage(String s,String header)
   {
         JOptionPane.showMessageDialog(this,s,header,JOptionPane.INFORMATION_MESSAGE);
   }
   /**
    * Has two modes. The text "list" sends each handler "007@1" followed by the current member
    * names. Any other text is forwarded to every handler, the sender included, unless either side
    * has the other's name in its getBlocked vector.
    */
   public void sendbroad(String s1,CThread th)throws IOException
   {
      CThread listener=null;
      Vector senders=null;
      Vector listeners=getMembers();
      System.out.println("Inside the broad Method");
      if(s1.equals("list"))
       {
        for(int i=0;i<runs.size();i++)
         {
          listener=(CThread)runs.get(i);
          // A fresh copy per handler, so each sendlist gets a snapshot even if mem grows
          // meanwhile.
          senders=new Vector(listeners);
          try
		   {
			   listener.send("007@1");
			   listener.sendlist(senders);
		   }
		    catch(Exception m)
				            {
							}
           System.out.println("List has been sent");
           if(memberList!=null)
             { memberList.repaint();
               memberList.ensureIndexIsVisible(senders.size());
             }
			}
			
		}
      else
      {
      // Reset for each listener; 1 means this listener is skipped for the message.
      int flag;
      String blockedtom=null;  
	
     for(int i=0;i<runs.size();i++)
      {
      flag=0; 
      
	  
       listener=(CThread)runs.get(i);

	  // Example: if the sender's blocked vector holds "bob", then when the loop reaches the
	  // handler named bob, flag becomes 1 and bob never receives the text.
	  for(int j=0;j<th.getBlocked().size();j++)
		{
		 if( th.getBlocked().get(j).equals(listener.getSocName())  )
			{
			    blockedtom=listener.getSocName();

			    // One dialog per match; if both sides block each other, two dialogs appear for the
			    // same listener.
			    JOptionPane.showMessageDialog(this,"blocked","Block",JOptionPane.INFORMATION_MESSAGE);

				flag=1;
			}

		}

      // The reverse check: a listener that blocked the sender's name does not receive the text
      // either.
      for(int j=0;j<listener.getBlocked().size();j++)
		{  
		 if(listener.getBlocked().get(j).equals(th.getSocName()))
			{
			blockedtom=listener.getSocName();

			JOptionPane.showMessageDialog(this,"blocked","Block",JOptionPane.INFORMATION_MESSAGE);

			flag=1;
			}
		}
	  if(blockedtom!=null)
	  System.out.println(blockedtom+" is blocked");



	// Send failures are ignored per listener, so one broken connection does not stop delivery to
	// the rest.
	if(flag==0) 
	{                   
		try
		           {
				      listener.send(s1);
					}
                    catch(Exception m) {}
       }
      }
  	}
   } 

   /**
    * Forwards FileRequest@from@fileName to each handler named to; if no name matches, nothing is
    * sent and no error is raised.
    */
   public void sendfilereq(String from,String to,String fileName)throws Exception
   {
	   for(int i=0;i<runs.size();i++)
		{
		  CThread listener=(CThread)runs.get(i);
	    if(listener.getSocName().equals(to))
		   {
            listener.send("FileRequest@"+from+"@"+fileName);
		   }
		}
   }
   
   /**
    * Goes back to the handler named from, e.g. from "amy" with reply "yes" sends
    * fileAccepted@amy@yes to amy.
    */
   public void sendfilereply(String from,String reply)throws Exception
   {
   	for(int i=0;i<runs.size();i++)
		{
		  CThread listener=(CThread)runs.get(i);
	    if(listener.getSocName().equals(from))
		   {	 
			listener.send("fileAccepted@"+from+"@"+reply);
	       }
		}
   }
   
   /**
    * Same routing as sendfilereply, with fileRejected as the command.
    */
   public void sendfilereject(String from,String reply)throws Exception
   {
   	for(int i=0;i<runs.size();i++)
		{
		  CThread listener=(CThread)runs.get(i);
	    if(listener.getSocName().equals(from))
		   {
			listener.send("fileRejected@"+from+"@"+reply);	 
           }
		}
   }
   /**
    * Tells the handler named from that filename was flagged, as VirusFound@from@filename@ followed
    * by the fixed phrase.
    */
   public void sendVirusInform(String from,String filename)throws Exception
   {
   	for(int i=0;i<runs.size();i++)
		{
		  CThread listener=(CThread)runs.get(i);
	    if(listener.getSocName().equals(from))
		   {
			listener.send("VirusFound@"+from+"@"+filename+"@"+"has identified as a virus file");	 

           }
		}
   }
    /**
     * Passes the raw bytes to the handler named user through sendbyte, with no text header.
     */
    public void sendbytes(byte[] b,String from,String user)throws Exception
    {
		for(int i=0;i<runs.size();i++)
		{
		  CThread listener=(CThread)runs.get(i);
	       if(listener.getSocName().equals(user))
		   {
		    listener.sendbyte(b);
          }
		}
    }

   /**
    * Replies only to th, e.g. s "Rejected" and name "amy" sends Rejected@amy.
    */
   public void rejectclient(String s,CThread th)throws Exception
   {
			th.send(s+"@"+th.getSocName());	 
   }
    /**
     * Sends Text@name@msg to every handler, the author included, then appends it to the log with
     * no newline between entries.
     */
    public void sendtoclient(String name,String msg)
    {
       for(int i=0;i<runs.size();i++)
		{
		  CThread listener=(CThread)runs.get(i);
		  	try
		           {
				      listener.send("Text@"+name+"@"+msg);
					}
                    		catch(Exception m) {}
       }
	   jt.append("from:"+name+"Msg:"+msg);
   }
   /**
    * The console line runs inside the loop, so it prints once per connected client, not once per
    * delivery.
    */
   public void sendtoclientfrom(String msg,String receiver,String command)throws Exception
   {
     for(int i=0;i<runs.size();i++)
		{
		  CThread listener=(CThread)runs.get(i);
	    if(listener.getSocName().equals(receiver))
		   {
			listener.send(command+"@"+msg);	 
          }
			System.out.println(command+"@"+msg);
		}
   }
  /**
   * Each message is prefixed with Server@ so clients can tell it from member text.
   */
  public void sendToAll(String s1)throws Exception
	  {
		       for(int i=0;i<runs.size();i++)
		       {
		             try
		           {
				      ((CThread)runs.get(i)).send("Server@"+s1);
					}
                    catch(Exception m) {}
		      }
	   }
  /**
   * p picks the mode: 0 sends private text s2 to the handler named s1, 1 sends the filesystem
   * roots of this machine, and 2 lists directory s2, where k=1 sends its subfolders and k=2 its
   * files. Synchronized, so two calls never interleave their header and list on a handler.
   */
  public synchronized void sendToPrivate(String s1,String s2,int p,int k)throws Exception                // Private Information send to this client from server
     {
        CThread listener;
	for(int i=0;i<runs.size();i++)
		{
		    listener=(CThread)runs.get(i);
	            if(listener.getSocName().equals(s1))
		            {
	            	       switch(p)
                        {
					        case 0:
				                     listener.send("ServerPrivate@"+ s2+"@"+s1);
				                     break;
				       case 1:
				                    	listener.send("007@2");
					               // listRoots gives the machine's roots, such as "/" on Unix or
					               // one entry per drive on Windows.
					               File[] roots=File.listRoots();
					               String[] drivernames=new String[roots.length];
					               for(int z=0;z<roots.length;z++)
					                    drivernames[z]=roots[z].getPath();
                                	        File file1;
					               Vector vector=new Vector();
	                                	 int max=0;
                                       for(int z=0;z<drivernames.length;z++)
	                                    {
		                                  file1=new File(drivernames[z]);
	                                	  // Only roots that currently exist are sent, and max
	                                	  // counts them for the console.
	                                	  if((file1.exists()))
		                                {
			                              max+=1;
			                              vector.addElement(drivernames[z]);
			                              System.out.println(drivernames[z]);
                                      	}
	                                    }
                            	       System.out.println("No Of Drivers:\t"+max); 
                                       Enumeration vector1=vector.elements();
                                        while (vector1.hasMoreElements())
	                               {
		                              System.out.println("The Capacity is :\t"+vector1.nextElement());
		                              System.out.println(); 
		    				       }             
	                                    listener.sendlist(vector);

                                         break;
					
                             case 2:
					
					             	File file2=new File(s2);
		               		            // list returns null when s2 is not a readable directory;
		               		            // the empty array keeps the loops at zero passes, so an
		               		            // empty vector is sent.
		               		            String[] names=file2.list();
		               		            if(names==null) names=new String[0];
					    
			 	                       Vector vector2=new Vector();
					                   Vector vector3=new Vector();
                                        int k1=0;

                                            for(int l1=0;l1<names.length;l1++)
	                                        {
                                            	  // Names become full paths, e.g. s2 "/home" and entry
                                            	  // "docs" gives "/home/docs", so the client can send
                                            	  // an entry back as the next s2.
                                            	  names[l1]=new File(s2,names[l1]).getPath();
		                                }
                                       for(int l1=0;l1<names.length;l1++)
	                                    {
				                 File entry=new File(names[l1]);
						         if(entry.isDirectory()) 
					                   { 
					                          k1+=1;
							          vector2.addElement(names[l1]);

                                                 System.out.println(names[l1]);
					    
				                }
				                  else
				                   {
					                  vector3.addElement(names[l1]);					
  				                   }
	                                     }	
                                       // Any k other than 1 or 2 sends nothing, but the console
                                       // listing below still runs.
                                       switch(k)
					           { 
						        case 1:
							           listener.send("007@3");
                                       listener.sendlist(vector2);
                                       break;
				                case 2:
					                   listener.send("007@4");
					                   listener.sendlist(vector3);
	                                    break;
       					           }
             					           System.out.println("No of folders:\t"+k1); 
						        Enumeration vector5=vector2.elements();
		                        	while (vector5.hasMoreElements()) 
				                   { 
		                                      System.out.println("The Capacity is :\t"+(vector5.nextElement()));
		                                      System.out.println(); 
		                                   }
	                                
 		                               Enumeration vector6=vector3.elements();
       					           while (vector6.hasMoreElements()) 
				                   { 
		                                    System.out.println("The Capacity is :\t"+(vector6.nextElement()));
		                                    System.out.println(); 
		                                   }
                                       	break;
		         	  }
			 			
	           	}
		}
	}

/**
 * Expects PRIVATEMESSAGE@from@to@text. The size check only guards the first token; with fewer than
 * four fields nextToken throws NoSuchElementException to the caller. Text containing @ is cut at
 * the first @, since only one token is read for it.
 */
public void sendPrivateToClient(String message)throws Exception {
	StringTokenizer tokenizer=new StringTokenizer(message,"@");

	if(tokenizer.countTokens()>1) {
	String command=tokenizer.nextToken();
	if(command.equals("PRIVATEMESSAGE"))
	{
	String sfrom=tokenizer.nextToken();
	String sto=tokenizer.nextToken();
	String text=tokenizer.nextToken();

	for(int i=0;i<runs.size();i++){
		CThread listener=(CThread)runs.get(i);
	      if(listener.getSocName().equals(sto))
		   {
			// The message is rebuilt with its full header so the receiver sees both sender and
			// target names.
			listener.send("PRIVATEMESSAGE@"+sfrom+"@"+sto+"@"+text);	 
    }
	}
	System.out.println(sfrom+" to "+sto+" "+text);

}
}

}

   /**
    * writeBytes keeps only the low byte of each char, so non-Latin text is not saved as typed; a
    * cancelled dialog leaves getFile null and nothing is written.
    */
   public void save()
   {
            try
			        {
			               String s=jt.getText();
			               fd=new FileDialog(this,"file dialog",FileDialog.SAVE);
                           fd.setVisible(true);
			               if(fd.getFile()!=null)
			               {
			               f=new File(fd.getDirectory(),fd.getFile());
			               fos=new FileOutputStream(f);
			               DataOutputStream dos=new DataOutputStream(fos);
			               dos.writeBytes(s);
			               dos.close();
			               }
			         }
			         catch(IOException i2)
			         {
			         }
	                  return;
    }
   public void clear()
   {
      // Resets the log to a single space rather than an empty string.
      jt.setText(" ");
	  return;
   }
   /**
    * Asks the server operator to confirm a print request from to, then answers that same handler;
    * the dialog blocks the calling thread until answered.
    */
   public void print(String to,String pf)throws Exception
   {
    for(int i=0;i<runs.size();i++)
		     {

		  CThread listener=(CThread)runs.get(i);
	        if(listener.getSocName().equals(to))
		   {
                  int yval=JOptionPane.showConfirmDialog(this,"Printing Option? from:"+to,"Print",JOptionPane.YES_NO_OPTION);
		          if(yval==JOptionPane.YES_OPTION)
		 	          { 
			listener.send("PrintAccepted@Accepted");	 
                      }
		          else
		 	          {   
			listener.send("PrintRejected@Rejected");
		          }
		      }
		}
    }
 public  synchronized void printfile(byte[] b)
    { 
         
        // Bytes are decoded with the platform default charset; y is fixed at 1, so the text starts
        // at x 101.
        String s1=new String(b); int y=1;
      try
      {
           // getPrintJob shows the print dialog and returns null when the user cancels it.
           PrintJob pj=getToolkit().getPrintJob(this,"Print",null);
		if(pj!=null) 
         { 
		Graphics g=pj.getGraphics();
		
            if(s1!=null)
			{
				// drawString renders the whole text as one line at y 200, so line breaks in the
				// file are not laid out.
				g.drawString(s1,100+y,200);
			}
		g.dispose();
             }
               pj.end();
      }
      catch(Exception m1){}
   }
  /**
   * Only reports the name; the blocked lists themselves are kept by the handlers through
   * getBlocked.
   */
  public void blocking(String msg)
	 {
		JOptionPane.showMessageDialog(this,"Blocked Member is:"+msg,"Block",JOptionPane.INFORMATION_MESSAGE);
	 }
  public void unblocking(String msg)
	 {
		JOptionPane.showMessageDialog(this,"UNBlocked Member is:"+msg,"UNBlock",JOptionPane.INFORMATION_MESSAGE);
	 }  
  boolean blocked()
   {
	    return true;
   }
 
}
