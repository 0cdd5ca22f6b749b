/*
 * Swing client window that logs in to a server on port 4000 and then trades '@'-separated String
 * commands and serialized objects over one socket. main builds the frame, and doit asks the user
 * to log in or register and passes the credentials to execute. The loop in execute reads every
 * server message and updates the lists, the log area, dialogs and chat windows. Button and menu
 * clicks reach actionPerformed, which writes requests on the output stream that execute opened, so
 * those writes need the connection to exist first. Sending a file takes two steps: selectfile
 * stores the path in fname and asks the server, and transfile reads that same path when an
 * acceptance arrives.
 */
import java.awt.Color;
import java.awt.Container;
import java.awt.FileDialog;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputFilter;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.Socket;
import java.net.UnknownHostException;
import java.util.Calendar;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * One instance is both the window and the protocol handler, and it listens to its own buttons,
 * menu items and three of its four lists.
 */
public class cside extends JFrame implements ActionListener, ListSelectionListener {

     Container cc;
     /**
      * tf, tf1 and tf2 receive the entry last selected in jdr, jfr and jlis, and Folders, Files
      * and Process send or run their text; msg holds the text that Send transmits.
      */
     public JTextField msg, tf, tf1, tf2;
     /**
      * jt shows vlist and supplies the target user for Send, chat, file transfer and blocking;
      * jdr, jfr and jlis show vv1, vv2 and vv3.
      */
     public JList jt, jdr, jfr, jlis;
     public JTextArea ta;
     public JLabel ts;
     /**
      * The icon-only toolbar buttons are matched in actionPerformed by event source, while b, b1,
      * b2 and b3 are matched by their visible text.
      */
     public JButton b, bb, b1, b2, b3, sa, cl, pc, ft, dr, em, pr, clo, ab, co;
     /**
      * Set once in main to the frame it builds.
      */
     public static cside cs;
     /**
      * name comes from the login or new-user dialog and is put into most outgoing commands as the
      * sender.
      */
     public String name = "", folder = "", files = "";
     public String password = "";
     Socket s;
     /**
      * Both streams are created in execute and shared by every method that sends; they are null
      * until execute connects.
      */
     ObjectOutputStream out;
     ObjectInputStream in;
     FileDialog fd;
     Object ob = null;
     /**
      * Holds a file's bytes only while transfile runs.
      */
     byte[] bi = null;
     public login lg;
     /**
      * vlist, vv1, vv2 and vv3 are the live backing data of the four lists; v1, v2 and v3 hold a
      * received Vector only while it is being copied.
      */
     Vector vlist, v1, v2, v3, vv1, vv2, vv3;
     FileInputStream fis = null;
     /**
      * Opened in execute to read name.txt and closed there after loading.
      */
     public static FileInputStream fin = null;
     StringTokenizer st;
     /**
      * execute compares this with END after every object to decide whether to stop reading; it
      * starts empty.
      */
     String xx = "";
     String item;
     /**
      * Last pair received in a Text message; both start as one space, and execute appends them to
      * the log after every object it reads.
      */
     String x1 = " ", x2 = " ";
     String fname = "";
     /**
      * Holds the text of the Server or ServerPrivate message being shown.
      */
     String frmser = " ";
     /**
      * Server host read from the server key of name.txt; it stays empty if that file cannot be
      * loaded.
      */
     public static String host = "";
     public static Properties pi;
     Vector v;
     /**
      * Set only by the Send branch of actionPerformed and shown in transfile's confirmation.
      */
     public String to = "";
     /**
      * Open chat windows: personfrm holds chats this client accepted, personto holds chats the
      * other side accepted; pfrm and pto count filled slots, up to 10 each.
      */
     public Private personfrm[] = null, personto[] = null;
     public int pfrm = 0, pto = 0;
     public NewUser news = null;
     /**
      * Set from the token of an id message.
      */
     public String md = "";
     Resource rr = null;
     /**
      * get takes the newest String[] from the server; foldd takes the token of a folders message.
      */
     public String get[] = null, foldd = "";
     /**
      * Kind of the next Vector, set by a 007 message: 1 fills the user list, 2 jdr, 3 jfr, 4 jlis;
      * any other value drops the Vector.
      */
     int valid = 0;

     /**
      * Order matters: doit makes the frame visible, sends the login and then stays inside
      * execute's read loop, so the setVisible and time calls below run only after that loop ends
      * or throws. Any exception in this sequence ends main without a message.
      */
     public static void main(String[] ss) throws IOException {
          try {
               progress p = new progress();
               // run is called directly, so it finishes on this thread before the frame is built.
               p.run();
               cs = new cside("File Client");
               cs.doit();
               cs.setVisible(true);
               cs.time();

          } catch (Exception e) {
          }
     }

     /**
      * Refreshes the clock label every 200 ms by calling itself after each sleep, so it returns
      * only when a sleep is interrupted. HOUR is the 12-hour field and no value is zero-padded, so
      * 3:05:09 PM shows as 3:5:9.
      */
     public void time() {
          Calendar c = Calendar.getInstance();
          String hour = String.valueOf(c.get(Calendar.HOUR));
          String min = String.valueOf(c.get(Calendar.MINUTE));
          String sec = String.valueOf(c.get(Calendar.SECOND));
          ts.setText(hour + ":" + min + ":" + sec);
          try {
               Thread.sleep(200);
               time();
          } catch (InterruptedException ie) {
          }
     }

     /**
      * Builds every widget with fixed bounds because the layout is null. Icons are loaded by file
      * name from the working directory; an image that cannot be read gives an empty icon instead
      * of an exception.
      */
     public cside(String title) throws IOException {
          super(title);
          cc = getContentPane();
          // With a null layout every component needs setBounds, or it has no size and does not
          // appear.
          cc.setLayout(null);
          ImageIcon folderIcon = new ImageIcon("folder.gif");
          ImageIcon sendIcon = new ImageIcon("garrow.gif");
          ImageIcon processIcon = new ImageIcon("return.gif");
          ImageIcon saveIcon = new ImageIcon("floppy.gif");
          ImageIcon clearIcon = new ImageIcon("cut.gif");
          ImageIcon chatIcon = new ImageIcon("sendvoice.gif");
          ImageIcon fileIcon = new ImageIcon("sendfile.gif");
          ImageIcon drivesIcon = new ImageIcon("drive.gif");
          ImageIcon mailIcon = new ImageIcon("envelope.gif");
          ImageIcon printerIcon = new ImageIcon("printerclear.gif");
          ImageIcon closeIcon = new ImageIcon("stop.gif");
          ImageIcon aboutIcon = new ImageIcon("qmark.gif");
          ImageIcon contentsIcon = new ImageIcon("quicmask.gif");
          sa = new JButton(saveIcon);
          sa.setToolTipText("SaveLog");
          sa.setBounds(5, 3, 30, 30);
          cc.add(sa);
          sa.addActionListener(this);
          cl = new JButton(clearIcon);
          cl.setToolTipText("ClearLog");
          cl.setBounds(35, 3, 30, 30);
          cc.add(cl);
          cl.addActionListener(this);
          pc = new JButton(chatIcon);
          pc.setToolTipText("PrivateChat");
          pc.setBounds(70, 3, 30, 30);
          cc.add(pc);
          pc.addActionListener(this);
          ft = new JButton(fileIcon);
          ft.setToolTipText("FileTransfer");
          ft.setBounds(100, 3, 30, 30);
          cc.add(ft);
          ft.addActionListener(this);
          dr = new JButton(drivesIcon);
          dr.setToolTipText("Drivers");
          dr.setBounds(135, 3, 30, 30);
          cc.add(dr);
          dr.addActionListener(this);
          em = new JButton(mailIcon);
          em.setToolTipText("Mail");
          em.setBounds(165, 3, 30, 30);
          cc.add(em);
          em.addActionListener(this);
          pr = new JButton(printerIcon);
          pr.setToolTipText("Printer");
          pr.setBounds(195, 3, 30, 30);
          cc.add(pr);
          pr.addActionListener(this);
          clo = new JButton(closeIcon);
          clo.setToolTipText("Close");
          clo.setBounds(225, 3, 30, 30);
          cc.add(clo);
          clo.addActionListener(this);
          ab = new JButton(aboutIcon);
          ab.setToolTipText("About");
          ab.setBounds(265, 3, 30, 30);
          cc.add(ab);
          ab.addActionListener(this);
          co = new JButton(contentsIcon);
          co.setToolTipText("Contents");
          co.setBounds(295, 3, 30, 30);
          cc.add(co);
          co.addActionListener(this);
          // White text, to stand out on the dark green background set below.
          ts = new JLabel();
          ts.setBounds(590, 3, 40, 20);
          ts.setForeground(Color.white);
          // These three buttons and the three text fields below make up the drive, folder and file
          // browser; they start hidden and display shows them after a Drivers request.
          b = new JButton("Folders", folderIcon);
          b.setBounds(20, 360, 100, 40);
          b1 = new JButton("Files", fileIcon);
          b1.setBounds(150, 360, 200, 40);
          b2 = new JButton("Process", processIcon);
          b2.setBounds(380, 360, 200, 40);
          b3 = new JButton("Send", sendIcon);
          // Matched by its text "Send" in actionPerformed.
          b3.setBounds(460, 160, 100, 30);
          tf = new JTextField(25);
          tf.setBounds(20, 310, 100, 40);
          tf1 = new JTextField(25);
          tf1.setBounds(150, 310, 200, 40);
          tf2 = new JTextField(25);
          tf2.setBounds(380, 310, 200, 40);
          msg = new JTextField(30);          
          msg.setBounds(460, 125, 150, 40);
          vlist = new Vector();
          vv1 = new Vector();
          vv2 = new Vector();
          vv3 = new Vector();
          v = new Vector();
          v1 = new Vector();
          v2 = new Vector();
          v3 = new Vector();
          // Each JList reads straight from its Vector, so setting a size here shows that many
          // blank rows, and execute can later refill the same vectors and repaint. vlist starts
          // with 3 blank rows and the others with 1.
          vlist.setSize(3);
          vv1.setSize(1);
          vv2.setSize(1);
          vv3.setSize(1);
          jt = new JList(vlist);
          jt.setFixedCellWidth(50);
          jt.setFixedCellHeight(20);
          // jt has no selection listener; its selection is read only when an action needs a target
          // user.
          jt.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

          jt.setBounds(20, 40, 150, 150);
          ta = new JTextArea();
          jfr = new JList(vv2);
          jfr.setFixedCellWidth(50);
          jfr.setFixedCellHeight(20);
          jfr.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
          // Selections in jfr, jlis and jdr are copied into tf1, tf2 and tf by valueChanged.
          jfr.addListSelectionListener(this);
          jfr.setBounds(150, 225, 200, 75);
          jlis = new JList(vv3);
          jlis.setFixedCellWidth(50);
          jlis.setFixedCellHeight(20);
          jlis.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
          jlis.addListSelectionListener(this);
          jlis.setBounds(380, 225, 200, 75);
          jdr = new JList(vv1);
          jdr.setFixedCellWidth(50);
          jdr.setFixedCellHeight(20);
          jdr.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
          jdr.addListSelectionListener(this);
          jdr.setBounds(20, 225, 100, 75);
          ta.setBounds(200, 40, 225, 175);
          cc.add(b);
          cc.add(b1);
          cc.add(b2);
          cc.add(b3);
          cc.add(tf);
          cc.add(tf1);
          cc.add(tf2);
          cc.add(ta);
          cc.add(msg);
          cc.add(jt);
          cc.add(jfr);
          cc.add(jdr);
          cc.add(jlis);
          cc.setBackground(new Color(60, 100, 60));
          b.addActionListener(this);
          b1.addActionListener(this);
          b2.addActionListener(this);
          b3.addActionListener(this);
          // Menu items share the one listener, and their labels are the command strings
          // actionPerformed compares, so renaming an item breaks its branch.
          JMenuItem menuitem;
          JMenuItem menuitem1;
          JMenuBar menubar = new JMenuBar();
          setJMenuBar(menubar);
          JMenu menu = new JMenu("File");
          menu.add(menuitem = new JMenuItem("Save Log"));
          menu.add(menuitem1 = new JMenuItem("Clear Log"));
          menuitem.addActionListener(this);
          menuitem1.addActionListener(this);
          menubar.add(menu);
          JMenu menu1 = new JMenu("Tools");
          JMenuItem menuitem2, menuitem3;
          menu1.add(menuitem2 = new JMenuItem("Private Chat"));
          menu1.add(menuitem3 = new JMenuItem("File Transfer"));
          JMenuItem menuBlock, menuUnBlock;
          menu1.add(menuBlock = new JMenuItem("Block"));
          menu1.add(menuUnBlock = new JMenuItem("UnBlock"));
          menuitem2.addActionListener(this);
          menuitem3.addActionListener(this);
          menuBlock.addActionListener(this);
          menuUnBlock.addActionListener(this);
          menubar.add(menu1);
          JMenu menu2 = new JMenu("Resources");
          JMenuItem menuitem4, menuitem5;
          menu2.add(menuitem4 = new JMenuItem("Drivers"));
          menu2.add(menuitem5 = new JMenuItem("E-Mail"));
          JMenuItem menuitem6, menuitem7;
          menu2.add(menuitem6 = new JMenuItem("Printer"));
          menu2.add(menuitem7 = new JMenuItem("Close"));
          menuitem4.addActionListener(this);
          menuitem5.addActionListener(this);
          menuitem6.addActionListener(this);
          menuitem7.addActionListener(this);
          menubar.add(menu2);
          JMenu menu3 = new JMenu("Help");
          JMenuItem menuitem8, menuitem9;
          menu3.add(menuitem8 = new JMenuItem("About"));
          menu3.add(menuitem9 = new JMenuItem("contents"));
          menuitem8.addActionListener(this);
          menuitem9.addActionListener(this);
          menubar.add(menu3);
          setSize(800, 800);
          hide();
          // Ten slots per direction, all null at first; execute skips null slots when routing
          // private messages.
          this.personfrm = new Private[10];
          this.personto = new Private[10];
          for (int i = 0; i < 10; i++) {
               this.personfrm[i] = null;
               this.personto[i] = null;
          }
          hide();
     }

     /**
      * Hides only the nine browser components, not the frame itself; the Close button and menu
      * item also call this.
      */
     public void hide() {
          jdr.setVisible(false);
          jfr.setVisible(false);
          jlis.setVisible(false);
          tf.setVisible(false);
          tf1.setVisible(false);
          tf2.setVisible(false);
          b.setVisible(false);
          b1.setVisible(false);
          b2.setVisible(false);
     }

     /**
      * Shows the same nine components that hide conceals.
      */
     public void display() {
          jdr.setVisible(true);
          jfr.setVisible(true);
          jlis.setVisible(true);
          tf.setVisible(true);
          tf1.setVisible(true);
          tf2.setVisible(true);
          b.setVisible(true);
          b1.setVisible(true);
          b2.setVisible(true);
     }
     /**
      * Shows a modal choice dialog and then the matching modal credentials dialog, and passes the
      * result to execute, which keeps running for the whole session. Choice 1 sends an olduser
      * login and choice 2 a NewUser registration; any other value leaves the frame visible without
      * connecting.
      */
     public void doit() throws Exception {
          Enter e = new Enter(new JFrame(), "Log", true);
          // The dialog is modal, so e.x is read only after it has closed.
          int x = e.x;
          System.out.println(x);

          setVisible(true);
          switch (x) {
               case 1: // Login
                    lg = new login(this, "Login", true);
                    name = lg.getUserName();
                    password = lg.getPassword();
                    System.out.println(name);
                    System.out.println(password);
                    // The user name becomes the window title.
                    setTitle(name);
                    this.execute("login", name, password, "olduser");

                    break;
               case 2:                // New User
                   
                    news = new NewUser(this, "New User", true);
                    name = news.getUserName();
                    password = news.getPassword();
                    System.out.println(name);
                    System.out.println(password);
                    setTitle(name);
                    this.execute("NewUser", name, password, "newuser");

                    break;
          }
     }

     /**
      * Connects, sends one opening command, then reads objects until the loop breaks. The type of
      * each object picks its handler: String carries commands, Vector list contents, byte[] an
      * incoming file, and String[] drive data. ClassNotFoundException and UnknownHostException end
      * the method quietly, while other IOExceptions, such as a closed connection, go to the
      * caller.
      */
     public void execute(String c, String nm, String password, String value) throws IOException {
          try {
               // host is replaced only when name.txt loads; a missing file is ignored and the
               // previous value, initially empty, is used.
               pi = new Properties();
          try {
      
          fin = new FileInputStream("name.txt");
          if (fin != null) {
              pi.load(fin);             
             host = pi.getProperty("server");             
              fin.close();
          }
      } catch (Exception k) {
      }

               // The port is fixed at 4000.
               s = new Socket(host, 4000);
               // The output stream is built first because building it writes the stream header,
               // while the ObjectInputStream constructor blocks until it reads the server's
               // header; if both ends built their input stream first, each would wait forever.
               out = new ObjectOutputStream(s.getOutputStream());
               in = new ObjectInputStream(s.getInputStream());
               // Installed before the first readObject, so every object decoded afterwards passes
               // through filterServerClass.
               in.setObjectInputFilter(cside::filterServerClass);
               // Opening command; for example, logging in as u1 with password p1 sends
               // login@u1@p1@olduser.
               out.writeObject(c + "@" + nm + "@" + password + "@" + value);
               System.out.println(nm);
               System.out.println(password);
               // The only reader of the socket, running on the caller's thread, so a dialog shown
               // here stops further reading until it is closed.
               while (true) {
                         ob = in.readObject();
                         if (ob instanceof String) {
                              // Fields are split on @, so a value containing @ would be cut apart;
                              // a message with one token matches nothing below.
                              st = new StringTokenizer((String) ob, "@");
                              if (st.countTokens() > 1) {
                                   // 007, Text and PrintAccepted are tested by separate ifs; the
                                   // remaining tags form one else-if chain that starts at
                                   // PrintRejected.
                                   String rm = st.nextToken();
                                  
                                   if (rm.equals("007")) {
                                        // For example, 007@3 makes the next Vector fill jfr; a
                                        // token that is not a number throws NumberFormatException,
                                        // which leaves execute.
                                        this.valid = Integer.parseInt(st.nextToken());
                                        System.out.println(this.valid);
                                   }
                                   if (rm.equals("Text")) {
                                        // Only stored here; the append after the type checks
                                        // writes them to the log.
                                        x1 = st.nextToken();
                                        x2 = st.nextToken();
                                   }
                                   // Printing asks the user for a file, announces it with prints@,
                                   // and then sends the bytes through transfile, which reads the
                                   // path from fname.
                                   if (rm.equals("PrintAccepted")) {
                                        JOptionPane.showMessageDialog(this, "Server has accessed permission for printer", "Printer", JOptionPane.INFORMATION_MESSAGE);
                                        try {
                                             fd = new FileDialog(this, "Filedialog", FileDialog.LOAD);
                                             fd.setVisible(true);
                                             fname = fd.getDirectory() + fd.getFile();
                                             out.writeObject("prints@" + nm + "@" + "Printing");
                                             transfile();
                                        } catch (IOException fe) {
                                        }
                                   }
                                   if (rm.equals("PrintRejected")) {
                                        JOptionPane.showMessageDialog(this, "Server has not given access permission for printer", "Printer", JOptionPane.ERROR_MESSAGE);
                                   } else if (rm.equals("Server")) {
                                        frmser = st.nextToken();
                                        JOptionPane.showMessageDialog(this, "Message: " + frmser, "From Server", JOptionPane.INFORMATION_MESSAGE);
                                        ta.append("From Server:\t" + frmser + "\n");
                                        frmser = " ";

                                   } else if (rm.equals("ServerPrivate")) {
                                        frmser = st.nextToken();
                                        // ShutDown ends the whole JVM with status 1 once the
                                        // dialog is closed.
                                        if (frmser.equals("ShutDown")) {
                                             JOptionPane.showMessageDialog(this, "Message:Server has decided to shutdown you ", "From Server", JOptionPane.ERROR_MESSAGE);
                                             System.exit(1);
                                             hide();

                                        } else {
                                             JOptionPane.showMessageDialog(this, "Message: " + frmser, "From Server", JOptionPane.INFORMATION_MESSAGE);
                                             ta.append("From Server:\t" + frmser + "\n");
                                        }
                                   } else if (rm.equals("Error")) {
                                        // Any Error message ends the program with status 1 after
                                        // its dialog is closed.
                                        JOptionPane.showMessageDialog(this, st.nextToken(), "Error", JOptionPane.INFORMATION_MESSAGE);
                                        System.exit(1);
                                   } else if (rm.equals("FileRequest")) {
                                        // Another user asks to send a file here; the reply names
                                        // that user, with one@ for yes and two@ for no.
                                        String for_name = st.nextToken();
                                        String filen = st.nextToken();
                                        int i = JOptionPane.showConfirmDialog(this, for_name + "Has requested to received the file Named:\t" + filen, "Conifrmation", JOptionPane.YES_NO_OPTION);
                                        if (i == JOptionPane.YES_OPTION) {
                                             out.writeObject("one@" + for_name + "@" + "FileRequestAccepted@");
                                        } else {
                                             out.writeObject("two@" + for_name + "@" + "FileRequestRejected@");

                                        }

                                   } else if (rm.equals("VirusFound")) {
                                        String from = st.nextToken();
                                        String filen = st.nextToken();
                                        String myvirus = st.nextToken();
                                        JOptionPane.showMessageDialog(this, "The File:\t" + filen + ":\t" + myvirus, "Virus Found", JOptionPane.INFORMATION_MESSAGE);

                                   } else if (rm.equals("fol")) {
                                        // folder and foldd only store the token; nothing else
                                        // happens in this loop.
                                        this.folder = st.nextToken();
                                        System.out.println(folder);
                                   } else if (rm.equals("folders")) {
                                        foldd = st.nextToken();

                                   } else if (rm.equals("fileAccepted")) {
                                        String from = st.nextToken();
                                        String fnname = st.nextToken();
                                        JOptionPane.showMessageDialog(this, "FileAccepted", from + "has Accepted the request" + fnname, JOptionPane.INFORMATION_MESSAGE);
                                        // The other side accepted, so the file chosen earlier in
                                        // selectfile is sent; its path is still held in fname.
                                        transfile();
                                   } else if (rm.equals("fileRejected")) {
                                        String from = st.nextToken();
                                        JOptionPane.showMessageDialog(this, "File Rejected from" + from, "Message", JOptionPane.INFORMATION_MESSAGE);
                                   } else if (rm.equals("Received")) {
                                        String fromack = st.nextToken();
                                        JOptionPane.showMessageDialog(this, fromack, "Message", JOptionPane.INFORMATION_MESSAGE);
                                   } else if (rm.equals("PrivateChatRequestFrom")) {
                                        String from = st.nextToken();                                       
                                        int i = JOptionPane.showConfirmDialog(this, from + "has requested "+" for Private Chat?", "Private Chat", JOptionPane.YES_NO_OPTION);
                                        if (i == JOptionPane.YES_OPTION) {
                                             // Accepting opens a chat window in the next personfrm
                                             // slot; after 10 windows are stored, further accepted
                                             // chats get no window.
                                             out.writeObject("ChatAccepted@" + nm + "@" + from);
                                             if (this.pfrm < 10) {
                                                  this.personfrm[this.pfrm] = new Private(this, nm, from);
                                                  this.pfrm++;

                                             }
                                             System.out.println("ClickedAAccepted");
                                        } else {
                                             out.writeObject("ChatRejected@" + nm + "@" + from);

                                             System.out.println("ClickedRejected");
                                        }
                                   } else if (rm.equals("ChatRejected")) {
                                        String from = st.nextToken();
                                        JOptionPane.showMessageDialog(this, from + " Rejected for Chat", "Message", JOptionPane.INFORMATION_MESSAGE);
                                   } else if (rm.equals("ChatAccepted")) {
                                        String from = st.nextToken();
                                        JOptionPane.showMessageDialog(this, from + " Accepted for Chat", "Message", JOptionPane.INFORMATION_MESSAGE);
                                        // Same cap of 10 as personfrm, counted separately by pto.
                                        if (this.pto < 10) {
                                             this.personto[this.pto] = new Private(this, nm, from);
                                             this.pto++;
                                        }
                                   } else if (rm.equals("id")) {
                                        this.md = st.nextToken();
                                        System.out.println(md);
                                   } else if (rm.equals("PRIVATEMESSAGE")) {
                                        // Format is PRIVATEMESSAGE@to@from@text. The text goes to
                                        // every open window in both arrays whose title equals the
                                        // two names joined in either order; with to a and from b,
                                        // titles ab and ba both match.
                                        String to = st.nextToken();
                                        String from = st.nextToken();
                                        String msg = st.nextToken();
                                        System.out.println(to + ":" + from + ":" + msg);
                                       for (int i = 0; i < 10; i++) {
                                            if (personfrm[i] == null) {
                                                 continue;
                                            }
                                            String t = personfrm[i].getTitleChat();
                                            if (t.equals(to + from) || t.equals(from + to)) {
                                                 personfrm[i].setMessage(msg);
                                            }

                                       }
                                    for (int i = 0; i < 10; i++) {
                                            if (personto[i] == null) {
                                                 continue;
                                            }
                                            String t = personto[i].getTitleChat();
                                            if (t.equals(to + from) || t.equals(from + to)) {
                                                 personto[i].setMessage(msg);
                                            }

                                       }
                                    }
                              }

                         } else if (ob instanceof Vector) {
                              // the last "007" message tells which list the vector fills
                              switch (this.valid) {
                                   case 1:
                                        v = (Vector) ob;
                                        // Resizing first keeps set within bounds and drops stale
                                        // rows; 3 old rows and 2 new names leave exactly 2 rows.
                                        vlist.setSize(v.size());
                                        for (int i = 0; i < v.size(); i++) {
                                             vlist.set(i, v.get(i));
                                        }
                                        System.out.println("inside");
                                        if (jt == null) {
                                             break;

                                        } else {
                                             jt.ensureIndexIsVisible(v.size());
                                             jt.repaint();
                                        }
                                        break;
                                   case 2:
                                        v1 = (Vector) ob;
                                        vv1.setSize(v1.size());
                                        for (int i = 0; i < v1.size(); i++) {
                                             vv1.set(i, v1.get(i));

                                        }
                                        System.out.println("inside");
                                        if (jdr != null) {
                                             jdr.ensureIndexIsVisible(v1.size());
                                             jdr.repaint();
                                        }
                                        // v1, v2 and v3 are released after copying; only v keeps
                                        // the last user list.
                                        v1 = null;
                                        break;
                                   case 3:
                                        v2 = (Vector) ob;
                                        vv2.setSize(v2.size());
                                        for (int i = 0; i < v2.size(); i++) {
                                             vv2.set(i, v2.get(i));

                                        }
                                        System.out.println("folder");
                                        if (jfr != null) {
                                             jfr.ensureIndexIsVisible(v2.size());
                                             jfr.repaint();
                                        }
                                        v2 = null;
                                        break;
                                   case 4:
                                        v3 = (Vector) ob;
                                        vv3.setSize(v3.size());
                                        for (int i = 0; i < v3.size(); i++) {
                                             vv3.set(i, v3.get(i));

                                        }
                                        System.out.println("folder");
                                        if (jlis != null) {
                                             jlis.ensureIndexIsVisible(v3.size());
                                             jlis.repaint();
                                        }
                                        v3 = null;
                                        break;
                              }

                         } else if (ob instanceof byte[]) {
                              // A byte[] is a whole incoming file. The user picks where to save
                              // it, and the Received reply is sent only after the write succeeds;
                              // any failure skips the reply without a message.
                              JOptionPane.showMessageDialog(this, "Yes", "Here", JOptionPane.INFORMATION_MESSAGE);
                              try {
                                   FileDialog fd = new FileDialog(this, "FileDialog", FileDialog.SAVE);
                                   fd.setVisible(true);
                                   String file = fd.getDirectory() + fd.getFile();
                                   FileOutputStream fs = new FileOutputStream(file);
                                   fs.write((byte[]) ob);
                                   fs.close();
                                   JOptionPane.showMessageDialog(this, "File Received", "Confirmation", JOptionPane.INFORMATION_MESSAGE);
                                   received();
                              } catch (Exception ed) {
                              }
                         } else if (ob instanceof String[]) {
                              get = null;
                              // Replaced each time by the newest array.
                              get = (String[]) ob;
                              System.out.println("get the Driver");
                         }
                         // Runs after every object of any type, so the last Text pair, or two
                         // spaces before one has arrived, is appended again each time.
                         ta.append(x1 + x2 + "\n");
                         // The loop stops only when xx equals END.
                         if (xx.equals("END")) {
                              break;
                         }
               }
          } catch (UnknownHostException uh) {
          } catch (ClassNotFoundException c1) {
          }
     }

     /**
      * Allow-list for the server stream: only String, Vector, byte[], String[] and Object[] pass,
      * and Object[] is needed because Vector serializes its elements inside an Object[] array.
      * Each element of a Vector is checked too, so a Vector holding an Integer is rejected,
      * readObject throws InvalidClassException, and as an IOException that ends execute. Checks
      * that carry no class, such as depth or size checks, return UNDECIDED, which does not reject
      * the stream.
      */
     private static ObjectInputFilter.Status filterServerClass(ObjectInputFilter.FilterInfo info) {
          Class<?> cl = info.serialClass();
          if (cl == null) {
               return ObjectInputFilter.Status.UNDECIDED;
          }
          if (cl == String.class || cl == Vector.class || cl == byte[].class
                    || cl == String[].class || cl == Object[].class) {
               return ObjectInputFilter.Status.ALLOWED;
          }
          return ObjectInputFilter.Status.REJECTED;
     }

     /**
      * Copies the selected entry of whichever list fired into its text field. The cast expects
      * String entries, and a cleared selection passes null, which empties the field.
      */
     public void valueChanged(ListSelectionEvent ls) {

          if (ls.getSource() == jdr) {
               String mon = (String) jdr.getSelectedValue();
               tf.setText(mon);

          }
          if (ls.getSource() == jfr) {
               String rday = (String) jfr.getSelectedValue();
               tf1.setText(rday);
          }
          if (ls.getSource() == jlis) {
               String rday = (String) jlis.getSelectedValue();
               tf2.setText(rday);
          }

     }

     /**
      * Each branch is a separate if, matched by menu or button text or by the toolbar button that
      * fired; icon-only buttons carry no text, so they match only by source. Most branches that
      * write to the server swallow exceptions, so a failed write shows nothing.
      */
     public void actionPerformed(ActionEvent ev) {
          String arg = ev.getActionCommand();

          if (arg.equals("Save Log") || ev.getSource() == sa) {
               try {
                    fd = new FileDialog(this, "file dialog", FileDialog.SAVE);
                    fd.setVisible(true);

                    File fil = new File(fd.getDirectory(), fd.getFile());
                    FileOutputStream fst = new FileOutputStream(fil);
                    DataOutputStream ds = new DataOutputStream(fst);
                    String txt = ta.getText();
                    // writeBytes writes only the low eight bits of each char.
                    ds.writeBytes(txt);
                    ds.close();
               } catch (IOException e) {
               }
          }
          if (arg.equals("Clear Log") || ev.getSource() == cl) {
               // Clears to a single space rather than to empty text.
               ta.setText(" ");
          }
          if (arg.equals("Send")) {
              
                    // Sends Text@target@message@from@sender; selecting u2 and typing hi as u1
                    // gives Text@u2@hi@from@u1. to keeps the target for transfile's confirmation.
                    String from = name;
                    
                    Object selected = jt.getSelectedValue();
                    item = selected == null ? null : selected.toString();
                    to = item;
               if (item == null) {
                    JOptionPane.showMessageDialog(this, "Error", "Select Name from the List", JOptionPane.INFORMATION_MESSAGE);
               } else {

                    try {                        
                         out.writeObject("Text@" + item + "@" + msg.getText() + "@" + "from@" + from);
                         JOptionPane.showMessageDialog(this, "Message has beeb Sent", "Clicked", JOptionPane.INFORMATION_MESSAGE);
                    } catch (Exception ex) {
                    }

               }
          }
          if (arg.equals("Folders")) {
               try {
                    // Sends the text of tf, usually filled from jdr, as Folders@value@name.
                    out.writeObject("Folders@" + tf.getText() + "@" + name);
               } catch (Exception n) {
               }
          }
          if (arg.equals("Files")) {
               try {

                    // Same pattern for tf1, usually filled from jfr.
                    out.writeObject("Files@" + tf1.getText() + "@" + name);
               } catch (Exception e) {
               }

          }
          if (arg.equals("Process")) {

               try {
                    System.out.println(tf2.getText());
                    String g = null;
                    String umm = tf2.getText();
                    // The tokenizing on colon and backslash only prints the path parts and the
                    // length.
                    StringTokenizer st = new StringTokenizer(umm, ":\\");
                    while (st.hasMoreTokens()) {
                         g = st.nextToken();
                         System.out.println(g);
                    }
                    int yu = umm.length();
                    System.out.println(yu);

                    // runs the program selected in the Files list
                    Runtime.getRuntime().exec(new String[] { tf2.getText() });
               } catch (Exception j) {
               }

          }
          if (arg.equals("E-Mail") || ev.getSource() == em) {
               new mailer(this, "E-Mail", true);
          }

          if (arg.equals("File Transfer") || ev.getSource() == ft) {
              // A target user must be selected in jt before the file dialog opens.
              Object selected = jt.getSelectedValue();
              item = selected == null ? null : selected.toString();
            if (item == null) {
                JOptionPane.showMessageDialog(this, "Error", "Select Name from the List", JOptionPane.INFORMATION_MESSAGE);
            }           
            else{
             selectfile();
            }

          }
          if (arg.equals("Private Chat") || ev.getSource() == pc) {
          Object selected = jt.getSelectedValue();
          item = selected == null ? null : selected.toString();
            if (item == null) {
                JOptionPane.showMessageDialog(this, "Error", "Select Name from the List", JOptionPane.INFORMATION_MESSAGE);
            }
            
             else{
               try {
                    // Only sends the request; the chat window opens when execute receives
                    // ChatAccepted.
                    this.privaterequest();
               } catch (Exception err) {
               }
            }

          }
          if (arg.equals("Block")) {
               try {
                    this.blockclient();
               } catch (Exception f) {
               }
          }
          if (arg.equals("UnBlock")) {
               try {
                    this.unblockclient();
               } catch (Exception e) {
               }
          }

          if (arg.equals("Drivers") || ev.getSource() == dr) {
               // Shows the browser widgets, then asks for drive data with id@name@Drive.
               display();
               try {
                    out.writeObject("id@" + name + "@" + "Drive");
               } catch (Exception e) {
               }
          }
          if (arg.equals("Printer") || ev.getSource() == pr) {
               try {
                    // execute handles the PrintAccepted and PrintRejected replies.
                    out.writeObject("Print@" + name + "@" + "Printer");
               } catch (Exception e) {
               }

          }
          if (arg.equals("Close") || ev.getSource() == clo) {
                // Hides only the browser widgets; the window and the connection stay open.
                hide();
               }

          if (arg.equals("About") || ev.getSource() == ab) {
               new about(this, "About", true);

          }
          if (arg.equals("contents") || ev.getSource() == co) {
               new det(this, "contents", true);
          }

     }

     /**
      * Null until execute connects.
      */
     public ObjectOutputStream getOut() {
          return out;

     }

     public ObjectInputStream getIn() {
          return in;
     }
     /**
      * Sends BLOCK@user for the user selected in jt after a confirmation; answering No shows a
      * notice and sends nothing.
      */
     public void blockclient() throws Exception{
        Object selected = jt.getSelectedValue();
        item = selected == null ? null : selected.toString();
        if (item == null) 
        {
            JOptionPane.showMessageDialog(this, "Error","Select Name from the List",JOptionPane.INFORMATION_MESSAGE);
        } 
        else {
             int i = JOptionPane.showConfirmDialog(this,"Do you want to Block?"+item,"Block",JOptionPane.YES_NO_OPTION);
            if (i == JOptionPane.YES_OPTION) {
                    out.writeObject("BLOCK@" + item);
                } 
              else {
                JOptionPane.showMessageDialog(this, "Select Name from the List to Block","Error",JOptionPane.INFORMATION_MESSAGE);

                 }
            }
     }

     /**
      * Mirrors blockclient with UNBLOCK@user.
      */
     public void unblockclient() throws Exception {
         Object selected = jt.getSelectedValue();
         item = selected == null ? null : selected.toString();
          if (item == null) {
               JOptionPane.showMessageDialog(this, "Error", "Select Name from the List", JOptionPane.INFORMATION_MESSAGE);
          }
          else {
               int i = JOptionPane.showConfirmDialog(this, "Do you want to UNBLOCK?" + item, "UNBLOCK", JOptionPane.YES_NO_OPTION);
               if (i == JOptionPane.YES_OPTION) {
                    out.writeObject("UNBLOCK@"+item);
               } else {
                    JOptionPane.showMessageDialog(this, "Select Name from the List to UnBlock", "Error", JOptionPane.INFORMATION_MESSAGE);

               }
          }
     }

     /**
      * First half of a send: stores the chosen path in fname, logs it, and sends
      * FileRequest@sender@target@path. The file itself goes out later from transfile, when
      * fileAccepted arrives in execute.
      */
     public void selectfile() {

          try {
               fd = new FileDialog(this, "Filedialog", FileDialog.LOAD);
               fd.setVisible(true);
               fname = fd.getDirectory() + fd.getFile();
               ta.append("\n" + fname);

               JOptionPane.showMessageDialog(this, "Send", "FileRequest", JOptionPane.INFORMATION_MESSAGE);
               out.writeObject("FileRequest@" + name + "@" + item + "@" + fname);

          } catch (IOException f) {
          }
     }

     /**
      * Sends the file at fname as one byte[] object, taking available() as the length, so the
      * whole file is held in memory at once. Any exception is swallowed, and then no confirmation
      * appears.
      */
     public void transfile() {
          try {

               File fl = new File(fname);
               fis = new FileInputStream(fl);
               int n = fis.available();
               bi = new byte[n];

               fis.read(bi, 0, n);
               fis.close();
               out.writeObject(bi);
               // Flushed so the whole array goes out at once.
               out.flush();
               bi = null;
               JOptionPane.showMessageDialog(this, "File has been sent to"+to, "File Transfer", JOptionPane.INFORMATION_MESSAGE);
          } catch (Exception e) {
          }
     }

     public void received() throws Exception {
          // Acknowledgement sent by execute after a received file has been saved.
          out.writeObject("Received@Successfully Recived");

     }

     public void privaterequest() throws Exception {
          // Format is PrivateChatRequestFrom@sender@target, with the target taken from the jt
          // selection.
          out.writeObject("PrivateChatRequestFrom@" + name + "@" + item);
     }

}
