/*
 * Collects a user name and password in a small dialog with Ok and Cancel image buttons, laid out
 * by absolute bounds and placed relative to the screen centre. The constructor ends by showing the
 * dialog. When the dialog is modal that call blocks, so the caller reads getUserName and
 * getPassword after Ok or the window close button disposes it.
 */
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPasswordField;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

class login extends JDialog implements ActionListener
{
Container cc;
public JLabel user,pass;
public JTextField tf;
public JPasswordField tf1;
public JTextArea jt;
Icon metalIcon=null;
Icon metalIcon1=null;
Icon metalIcon2=null;
public int rt=0;
public JButton b,b1;
public JFrame ff;
public login(JFrame s,String str,boolean b)
{ 
super(s,str,b);
cc=getContentPane();
cc.setLayout(null);
user=new JLabel("User Name");
pass=new JLabel("Password");
tf=new JTextField(25);
tf1=new JPasswordField(10);
// Each typed password character is echoed as an asterisk.
tf1.setEchoChar('*');
// Images are loaded by relative file name, which resolves against the working directory.
metalIcon = new ImageIcon("copy.gif" );
metalIcon1 = new ImageIcon("open.gif" );
metalIcon2= new ImageIcon("paste.gif" );
this.b=new JButton("Ok",metalIcon);
this.b.setVerticalTextPosition(SwingConstants.BOTTOM );
this.b.setHorizontalTextPosition(SwingConstants.CENTER );
this.b.setMnemonic('O');
b1=new JButton("Cancel",metalIcon1);
b1.setVerticalTextPosition(SwingConstants.BOTTOM );
b1.setHorizontalTextPosition(SwingConstants.CENTER );
b1.setMnemonic('C');


user.setBounds(50,30,75,25); 
tf.setBounds(120,30,100,25); 
pass.setBounds(50,70,75,25); 
tf1.setBounds(120,70,100,25); 
this.b.setBounds(50,120,85,50);
b1.setBounds(135,120,85,50);



cc.add(user);cc.add(tf);
cc.add(pass);cc.add(tf1);

cc.add(this.b);cc.add(b1);
this.b.addActionListener(this);
cc.setBackground(new Color(135,145,135));
addWindowListener( new WindowAdapter()
       {
	public void windowClosing(WindowEvent e)
	{
	 dispose();	 
	}
      });
setSize(280,200);
Dimension scsize=Toolkit.getDefaultToolkit().getScreenSize();
// Offsets from the screen centre: on a 1920x1080 screen the dialog's top-left corner lands at
// 760,460.
setLocation((int)scsize.getWidth()/2-200,(int)scsize.getHeight()/2-80);
show();
}
public void actionPerformed(ActionEvent ae)
      { 
      String s=ae.getActionCommand();
      // The action command defaults to the button text, so only Ok matches. Disposing closes the
      // dialog, but the field values can still be read afterwards.
      if(s.equals("Ok")) 
      {
	dispose();
        }
      }
   public String getUserName()
   {
   return tf.getText();
    }
   public String getPassword()
   {
   return tf1.getText();
    }	
   /**
    * Returns rt as it stands on this object, which is 0 unless changed from outside, since the
    * field is public.
    */
   public int getdes()
   {
   return rt;
   }
}
